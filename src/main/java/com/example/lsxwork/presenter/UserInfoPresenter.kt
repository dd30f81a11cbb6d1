/*
 * Runs the account-editing actions of the user-info screen: changing the phone number, changing
 * the password and sending SMS codes. Each method puts its arguments into a form map, posts it
 * with OkHttpApi, and parses the String body as JSON. A systemCode of 200 calls that action's
 * success callback on the view. Any other value forwards the server's "msg" as an ApiException
 * with code 505, and transport errors give a fixed server-error message. sendCode/updatePhone and
 * sendCodeNew/updatePhoneNew form two pairs: both send methods use the same sendSms endpoint and
 * differ only in whether the number goes as "phone" or "newPhone".
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.interfaces.IUserInfo
import com.example.lsxwork.ui.contacts.UserInfoActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response
import java.util.HashMap
import org.json.JSONObject

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class UserInfoPresenter : BaseActivityPresenter<IUserInfo.View,UserInfoActivity>(), IUserInfo.Presenter {
    companion object {
        val TAG: String? = UserInfoPresenter::class.simpleName

    }
    /**
     * Posts id, newPhone and phoneCode to revampPhone and reports success through
     * updatePhoneSuccess().
     */
    override fun updatePhoneNew(userid: String, newPhone: String, phoneCode: String) {
        val map = HashMap<String,String>()
        map.put("id", userid)
        map.put("newPhone", newPhone)
        map.put("phoneCode", phoneCode)
        OkHttpApi.instance.post(activity, "https://api.oa-platform.example/oa/enterpriseUser/revampPhone", map, object : BeanCallBack<String>(activity) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/revampPhone", response.exception.toString())
                view?.onFailure(ApiException(505, "服务器异常"))
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                // A null view means the screen has gone, and a null body a session expiry (the
                // login screen is open), so the response is dropped without parsing.
                if (view != null && response.body() != null) {
                    // The body must be a JSON object with an integer systemCode. For example,
                    // {"systemCode":200} reaches updatePhoneSuccess(), while
                    // {"systemCode":400,"msg":"x"} gives onFailure with code 505 and message "x".
                    val json = JSONObject(response.body())
                    val systemCode = json.getInt("systemCode")
                    if (systemCode == 200) {
                        view!!.updatePhoneSuccess()
                    } else {
                        val msg = json.getString("msg")
                        // The server's own systemCode is dropped, so every business failure
                        // reaches the view as 505.
                        view!!.onFailure(ApiException(505, msg))
                    }

                }
            }
        })
    }
    /**
     * The number goes to sendSms under "newPhone", unlike sendCode, which uses "phone".
     */
    override fun sendCodeNew(userid: String, Phone: String) {
        val map = HashMap<String,String>()
        map.put("id", userid)
        map.put("newPhone", Phone)
        OkHttpApi.instance.post(activity, "https://api.oa-platform.example/oa/enterpriseUser/sendSms", map, object :
            BeanCallBack<String>(activity, true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/sendSms", response.exception.toString())
                view?.onFailure(ApiException(505, "服务器异常"))
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                // Same guard and systemCode check as the other handlers. The view is only touched
                // when it is still attached and a body has arrived.
                if (view != null && response.body() != null) {
                    val json = JSONObject(response.body())
                    val systemCode = json.getInt("systemCode")
                    if (systemCode == 200) {
                        view!!.sendCodeSuccess()
                    } else {
                        var msg = json.getString("msg")
                        view!!.onFailure(ApiException(505, msg))
                    }

                }
            }
        })
    }
    /**
     * Sends no request, so the view gets neither a success nor a failure callback.
     */
    override fun updateIcon(userid: String) {
    }

    /**
     * The current password is posted as "password" and the replacement as "newPassword". Success
     * calls updatePwdSuccess().
     */
    override fun updatePwd(userid: String, newPassword: String, password: String) {
        val map = HashMap<String,String>()
        map.put("id", userid)
        map.put("newPassword", newPassword)
        map.put("password", password)
        OkHttpApi.instance.post(activity, "https://api.oa-platform.example/oa/enterpriseUser/revampPwd", map, object : BeanCallBack<String>(activity) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/revampPwd", response.exception.toString())
                view?.onFailure(ApiException(505, "服务器异常"))
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null && response.body() != null) {
                    val json = JSONObject(response.body())
                    val systemCode = json.getInt("systemCode")
                    if (systemCode == 200) {
                        view!!.updatePwdSuccess()
                    } else {
                        val msg = json.getString("msg")
                        view!!.onFailure(ApiException(505, msg))
                    }

                }
            }
        })
    }

    /**
     * Posts id, phone and phoneCode to smsVerif. Success is reported as updatePhoneMeSuccess(),
     * which is separate from the callback used by updatePhoneNew.
     */
    override fun updatePhone(userid: String, newPhone: String, phoneCode: String) {
        val map = HashMap<String,String>()
        map.put("id", userid)
        map.put("phone", newPhone)
        map.put("phoneCode", phoneCode)
        OkHttpApi.instance.post(activity, "https://api.oa-platform.example/oa/enterpriseUser/smsVerif", map, object : BeanCallBack<String>(activity) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/smsVerif", response.exception.toString())
                view?.onFailure(ApiException(505, "服务器异常"))
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null && response.body() != null) {
                    val json = JSONObject(response.body())
                    val systemCode = json.getInt("systemCode")
                    if (systemCode == 200) {
                        view!!.updatePhoneMeSuccess()
                    } else {
                        val msg = json.getString("msg")
                        view!!.onFailure(ApiException(505, msg))
                    }

                }
            }
        })
    }
    /**
     * Posts to the same endpoint as sendCodeNew but puts the number under "phone".
     */
    override fun sendCode(userid: String, Phone: String) {
        val map = HashMap<String,String>()
        map.put("id", userid)
        map.put("phone", Phone)

        OkHttpApi.instance.post(activity, "https://api.oa-platform.example/oa/enterpriseUser/sendSms", map, object :
            BeanCallBack<String>(activity, true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/sendSms", response.exception.toString())
                view?.onFailure(ApiException(505, "服务器异常"))
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null && response.body() != null) {
                    val json = JSONObject(response.body())
                    val systemCode = json.getInt("systemCode")
                    if (systemCode == 200) {
                        // Both send methods report sendCodeSuccess(), so this callback alone does
                        // not show which of the two sends succeeded.
                        view!!.sendCodeSuccess()
                    } else {
                        val msg = json.getString("msg")
                        view!!.onFailure(ApiException(505, msg))
                    }

                }
            }
        })
    }

    /**
     * No model is prepared, because every action here posts directly through OkHttpApi.
     */
    override fun initModel() {
    }

}
