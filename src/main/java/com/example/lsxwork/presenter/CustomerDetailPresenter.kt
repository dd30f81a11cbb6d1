/*
 * Loads the three parts of a customer detail screen: the customer record, its signing records and
 * its follow-up records. Each part has its own POST, and each sends the same customer id under a
 * different parameter name. Each success callback parses the body with fastjson. The record
 * becomes a CustomerDetail, where systemCode 0 means success, and the two lists become Signed and
 * Follow arrays. A transport error, a missing body, a non-zero systemCode or a null array all end
 * in view.onFailure. So while the view is attached, each request yields one view callback. The
 * three calls share no state and can run in any order.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi

import com.alibaba.fastjson.JSON
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivity
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.CustomerDetail
import com.example.lsxwork.bean.Follow
import com.example.lsxwork.bean.Signed
import com.example.lsxwork.interfaces.ICustomerDetail
import com.example.lsxwork.ui.crm.customer.CustomerDetailActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

/**
 * Title:客户详情
 */
@RequiresApi(Build.VERSION_CODES.O)
class CustomerDetailPresenter : BaseActivityPresenter<ICustomerDetail.View, CustomerDetailActivity>(), ICustomerDetail.Presenter {
    companion object {
        val TAG = CustomerDetailPresenter::class.simpleName
    }


    override fun getCustomerDetail(userid: String) {
        var params = HashMap<String, String>()
        // The customer id is sent under "id" here, "signedCustomer" for signings and "customer"
        // for follow-ups.
        params["id"] = userid
        OkHttpApi.getInstance().post(activity, "https://api.office-crm.example/crm/customer/get", params, object : BeanCallBack<String>(activity as BaseActivity<*>, true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/get", response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null) {
                    // A null body is reported as the generic 505 error instead of being parsed.
                    if (response.body() != null) {
                        // Malformed JSON makes parseObject throw inside onSuccess, so it never
                        // reaches the onFailure paths below.
                        val detail = JSON.parseObject(response.body(), CustomerDetail::class.java)
                        // A systemCode of 0 is the only success value. Any other code goes to the
                        // view with the server's own message, e.g. systemCode 3 with msg "x"
                        // becomes ApiException(3, "x").
                        if (detail.systemCode == 0) {
                            view!!.detailSuccess(detail)
                        } else {
                            view!!.onFailure(ApiException(detail.systemCode, detail.msg))
                        }
                    } else {
                        view!!.onFailure(ApiException(505, "服务器异常"))
                    }
                }

            }
        })
    }

    override fun getSigningDetail(userid: String) {
        //签约详情
        var params = HashMap<String, String>()
        params["signedCustomer"] = userid
        OkHttpApi.getInstance().post(activity, "https://api.office-crm.example/crm/signed/queryList", params, object : BeanCallBack<String>(activity as BaseActivity<*>, true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/get", response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null) {
                    if (response.body() != null) {
                        // parseArray expects a top-level JSON array. An empty array "[]" gives an
                        // empty list and still counts as success; only a null result is treated as
                        // empty data.
                        val signedList = JSON.parseArray(response.body(), Signed::class.java)
                        if (signedList != null) {
                            view!!.signingSuccess(signedList)
                        } else {
                            // Code 505 with a distinct message separates "parsed to nothing" from
                            // a missing body.
                            view!!.onFailure(ApiException(505, "服务器数据返回为空"))
                        }
                    } else {
                        view!!.onFailure(ApiException(505, "服务器异常"))
                    }
                }
            }
        })
    }

    override fun getFollowDetail(userid: String) {
        //跟进记录
        var params = HashMap<String, String>()
        params["customer"] = userid
        OkHttpApi.getInstance().post(activity, "https://api.office-crm.example/crm/customerInvite/queryListByCustomer", params, object : BeanCallBack<String>(activity as BaseActivity<*>, true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/get", response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null) {
                    if (response.body() != null) {
                        // Same handling as the signing list: a null parse result means no data,
                        // and an empty list is passed on as success.
                        val followList = JSON.parseArray(response.body(), Follow::class.java)
                        if (followList != null) {
                            view!!.followSuccess(followList)
                        } else {
                            view!!.onFailure(ApiException(505, "服务器数据返回为空"))
                        }
                    } else {
                        view!!.onFailure(ApiException(505, "服务器异常"))
                    }
                }
            }
        })
    }

    /**
     * Nothing to initialise; all three requests build their parameters per call.
     */
    override fun initModel() {

    }
}
