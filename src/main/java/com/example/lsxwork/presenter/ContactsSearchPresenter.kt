/*
 * Sends the same user page-list request as ContactsPresenter, but from ContactsSearchActivity. The
 * activity is used directly as context and callback owner, so no cast is involved. It differs from
 * ContactsPresenter in how it decides that a response is empty.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.SortModel
import com.example.lsxwork.interfaces.IContacts
import com.example.lsxwork.ui.contacts.ContactsSearchActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ContactsSearchPresenter : BaseActivityPresenter<IContacts.View, ContactsSearchActivity>(), IContacts.Presenter {

    companion object {
        val TAG = ContactsSearchPresenter::class.simpleName
    }

    override fun initModel() {

    }

    /**
     * Parameters are built as in ContactsPresenter. For example, status 0 and pageSize 20 post
     * pageSize=20, status=0.
     */
    override fun getUserList(status: Int, pageSize: Int) {
        val params = HashMap<String, String>()
        params["pageSize"] = pageSize.toString()
        params["status"] = status.toString()
        OkHttpApi.getInstance().post(this.activity, "https://api.office-portal.example/oa/enterpriseUser/pageList", params,
                object : BeanCallBack<SortModel>(activity) {
                    override fun onSuccess(response: Response<SortModel>) {
                        super.onSuccess(response)
                        // The check here is on systemCode, not rows. A body whose systemCode
                        // equals 1000004 is treated as empty, and any other code passes rows on,
                        // even when rows is null.
                        if (response.body() != null && response.body().systemCode!=1000004) {
                            view?.Success(response.body().rows)
                        } else {
                            view?.onFailure(ApiException(0, "数据返回为空"))
                        }
                    }

                    override fun onError(response: Response<SortModel>) {
                        super.onError(response)
                        // Errors are logged under the endpoint path and reported to the view as
                        // code 505.
                        Mylog.e("oa/enterpriseUser/pageList", response.exception.toString())
                        if (view != null) {
                            view?.onFailure(ApiException(505, "服务器异常"))
                        }
                    }
                })
    }

}
