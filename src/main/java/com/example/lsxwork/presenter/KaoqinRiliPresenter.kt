/*
 * Fetches a user's clock-in records for a date and loads a single clock-in entry from the
 * attendance service, then hands the outcomes to the attached calendar view. Each method builds a
 * string map of form parameters and posts it through the shared OkHttpApi instance, using the
 * owning activity. The reply arrives in an anonymous BeanCallBack. Both callbacks run the base
 * class handler first and then report to the view. Transport errors become code 505, a missing
 * body becomes code 0, and a present body is passed through unchanged. The view is null-checked
 * before every call, so a reply that arrives with no view attached produces no callback.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.MyKaoqin
import com.example.lsxwork.interfaces.IKaoQinRili
import com.example.lsxwork.ui.workt.kaoqin.KaoqinRiliActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class KaoqinRiliPresenter : BaseActivityPresenter<IKaoQinRili.View, KaoqinRiliActivity>(), IKaoQinRili.Presenter {
    companion object {
        val TAG: String? = KaoqinRiliPresenter::class.simpleName
    }

    override fun initModel() {

    }

    /**
     * The date string is sent as given under queryClockInDate. The reply is typed as a list of
     * MyKaoqin, so listSuccess receives the parsed list directly.
     */
    override fun getList(queryClockInDate: String, pageOn: Int, pageSize: Int) {
        val params: HashMap<String, String> = HashMap()
        params["queryClockInDate"] = queryClockInDate
        OkHttpApi.getInstance().post(activity, "https://api.oa-service.example/oa/clockIn/queryMySignPage", params, object : BeanCallBack<List<MyKaoqin>>(activity, true) {
            override fun onError(response: Response<List<MyKaoqin>>) {
                super.onError(response)
                Mylog.e("oa/clockIn/queryMySignPage", response.exception.toString())
                if (view != null) {
                    view.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<List<MyKaoqin>>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    if (view != null) {
                        view.listSuccess(response.body())
                    }
                } else {
                    if (view != null) {
                        view.onFailure(ApiException(0, "数据返回为空"))
                    }
                }
            }
        })
    }


    /**
     * All three identifiers are sent as form fields. The reply body is kept as a raw String and
     * passed to ClockInSuccess without parsing.
     */
    override fun getClockIn(id: String, signDate: String, userId: String) {
        val params: HashMap<String, String> = HashMap()
        params["id"] = id
        params["signDate"] = signDate
        params["userId"] = userId
        OkHttpApi.getInstance().post(activity, "https://api.oa-service.example/oa/clockIn/get", params, object : BeanCallBack<String>(activity, true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/clockIn/get", response.exception.toString())
                if (view != null) {
                    view.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    if (view != null) {
                        view.ClockInSuccess(response.body())
                    }
                } else {
                    if (view != null) {
                        view.onFailure(ApiException(0, "数据返回为空"))
                    }
                }
            }
        })
    }

}
