/*
 * Fetches a paged asset list for a fragment. getAssetsList builds form parameters and posts them
 * through the shared OkHttpApi instance. The parsed AssetsList then goes to the view, or an
 * ApiException is reported instead. The view and fragment come from BaseFragmentPresenter. Casting
 * fragment.activity to Context throws when the fragment has no activity, so a request should start
 * only while the fragment is attached.
 */
package com.example.lsxwork.presenter

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.AssetsList
import com.example.lsxwork.interfaces.IAssets
import com.example.lsxwork.ui.fragment.AssetsFragment
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class AssetsPresenter : BaseFragmentPresenter<IAssets.View, AssetsFragment>(), IAssets.Presenter {

    companion object {
        val TAG = AssetsPresenter::class.simpleName
    }

    override fun initModel() {

    }

    /**
     * All three numbers are sent as strings. For example, page 2 of 20 with status 1 posts
     * pageSize=20, pageOn=2, status=1 to the fixed host followed by the caller's url.
     */
    override fun getAssetsList(url: String, status: Int, pageOn: Int, pageSize: Int) {
        val params = HashMap<String, String>()
        params["pageSize"] = pageSize.toString()
        params["pageOn"] = pageOn.toString()
        params["status"] = status.toString()
        OkHttpApi.getInstance().post(this.fragment.activity as Context, "https://api.office-portal.example/$url", params,
                object : BeanCallBack<AssetsList>(fragment.baseActivity) {
                    override fun onSuccess(response: Response<AssetsList>) {
                        super.onSuccess(response)
                        // A null body becomes a code-0 failure instead of a Success call, so
                        // Success is never handed null here.
                        if (response.body() != null) {
                            view?.Success(response.body())
                        } else {
                            view?.onFailure(ApiException(0, "数据返回为空"))
                        }
                    }

                    override fun onError(response: Response<AssetsList>) {
                        super.onError(response)
                        // Failures are logged under the request url and then passed to the view as
                        // code 505. The null check skips this once the view is gone.
                        Mylog.e(url, response.exception.toString())
                        if (view != null) {
                            view?.onFailure(ApiException(505, "服务器异常"))
                        }
                    }
                })
    }

}
