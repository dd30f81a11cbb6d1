/*
 * Declares the view, model and presenter interfaces for a paged StudentList query, in a plain and
 * a T-suffixed variant sharing one filter list of school, grade, class, name, sex and keyword.
 * Each model method takes a URL, a string map and a BeanCallBack.
 */
package com.example.lsxwork.ui.teach.contract;

import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.base.IBaseView;
import com.example.lsxwork.bean.StudentList;

import java.util.Map;

public interface StudentContract {

    interface IView extends IBaseView {

        /**
         * 获取学生列表
         * @param data
         */
        void studentSuccess(StudentList data);

        /**
         * 教师获取学生列表
         * @param data
         */
        void studentSuccessT(StudentList data);
        /**
         * Callbacks with the NO suffix take the same StudentList type as the two above.
         */
        void studentSuccessNO(StudentList data);
        void studentSuccessTNO(StudentList data);
    }

    interface IModel {
        void getStudentList(String url, Map<String, String> params, BeanCallBack callBack);
        void getStudentListT(String url, Map<String, String> params, BeanCallBack callBack);
    }

    interface IPresenter {
        void getStudentList(String schoolToken, String schoolId, String gradeId, String classId, String studentName, String sex, String Keyword, final int pageIndex, int pageSize);
        void getStudentListT(String schoolToken, String schoolId, String gradeId, String classId, String studentName, String sex, String Keyword, final int pageIndex, int pageSize);
    }
}
