package com.example.lsxwork.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.lsxwork.R;
import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.dialog.LoadingDialog;
import com.example.lsxwork.event.RxBus;
import com.example.lsxwork.ui.fragment.PriceFragment;
import com.example.lsxwork.ui.fragment.SaveUserFragment;
import com.example.lsxwork.ui.fragment.TimeListFragment;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.example.lsxwork.util.AccountPreferences;
import com.example.lsxwork.util.ScreenUtils;
import com.example.lsxwork.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 描    述：Activity实现的基类，带presenter
 */
public abstract class BaseActivity<P extends BaseActivityPresenter> extends RxAppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    public P mPresenter;
    public Context mContext;
    /**
     * Created before init() and loadData(), so it exists when the first request starts
     * (BeanCallBack reads it without a null check).
     */
    public LoadingDialog ld;
    /**
     * rxbus接收事件; released in onDestroy.
     */
    public Disposable mDisposable;
    /**
     * Selected approvers ("s") and copied users ("c") cards, the expense items and the overtime
     * rows of the form screens; SaveUserFragment and PriceFragment update them on removal.
     */
    public List<SaveUserFragment> itemUserInfos, itemUserInfoc;
    public List<PriceFragment> itemPriceList;
    public List<TimeListFragment> itemTimeList;

    Toolbar mToolbar;
    TextView textviewTitle;
    protected CoordinatorLayout mSnackBarLayout;

    protected abstract int getLayoutResId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void loadData();

    public abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        ld = new LoadingDialog(this);
        // Only ldDismiss() closes the loading dialog.
        ld.setCancelable(false);
        mSnackBarLayout = initSnackBarLayout();
        setContentView(getLayoutResId());
        textviewTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        ButterKnife.bind(this);
        // A subclass returning null has no presenter; every later presenter call is its own.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachActivity(this);
            mPresenter.initModel();
        }
        BaseApplication.ActivityCollector.addActivity(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        init(savedInstanceState);
        loadData();
    }

    /**
     * The fragments that screens add (pager pages, form rows and detail cards) take what they show
     * through their constructors, and each screen builds them again in init() or loadData(); so their
     * saved copies are left out of the saved state, and the system does not bring them back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.remove("android:support:fragments");
        outState.remove("android:fragments");
    }

    /**
     * The SnackBar host is added straight to the decor view, over any content layout, and lifted
     * above a navigation bar.
     */
    protected CoordinatorLayout initSnackBarLayout() {
        FrameLayout topLayout = (FrameLayout) getWindow().getDecorView();
        CoordinatorLayout layout = new CoordinatorLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        if (ScreenUtils.hasNavBar(getBaseContext())) {
            params.bottomMargin = ScreenUtils.getNavigationBarHeight(getBaseContext());
        }
        topLayout.addView(layout, params);
        return layout;
    }

    public void ldDismiss() {
        if (ld != null && ld.isShowing()) {
            ld.dismiss();
        }
    }

    public void showLd() {
        if (ld != null && !ld.isShowing()) {
            ld.show();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    public void showSnackBar(String text) {
        Snackbar.make(mSnackBarLayout, text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * When the account is not logged in, this shows a toast, finishes the given activity and opens
     * the login screen; the stored user is returned either way.
     */
    public NewUserApi checkLoginState(Context context) {
        AccountPreferences account = new AccountPreferences(context);
        if (!account.isLogin()) {
            showToast(getString(R.string.login_state_lose_efficacy));
            ((Activity) context).finish();
            startActivity(new Intent(context, LoginActivityK.class));
        }
        return account.getUser();
    }

    /**
     * 显示返回图标
     */
    public void showBack() {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.mipmap.common_btn_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * 设置标题 (the toolbar_title view of the layout)
     */
    public void setTitle(String title) {
        if (textviewTitle != null) {
            textviewTitle.setText(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5683: the login screen that BeanCallBack opens when the session has expired. BeanCallBack
        // starts it from the activity, so this screen's fragments (which may have asked) reload too.
        if (resultCode == Activity.RESULT_OK && requestCode == 5683) {
            loadData();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        BaseApplication.ActivityCollector.ACTIVITY_LIST.remove(this);
        if (RxBus.getInstance().isObserver()) {
            RxBus.getInstance().unregister(mDisposable);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.detachActivity();
        }
        super.onDestroy();
    }
}
