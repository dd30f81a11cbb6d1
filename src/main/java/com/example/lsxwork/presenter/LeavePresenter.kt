/*
 * Submits a leave application to the approval service and tells the leave-form view whether it was
 * accepted. Unlike the map-based presenters, this one hands the AddSP object itself to
 * OkHttpApi.post. The reply is read as a Resultlxs, and its systemCode decides the outcome.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.AddSP
import com.example.lsxwork.bean.Resultlxs
import com.example.lsxwork.interfaces.ILeave
import com.example.lsxwork.ui.workt.approval.LeaveAddActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LeavePresenter : BaseActivityPresenter<ILeave.View, LeaveAddActivity>(), ILeave.Presenter {
    companion object {
        val TAG: String? = LeavePresenter::class.simpleName
    }

    override fun initModel() {

    }

    override fun leave(leave: AddSP) {
        OkHttpApi.getInstance().post(activity, "https://api.oa-service.example/oa/application/save", leave, object : BeanCallBack<Resultlxs>(activity, true) {
            override fun onError(response: Response<Resultlxs>) {
                super.onError(response)
                Mylog.e("oa/application/save", response.exception.toString())
                if (view != null) {
                    view.onFailure(ApiException(505, "服务器异常"))
                }
            }

            // Only systemCode 200 counts as success. Any other code is forwarded as the exception
            // code, so a reply with code 400 and msg "x" reaches onFailure as ApiException(400,
            // "x").
            override fun onSuccess(response: Response<Resultlxs>) {
                super.onSuccess(response)
                if (response.body().systemCode == 200) {
                    if (view != null) {
                        view.Success()
                    }
                } else {
                    if (view != null) {
                        if (response.body().msg != null) {
                            view.onFailure(ApiException(response.body().systemCode, response.body().msg))
                        } else {
                            view.onFailure(ApiException(response.body().systemCode, "服务器异常"))
                        }
                    }
                }
            }

        })
    }
}
