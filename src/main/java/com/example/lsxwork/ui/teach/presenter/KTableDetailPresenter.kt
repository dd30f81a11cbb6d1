/*
 * Loads one detail record by id for KTableDetailActivity and passes the parsed KTableDetail to the
 * view, or an ApiException through onFailure. initModel must run before getKtableDetail, since the
 * request goes through the model it creates.
 */
package com.example.lsxwork.ui.teach.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.alibaba.fastjson.JSON
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.KTableDetail
import com.example.lsxwork.ui.teach.contract.KTableDetailContract
import com.example.lsxwork.ui.teach.ktable.KTableDetailActivity
import com.example.lsxwork.ui.teach.model.KTableDetailModel
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

class KTableDetailPresenter :BaseActivityPresenter<KTableDetailContract.IView, KTableDetailActivity>(), KTableDetailContract.IPresenter {
    override fun initModel() {
        mModel = KTableDetailModel(activity)
    }

    /**
     * Declared after initModel but assigned there; it stays null, and requests are skipped, until
     * initModel runs.
     */
    private var mModel: KTableDetailContract.IModel? = null
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getKtableDetail(url: String, id: String) {
        val params = HashMap<String, String>()
        // The only parameter sent is the id, exactly as given.
        params["id"]=id
        mModel?.getKtableDetail(url, params, object : BeanCallBack<String>(activity, true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e(url, response.exception.toString())
                if (view != null) {
                    // Request failures are logged under the url and reported as code 505, while a
                    // null body is reported as code 0 below.
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    // If the view is detached, the response is dropped without being parsed.
                    if (view == null) return
                    val detail = JSON.parseObject(response.body(), KTableDetail::class.java)
                    view!!.detailSuccess(detail)

                } else {
                    if (view != null) {
                        view!!.onFailure(ApiException(0, "数据返回为空"))
                    }
                }
            }
        })
    }
}
