/*
 * Fetches a page of signed customers for the signing fragment and routes the result to one of two
 * view callbacks. The reply body is received as a raw String and parsed here with fastjson into a
 * SignList. That means parsing happens in the presenter rather than in the callback's generic
 * type.
 */
package com.example.lsxwork.presenter

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import com.alibaba.fastjson.JSON
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.SignList
import com.example.lsxwork.interfaces.ISigning
import com.example.lsxwork.ui.crm.signing.SigningFragment
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class SigningPresenter : BaseFragmentPresenter<ISigning.View, SigningFragment>(), ISigning.Presenter {
    companion object {
        val TAG: String? = SigningPresenter::class.simpleName
    }

    override fun initModel() {

    }

    override fun getCustomerList(url: String, signedCustomerName: String, type: String, pageOn: Int, pageSize: Int) {
        val params: HashMap<String, String> = HashMap()
        params["pageSize"] = pageSize.toString()
        params["pageOn"] = pageOn.toString()
        // The search text is sent under customerCondition. type is not sent to the server; it only
        // selects which view callback runs.
        params["customerCondition"] = signedCustomerName
        OkHttpApi.getInstance().post(getFragment().activity as Context, "https://api.oa-service.example/" + url, params, object : BeanCallBack<String>(getFragment().getBaseActivity()) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e(url, response.exception.toString())
                if (view != null) {
                    view.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    // Parsing happens only after the null check, so an absent body is reported as
                    // code 0 instead of reaching fastjson.
                    val signList: SignList = JSON.parseObject(response.body(), SignList::class.java)
                    if (view != null) {
                        run {
                            // Only an exact "no" routes to SuccessNo. Any other value, including
                            // "No", goes to Success.
                            if (type.equals("no")) {
                                view.SuccessNo(signList)
                            } else {
                                view.Success(signList) }
                        }
                    }
                } else {
                    if (view != null) {
                        view.onFailure(ApiException(0, "数据返回为空"))
                    }
                }
            }
        })
    }


}
