/*
 * Fetches paged lists of work statements for a fragment from three query endpoints that differ
 * only in their path. All three methods send the same seven form parameters and parse the string
 * body into MyStatement, and each hands the result to its own view callback. A null body is
 * reported as code 0 and a request error as code 505, so the view can tell an empty reply from a
 * failed request. The fragment must be non-null when a method is called, because it is
 * dereferenced with !! to build the request.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.alibaba.fastjson.JSON
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.MyStatement
import com.example.lsxwork.interfaces.IStatement
import com.example.lsxwork.ui.fragment.StatementFragment
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response
import java.util.HashMap

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
class StatementPresenter : BaseFragmentPresenter<IStatement.View, StatementFragment>(), IStatement.Presenter {

    override fun initModel() {

    }

    override fun getMyList(status: String, pageOn: Int, pageSize: Int, title: String, type: String, startTime: String, endTime: String) {
        val params = HashMap<String, String?>()
        // Page values are sent as decimal strings, so pageSize 20 and pageOn 1 become "20" and
        // "1"; appending the empty string changes nothing.
        params["pageSize"] = pageSize.toString() + ""
        params["pageOn"] = pageOn.toString() + ""
        // Filter values go into the map exactly as given, empty strings included; no filter is
        // dropped at this point.
        params["type"] = type
        params["status"] = status
        params["title"] = title
        params["startTime"] = startTime
        params["endTime"] = endTime
        // fragment!! throws if fragment is null at call time. The fragment's activity is passed to
        // the request and its baseActivity to the callback.
        OkHttpApi.getInstance().post(fragment!!.activity, "https://api.oa-backend.example/oa/workStatement/myStatementQueryPage", params, object : BeanCallBack<String>(fragment!!.baseActivity) {
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    view?.MyListSuccess(JSON.parseObject<MyStatement>(response.body(), MyStatement::class.java))
                } else {
                    // Code 0 marks an empty reply and keeps it apart from the 505 used for request
                    // errors below.
                    view?.onFailure(ApiException(0, "数据返回为空"))
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/workStatement/myStatementQueryPage", response.exception.toString())
                // The exception is logged under the endpoint path, so the three list requests can
                // be told apart in the log.
                view?.onFailure(ApiException(505, "服务器异常"))
            }
        })
    }

    /**
     * Same request shape as getMyList; only the endpoint and the CcListSuccess callback differ.
     */
    override fun getCcList(status: String, pageOn: Int, pageSize: Int, title: String, type: String, startTime: String, endTime: String) {
        val params = HashMap<String, String?>()
        params["pageSize"] = pageSize.toString() + ""
        params["pageOn"] = pageOn.toString() + ""
        params["type"] = type
        params["status"] = status
        params["title"] = title
        params["startTime"] = startTime
        params["endTime"] = endTime
        OkHttpApi.getInstance().post(fragment!!.activity, "https://api.oa-backend.example/oa/workStatement/ccStatementQueryPage", params, object : BeanCallBack<String>(fragment!!.baseActivity) {
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    view?.CcListSuccess(JSON.parseObject<MyStatement>(response.body(), MyStatement::class.java))
                } else {
                    view?.onFailure(ApiException(0, "数据返回为空"))
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/workStatement/ccStatementQueryPage", response.exception.toString())
                view?.onFailure(ApiException(505, "服务器异常"))
            }
        })
    }

    /**
     * Same parameters again, with results going to MyViewListSuccess.
     */
    override fun getMyViewList(status: String, pageOn: Int, pageSize: Int, title: String, type: String, startTime: String, endTime: String) {
        val params = HashMap<String, String?>()
        params["pageSize"] = pageSize.toString() + ""
        params["pageOn"] = pageOn.toString() + ""
        params["type"] = type
        params["status"] = status
        params["title"] = title
        params["startTime"] = startTime
        params["endTime"] = endTime
        OkHttpApi.getInstance().post(fragment!!.activity, "https://api.oa-backend.example/oa/workStatement/myViewStatementQueryPage", params, object : BeanCallBack<String>(fragment!!.baseActivity) {
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    view?.MyViewListSuccess(JSON.parseObject<MyStatement>(response.body(), MyStatement::class.java))
                } else {
                    view?.onFailure(ApiException(0, "数据返回为空"))
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/workStatement/myViewStatementQueryPage", response.exception.toString())
                view?.onFailure(ApiException(505, "服务器异常"))
            }
        })
    }

    companion object {
        val TAG = StatementPresenter::class.simpleName
    }
}
