/*
 * Base for support-library fragments that work with a presenter. onCreateView inflates the layout
 * from getLayoutId, binds ButterKnife views, builds the presenter through initPresenter and
 * attaches this fragment to it, then creates a loading dialog. onViewCreated runs the subclass's
 * init and, unless setInitData(false) came first, loadData. loadData is also rerun by the error
 * and empty placeholder views and by one activity result. onDestroy reverses the setup: it unbinds
 * the views, detaches the presenter and unregisters mDisposable from RxBus.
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

/**
 * 描    述：Fragment实现的基类
 */
public abstract class BaseDFragment<P extends BaseFragmentPresenter> extends RxFragment {

    /**
     * Null when initPresenter returns null; every presenter call in this class checks for that
     * case first.
     */
    public P mPresenter;
    public View mView;
    protected Unbinder bind;
    /**
     * Read only in onViewCreated, so setInitData must be called before the view is created to skip
     * the first automatic load.
     */
    public boolean isInitData = true;
    public LoadingDialog ld;
    /**
     * Passed to RxBus.unregister in onDestroy, but only when the bus reports that it has an
     * observer.
     */
    public Disposable mDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        bind = ButterKnife.bind(this, mView);
        // The presenter is built after ButterKnife.bind, so bound fields already exist when it is
        // attached; attachView and attachFragment both receive this same fragment.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachFragment(this);
            mPresenter.initModel();
        }
        // A new dialog is made for each created view and is set non-cancelable, so the back key
        // cannot close it; showLd and ldDismiss check isShowing before acting, so calling either
        // one twice is harmless.
        ld = new LoadingDialog(getActivity());
        ld.setCancelable(false);
        return mView;
    }

    protected abstract int getLayoutId();

    /**
     * The view made in onCreateView, for subclasses that look views up outside ButterKnife.
     */
    public View requireView() {
        return mView;
    }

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
        // init runs before super.onViewCreated and before loadData, so the subclass's setup is
        // finished when the first load starts.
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
            // Only a RESULT_OK result for request code 5683 reloads; any other result only reaches
            // the superclass.
            if (requestCode == 5683) {
                loadData();
            }
        }
    }

    protected abstract void init(Bundle savedInstanceState);

    public abstract void loadData();

    public abstract P initPresenter();

    @Override
    public Context getContext() {
        // Forwards getActivity, so it returns null whenever the fragment has no host activity, for
        // example before attach or after detach.
        return getActivity();
    }

    public NewUserApi checkLoginState(Context context) {
        NewUserApi user = null;
        AccountPreferences account;
        account = new AccountPreferences(context);
        // When logged out, a toast is shown, the given context is cast to Activity and finished,
        // and the login screen is started, so the context must be an Activity. In both cases the
        // stored user is still read and returned.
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
        // Returns the host only when it is a BaseActivity; any other host, or none, gives null,
        // which showSnackBar checks before use.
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
        bind.unbind();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.detachFragment();
        }
        if (RxBus.getInstance().isObserver())
            RxBus.getInstance().unregister(mDisposable);
        super.onDestroy();
    }

    public View getErrorView(Context context, ViewGroup viewGroup) {
        View errorView = getLayoutInflater().inflate(R.layout.lay_error, viewGroup, false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries only when the device reports a network connection; offline taps do
                // nothing.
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
                // Same retry rule as the error view: loadData runs only while a network connection
                // is reported.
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
