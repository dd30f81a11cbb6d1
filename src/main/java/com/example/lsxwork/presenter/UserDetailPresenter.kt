/*
 * Fetches a user record by id and hands it to the view as a User object, or reports a request
 * error as code 505.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivity
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.User
import com.example.lsxwork.interfaces.IUserDetail
import com.example.lsxwork.ui.contacts.UserDetailActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response
import java.util.HashMap

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class UserDetailPresenter : BaseActivityPresenter<IUserDetail.View, UserDetailActivity>(), IUserDetail.Presenter {

    override fun initModel() {

    }

    override fun userDetail(userid: String) {
        val params = HashMap<String, String?>()
        params["id"] = userid
        // The callback is typed to User, so the reply arrives already converted and, unlike the
        // string-based requests in getDetail and selectpwd, needs no parsing here.
        OkHttpApi.getInstance().post(activity, "https://api.oa-backend.example/oa/enterpriseUser/get", params, object : BeanCallBack<User>(activity as BaseActivity<*>, true) {
            override fun onSuccess(response: Response<User>) {
                super.onSuccess(response)
                // A null view or null body ends the call silently; only onError reports a failure
                // to the view.
                if (view != null && response.body() != null) {
                    view!!.Success(response.body())
                }
            }

            override fun onError(response: Response<User>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/get", response.exception.toString())
                // Errors always reach the view as code 505 with a fixed message, and the exception
                // text goes only to the log.
                view?.onFailure(ApiException(505, "服务器异常"))
            }
        })
    }

    companion object {
        val TAG = UserDetailPresenter::class.simpleName
    }
}
