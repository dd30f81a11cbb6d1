/*
 * Drives a password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits that code with a new password typed twice. Clicks go through onClick, which validates
 * the fields and calls sendCode or resetPwd. Each of these posts a form map through OkHttpApi and,
 * when the JSON reply has systemCode 200, calls sendCodeSuccess or resetPwdSuccess; otherwise it
 * calls onFailure. showLd runs before each request, and the success, non-200 and error paths each
 * dismiss it.
 */
package com.example.lsxwork.ui.login

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import cn.quanerex.calligraphyteach.view.base.BaseActivityK
import com.example.lsxwork.R
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BeanCallBackK
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.HhUtil
import com.example.lsxwork.util.Mylog
import com.example.lsxwork.util.RegxUtils
import com.example.lsxwork.util.TextUtils
import com.lzy.okgo.model.Response
import org.json.JSONObject

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ForgetPwdActivity : BaseActivityK(), View.OnClickListener {
    companion object {
        /**
         * Nullable because simpleName is nullable in Kotlin reflection.
         */
        val TAG: String? = ForgetPwdActivity::class.simpleName
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_forgetpwd
    }

    override fun init(savedInstanceState: Bundle?) {
    }

    /**
     * Each getter calls findViewById on every access instead of caching, so every read searches
     * the view hierarchy, and callers use safe calls throughout.
     */
    val editphone: EditText? get() = findViewById(R.id.edit_phone)
    val editpwd: EditText? get() = findViewById(R.id.edit_pwd)
    val textViewcode: TextView? get() = findViewById(R.id.textView_code)
    val btnlogin: Button? get() = findViewById(R.id.btn_change)
    val editNewPwd: EditText? get() = findViewById(R.id.edit_newpwd)
    val editNewPwdY: EditText? get() = findViewById(R.id.edit_newpwd_y)


    override fun loadData() {
        setTitle(getString(R.string.forgetPwd))
        showBack()
        textViewcode?.setOnClickListener(this)
        btnlogin?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linearlayout_forgetpwd).setBackgroundColor(Color.WHITE)
        // The countdown lasts sixty seconds and ticks every 100 ms; the label only shows whole
        // seconds, so the short interval just keeps the shown number close to real time.
        timer = TimeCount(60000, 100)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_change -> {
                // Checks run in order and stop at the first failing field, so one click shows at
                // most one message; the two new-password fields are compared untrimmed.
                if (TextUtils.isNull(editphone?.text.toString().trim())) {
                    showToast("请输入手机号")
                    if (!RegxUtils.isPhoneLegal(editphone?.text.toString().trim())) {
                        showToast("手机号输入错误")
                        ldDismiss()
                    }
                } else if (TextUtils.isNull(editpwd?.text.toString().trim())) {
                    showToast("请输入验证码")
                } else if (TextUtils.isNull(editNewPwd?.text.toString().trim())) {
                    showToast("请输入新密码")
                } else if (TextUtils.isNull(editNewPwdY?.text.toString().trim())) {
                    showToast("请输入新密码确认")
                } else if (editNewPwd?.text.toString() != editNewPwdY?.text.toString()) {
                    showToast("两次输入的密码不一致")
                } else {
                    // Fields are sent untrimmed, although the checks above trimmed them; the
                    // confirmation field is only compared with the new password and is not sent.
                    resetPwd(
                        editphone?.text.toString(),
                        editNewPwd?.text.toString(),
                        editpwd?.text.toString()
                    )
                }
            }
            R.id.textView_code -> {
                // The trim lambda strips every character at or below the space code point, so a
                // field holding only whitespace or control characters counts as empty; the format
                // check then runs HhUtil.isMobileNO on the untrimmed text.
                if (editphone?.text.toString().trim { it <= ' ' } == "") {
                    showToast("请输入手机号")
                } else {
                    if (HhUtil.isMobileNO(editphone?.text.toString())) {
                        sendCode(editphone?.text.toString())
                    } else {
                        showToast("请输入正确的手机号")
                    }
                }
            }
        }
    }

    fun resetPwdSuccess(){
        ldDismiss()
        showToast("修改成功")
        finish()
    }

    /**
     * Sends the phone number, new password and SMS code as one form map; the loading indicator
     * shown here is dismissed by resetPwdSuccess or onFailure.
     */
    fun resetPwd(phone :String,password :String,phoneCode :String ) {
        val map: MutableMap<String?, String?> = HashMap()
        map["phone"] = phone
        map["password"] = password
        map["phoneCode"] = phoneCode
        showLd()
        OkHttpApi.getInstance().post(
            this,
            "https://api.oa-service.example/oa/enterpriseUser/resetPassword",
            map,
            object : BeanCallBackK<String>(this@ForgetPwdActivity) {
                public override fun onSuccess(response: Response<String>) {
                    // JSONObject and getInt throw if the body is not JSON or has no systemCode,
                    // and getString throws if msg is missing, so such replies leave by exception
                    // instead of reaching onFailure.
                    val responseObj = JSONObject(response.body())
                    val code = responseObj.getInt("systemCode")
                    if (code == 200) {
                        this@ForgetPwdActivity.resetPwdSuccess()
                    } else {
                        this@ForgetPwdActivity.onFailure(ApiException(505, responseObj.getString("msg")))
                    }
                }

                override fun onError(response: Response<String>) {
                    // The base handler runs first; then the exception is logged under the endpoint
                    // path, and the shared failure path shows a generic message and dismisses the
                    // loading indicator.
                    super.onError(response)
                    Mylog.e(
                        "oa/enterpriseUser/resetPassword",
                        response.exception.toString()
                    )
                    this@ForgetPwdActivity.onFailure(ApiException(505, "服务器异常"))
                }
            })
    }

    /**
     * Handles the request and reply like resetPwd, but only the phone number is sent, and success
     * starts the resend countdown instead of closing the screen.
     */
    fun sendCode(phone: String) {
        val map: MutableMap<String?, String?> = HashMap()
        map["phone"] = phone
        showLd()
        OkHttpApi.getInstance().post(
            this,
            "https://api.oa-service.example/oa/enterpriseUser/sendSmsNo",
            map,
            object : BeanCallBackK<String>(this@ForgetPwdActivity) {
                public override fun onSuccess(response: Response<String>) {
                    val responseObj = JSONObject(response.body())
                    val code = responseObj.getInt("systemCode")
                    if (code == 200) {
                        this@ForgetPwdActivity.sendCodeSuccess()
                    } else {
                        this@ForgetPwdActivity.onFailure(ApiException(505, responseObj.getString("msg")))
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    Mylog.e(
                        "oa/enterpriseUser/sendSmsNo",
                        response.exception.toString()
                    )
                    this@ForgetPwdActivity.onFailure(ApiException(505, "服务器异常"))
                }
            })
    }

    fun sendCodeSuccess() {
        ldDismiss()
        // Disabling the label blocks further code requests until TimeCount.onFinish enables it
        // again.
        textViewcode?.isEnabled = false
        timer?.start() //重新计时开启
    }

    fun onFailure(e: ApiException) {
        showToast(e.msg)
        ldDismiss()
    }

    /**
     * Stays null until loadData creates it, so sendCodeSuccess starts nothing before that; one
     * instance is reused for every sent code.
     */
    var timer: TimeCount? = null

    @SuppressLint("SetTextI18n")
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {

            // Integer division floors the remaining time, so 59,950 ms shows as 59s and 999 ms
            // shows as 0s.
            textViewcode?.text = (millisUntilFinished / 1000).toString() + "s"
        }

        override fun onFinish() {
            textViewcode?.text = "重新发送"
            textViewcode?.isEnabled = true
        }

    }




    override fun onDestroy() {
        super.onDestroy()
        // Calling onFinish directly restores the label and re-enables it but does not stop the
        // timer, so cancel follows to stop any further ticks.
        timer?.onFinish()
        timer?.cancel() //结束计时
    }

}
