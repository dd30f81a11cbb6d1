/*
 * Serves CrmContactsListActivity with two independent parameterless posts, one for a department
 * list and one for a user list. Their String bodies go to SuccessDept and Success respectively. A
 * failure in either request reaches the same onFailure as a 505 ApiException, so the view cannot
 * tell from the error which request failed.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.interfaces.ICrmContactsList
import com.example.lsxwork.ui.crm.result.CrmContactsListActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class CrmContactsListPresenter : BaseActivityPresenter<ICrmContactsList.View, CrmContactsListActivity>(), ICrmContactsList.Presenter {

    companion object {
        val TAG = CrmContactsListPresenter::class.simpleName
    }

    override fun initModel() {

    }

    /**
     * This can run before or after getList. Each callback updates the view on its own, so the two
     * results may arrive in either order.
     */
    override fun getListDept() {
        val params = HashMap<String, String>()
        OkHttpApi.getInstance().post(this.activity, "https://api.office-portal.example/oa/dept/queryDeptByCurrentUser", params,
                object : BeanCallBack<String>(activity, true) {
                    override fun onSuccess(response: Response<String>) {
                        super.onSuccess(response)
                        // The body goes to SuccessDept without a null check, so a null body is
                        // passed on as is.
                        view?.SuccessDept(response.body())
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        Mylog.e("oa/enterpriseUser/getUserTree", response.exception.toString())
                        if (view != null) {
                            view?.onFailure(ApiException(505, "服务器异常"))
                        }
                    }
                })
    }

    /**
     * This posts to the user endpoint and delivers the result through Success rather than
     * SuccessDept.
     */
    override fun getList() {
        val params = HashMap<String, String>()
        OkHttpApi.getInstance().post(this.activity, "https://api.office-portal.example/oa/enterpriseUser/queryUserByCurrentUser", params,
                object : BeanCallBack<String>(activity, true) {
                    override fun onSuccess(response: Response<String>) {
                        super.onSuccess(response)
                        // Like the department callback, this passes the body unchecked, so Success
                        // may receive null.
                        view?.Success(response.body())
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        Mylog.e("oa/enterpriseUser/getUserTree", response.exception.toString())
                        // The same 505 failure is raised as for the department request, provided a
                        // view is still attached.
                        if (view != null) {
                            view?.onFailure(ApiException(505, "服务器异常"))
                        }
                    }
                })
    }

}
