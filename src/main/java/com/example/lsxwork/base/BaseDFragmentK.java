/*
 * Fragment base on the support RxFragment that requires API 21 and has no presenter. onCreateView
 * inflates getLayoutId, binds ButterKnife views and creates a loading dialog that cannot be
 * cancelled. onViewCreated runs init, then loadData unless setInitData(false) came first. Factory
 * methods supply error, loading and empty placeholder views; the error and empty views call
 * loadData again on tap while a network is available. onDestroy dismisses the dialog, unbinds the
 * views, clears mView and unregisters mDisposable from RxBus.
 */
package com.example.lsxwork.base;

import android.app.Activity;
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
import com.example.lsxwork.util.DeviceUtils;
import com.example.lsxwork.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.disposables.Disposable;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public abstract class BaseDFragmentK extends RxFragment {

    public View mView;
    protected Unbinder bind;
    /**
     * Read only in onViewCreated; set it through setInitData before the view exists to skip the
     * automatic load.
     */
    public boolean isInitData = true;
    public LoadingDialog ld;
    public Disposable mDisposable;
    public View mNoMoreDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        bind = ButterKnife.bind(this, mView);
        // A new non-cancelable dialog for each created view; showLd and ldDismiss check isShowing,
        // so repeated calls are harmless.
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
        // Subclass init runs before super.onViewCreated and before the first loadData.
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
            // Only RESULT_OK with request code 5683 triggers a reload.
            if (requestCode == 5683) {
                loadData();
            }
        }
    }

    protected abstract void init(Bundle savedInstanceState);

    public abstract void loadData();


    @Override
    public Context getContext() {
        // Returns getActivity, which is null while the fragment has no host activity.
        return getActivity();
    }

    public NewUserApi checkLoginState(Context context) {
        NewUserApi user;
        AccountPreferences account;
        account = new AccountPreferences(context);
        // On a lost login, a toast is shown, the context is cast to Activity and finished, and the
        // login screen is started; a non-Activity context fails at the cast. The stored user is
        // returned either way.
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
        // Null unless the host is a BaseActivity; showSnackBar depends on that check.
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
    public void showSnackBar(String message) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showSnackBar(message);
        }
    }

    @Override
    public void onDestroy() {
        // The loading dialog is closed before the views are unbound, then the layout reference is
        // dropped.
        ldDismiss();
        bind.unbind();
        // Cleared so the fragment no longer holds the layout; any later read of mView gets null.
        mView = null;
        if (RxBus.getInstance().isObserver())
            RxBus.getInstance().unregister(mDisposable);
        super.onDestroy();
    }

    public View getErrorView(Context context, ViewGroup viewGroup) {
        // Inflated with viewGroup only for layout parameters and not attached to it; the caller
        // adds it where needed.
        View errorView = getLayoutInflater().inflate(R.layout.lay_error, viewGroup, false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries loadData only when a network connection is reported; offline taps are
                // ignored.
                if (DeviceUtils.isNetworkConnected(getContext())) {
                    loadData();
                }
            }
        });
        return errorView;
    }

    public View getLoadingView(ViewGroup viewGroup) {
        View loadingView = getLayoutInflater().inflate(R.layout.lay_loading, viewGroup, false);
        return loadingView;
    }

    public View getEmptyDataView(ViewGroup viewGroup) {
        View emptyView = getLayoutInflater().inflate(R.layout.lay_empty, viewGroup, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the error view: a tap reloads only while the device is online.
                if (DeviceUtils.isNetworkConnected(getContext())) {
                    loadData();
                }
            }
        });
        return emptyView;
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


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
