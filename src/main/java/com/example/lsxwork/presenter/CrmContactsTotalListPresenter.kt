/*
 * Loads the contacts screen's department list and user list by POSTing form parameters and handing
 * the raw response string straight to the view, without parsing it. Each method builds a new
 * parameter map and posts through the shared OkHttpApi instance with the host activity. The reply
 * comes back through an anonymous BeanCallBack. On error it logs the exception and reports
 * ApiException 505. On success it passes the unparsed body. Both callbacks check the view for
 * null, so a view that is gone when the reply arrives gets nothing.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivity
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.interfaces.ICrmContactsList
import com.example.lsxwork.ui.crm.result.CrmContactsTotalListActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

/**
 * Title: Crm至通讯录
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class CrmContactsTotalListPresenter : BaseActivityPresenter<ICrmContactsList.View, CrmContactsTotalListActivity>(), ICrmContactsList.Presenter {
    companion object {
        val TAG = CrmContactsTotalListPresenter::class.simpleName
    }

    /**
     * 通讯录部门列表
     */
    override fun getListDept() {
        // Page 1 with a page size of 1000 loads the whole department list in one request; no
        // further pages are ever requested.
        var params = HashMap<String, String>()
        params["pageOn"] = "1"
        params["pageSize"] = "1000"
        // The cast throws a ClassCastException if the presenter's activity is not a BaseActivity.
        OkHttpApi.getInstance().post(activity, "https://api.office-crm.example/oa/dept/queryPage", params, object : BeanCallBack<String>(activity as BaseActivity<*>, true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/getUserTree", response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null) {
                    // The body goes through as raw JSON text, so the view must parse it.
                    view!!.SuccessDept(response.body())
                }
            }
        })
    }

    override fun getList() {
        var params = HashMap<String, String>()
        // No pageOn is sent, so the page number is left to the server, and "status" is fixed at
        // "0" for every request.
        params["pageSize"] = "1000"
        params["status"] = "0"
        OkHttpApi.getInstance().post(activity, "https://api.office-crm.example/oa/enterpriseUser/pageList", params, object : BeanCallBack<String>(activity as BaseActivity<*>, true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/getUserTree", response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null) {
                    view!!.Success(response.body())
                }
            }
        })
    }

    /**
     * No model is set up; the presenter holds no state of its own beyond the view and activity
     * from its base class.
     */
    override fun initModel() {

    }
}
