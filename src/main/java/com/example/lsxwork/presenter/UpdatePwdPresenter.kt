/*
 * Verifies a user's current password and changes it, through two POST requests whose string
 * replies are parsed by hand with org.json. Each reply carries a systemCode. A value of 200 calls
 * the matching success method on the view, and any other value is reported with the server's msg.
 * Both methods skip the reply entirely when the view is null, so a result that arrives after the
 * view is gone is dropped.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivity
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.interfaces.IPwd
import com.example.lsxwork.ui.contacts.UpdatePwdActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response
import org.json.JSONObject
import java.util.HashMap

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class UpdatePwdPresenter : BaseActivityPresenter<IPwd.View, UpdatePwdActivity>(), IPwd.Presenter {

    override fun initModel() {

    }

    override fun selectpwd(userid: String, password: String) {
        val params = HashMap<String, String?>()
        params["id"] = userid
        params["password"] = password
        OkHttpApi.getInstance().post(activity, "https://api.oa-backend.example/oa/enterpriseUser/pwdVerify", params, object : BeanCallBack<String>(activity as BaseActivity<*>) {
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null && response.body() != null) {
                    // JSONObject throws on a malformed body, and getInt and getString
                    // throw if their keys are missing; nothing here catches that.
                    val JsonObject = JSONObject(response.body())
                    if (JsonObject.getInt("systemCode") == 200) {
                        view!!.selectpwdSuccess()
                    } else {
                        val msg = JsonObject.getString("msg")
                        // The server's own systemCode is not passed on: every rejection reaches
                        // the view as 505 with the server's msg, so systemCode 401 becomes
                        // ApiException(505, msg).
                        view!!.onFailure(ApiException(505, msg))
                    }
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/pwdVerify", response.exception.toString())
                // Request errors also use 505, but with a fixed message, so the code alone does
                // not separate them from a server rejection.
                view?.onFailure(ApiException(505, "服务器异常"))
            }
        })
    }

    /**
     * Sends both the current and the new password. The server reply decides success the same way
     * as in selectpwd.
     */
    override fun updatePwd(userid: String, newPassword: String, password: String) {
        val params = HashMap<String, String?>()
        params["id"] = userid
        params["newPassword"] = newPassword
        params["password"] = password
        OkHttpApi.getInstance().post(activity, "https://api.oa-backend.example/oa/enterpriseUser/revampPwd", params, object : BeanCallBack<String>(activity as BaseActivity<*>) {
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null && response.body() != null) {
                    // This parse can throw in the same ways as the one in selectpwd.
                    val JsonObject = JSONObject(response.body())
                    if (JsonObject.getInt("systemCode") == 200) {
                        view!!.updatePwdSuccess()
                    } else {
                        val msg = JsonObject.getString("msg")
                        view!!.onFailure(ApiException(505, msg))
                    }
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/revampPwd", response.exception.toString())
                view?.onFailure(ApiException(505, "服务器异常"))
            }
        })
    }

    companion object {
        val TAG = UpdatePwdPresenter::class.simpleName
    }
}
