/*
 * Loads a page of notices for a fragment from an endpoint path chosen by the caller, then maps the
 * server's business code onto success or failure for the notice view. The fragment's activity
 * supplies the Context for the request, while its base activity is given to the callback. The
 * paging and type values are converted to strings because the parameter map holds only strings.
 */
package com.example.lsxwork.presenter

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.Notice
import com.example.lsxwork.interfaces.INotice
import com.example.lsxwork.ui.fragment.NoticeFragment
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NoticeListPresenter : BaseFragmentPresenter<INotice.View, NoticeFragment>(), INotice.Presenter {
    companion object {
        val TAG: String? = NoticeListPresenter::class.simpleName
    }


    override fun initModel() {
    }

    override fun noticeList(pageOn: Int, pageSize: Int, type: Int, url: String) {
        val params: HashMap<String, String> = HashMap()
        params["pageSize"] = pageSize.toString()
        params["pageOn"] = pageOn.toString()
        params["type"] = type.toString()
        // url is appended directly after the host's trailing slash. The same url also serves as
        // the log tag when the request fails.
        OkHttpApi.getInstance().post(getFragment().activity as Context, "https://api.oa-service.example/" + url, params, object : BeanCallBack<Notice>(getFragment().getBaseActivity()) {
            override fun onSuccess(response: Response<Notice>) {
                super.onSuccess(response)
                // Code 0 passes the whole Notice to the view. Codes 1000004 and 1000001 forward
                // the server message but replace the code with 0. Any other code, such as 500,
                // reaches onFailure unchanged along with its message.
                when (response.body().code) {
                    0 -> if (view != null) {
                        view.Success(response.body())
                    }
                    1000004 -> {
                        if (view != null) {
                            view.onFailure(ApiException(0, response.body().msg))
                        }
                    }
                    1000001 -> {
                        if (view != null) {
                            view.onFailure(ApiException(0, response.body().msg))
                        }
                    }
                    else -> {
                        if (view != null) {
                            view.onFailure(ApiException(response.body().code, response.body().msg))
                        }
                    }
                }
            }

            override fun onError(response: Response<Notice>) {
                super.onError(response)
                Mylog.e(url, response.exception.toString())
                if (view != null) {
                    view.onFailure(ApiException(505, "服务器异常"))
                }
            }
        })
    }


}
