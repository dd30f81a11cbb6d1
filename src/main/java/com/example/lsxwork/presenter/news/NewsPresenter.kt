/*
 * Sends an account string to the server in a POST request and reports the result to the attached
 * view. On success the view gets codeSuccess. On error it gets onFailure with an ApiException
 * built from the response body's code and msg. The callback runs only after the request finishes,
 * so both handlers read view again at that moment. initModel and login have empty bodies here.
 */
package com.example.lsxwork.presenter.news

import android.os.Build
import android.support.annotation.RequiresApi

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.HttpResult
import com.example.lsxwork.interfaces.news.INews
import com.example.lsxwork.ui.fragment.NewsApplyFragment
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NewsPresenter : BaseFragmentPresenter<INews.View, NewsApplyFragment>(), INews.Presenter {



    companion object {
        val TAG = NewsPresenter::class.simpleName;
    }

    override fun initModel() {
    }

    /**
     * jsonBody is not parsed; it goes into the form map as-is under the single "account" key.
     */
    override fun code(jsonBody: String) {
        val map = HashMap<String,String>();
        map.put("account",jsonBody);

        // The fragment's activity and baseActivity are read when the call is made, so this needs
        // the fragment to still be attached at that point.
        OkHttpApi.getInstance().post(fragment.activity,"https://api.service-host.example/",map,object : BeanCallBack<HttpResult<String>>(fragment.baseActivity, true) {
            override fun onError(response: Response<HttpResult<String>>) {
                super.onError(response)
                // The view may already be detached when the response arrives, so failure is
                // reported only while one is attached and the response carries a body.
                val body = response.body()
                if(null != view && null != body){
                    view!!.onFailure(ApiException(body.code,body.msg))
                }
                Mylog.e("LoginModel", "服务器异常" + response.exception!!.getLocalizedMessage())
            }
            override fun onSuccess(response: Response<HttpResult<String>>) {
                super.onSuccess(response)
                // Like onError, this checks for a detached view first.
                view?.codeSuccess()
            }
        })

    }
    override fun login(phone: String, code: String) {
    }
}
