/*
 * Loads a date's summary and a paged per-teacher detail list through a SummaryModel and delivers
 * the parsed results to the SummaryListActivity's view. Each method puts its arguments into a
 * string parameter map and passes it with the url to the model. The String body is parsed with
 * fastjson: the summary into SummaryBean.RowsBean, the detail into KTable. Null bodies and request
 * errors both end in the view's onFailure. mModel is null until initModel runs, so requests made
 * before then do nothing.
 */
package com.example.lsxwork.ui.teach.presenter

import android.os.Build
import android.support.annotation.RequiresApi

import com.alibaba.fastjson.JSON
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.KTable
import com.example.lsxwork.bean.SummaryBean
import com.example.lsxwork.ui.teach.contract.SummaryContract
import com.example.lsxwork.ui.teach.model.SummaryModel
import com.example.lsxwork.ui.teach.summary.SummaryListActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class SummaryPresenter: BaseActivityPresenter<SummaryContract.IView, SummaryListActivity>(), SummaryContract.IPresenter {

    private var mModel : SummaryContract.IModel?=null


    /**
     * Only queryDate is sent, and the body is parsed as a single SummaryBean.RowsBean rather than
     * a whole SummaryBean.
     */
    override fun getSummaryList(url: String, queryDate: String) {
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["queryDate"] = queryDate

        mModel?.getSummaryList(url,params,object : BeanCallBack<String>(getActivity(), true) {
            override fun onSuccess(response: Response<String>) {    //请求成功
                super.onSuccess(response)

                // A null body skips parsing and becomes a code-0 empty-data failure; the view is
                // checked first because it may already be gone.
                if (response.body() != null) {
                    if (getView()!=null) {
                        val  sum=JSON.parseObject(response.body(),SummaryBean.RowsBean::class.java)
                        getView()?.SummarySuccess(sum)
                    }
                } else {
                    if (getView()!=null) {
                        getView()?.onFailure(ApiException(0, "数据返回为空"))
                    }
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e(url, response.exception.toString())
                if (getView() != null)
                    getView()?.onFailure(ApiException(505, "服务器异常"))

            }
        })

    }

    /**
     * Filters the detail list by date and teacher; pageOn and pageSize go out as decimal strings,
     * e.g. 1 and 10 become "1" and "10".
     */
    override fun getSummaryDetailList(url: String, queryDate: String, teacherId: String, pageOn: Int, pageSize: Int) {
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["queryDate"] = queryDate
        params["teacherId"] = teacherId
        params["pageOn"] = pageOn.toString()
        params["pageSize"] = pageSize.toString()

        mModel?.getSummaryDetailList(url,params,object : BeanCallBack<String>(getActivity(),true) {
            override fun onSuccess(response: Response<String>) {    //请求成功
                super.onSuccess(response)

                if (response.body() != null) {
                    if (getView()!=null) {
                        // Detail rows come back in the KTable shape, the same type ktablePresenter
                        // receives.
                        val  sum=JSON.parseObject(response.body(),KTable::class.java)
                        getView()?.SummaryDetailSuccess(sum)
                    }
                } else {
                    if (getView()!=null) {
                        getView()?.onFailure(ApiException(0, "数据返回为空"))
                    }
                }

            }

            // Errors are logged with the url and reach the view as code 505, whatever the actual
            // exception was.
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e(url, response.exception.toString())
                if (getView() != null)
                    getView()?.onFailure(ApiException(505, "服务器异常"))

            }
        })




    }

    /**
     * Uses the activity as the model's context; this must run before either request.
     */
    override fun initModel() {
        mModel= SummaryModel(getActivity())
    }
}
