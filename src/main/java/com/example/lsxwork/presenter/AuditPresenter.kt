/*
 * Loads a paged audit list for a fragment. It posts page and department-type parameters to a path
 * chosen by the caller and hands the raw String body to the view. Failures reach the view as an
 * ApiException. As with the other fragment presenters, the cast of fragment.activity to Context
 * requires an attached fragment.
 */
package com.example.lsxwork.presenter

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.interfaces.IAudit
import com.example.lsxwork.ui.fragment.AuditFragment
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class AuditPresenter : BaseFragmentPresenter<IAudit.View, AuditFragment>(), IAudit.Presenter {

    companion object {
        val TAG = AuditPresenter::class.simpleName
    }

    override fun initModel() {

    }

    /**
     * The type argument is sent unchanged as deptType, while the page numbers are converted to
     * text. For example, pageOn 1, pageSize 10 and type "2" post pageOn=1, pageSize=10,
     * deptType=2.
     */
    override fun getAuditList(url: String, pageOn: Int, pageSize: Int, type: String) {
        val params = HashMap<String, String>()
        params["pageSize"] = pageSize.toString()
        params["pageOn"] = pageOn.toString()
        params["deptType"] = type
        OkHttpApi.getInstance().post(this.fragment.activity as Context, "https://api.office-portal.example/$url", params,
                object : BeanCallBack<String>(fragment.baseActivity) {
                    override fun onSuccess(response: Response<String>) {
                        super.onSuccess(response)
                        // A null body is reported as a code-0 failure rather than passed to
                        // Success.
                        if (response.body() != null) {
                            view?.Success(response.body())
                        } else {
                            view?.onFailure(ApiException(0, "数据返回为空"))
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        // Errors are logged under the url and reported to the view as code 505.
                        Mylog.e(url, response.exception.toString())
                        if (view != null) {
                            view?.onFailure(ApiException(505, "服务器异常"))
                        }
                    }
                })
    }

}
