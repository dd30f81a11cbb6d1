/*
 * Fetches paged class lists over HTTP for a fragment and hands the parsed ClassListBean back to
 * its view. initModel must run first, because both request methods go through the ClassModel it
 * creates. The two methods differ only in which model call they make and which pair of view
 * callbacks gets the result. Each one builds a string parameter map and passes a BeanCallBack that
 * turns the response into either a parsed list or an ApiException for view.onFailure.
 */
package com.example.lsxwork.ui.teach.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.alibaba.fastjson.JSON
import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.ClassListBean
import com.example.lsxwork.ui.teach.classt.ClassFragment
import com.example.lsxwork.ui.teach.contract.ClassContract
import com.example.lsxwork.ui.teach.model.ClassModel
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ClassPresenter: BaseFragmentPresenter<ClassContract.IView, ClassFragment>(), ClassContract.IPresenter {
    /**
     * Null until initModel runs; while it is null, the ?. calls below send no request and the view
     * gets no callback.
     */
    private var mModel: ClassContract.IModel? = null
    override fun getClassList(url: String, name:String, typeS:String, status:String, startCreateTime:String, endCreateTime:String, pageOn:Int, pageSize: Int){
        // Numbers are sent as strings, so pageOn 2 and pageSize 10 become "2" and "10"; typeS is
        // not put in the map and only chooses the callback.
        val params = HashMap<String, String>()
        params["pageSize"]=pageSize.toString()
        params["pageOn"]=pageOn.toString()
        params["name"]=name
        params["status"]=status
        params["startCreateTime"]=startCreateTime
        params["endCreateTime"]=endCreateTime
        mModel?.getClassList(url, params, object : BeanCallBack<String>(fragment.baseActivity, true) {
            // Any request failure is logged under the url and reported to the view as ApiException
            // code 505.
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e(url, response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    // If the view has been detached, this returns without parsing, so no result is
                    // delivered.
                    if (view == null) return
                    val list = JSON.parseObject(response.body(), ClassListBean::class.java)
                    // typeS "no" routes the result to the alternate view callback
                    if(typeS=="no"){
                        view!!.classSuccessNO(list)
                    }else{
                        view!!.classSuccess(list)
                    }

                } else {
                    // A null body is reported as ApiException code 0, separate from the 505 used
                    // for request errors.
                    if (view != null) {
                        view!!.onFailure(ApiException(0, "数据返回为空"))
                    }
                }
            }
        })
    }

    /**
     * Same parameters and error handling as getClassList, but sent through the model's
     * getClassListT and answered via classSuccessT or classSuccessTNO.
     */
    override fun getClassListT(url: String, name:String, typeS:String, status:String, startCreateTime:String, endCreateTime:String, pageOn:Int, pageSize: Int){
        val params = HashMap<String, String>()
        params["pageSize"]=pageSize.toString()
        params["pageOn"]=pageOn.toString()
        params["name"]=name
        params["status"]=status
        params["startCreateTime"]=startCreateTime
        params["endCreateTime"]=endCreateTime
        mModel?.getClassListT(url, params, object : BeanCallBack<String>(fragment.baseActivity, true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e(url, response.exception.toString())
                if (view != null) {
                    view!!.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    if (view == null) return
                    val list = JSON.parseObject(response.body(), ClassListBean::class.java)
                    // Exact string match: "no" goes to classSuccessTNO, and any other value, such
                    // as "yes", goes to classSuccessT.
                    if(typeS=="no"){
                        view!!.classSuccessTNO(list)
                    }else{
                        view!!.classSuccessT(list)
                    }

                } else {
                    if (view != null) {
                        view!!.onFailure(ApiException(0, "数据返回为空"))
                    }
                }
            }
        })
    }
    /**
     * Must be called before either request method; the model is built from the owning fragment.
     */
    override fun initModel() {
        mModel = ClassModel(fragment)
    }
}
