/*
 * Loads the enterprise user page list for ContactsFragment and passes only the rows of the parsed
 * SortModel to the view. Missing data becomes a code-0 ApiException and request errors become code
 * 505. The context comes from the fragment's activity, so the fragment must be attached when
 * getUserList runs.
 */
package com.example.lsxwork.presenter

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.SortModel
import com.example.lsxwork.interfaces.IContacts
import com.example.lsxwork.ui.fragment.ContactsFragment
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ContactsPresenter : BaseFragmentPresenter<IContacts.View, ContactsFragment>(), IContacts.Presenter {

    companion object {
        val TAG = ContactsPresenter::class.simpleName
    }

    override fun initModel() {

    }

    /**
     * Only pageSize and status are sent, with no page index. For example, status 1 and pageSize 50
     * post pageSize=50, status=1.
     */
    override fun getUserList(status: Int, pageSize: Int) {
        val params = HashMap<String, String>()
        params["pageSize"] = pageSize.toString()
        params["status"] = status.toString()
        OkHttpApi.getInstance().post(this.fragment.activity as Context, "https://api.office-portal.example/oa/enterpriseUser/pageList", params,
                object : BeanCallBack<SortModel>(fragment.baseActivity) {
                    override fun onSuccess(response: Response<SortModel>) {
                        super.onSuccess(response)
                        // Both the body and its rows must be non-null. Otherwise the view gets a
                        // code-0 failure instead of a null list.
                        if (response.body() != null && response.body().rows != null) {
                            view?.Success(response.body().rows)
                        } else {
                            view?.onFailure(ApiException(0, "数据返回为空"))
                        }
                    }

                    override fun onError(response: Response<SortModel>) {
                        super.onError(response)
                        // Errors are logged under the endpoint path and reported as code 505 if a
                        // view is still attached.
                        Mylog.e("oa/enterpriseUser/pageList", response.exception.toString())
                        if (view != null) {
                            view?.onFailure(ApiException(505, "服务器异常"))
                        }
                    }
                })
    }

}
