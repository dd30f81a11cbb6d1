/*
 * Sends attendance clock-in requests: submitting a sign record, fetching the user's work
 * addresses, and reading one clock-in entry. Each call posts through the OkHttpApi singleton with
 * the base presenter's activity and a BeanCallBack given true as its second argument. It hands the
 * response body straight to a view callback without checking any status field. A null body becomes
 * onFailure with code 0, a transport error becomes code 505, and a detached view drops the result.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.Address
import com.example.lsxwork.bean.KaoqinSubmission
import com.example.lsxwork.interfaces.IKaoQin
import com.example.lsxwork.ui.workt.kaoqin.KaoqinActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.google.gson.Gson
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class KaoqinPresenter : BaseActivityPresenter<IKaoQin.View,KaoqinActivity>(),IKaoQin.Presenter {
    companion object {
        val TAG = KaoqinPresenter::class.simpleName
    }

    override fun initModel() {
    }

    override fun sign(sign: KaoqinSubmission) {
        // The Gson JSON is built only for the debug log; the request below passes the
        // KaoqinSubmission object itself, not this string.
        val asd =  Gson().toJson(sign)
        Mylog.d("hhcall",asd)
        OkHttpApi.getInstance().post(activity, "https://api.company.example/oa/clockIn/sign", sign, object : BeanCallBack<String>(activity,true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e( "oa/clockIn/sign", response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                // Unlike EmailPresenter, this passes the raw body string to signSuccess unparsed,
                // so the view must read any server status it carries.
                if (response.body() != null) {
                    if (view != null){
                        view!!.signSuccess(response.body())
                    }
                } else if (view != null) {
                    view!!.onFailure(ApiException(0,"数据返回为空"))
                }
            }
        })
    }

    override fun getAddressList(userId: String) {
        val map = HashMap<String, String>()
        map["userId"] = userId
        //getWorkAddress
        OkHttpApi.getInstance().post(activity, "https://api.company.example/oa/clockIn/getWorkAddress"
                , map, object : BeanCallBack<List<Address>>(activity,true) {
            override fun onError(response: Response<List<Address>>) {
                super.onError(response)
                Mylog.e( "oa/clockIn/getWorkAddress", response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<List<Address>>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    if (view != null){
                        // An empty list is non-null and still goes to AssetsListSuccess; only a
                        // null body is reported as a failure.
                        view!!.AssetsListSuccess(response.body())
                    }
                } else if (view != null) {
                    view!!.onFailure(ApiException(0,"数据返回为空"))
                }
            }
        })
    }

    /**
     * id, signDate and userId are all sent as strings, and the format of signDate is left to the
     * caller.
     */
    override fun getClockIn(id: String,signDate: String,userId: String) {
        val map = HashMap<String, String>()
        map["id"] = id
        map["signDate"] = signDate
        map["userId"] = userId
        OkHttpApi.getInstance().post(activity, "https://api.company.example/oa/clockIn/get"
                , map, object : BeanCallBack<String>(activity,true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e( "oa/clockIn/get", response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    if (view != null){
                        view!!.ClockInSuccess(response.body())
                    }
                } else if (view != null) {
                    view!!.onFailure(ApiException(0,"数据返回为空"))
                }
            }
        })
    }


}
