/*
 * Sends paged, filtered student-list requests through a StudentModel and hands the parsed
 * StudentList back to the fragment's view. Both request methods build the same string parameter
 * map and pass it with the url to the model. The response body arrives as a String in a
 * BeanCallBack built on the fragment's activity. On success the body is parsed with fastjson and
 * sent to one of two view callbacks, chosen by typeS; a null body or a request error becomes an
 * onFailure call instead. initModel must run first: mModel starts null, and until it is set the
 * safe call skips every request.
 */
package com.example.lsxwork.ui.teach.presenter

import android.os.Build
import android.support.annotation.RequiresApi

import com.alibaba.fastjson.JSON
import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.StudentList
import com.example.lsxwork.ui.teach.contract.StudentContract
import com.example.lsxwork.ui.teach.model.StudentModel
import com.example.lsxwork.ui.teach.student.StudentFragment
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class StudentPresenter: BaseFragmentPresenter<StudentContract.IView, StudentFragment>(), StudentContract.IPresenter {

    /**
     * Null until initModel assigns it; the safe calls below turn any earlier request into a no-op
     * that never calls back to the view.
     */
    private var mModel : StudentContract.IModel?=null

    /**
     * Differs from getStudentList only in reporting to the T-suffixed view callbacks. typeS is not
     * sent to the server and only picks the callback: "no" selects studentSuccessTNO, and any
     * other value selects studentSuccessT.
     */
    override fun getStudentListT(url: String, condition: String, studentStatus: String, typeS : String,
                                 classType: String, startCurriculumDate: String, endCurriculumDate: String, pageOn: Int, pageSize: Int) {

        // Numbers are sent as decimal strings, e.g. pageOn 2 and pageSize 20 become "2" and "20";
        // every filter key is added even when its value is an empty string.
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["pageSize"] = pageSize.toString()
        params["pageOn"] = pageOn.toString()
        params["condition"] = condition
        params["studentStatus"] = studentStatus
        params["classType"] = classType
        params["startCurriculumDate"] = startCurriculumDate
        params["endCurriculumDate"] = endCurriculumDate

            mModel?.getStudentList(url,params,object :  BeanCallBack<String>(fragment.baseActivity, true) {
                override fun onSuccess(response: Response<String>) {
                    super.onSuccess(response)
                    // A null body is not parsed but reported to the view as an empty-data failure
                    // with code 0.
                    if (response.body() != null) {
                        // The view may be gone by the time the callback runs, so every view call
                        // is guarded.
                        if (getView()!=null) {
                            // Parsing happens only when a view exists to receive the result.
                            val  student=JSON.parseObject(response.body(),StudentList::class.java)
                            if (typeS=="no") {
                                getView()?.studentSuccessTNO(student)
                            }else{
                                getView()?.studentSuccessT(student)
                            }

                        }

                    } else {
                        if (getView()!=null) {
                            getView()?.onFailure(ApiException(0, "数据返回为空"))
                        }
                    }

                }

                // Network or server errors are logged under the url and reported to the view as
                // code 505; the response itself is not passed on.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    Mylog.e(url, response.exception.toString())
                    if (getView() != null)
                        getView()?.onFailure(ApiException(505, "服务器异常"))

                }
            })


    }

    /**
     * Same parameter map and error handling as getStudentListT, but results go to studentSuccessNO
     * when typeS is "no" and to studentSuccess otherwise.
     */
    override fun getStudentList(url: String, condition: String, studentStatus: String, typeS : String,
                                classType: String, startCurriculumDate: String, endCurriculumDate: String, pageOn: Int, pageSize: Int) {
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["pageSize"] = pageSize.toString()
        params["pageOn"] = pageOn.toString()
        params["condition"] = condition
        params["studentStatus"] = studentStatus
        params["classType"] = classType
        params["startCurriculumDate"] = startCurriculumDate
        params["endCurriculumDate"] = endCurriculumDate

        mModel?.getStudentList(url,params,object :  BeanCallBack<String>(fragment.baseActivity, true) {
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    if (getView()!=null) {
                        val  student=JSON.parseObject(response.body(),StudentList::class.java)
                        if (typeS=="no") {
                            getView()?.studentSuccessNO(student)
                        }else{
                            getView()?.studentSuccess(student)
                        }

                    }

                } else {
                    if (getView()!=null) {
                        getView()?.onFailure(ApiException(0, "数据返回为空"))
                    }
                }

            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e(url, response.exception.toString())
                if (getView() != null)
                    getView()?.onFailure(ApiException(505, "服务器异常"))

            }
        })



    }

    /**
     * Builds the model from the fragment; this must happen before any list request, or mModel
     * stays null.
     */
    override fun initModel() {
        mModel= StudentModel(fragment)
    }

}
