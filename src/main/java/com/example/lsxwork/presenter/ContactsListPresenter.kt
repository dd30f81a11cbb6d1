/*
 * Requests the user tree for ContactsListActivity with an empty parameter map. The String body is
 * forwarded to the view, or a 505 ApiException when the request fails. The activity serves both as
 * request context and as callback owner.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.interfaces.IContactsList
import com.example.lsxwork.ui.contacts.ContactsListActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ContactsListPresenter : BaseActivityPresenter<IContactsList.View, ContactsListActivity>(), IContactsList.Presenter {

    companion object {
        val TAG = ContactsListPresenter::class.simpleName
    }

    override fun initModel() {

    }

    /**
     * The map is empty but still passed, because post takes a parameter map on every call.
     */
    override fun getList() {
        val params = HashMap<String, String>()
        OkHttpApi.getInstance().post(this.activity, "https://api.office-portal.example/oa/enterpriseUser/getUserTree", params,
                object : BeanCallBack<String>(activity) {
                    override fun onSuccess(response: Response<String>) {
                        super.onSuccess(response)
                        // This callback has no null check, so the view's Success may receive a
                        // null body.
                        view?.Success(response.body())
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        // There is no url argument, so the fixed endpoint path is used as the log
                        // tag.
                        Mylog.e("oa/enterpriseUser/getUserTree", response.exception.toString())
                        // Reporting is skipped if the view has been detached.
                        if (view != null) {
                            view?.onFailure(ApiException(505, "服务器异常"))
                        }
                    }
                })
    }

}
