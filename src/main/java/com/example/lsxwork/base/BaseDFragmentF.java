/*
 * Fragment base built on the platform android.app.Fragment, with no presenter and no Rx lifecycle
 * binding. onCreateView inflates getLayoutId, binds ButterKnife views and creates a loading dialog
 * that cannot be cancelled. onViewCreated then runs init, followed by loadData unless
 * setInitData(false) was called first. onDestroy dismisses the dialog if it is showing, unbinds
 * the views and unregisters mDisposable from RxBus.
 */
package com.example.lsxwork.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.lsxwork.R;
import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.dialog.LoadingDialog;
import com.example.lsxwork.event.RxBus;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.example.lsxwork.util.AccountPreferences;
import com.example.lsxwork.util.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 描    述：Fragment实现的基类
 */
public abstract class BaseDFragmentF extends Fragment {

    public View mView;
    protected Unbinder bind;
    /**
     * Checked once in onViewCreated; change it through setInitData before the view exists to stop
     * the automatic first load.
     */
    public boolean isInitData = true;
    public LoadingDialog ld;
    public Disposable mDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        bind = ButterKnife.bind(this, mView);
        // Made fresh with every created view and kept non-cancelable; showLd and ldDismiss are the
        // only places that open or close it.
        ld = new LoadingDialog(getActivity());
        ld.setCancelable(false);
        return mView;
    }

    protected abstract int getLayoutId();

    public void ldDismiss() {
        if (ld != null) {
            if (ld.isShowing()) {
                ld.dismiss();
            }
        }
    }

    public void showLd() {
        if (ld != null) {
            if (!ld.isShowing()) {
                ld.show();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // init comes before super.onViewCreated and before loadData, so subclass setup is complete
        // before the first load.
        init(savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        if (isInitData) {
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Reloads only for RESULT_OK with request code 5683; any other result only reaches the
            // superclass.
            if (requestCode == 5683) {
                loadData();
            }
        }
    }

    protected abstract void init(Bundle savedInstanceState);

    public abstract void loadData();

    @Override
    public Context getContext() {
        // Forwards getActivity, so it returns null whenever the fragment is not attached to an
        // activity.
        return getActivity();
    }

    public NewUserApi checkLoginState(Context context) {
        NewUserApi user = null;
        AccountPreferences account;
        account = new AccountPreferences(context);
        // When logged out, a toast is shown, the passed context is cast to Activity and finished,
        // and the login activity is started, so callers must pass an Activity. The stored user is
        // read and returned whether or not the check failed.
        if (!account.isLogin()) {
            showToast(getString(R.string.login_state_lose_efficacy));
            ((Activity) context).finish();
            startActivity(new Intent(context, LoginActivityK.class));
        }
        user = account.getUser();
        return user;
    }

    public BaseActivity getBaseActivity() {
        Activity activity = getActivity();
        // Gives null unless the host is a BaseActivity, so showSnackBar does nothing under any
        // other host.
        if (activity != null && activity instanceof BaseActivity) {
            activity = (BaseActivity) activity;
        } else {
            activity = null;
        }
        return (BaseActivity) activity;
    }

    public void showToast(String msg) {
        Activity activity = getActivity();
        if (activity != null) {
            ToastUtils.showShort(activity, msg);
        }
    }

    /**
     * 通知提示(利用SnackBar）
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showSnackBar(String message) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showSnackBar(message);
        }
    }

    @Override
    public void onDestroy() {
        // A dialog that is still showing is dismissed before the views are unbound and the
        // superclass teardown runs.
        ldDismiss();
        bind.unbind();
        if (RxBus.getInstance().isObserver())
            RxBus.getInstance().unregister(mDisposable);
        super.onDestroy();
    }

    /**
     * 子类需要在初始化视图前对状态栏做处理的时候,重写此方法
     */
    public void setStateBarColor() {

    }

    // 开放数据加载
    public void setInitData(boolean initData) {
        isInitData = initData;
    }
}
