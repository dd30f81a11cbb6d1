/*
 * Builds a paged, filtered attendance query for AttendanceFragment, sends it through the model and
 * routes the reply back to the view. initModel must run before getAttendanceList, because mModel
 * stays null until then and the request call is skipped.
 */
package com.example.lsxwork.ui.teach.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.KTable
import com.example.lsxwork.ui.teach.attendance.AttendanceFragment
import com.example.lsxwork.ui.teach.contract.AttendanceContract
import com.example.lsxwork.ui.teach.model.AttendanceModel
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class AttendancePresenter : BaseFragmentPresenter<AttendanceContract.IView, AttendanceFragment>(), AttendanceContract.IPresenter {
    private var mModel: AttendanceContract.IModel? = null
    override fun getAttendanceList(url: String, teacherId: String,
                                   classroomId: String, startCurriculumDate: String,
                                   endCurriculumDate: String, pageOn: Int, pageSize: Int) {
        // Page values become strings to fit the String-to-String map, and every filter is sent as
        // given, including empty strings.
        val params = HashMap<String,String>()
        params["pageSize"] = pageSize.toString()
        params["pageOn"] = pageOn.toString()
        params["teacherId"] = teacherId
        params["classroomId"] = classroomId
        params["startCurriculumDate"] = startCurriculumDate
        params["endCurriculumDate"] = endCurriculumDate

        // On a transport error, the exception is logged and the view gets code 505. A reply with a
        // null body, or with systemCode 1000004, goes to onFailure with code 0. Only other replies
        // reach AttendanceSuccess.
        mModel?.getAttendanceList(url,params, object : BeanCallBack<KTable>(fragment.baseActivity,true){
            override fun onError(response: Response<KTable>) {
                super.onError(response)
                Mylog.e(url,response.exception.toString())
                view?.onFailure(ApiException(505,"服务器异常"))
            }

            override fun onSuccess(response: Response<KTable>) {
                super.onSuccess(response)
                if(response.body() != null && response.body().systemCode != 1000004){
                    view?.AttendanceSuccess(response.body())
                }else{
                    view?.onFailure(ApiException(0,"数据返回为空"))
                }
            }
        })
    }

    override fun initModel() {
        mModel = AttendanceModel(fragment)
    }
}
