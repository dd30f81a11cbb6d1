/*
 * Declares the view, model and presenter interfaces for one class screen that makes three
 * requests: the class detail, a paged KTable list and a paged StudentList. Each presenter method
 * has a model method taking a URL, a string map and a BeanCallBack, and a view callback for its
 * result.
 */
package com.example.lsxwork.ui.teach.contract;

import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.base.IBaseView;
import com.example.lsxwork.bean.ClassDetail;
import com.example.lsxwork.bean.KTable;
import com.example.lsxwork.bean.StudentList;

import java.util.Map;

public interface ClassDetailContract {

    interface IView extends IBaseView {

        /**
         * 获取班级详情
         * @param data
         */
        void detailSuccess(ClassDetail data);

        /**
         * 教师获取课表列表
         * @param data
         */
        void KtableSuccessT(KTable data);

        /**
         * 教师获取学生列表
         * @param data
         */
        void studentSuccessT(StudentList data);
    }

    interface IModel {
        void getKClassDetail(String url, Map<String, String> params, BeanCallBack callBack);
        void getKTableList(String url, Map<String, String> params, BeanCallBack callBack);
        void getStudentList(String url, Map<String, String> params, BeanCallBack callBack);
    }

    interface IPresenter {
        void getClassDetail(String token, String classId);
        /**
         * Paged like getStudentListT, with page and number as the last two arguments; all the
         * filters before them are strings, so their order must be kept.
         */
        void getKtableListT(String token, String classId, String startDate, String endDate, String title, String schooltimeId, String csour, String cType
                , String kstatus, int page, int number);
        void getStudentListT(String token, String classId, int page, int number);
    }
}
