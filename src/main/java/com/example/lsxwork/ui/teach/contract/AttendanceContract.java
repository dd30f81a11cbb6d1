/*
 * Groups the view, model and presenter interfaces for one paged list query whose result arrives as
 * a KTable. The presenter takes filters and page values as separate arguments; the model takes a
 * URL, a string map and a callback.
 */
package com.example.lsxwork.ui.teach.contract;

import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.base.IBaseView;
import com.example.lsxwork.bean.KTable;

import java.util.Map;

public interface AttendanceContract {

    interface IView extends IBaseView {

        /**
         * 获取考勤明细列表
         * @param data
         */
        void AttendanceSuccess(KTable data);
    }

    interface IModel {
        void getAttendanceList(String url, Map<String, String> params, BeanCallBack callBack);
    }

    interface IPresenter {
        void getAttendanceList(String schoolToken, String classId, String startDate, String endDate, String studentName, final int pageIndex, int pageSize);
    }
}
