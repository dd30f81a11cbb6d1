/*
 * Requests paged leave-approval lists, filtered by approval status, for LeaveAuditFragment and
 * delivers the parsed LeaveAduit to one of two view callbacks. Both public methods send the same
 * three parameters through the same model call. getLeaveAuditList answers via LeaveAuditSuccess,
 * and getLeaveAuditListT answers via LeaveAuditSuccessT. initModel must run first, since the model
 * field starts null.
 */
package com.example.lsxwork.ui.teach.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.alibaba.fastjson.JSON
import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.LeaveAduit
import com.example.lsxwork.ui.teach.contract.LeaveAuditContract
import com.example.lsxwork.ui.teach.leavea.LeaveAuditFragment
import com.example.lsxwork.ui.teach.model.LeaveAuditModel
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LeaveAuditPresenter: BaseFragmentPresenter<LeaveAuditContract.IView, LeaveAuditFragment>(), LeaveAuditContract.IPresenter {
    /**
     * Stays null until initModel runs; until then both methods return without sending anything.
     */
    private var mModel: LeaveAuditContract.IModel? = null
    override fun getLeaveAuditList(url: String, approvalStatus:String, pageOn:Int, pageSize: Int){
        val params = HashMap<String, String>()
        // Page numbers go out as strings, so pageOn 1 with pageSize 20 becomes "1" and "20".
        params["pageSize"]=pageSize.toString()
        params["pageOn"]=pageOn.toString()
        params["approvalStatus"]=approvalStatus
        mModel?.getLeaveAuditList(url, params, object : BeanCallBack<String>(fragment.baseActivity, true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e(url, response.exception.toString())
                if (view != null) {
                    // Failures are logged under the url and reported as ApiException code 505.
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    // If the view was detached, the response is dropped before parsing.
                    if (view == null) return
                    val list = JSON.parseObject(response.body(), LeaveAduit::class.java)
                    view!!.LeaveAuditSuccess(list)

                } else {
                    if (view != null) {
                        view!!.onFailure(ApiException(0, "数据返回为空"))
                    }
                }
            }
        })
    }
    /**
     * Differs from getLeaveAuditList only in the view callback; the model request is the same
     * getLeaveAuditList call.
     */
    override fun getLeaveAuditListT(url: String, approvalStatus:String, pageOn:Int, pageSize: Int){
        val params = HashMap<String, String>()
        params["pageSize"]=pageSize.toString()
        params["pageOn"]=pageOn.toString()
        params["approvalStatus"]=approvalStatus
        mModel?.getLeaveAuditList(url, params, object : BeanCallBack<String>(fragment.baseActivity, true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e(url, response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    if (view == null) return
                    val list = JSON.parseObject(response.body(), LeaveAduit::class.java)
                    // Delivered to LeaveAuditSuccessT instead of LeaveAuditSuccess, which is the
                    // only difference from the first method's handling.
                    view!!.LeaveAuditSuccessT(list)

                } else {
                    // A null body is reported as code 0, not 505.
                    if (view != null) {
                        view!!.onFailure(ApiException(0, "数据返回为空"))
                    }
                }
            }
        })
    }
    /**
     * The model is built from the fragment and replaces any earlier one.
     */
    override fun initModel() {
        mModel = LeaveAuditModel(fragment)
    }
}
