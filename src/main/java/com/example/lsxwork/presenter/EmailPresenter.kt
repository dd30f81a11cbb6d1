/*
 * Sends the email-related account requests for a user: a password check, sending a code to an old
 * or new address, checking a code, and saving, changing or deleting the address. Every method
 * builds a HashMap of string fields keyed by the user id plus its own fields. It posts that map
 * through the OkHttpApi singleton with the base presenter's activity and answers through an
 * anonymous BeanCallBack<String>. Results travel back only through the nullable view: a JSON
 * systemCode of 200 fires one success callback, and anything else becomes onFailure with an
 * ApiException.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.interfaces.IEmail
import com.example.lsxwork.ui.contacts.EmailAddActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response
import org.json.JSONObject

/**
 * The annotation tells lint the class needs Lollipop (API 21) or later; the presenter is bound to
 * EmailAddActivity as its activity type and IEmail.View as its view.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class EmailPresenter : BaseActivityPresenter<IEmail.View, EmailAddActivity>(), IEmail.Presenter {

    companion object {
        val TAG = EmailPresenter::class.simpleName
    }

    override fun initModel() {
    }

    //修改邮箱
    override fun updateEmail(userid: String, newEmail: String, eMailCode: String) {
        // Field names must match what the server reads; note that this method uses newEmail, while
        // the save, verify and delete calls use eMail.
        val map = HashMap<String, String>()
        map["id"] = userid
        map["newEmail"] =  newEmail
        map["eMailCode"] =  eMailCode

        // The request is asynchronous, so this method returns at once and the outcome reaches the
        // caller only through the view callbacks below.
        OkHttpApi.getInstance().post(activity, "https://api.company.example/oa/enterpriseUser/revampEmail"
                , map, object : BeanCallBack<String>(activity) {
            // Transport failures land here. The superclass runs first, then the exception is
            // logged under the endpoint path and the view gets code 505 with a fixed message.
            // Server-side rejections use the same code 505, so callers cannot tell the two apart
            // by code.
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e( "oa/enterpriseUser/revampEmail", response.exception.toString())
                // The view is checked because it is nullable and may be gone when the response
                // returns; with no view, the failure is only logged.
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                // A missing body or a detached view leaves the response unanswered, with neither
                // success nor failure reported.
                if (view != null && response.body() != null) {
                    // org.json throws JSONException if the body is not a JSON object or if
                    // systemCode is absent or not numeric, and nothing here catches it.
                    val json = JSONObject(response.body())
                    // Only systemCode 200 counts as success. For example, a body with systemCode
                    // 200 calls updateEmailSuccess, while systemCode 500 with msg x sends
                    // onFailure with code 505 and message x. On that path the msg key must exist,
                    // or getString throws.
                    if (json.getInt("systemCode") == 200) {
                        view!!.updateEmailSuccess()
                    } else {
                        val msg = json.getString("msg")
                        view!!.onFailure(ApiException(505, msg))
                    }
                }
            }
        })
    }

    //校验密码
    override fun selectpwd(userid: String, password: String) {
        // The password is posted as a map entry next to the user id, and pwdSuccess fires only
        // when systemCode is 200.
        val map = HashMap<String, String>()
        map["id"] = userid
        map["password"] =  password

        OkHttpApi.getInstance().post(activity, "https://api.company.example/oa/enterpriseUser/pwdVerify"
                , map, object : BeanCallBack<String>(activity) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e( "oa/enterpriseUser/pwdVerify", response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null && response.body() != null) {
                    val json = JSONObject(response.body())
                    if (json.getInt("systemCode") == 200) {
                        view!!.pwdSuccess()
                    } else {
                        val msg = json.getString("msg")
                        view!!.onFailure(ApiException(505, msg))
                    }
                }
            }
        })
    }

    //校验验证码
    override fun verifEmail(userid: String, eMail: String, eMailCode: String) {
        val map = HashMap<String, String>()
        map["id"] = userid
        map["eMail"] =  eMail
        map["eMailCode"] =  eMailCode

        // The response handling is the same as in updateEmail, with success mapped to
        // verifEmailSuccess.
        OkHttpApi.getInstance().post(activity, "https://api.company.example/oa/enterpriseUser/eMailVerif"
                , map, object : BeanCallBack<String>(activity) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e( "oa/enterpriseUser/eMailVerif", response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null && response.body() != null) {
                    val json = JSONObject(response.body())
                    if (json.getInt("systemCode") == 200) {
                        view!!.verifEmailSuccess()
                    } else {
                        val msg = json.getString("msg")
                        view!!.onFailure(ApiException(505, msg))
                    }
                }
            }
        })
    }

    //获取验证码
    override fun sendEmail(userid: String, eMail: String) {
        val map = HashMap<String, String>()
        map["id"] = userid
        map["eMail"] =  eMail

        // Both code-sending methods pass true as the second BeanCallBack argument, unlike the
        // save, change, delete and verify calls.
        OkHttpApi.getInstance().post(activity, "https://api.company.example/oa/enterpriseUser/sendEMail"
                , map, object : BeanCallBack<String>(activity,true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e( "oa/enterpriseUser/sendEMail", response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null && response.body() != null) {
                    val json = JSONObject(response.body())
                    if (json.getInt("systemCode") == 200) {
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
     * Posts to the same sendEMail endpoint as sendEmail but under the key newEmail instead of
     * eMail, the same key updateEmail uses. Both methods report success through sendCodeSuccess,
     * so the callback alone does not tell the view which address the code went to.
     */
    override fun sendEmailNew(userid: String, newEmail: String) {
        val map = HashMap<String, String>()
        map["id"] = userid
        map["newEmail"] =  newEmail

        OkHttpApi.getInstance().post(activity, "https://api.company.example/oa/enterpriseUser/sendEMail"
                , map, object : BeanCallBack<String>(activity,true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e( "oa/enterpriseUser/sendEMail", response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null && response.body() != null) {
                    val json = JSONObject(response.body())
                    if (json.getInt("systemCode") == 200) {
                        view!!.sendCodeSuccess()
                    } else {
                        val msg = json.getString("msg")
                        view!!.onFailure(ApiException(505, msg))
                    }
                }
            }
        })
    }

    //保存邮箱
    override fun email(userid: String, eMail: String, eMailCode: String) {
        val map = HashMap<String, String>()
        map["id"] = userid
        map["eMail"] =  eMail
        map["eMailCode"] =  eMailCode

        // saveEmail and delEmail below take the same three fields as verifEmail (id, eMail and
        // eMailCode) and differ only in endpoint and success callback.
        OkHttpApi.getInstance().post(activity, "https://api.company.example/oa/enterpriseUser/saveEmail"
                , map, object : BeanCallBack<String>(activity) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e( "oa/enterpriseUser/saveEmail", response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null && response.body() != null) {
                    val json = JSONObject(response.body())
                    if (json.getInt("systemCode") == 200) {
                        view!!.emailSuccess()
                    } else {
                        val msg = json.getString("msg")
                        view!!.onFailure(ApiException(505, msg))
                    }
                }
            }
        })
    }

    //删除邮箱
    override fun delEmail(userid: String, eMail: String, eMailCode: String) {
        val map = HashMap<String, String>()
        map["id"] = userid
        map["eMail"] =  eMail
        map["eMailCode"] =  eMailCode

        // Success here calls delEmailSuccess, and failures follow the 505 pattern shared by every
        // method in this class.
        OkHttpApi.getInstance().post(activity, "https://api.company.example/oa/enterpriseUser/delEmail"
                , map, object : BeanCallBack<String>(activity) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e( "oa/enterpriseUser/delEmail", response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null && response.body() != null) {
                    val json = JSONObject(response.body())
                    if (json.getInt("systemCode") == 200) {
                        view!!.delEmailSuccess()
                    } else {
                        val msg = json.getString("msg")
                        view!!.onFailure(ApiException(505, msg))
                    }
                }
            }
        })
    }
}
