/*
 * Requests paged timetable lists through a ktableModel and passes them to the KTableFragment's
 * view. Here the callback is typed BeanCallBack<KTable>, so the body arrives already as a KTable
 * and this class does no fastjson parsing. Both methods build a string parameter map from their
 * filters and call the same model method. A null body or a systemCode of 1000004 counts as an
 * empty-data failure with code 0, and request errors become code 505. getKtableListT sends extra
 * filters and reports to KtableSuccessT; getKtableList reports to KtableSuccess. initModel must
 * run first, because mModel starts null.
 */
package com.example.lsxwork.ui.teach.presenter

import android.os.Build
import android.support.annotation.RequiresApi

import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.KTable
import com.example.lsxwork.ui.teach.contract.ktableContract
import com.example.lsxwork.ui.teach.ktable.KTableFragment
import com.example.lsxwork.ui.teach.model.ktableModel
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ktablePresenter: BaseFragmentPresenter<ktableContract.IView, KTableFragment>(),ktableContract.IPresenter {
    /**
     * Set only by initModel; while it is null, the safe calls below make both list methods
     * silently do nothing.
     */
    private var mModel : ktableContract.IModel?=null

    /**
     * Builds the model from the fragment; no request reaches the model before this has run.
     */
    override fun initModel() {
        mModel= ktableModel(fragment)
    }

    /**
     * Sends ten parameters: paging, the date range and six id or status filters. Every key is
     * present even when its value is an empty string.
     */
    override fun getKtableListT(url:String,startCurriculumDate:String,endCurriculumDate:String,
                                curriculumStatus:String,gradeId:String,curriculumId:String,
                                classHourId:String,classroomId:String,teacherId:String,
                                pageOn: Int,pageSize: Int) {
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["pageSize"] = pageSize.toString()
        params["pageOn"] = pageOn.toString()
        params["teacherId"] = teacherId
        params["classroomId"] = classroomId
        params["startCurriculumDate"] = startCurriculumDate
        params["endCurriculumDate"] = endCurriculumDate
        params["curriculumStatus"] = curriculumStatus
        params["gradeId"] = gradeId
        params["curriculumId"] = curriculumId
        params["classHourId"] = classHourId

        mModel?.getKtableList(url,params,object : BeanCallBack<KTable>(fragment.baseActivity, true) {
            override fun onSuccess(response: Response<KTable>) {
                super.onSuccess(response)

                if (response.body() != null) {
                    // A body with systemCode 1000004 is reported the same way as a null body, so
                    // the view cannot tell the two apart.
                    if (response.body().systemCode==1000004){
                        if (getView()!=null) {
                            getView()?.onFailure(ApiException(0, "数据返回为空"))
                        }
                    }else{
                        if (getView()!=null) {
                            // Any other systemCode counts as success, and the whole KTable is
                            // handed over unchanged.
                            getView()?.KtableSuccessT(response.body())
                        }
                    }
                } else {
                    if (getView()!=null) {
                        getView()?.onFailure(ApiException(0, "数据返回为空"))
                    }
                }
            }

            // The exception is only logged; the view always gets the same code-505 failure.
            override fun onError(response: Response<KTable>) {
                super.onError(response)
                Mylog.e(url, response.exception.toString())
                if (getView() != null)
                    getView()?.onFailure(ApiException(505, "服务器异常"))

            }
        })




    }

    /**
     * Sends only the paging, teacher, classroom and date keys, leaving out getKtableListT's
     * status, grade, curriculum and class-hour filters. Argument order also differs: teacherId and
     * classroomId come before the dates.
     */
    override fun getKtableList(url: String,teacherId:String,classroomId:String,startCurriculumDate:String,
                               endCurriculumDate:String,pageOn: Int,pageSize: Int
                               ) {
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["pageSize"] = pageSize.toString()
        params["pageOn"] = pageOn.toString()
        params["teacherId"] = teacherId
        params["classroomId"] = classroomId
        params["startCurriculumDate"] = startCurriculumDate
        params["endCurriculumDate"] = endCurriculumDate

        mModel?.getKtableList(url,params,object : BeanCallBack<KTable>(fragment.baseActivity, true) {
            override fun onSuccess(response: Response<KTable>) {
                super.onSuccess(response)

                if (response.body() != null) {
                    // Same empty-data rule as in getKtableListT; successful results go to
                    // KtableSuccess instead.
                    if (response.body().systemCode==1000004){
                        if (getView()!=null) {
                            getView()?.onFailure(ApiException(0, "数据返回为空"))
                        }
                    }else{
                        if (getView()!=null) {
                            getView()?.KtableSuccess(response.body())
                        }
                    }
                } else {
                    if (getView()!=null) {
                        getView()?.onFailure(ApiException(0, "数据返回为空"))
                    }
                }
            }

            override fun onError(response: Response<KTable>) {
                super.onError(response)
                Mylog.e(url, response.exception.toString())
                if (getView() != null)
                    getView()?.onFailure(ApiException(505, "服务器异常"))

            }
        })



    }

}
