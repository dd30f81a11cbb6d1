/*
 * Loads three things for ClassDetailActivity through ClassDetailModel: a filtered, paged course
 * table, a paged student list and a single class detail. Each method puts its arguments into a
 * String map, calls the model and turns the reply into a view callback. Transport errors become
 * ApiException 505 and empty replies become code 0. The callback decodes the table reply as
 * KTable. The student and detail replies arrive as raw strings and are parsed here with fastjson.
 * mModel is set only in initModel, so any request made before that does nothing.
 */
package com.example.lsxwork.ui.teach.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.alibaba.fastjson.JSON
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.ClassDetail
import com.example.lsxwork.bean.KTable
import com.example.lsxwork.bean.StudentList
import com.example.lsxwork.ui.teach.classt.ClassDetailActivity
import com.example.lsxwork.ui.teach.contract.ClassDetailContract
import com.example.lsxwork.ui.teach.model.ClassDetailModel
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ClassDetailPresenter : BaseActivityPresenter<ClassDetailContract.IView, ClassDetailActivity>(), ClassDetailContract.IPresenter {
    private var mModel: ClassDetailContract.IModel? = null
    override fun getKtableListT(url: String, startCurriculumDate: String,
                                endCurriculumDate: String, curriculumStatus: String,
                                gradeId: String, curriculumId: String, classHourId: String,
                                classroomId: String, teacherId: String, pageOn: Int, pageSize: Int) {
        // All ten filters are sent as given, including empty strings. The page values are
        // converted to strings to fit the map type.
        val params = HashMap<String,String>()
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
        mModel?.getKTableList(url,params,object : BeanCallBack<KTable>(activity,true){
            override fun onError(response: Response<KTable>) {
                super.onError(response)
                Mylog.e(url,response.exception.toString())
                view?.onFailure(ApiException(505,"服务器异常"))
            }

            override fun onSuccess(response: Response<KTable>) {
                super.onSuccess(response)
                // Unlike the two string replies below, this reply is also rejected when systemCode
                // is 1000004. In that case it goes to onFailure with code 0, the same as an empty
                // body.
                if(response.body() != null && response.body().systemCode != 1000004){
                    view?.KtableSuccessT(response.body())
                }else{
                    view?.onFailure(ApiException(0,"数据返回为空"))
                }
            }
        })
    }

    /**
     * Requests one page of students for the class with the given id.
     */
    override fun getStudentListT(url: String, id: String, pageOn: Int, pageSize: Int) {
        val params = HashMap<String,String>()
        params["pageSize"] = pageSize.toString()
        params["pageOn"] = pageOn.toString()
        params["id"] = id
        mModel?.getStudentList(url,params,object : BeanCallBack<String>(activity,true){
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e(url,response.exception.toString())
                view?.onFailure(ApiException(505,"服务器异常"))
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if(response.body() != null){
                    // There is no systemCode check here, so any non-null body is parsed into
                    // StudentList and passed to studentSuccessT.
                    view?.studentSuccessT(JSON.parseObject(response.body(),StudentList::class.java))
                }else{
                    view?.onFailure(ApiException(0,"数据返回为空"))
                }
            }

        })
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getClassDetail(url: String, id: String) {
        // Sends only the id and parses the reply into ClassDetail for detailSuccess, with the same
        // error mapping as the other requests.
        val params = HashMap<String,String>()
        params["id"] = id
        mModel?.getKClassDetail(url,params,object : BeanCallBack<String>(activity,true){
            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e(url,response.exception.toString())
                view?.onFailure(ApiException(505,"服务器异常"))
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if(response.body() != null){
                    view?.detailSuccess(JSON.parseObject(response.body(),ClassDetail::class.java))
                }else{
                    view?.onFailure(ApiException(0,"数据返回为空"))
                }
            }

        })
    }

    override fun initModel() {
        // Must run before any of the get methods, because each one reaches the model through a
        // null-safe mModel and does nothing while it is null.
        mModel = ClassDetailModel(activity)
    }

}
