/*
 * Fetches one page of the customer list for a fragment. The caller supplies the endpoint path,
 * which is appended to the fixed base address. The search text goes out as "condition", along with
 * page number and size. The body is parsed into a CustomerList before the view is checked. It is
 * then routed to one of two view callbacks, chosen by the phone argument, which is never sent to
 * the server. Transport errors and missing bodies are reported with code 0.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi

import com.alibaba.fastjson.JSON
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.CustomerList
import com.example.lsxwork.interfaces.ICustomer
import com.example.lsxwork.ui.crm.customer.CustomerFragment
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

/**
 * Title:客户列表
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class CustomerPresenter : BaseFragmentPresenter<ICustomer.View, CustomerFragment>(), ICustomer.Presenter {
    companion object {
        val TAG = CustomerPresenter::class.simpleName
    }

    /**
     * Example: pageOn 2 and pageSize 20 with name "" send pageOn="2", pageSize="20", condition="",
     * while phone only picks the callback.
     */
    override fun getCustomerList(url: String, name: String,phone:String,pageOn:Int,pageSize:Int) {
        var params = HashMap<String, String>()
        params["pageSize"] = pageSize.toString()
        params["pageOn"] = pageOn.toString()
        params["condition"] = name
        // Unlike the activity presenters, the callback gets only the fragment's base activity,
        // with no second argument.
        OkHttpApi.getInstance().post(fragment.activity, "https://api.office-crm.example/" + url, params, object : BeanCallBack<String>(fragment.baseActivity) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e(url, response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(0, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    // Parsing runs even when the view has already gone; malformed JSON makes
                    // parseObject throw here.
                    val list = JSON.parseObject(response.body(), CustomerList::class.java)
                    if (view != null) {
                        // "no" selects the SuccessNo callback instead of Success
                        if (phone == "no") {
                            view!!.SuccessNo(list)
                        } else {
                            // Any phone value other than "no", including an empty string, goes to
                            // the regular Success callback.
                            view!!.Success(list)
                        }
                    }
                } else {
                    if (view != null) {
                        // A null body is reported as code 0 with an empty-data message, not as a
                        // server error.
                        view!!.onFailure(ApiException(0, "数据返回为空"))
                    }
                }
            }
        })
    }

    override fun initModel() {

    }


}
