/*
 * Fetches one student's detail by id for StudentDetailActivity and delivers the parsed
 * StudentDetail to the view, or an ApiException through onFailure. initModel creates the model
 * that getStudentDetail calls; before that, the request is skipped.
 */
package com.example.lsxwork.ui.teach.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.alibaba.fastjson.JSON
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.StudentDetail
import com.example.lsxwork.ui.teach.contract.StudentDetailContract
import com.example.lsxwork.ui.teach.model.StudentDetailModel
import com.example.lsxwork.ui.teach.student.StudentDetailActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

class StudentDetailPresenter : BaseActivityPresenter<StudentDetailContract.IView, StudentDetailActivity>(), StudentDetailContract.IPresenter {
    override fun initModel() {
        mModel = StudentDetailModel(activity)
    }

    /**
     * Null until initModel assigns a StudentDetailModel built from the activity.
     */
    private var mModel: StudentDetailContract.IModel? = null
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getStudentDetail(url: String, id: String) {
        val params = HashMap<String, String>()
        params["id"]=id
        // The presenter method getStudentDetail maps onto the model's getKStudentDetail and sends
        // only the id.
        mModel?.getKStudentDetail(url, params, object : BeanCallBack<String>(activity, true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e(url, response.exception.toString())
                if (view != null) {
                    // Request errors are logged under the url and reported as code 505.
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    // If the view is detached, the response is dropped before it is parsed.
                    if (view == null) return
                    val detail = JSON.parseObject(response.body(), StudentDetail::class.java)
                    view!!.detailSuccess(detail)

                } else {
                    if (view != null) {
                        // A null body becomes ApiException code 0.
                        view!!.onFailure(ApiException(0, "数据返回为空"))
                    }
                }
            }
        })
    }
}
