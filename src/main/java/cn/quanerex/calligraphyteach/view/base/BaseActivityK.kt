/*
 * Gives the app's screens a shared base. onCreate locks portrait, removes the title bar, attaches
 * a Snackbar host to the window, inflates the subclass layout and binds views. It then calls the
 * subclass hooks init and loadData in that order. The loading dialog, toolbar, title view and
 * Snackbar layout it sets up are what the helper methods later use, so those helpers belong after
 * onCreate. onDestroy removes the activity from the collector list and the RxBus subscription, and
 * a successful result for request code 5683 runs loadData again.
 */
package cn.quanerex.calligraphyteach.view.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.example.lsxwork.R
import com.example.lsxwork.api.NewUserApi
import com.example.lsxwork.base.BaseApplication
import com.example.lsxwork.dialog.LoadingDialog
import com.example.lsxwork.event.RxBus
import com.example.lsxwork.ui.login.LoginActivityK
import com.example.lsxwork.util.AccountPreferences
import com.example.lsxwork.util.ScreenUtils
import com.example.lsxwork.util.ToastUtils
import com.githang.statusbar.StatusBarCompat
import com.jaeger.library.StatusBarUtil
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.disposables.Disposable

abstract class BaseActivityK : RxAppCompatActivity() {

    /**
     * Created in onCreate with cancelling disabled, so it stays null until then and the show and
     * dismiss helpers check for that.
     */
    var ld: LoadingDialog? = null
    internal var mToolbar: Toolbar? = null
    internal var img_back: Button? = null
    internal var textview_title: TextView? = null
    private var isAuto = false
    /**
     * Set to the activity itself in onCreate before the loading dialog is built from it.
     */
    var mContext: Context? = null
    /**
     * 获取mSnackBarLayout的根布局
     */
    protected var mSnackBarLayout: CoordinatorLayout? = null
    /**
     * rxbus接收事件
     */
    var mDisposable: Disposable? = null

    /**
     * Passed to setContentView; the views in this layout are looked up and bound before init runs.
     */
    protected abstract fun getLayoutResId(): Int

    /**
     * Called after views are bound and the loading dialog exists, and before loadData; receives
     * the saved instance state.
     */
    protected abstract fun init(savedInstanceState: Bundle?)

