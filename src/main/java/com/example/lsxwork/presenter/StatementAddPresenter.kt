/*
 * Loads one work statement by id and saves a new or edited one, passing the results of two POST
 * requests to the attached view. getDetail parses the raw string body into StatementDetail itself.
 * statementAdd sends an AddStatement object and gets back a typed Resultlxs, whose systemCode
 * decides between success and failure. Both callbacks check the view for null because the reply
 * arrives after the request is sent, and the view may be null by then.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.alibaba.fastjson.JSON
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivity
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.AddStatement
import com.example.lsxwork.bean.Resultlxs
import com.example.lsxwork.bean.StatementDetail
import com.example.lsxwork.interfaces.IStatementAdd
import com.example.lsxwork.ui.workt.statement.StatementAddActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response
import java.util.HashMap

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
class StatementAddPresenter : BaseActivityPresenter<IStatementAdd.View, StatementAddActivity>(), IStatementAdd.Presenter {

    override fun initModel() {

    }

    override fun getDetail(id: String) {
        val params = HashMap<String, String?>()
        params["id"] = id
        // The callback is typed to String, so the body is parsed here; a null body produces no
        // view callback at all.
        OkHttpApi.getInstance().post(activity, "https://api.oa-backend.example/oa/workStatement/get", params, object : BeanCallBack<String>(activity as BaseActivity<*>) {
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    val detail = JSON.parseObject<StatementDetail>(response.body(), StatementDetail::class.java)
                    view?.DetailSuccess(detail)
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/workStatement/get", response.exception.toString())
                // Any request error reaches the view as code 505 with a fixed message, while the
                // underlying exception goes only to the log.
                view?.onFailure(ApiException(505, "服务器异常"))
            }
        })

    }

    override fun statementAdd(leave: AddStatement) {

        OkHttpApi.getInstance().post(activity, "https://api.oa-backend.example/oa/workStatement/saveOrUpdate", leave, object : BeanCallBack<Resultlxs>(activity as BaseActivity<*>, true) {
            override fun onSuccess(response: Response<Resultlxs>) {
                super.onSuccess(response)
                // Only systemCode 200 counts as saved. Any other code, for example 400, is passed
                // unchanged to the view with the server's msg, or with a fixed message when msg is
                // null.
                if (response.body().systemCode == 200) {
                    view?.Success()
                } else if (view != null) {
                    if (response.body().msg != null) {
                        view!!.onFailure(ApiException(response.body().systemCode, response.body().msg))
                    } else {
                        view!!.onFailure(ApiException(response.body().systemCode, "服务器异常"))
                    }
                }
            }

            override fun onError(response: Response<Resultlxs>) {
                super.onError(response)
                Mylog.e("oa/workStatement/saveOrUpdate", response.exception.toString())
                view?.onFailure(ApiException(505, "服务器异常"))
            }
        })
    }

    companion object {
        val TAG = StatementAddPresenter::class.simpleName
    }
}
