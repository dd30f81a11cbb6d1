/*
 * Requests the vacation list and hands the server's msg field to the leave-status list view. The
 * request is posted with an empty parameter map, and the reply is parsed as a LeaveStatus.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.LeaveStatus
import com.example.lsxwork.interfaces.ILeaveStatus
import com.example.lsxwork.ui.workt.approval.LeaveStatusListActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LeaveStatusPresenter : BaseActivityPresenter<ILeaveStatus.View, LeaveStatusListActivity>(), ILeaveStatus.Presenter {

    companion object {
        val TAG: String? = LeaveStatusPresenter::class.simpleName
    }

    /**
     * There is no model to set up here; the request is built fresh on each call to
     * leaveStatusList.
     */
    override fun initModel() {

    }

    override fun leaveStatusList() {
        val params: HashMap<String, String> = HashMap()

        // Transport failures are logged under the endpoint path and surfaced to the view as code
        // 505.
        OkHttpApi.getInstance().post(activity, "https://api.oa-service.example/oa/vacation/getList", params, object : BeanCallBack<LeaveStatus>(activity, true) {
            override fun onError(response: Response<LeaveStatus>) {
                super.onError(response)
                Mylog.e("oa/vacation/getList", response.exception.toString())
                if (view != null) {
                    view.onFailure(ApiException(505, "服务器异常"))
                }
            }

            // Success is decided by msg alone. A non-null msg is passed to view.Success, and a
            // null msg is reported as code 0 with the empty-data message, whatever the other
            // fields of LeaveStatus hold.
            override fun onSuccess(response: Response<LeaveStatus>) {
                super.onSuccess(response)
                if (response.body().msg != null) {
                    if (view != null) {
                        view.Success(response.body().msg)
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