    /**
     * Runs at the end of onCreate and again from onActivityResult, so an implementation may run
     * more than once per activity.
     */
    protected abstract fun loadData()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both the platform and AppCompat forms are requested before super.onCreate and
        // setContentView, because window features cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        //初始化SnackBar提示
        mSnackBarLayout = initSnackBarLayout()
        setContentView(getLayoutResId())
        // Both lookups may yield null when the layout lacks these ids; showBack and setTitle check
        // for that.
        textview_title = findViewById(R.id.toolbar_title) as TextView?
        mToolbar = findViewById(R.id.toolbar) as Toolbar?
        BaseApplication.ActivityCollector.addActivity(this)
        // Binding comes after setContentView so the annotated views already exist.
        ButterKnife.bind(this)
        mContext = this
        ld = LoadingDialog(this.mContext)
        ld!!.setCancelable(false)
        init(savedInstanceState)
        loadData()
        // Runs after init and loadData, so a status bar color a subclass sets in init is replaced
        // with white here.
        StatusBarCompat.setStatusBarColor(this, Color.WHITE)

    }

    private fun hideSystemUI() {
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    /**
     * On Lollipop and above the status bar becomes transparent and the layout extends beneath it.
     * On KitKat the translucent flag is used instead, and older versions are left unchanged.
     */
    fun transparencyBar(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val window = activity.window
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }


    private fun showSystemUI() {
        val decorView = window.decorView
        decorView.systemUiVisibility = 10000
    }

    /**
     * Does nothing when the dialog was never created or is not showing.
     */
    fun ldDismiss() {
        if (ld != null) {
            if (ld!!.isShowing) {
                ld!!.dismiss()
            }
        }
    }

    fun showLd() {
        if (ld != null) {
            ld!!.show()
        }
    }

    /**
     * 初始化SnackBar根布局
     */
    protected fun initSnackBarLayout(): CoordinatorLayout {
        // The host fills the decor view with bottom gravity. When a navigation bar exists, a
        // bottom margin of its height keeps snackbars above it.
        val topLayout = window.decorView as FrameLayout
        val mSnackBarLayout = CoordinatorLayout(this)
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.BOTTOM
        if (ScreenUtils.hasNavBar(baseContext)) {
            val barHeight = ScreenUtils.getNavigationBarHeight(baseContext)
            params.bottomMargin = barHeight
        }
        topLayout.addView(mSnackBarLayout, params)
        return mSnackBarLayout
    }

    fun showToast(msg: String) {
        ToastUtils.showShort(applicationContext, msg)
    }

    /**
     * The context must be an Activity or the cast below fails. When logged out, it shows a toast,
     * finishes that activity and opens the login screen. It still returns the stored user in
     * either case.
     */
    fun checkLoginState(context: Context): NewUserApi {
        val accountPreferences = AccountPreferences(context)
        if (!accountPreferences.isLogin) {
            showToast(getString(R.string.login_state_lose_efficacy))
            (context as Activity).finish()
            startActivity(Intent(context, LoginActivityK::class.java))
        }
        return accountPreferences.user
    }

    fun setScreenAutoRotate() {
        this.isAuto = true
    }

    fun showSnackBar(text: String) {
        // Depends on mSnackBarLayout from onCreate; calling any snackbar helper earlier throws a
        // NullPointerException.
        Snackbar.make(mSnackBarLayout!!, text, Snackbar.LENGTH_SHORT).show()
    }

    fun showSnackBar(resId: Int) {
        Snackbar.make(mSnackBarLayout!!, getString(resId), Snackbar.LENGTH_SHORT).show()
    }

    fun showSnackBarLong(text: String) {
        Snackbar.make(mSnackBarLayout!!, text, Snackbar.LENGTH_LONG).show()
    }

    fun showSnackBarAction(text: String, action: String) {
        val snackbar = Snackbar
                .make(mSnackBarLayout!!, text, Snackbar.LENGTH_LONG)
        // Tapping the action calls onSnackBarClick, which ends the whole process with status 0.
        snackbar.setAction(action) { onSnackBarClick() }
        snackbar.show()
    }

    fun onSnackBarClick() {
        System.exit(0)
    }

    override fun onDestroy() {
        // Pairs with addActivity in onCreate so the collector list does not keep finished
        // activities.
        BaseApplication.ActivityCollector.ACTIVITY_LIST.remove(this)
        // Unregisters only while RxBus reports an observer; mDisposable stays null unless a
        // subclass assigns it.
        if (RxBus.getInstance().isObserver) {
            RxBus.getInstance().unregister(mDisposable)
        }
        System.gc()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 5683: request code of the portrait picker
        if (resultCode == Activity.RESULT_OK && requestCode == 5683) {
            loadData()
        }
    }

    /**
     * 设置状态栏的颜色
     */
    protected fun setStatusBarColor(@ColorInt color: Int) {
        // Uses StatusBarUtil rather than the StatusBarCompat call made in onCreate.
        StatusBarUtil.setColor(this, color)
    }

    /**
     * 初始化头部菜单栏
     *
     * @param resId 菜单显示图片Id
     */
    fun initTitleMenu(resId: Int, titleMenu1ClickListener: View.OnClickListener) {
        // Acts only when img_back has been assigned; otherwise the call does nothing.
        if (img_back != null) {
            img_back!!.setBackgroundResource(resId)
            img_back!!.setOnClickListener(titleMenu1ClickListener)
        }
    }

    /**
     * 显示返回图标
     */
    fun showBack() {
        // Sets the back icon and makes navigation clicks behave like the system back key, only
        // when a toolbar was found.
        if (mToolbar != null) {
            mToolbar!!.setNavigationIcon(R.mipmap.common_btn_back)
        }
        if (mToolbar != null) {
            mToolbar!!.setNavigationOnClickListener { onBackPressed() }
        }
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        // Writes to the custom toolbar TextView, not the activity's own title.
        if (textview_title != null) {
            textview_title!!.text = title
        }
    }

}
