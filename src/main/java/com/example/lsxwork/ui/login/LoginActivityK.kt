/*
 * Login screen that collects a phone number and password, enables the login button only when both
 * are non-blank, and sends them to LoginPresenter. The presenter answers through the ILogin.View
 * callbacks. On success, userSuccess converts the UserApi to a NewUserApi, saves it, stores the
 * user id and sets the JPush alias, then either opens MainActivity or returns RESULT_OK to the
 * caller. The isflag field chooses between those two exits; it is read from the "isfalg" extra in
 * init and onNewIntent. When it is false, init first logs out of the chat client and clears saved
 * account data.
 */
package com.example.lsxwork.ui.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.example.lsxwork.R
import com.example.lsxwork.api.NewUserApi
import com.example.lsxwork.api.UserApi
import com.example.lsxwork.base.BaseActivity
import com.example.lsxwork.base.BaseApplication
import com.example.lsxwork.interfaces.login.ILogin
import com.example.lsxwork.presenter.Login.LoginPresenter
import com.example.lsxwork.ui.MainActivity
import com.example.lsxwork.util.AccountPreferences
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.NotificationsUtil
import com.example.lsxwork.util.TextUtils
import com.example.lsxwork.util.ToastUtils
import com.example.lsxwork.util.view.EnableTextViewForButton
import com.hyphenate.chat.EMClient

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LoginActivityK : BaseActivity<LoginPresenter>(), ILogin.View, View.OnClickListener {

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    var firstTime: Long = 0

    /**
     * Whether the password is currently shown as plain text; onClick flips it together with the
     * icon.
     */
    var isShowPwd = false

    /**
     * True means a normal launch that ends in MainActivity; false means a session-timeout launch
     * that finishes with RESULT_OK. It stays true when the extra is absent.
     */
    var isflag: Boolean = true

    companion object {
        val TAG: String? = LoginActivityK::class.simpleName
    }

    /**
     * This getter and the ones below call findViewById on every access instead of caching the
     * view, so every use goes through a safe call.
     */
    val editphone: EditText?
        get() = findViewById<EditText>(R.id.edit_phone)

    val editpwd: EditText?
        get() = findViewById<EditText>(R.id.edit_pwd)

    val imgstatuspwd: ImageView?
        get() = findViewById<ImageView>(R.id.img_status_pwd)

    val textViewForget: TextView?
        get() = findViewById<TextView>(R.id.textview_forget)

    val btnlogin: EnableTextViewForButton?
        get() = findViewById<EnableTextViewForButton>(R.id.btn_login)

    val textviewLoginError: TextView?
        get() = findViewById<TextView>(R.id.textview_login_error1)

    val textviewLoginError1: TextView?
        get() = findViewById<TextView>(R.id.textview_login_error2)

    override fun getLayoutResId(): Int = R.layout.activity_login

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // A re-delivered intent can change the exit path of an instance that is already
            // running.
            isflag = it.getBooleanExtra("isfalg", true)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun init(savedInstanceState: Bundle?) {
        // Same key and default as onNewIntent, so both launch paths agree; a false value drops the
        // old session before the user can log in again.
        isflag = intent.getBooleanExtra("isfalg", true)
        if (!isflag) {
            loginOut()
            ToastUtils.showLong(mContext, "登陆超时，请重新登陆")
        }
        // Together the two watchers decide whether the login button is enabled.
        editphone?.addTextChangedListener(phoneTextWatcher)
        editpwd?.addTextChangedListener(codeTextWatcher)
    }

    internal fun loginOut() {
        //账号下线
        EMClient.getInstance().logout(true)
        val preferences = AccountPreferences(this)
        preferences.signOut()  //清除保存
    }


    //Base64--> bitmap
    fun stringToBitmap(string: String): Bitmap? {
        // 将字符串转换成Bitmap类型
        var bitmap: Bitmap? = null
        try {
            val bitmapArray: ByteArray
            // Only the piece after the first comma is decoded, so "x,abc" decodes "abc". Input
            // with no comma, or with nothing after it such as "x,", fails at str[1]; the catch
            // then leaves the result null, as it does for bad Base64.
            val str = string.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            bitmapArray = Base64.decode(str[1], Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    override fun loadData() {
        imgstatuspwd?.setOnClickListener(this)
        btnlogin?.setOnClickListener(this)
        textViewForget?.setOnClickListener(this)

        // Losing focus hides the eye icon; regaining focus shows it again only if the trimmed
        // password is non-blank.
        editpwd?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, flag: Boolean) {
                if (!flag) {
                    imgstatuspwd?.visibility = View.GONE
                } else {
                    val s = editpwd?.text.toString()
                    if (!TextUtils.isNull(s.trim())) {
                        imgstatuspwd?.visibility = View.VISIBLE
                    }
                }
            }
        }

        //通知栏被禁用走这里
        if (!NotificationsUtil.isNotificationEnabled(this)) {
            // Runs on each loadData call while notifications for the app are disabled.
            NotificationsUtil.openPush(this)
        }
    }

    var phoneTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Every edit disables the button first; afterTextChanged re-enables it only if both
            // trimmed fields are non-blank. For example, phone "138" with password "  " leaves it
            // disabled.
            btnlogin?.setEnable(false)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val tel = editphone?.text.toString()
            if (!TextUtils.isNull(tel.trim())) {
                val passWord = editpwd?.text.toString()
                if (!TextUtils.isNull(passWord.trim())) {
                    btnlogin?.setEnable(true)
                }

            }
        }
    }

    var codeTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Same gating as the phone watcher, so the button state does not depend on which field
            // was edited last.
            btnlogin?.setEnable(false)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // This check uses the untrimmed text, so a password of only spaces still shows the
            // icon, while the button check trims it. Here the icon becomes INVISIBLE, whereas the
            // focus listener uses GONE.
            if (TextUtils.isNull(s.toString())) {
                imgstatuspwd?.visibility = View.INVISIBLE
            } else {
                imgstatuspwd?.visibility = View.VISIBLE
            }
        }

        override fun afterTextChanged(s: Editable) {
            val passWord = editpwd?.text.toString()
            if (!TextUtils.isNull(passWord.trim())) {
                val tel = editphone?.text.toString()
                if (!TextUtils.isNull(tel.trim())) {
                    btnlogin?.setEnable(true)
                }
            }
        }
    }

    override fun initPresenter(): LoginPresenter = LoginPresenter()

    override fun loginSuccess() {
        // Clears error labels left over from an earlier failed attempt.
        textviewLoginError?.visibility = View.GONE
        textviewLoginError1?.visibility = View.GONE
        ToastUtils.showShort(this, resources.getString(R.string.login_success))
        var intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
    }

    override fun codeSuccess() {
        ToastUtils.showShort(this, resources.getString(R.string.code_success))
    }

    override fun onFailure(e: ApiException?) {
        // Both labels become visible but only the first receives the message; a null exception
        // leaves its text null. ldDismiss closes the dialog that onClick opened with showLd.
        textviewLoginError?.visibility = View.VISIBLE
        textviewLoginError1?.visibility = View.VISIBLE
        textviewLoginError?.text = e?.msg
        showToast(e?.msg)
        ldDismiss()
    }

    override fun userSuccess(user: UserApi) {
        // The converted copy is the one persisted; the original UserApi is only passed on as an
        // intent extra.
        var u = setUser(user)
        u.saveOrUpdate()
        //保存登录信息
        BaseApplication.getInstance().setSharedPreferencesValue("pre_userid", u.idlxs)
        // The alias is read back from BaseApplication.getUserid right after the id is stored, with
        // sequence 0.
        JPushInterface.setAlias(mContext, 0, BaseApplication.getInstance().getUserid())
        ldDismiss()
        ToastUtils.showShort(this, resources.getString(R.string.login_success))
        BaseApplication.getInstance().isLogin = false
        // True opens MainActivity with the UserApi as the "userinfo" extra; false returns
        // RESULT_OK to the activity that started this one. Both branches finish this screen.
        if (isflag) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("userinfo", user)
            startActivity(intent)
            finish()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    //属性转换
    fun setUser(user: UserApi): NewUserApi {
        var newuser: NewUserApi = NewUserApi()
        newuser?.apply {
            age = user.age
            code = user.code
            condition = user.condition
            corpId = user.corpId
            corpName = user.corpName
            corpPostId = user.corpPostId
            corpPostName = user.corpPostName
            createTime = user.createTime
            deptId = user.deptId
            deptName = user.deptName
            eMail = user.eMail
            eMailCode = user.eMailCode
            endHireTime = user.endHireTime
            entryTime = user.entryTime
            hireTime = user.hireTime
            // String concatenation turns hireYear into text; a null value becomes the four letters
            // "null".
            hireYear = "" + user.hireYear
            this.identityNamber = user.identityNamber
            // The server id is kept in idlxs because id itself is set to the constant 1 below.
            idlxs = user.id
            this.ids = user.ids
            isDeptLeader = user.isDeptLeader
            loginName = user.loginName
            message = user.message
            newEmail = user.newEmail
            newPassword = user.newPassword
            newPhone = user.newPhone
            operateEmpId = user.operateEmpId
            password = user.password
            phone = user.phone
            phoneCode = user.phoneCode
            phoneX = user.phoneX
            sex = user.sex
            startHireTime = user.startHireTime
            status = user.status
            upLeader = user.upLeader
            userName = user.userName
            avatar = user.avatar
            // Every converted user gets the same local id, 1.
            id = 1
        }
        return newuser
    }

    override fun showLoading() {
        showLd()
    }

    override fun hideLoading() {
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onClick(view: View?) {
        // Ids not listed here are ignored.
        when (view?.id) {
            R.id.img_status_pwd -> {
                //显示密码或隐藏
                if (!isShowPwd) {
                    // Each tap on the eye icon switches between plain and masked text and changes
                    // the icon to match.
                    editpwd?.transformationMethod = HideReturnsTransformationMethod.getInstance()//显示密文
                    imgstatuspwd?.setImageResource(R.mipmap.icon_pwd_status)//设置imageBup为显示状态
                    isShowPwd = true//更新状态
                } else {
                    editpwd?.transformationMethod = PasswordTransformationMethod.getInstance()//隐藏密文
                    imgstatuspwd?.setImageResource(R.mipmap.icon_pwd_status_no)//设置imageBup为隐藏状态
                    isShowPwd = false//更新状态
                }
            }
            R.id.btn_login -> {
                // The loading dialog is closed in userSuccess or onFailure, not in hideLoading,
                // whose body is empty.
                showLd()
                // Both values are trimmed before they are sent.
                mPresenter.login(editphone?.text.toString().trim(),editpwd?.text.toString().trim())
            }
            R.id.textview_forget -> {
                val intent = Intent(this, ForgetPwdActivity::class.java)
                // Request code 50 matches the check in onActivityResult.
                startActivityForResult(intent,50)
            }
        }
    }

    override fun onBackPressed() {
        // Two presses within 2000 ms close every activity in ActivityCollector and end the
        // process. For example, a press at 0 ms shows the hint and a press at 1500 ms exits. A
        // press at 2500 ms would instead show the hint again and restart the window.
        if (System.currentTimeMillis() - firstTime > 2000) {
            showToast(resources.getString(R.string.again_exit))
            firstTime = System.currentTimeMillis()
        } else {
            BaseApplication.ActivityCollector.finishAll()
            System.exit(0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode== Activity.RESULT_OK && requestCode==50){
            // A successful ForgetPwdActivity result also finishes this screen with RESULT_OK,
            // which passes the success on to this screen's own caller.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Turns five HTML entities back into characters; for example, "&quot;a&quot; &lt;b&gt;"
     * becomes "a" <b> with real quotes.
     */
    private fun translation(content: String): String {
        var content = content
        // The order matters: "&amp;" is replaced after "&lt;" and "&gt;", so "&amp;lt;" becomes
        // the literal "&lt;" rather than "<".
        content = content.replace("&lt;", "<").replace("&gt;", ">")
        content = content.replace("&amp;", "&")
        content = content.replace("&quot;", "\"")
        content = content.replace("&copy;", "©")
        return content
    }


}
