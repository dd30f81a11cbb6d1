/*
 * Drives the login screen by posting form maps through OkHttpApi and reporting results to the
 * view, which may be null by the time a callback runs. code() asks the server for a code for an
 * account. login() posts the credentials, and when the server answers with its success message it
 * stores the returned token, adds it as a common OkGo Authorization header, and then calls
 * getUser(). getUser() fetches the current user's details and passes them to the view only when an
 * id is present.
 */
package com.example.lsxwork.presenter.Login

import android.os.Build
import android.support.annotation.RequiresApi
import com.example.lsxwork.api.LoginApi
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.api.UserApi
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BaseApplication
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.HttpResult
import com.example.lsxwork.interfaces.login.ILogin
import com.example.lsxwork.ui.login.LoginActivityK
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.Response
import java.util.HashMap

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LoginPresenter : BaseActivityPresenter<ILogin.View, LoginActivityK>(), ILogin.Presenter {

    companion object {
        val TAG: String? = LoginPresenter::class.simpleName
    }

    /**
     * Nothing is set up here, because every request is sent straight through OkHttpApi.
     */
    override fun initModel() {
    }


    /**
     * The argument is sent as the only field, "account". On success the view just gets
     * codeSuccess(), and the HttpResult body's code and message are not checked.
     */
    override fun code(jsonBody: String) {
        val map = HashMap<String, String>()
        map["account"] = jsonBody
        OkHttpApi.instance.post(activity, "https://api.oa-platform.example/", map, object : BeanCallBack<HttpResult<String>>(activity, true) {
            override fun onError(response: Response<HttpResult<String>>) {
                super.onError(response)
                // Here the error is built from the response body when onError still carries a
                // parsed HttpResult, unlike the other handlers.
                val body = response.body()
                // With a null body, for example after a network failure, the view falls back to
                // code 505 and the fixed server-error text.
                view?.onFailure(if (body != null) ApiException(body.code, body.msg) else ApiException(505, "服务器异常"))
                Mylog.e("LoginModel", "服务器异常" + response.exception?.localizedMessage)
            }

            override fun onSuccess(response: Response<HttpResult<String>>) {
                super.onSuccess(response)
                view!!.codeSuccess()
            }
        })
    }

    /**
     * The phone number is posted as "loginName" and the code as "password".
     */
    override fun login(phone: String, code: String) {
        val map = HashMap<String,String>()
        map["loginName"]=phone
        map["password"]=code
        OkHttpApi.instance.post(activity, "https://api.oa-platform.example/login", map, object : BeanCallBack<LoginApi>(activity, true) {
            override fun onError(response: Response<LoginApi>) {
                super.onError(response)
                Mylog.e("login", response.exception.toString())
                view?.onFailure(ApiException(505, "服务器异常"))
            }
            override fun onSuccess(response: Response<LoginApi>) {
                super.onSuccess(response)
                // Success depends only on an exact match with the server's success text. Any other
                // message goes to the view with code 0, and in that case nothing is stored.
                if (response.body().msg == "登录成功") {
                    // The token is saved in preferences under the key "token".
                    BaseApplication.instance.setSharedPreferencesValue("token",response.body().token)
                    val httpHeaders = HttpHeaders()
                    httpHeaders.put(
                        "Authorization", response.body().token
                    )
                    // Common headers are added to every later OkGo request. This must happen
                    // before getUser(), whose request carries no parameters and relies on the
                    // token.
                    OkGo.getInstance().addCommonHeaders(httpHeaders)
                    getUser()

                } else {
                    view?.onFailure(ApiException(0, response.body().msg))
                }
            }

        })
    }

    /**
     * An empty map is posted, so the server has to find the user from the Authorization header set
     * during login.
     */
    override fun getUser(){
        val map = HashMap<String,String>()
        OkHttpApi.instance.post(activity, "https://api.oa-platform.example/oa/enterpriseUser/currentDetailed", map, object : BeanCallBack<UserApi>(activity,true) {
            override fun onError(response: Response<UserApi>) {
                super.onError(response)
                view?.onFailure(ApiException(505, "出现异常"))
                Mylog.e("oa/enterpriseUser/currentDetailed", response.exception.toString())
            }

            override fun onSuccess(response: Response<UserApi>) {
                super.onSuccess(response)
                if (response.body()!=null) {
                    // A body without an id is treated the same as a missing body and reported as
                    // invalid user data.
                    if (response.body()!!.id != null) {
                        // "account_data" is set to "login" only once a user with an id has come
                        // back, and before the view gets that user.
                        BaseApplication.instance.setSharedPreferencesValue("account_data","login")
                        view!!.userSuccess(response.body()!!)
                    }
                    else{
                        view!!.onFailure(ApiException(505, "用户信息异常"))
                    }
                }
                else{
                    view!!.onFailure(ApiException(505, "用户信息异常"))
                }
            }
        })
    }
    }
