/*
 * Declares the view, model and presenter interfaces for loading one StudentDetail by token and
 * studentId, the key name the list fragment puts into its intent; the model method is named
 * getKStudentDetail.
 */
package com.example.lsxwork.ui.teach.contract;

import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.base.IBaseView;
import com.example.lsxwork.bean.StudentDetail;

import java.util.Map;

public interface StudentDetailContract {

    interface IView extends IBaseView {

        /**
         * 获取学生详情
         * @param data
         */
        void detailSuccess(StudentDetail data);
    }

    interface IModel {
        void getKStudentDetail(String url, Map<String, String> params, BeanCallBack callBack);
    }

    interface IPresenter {
        void getStudentDetail(String token, String studentId);
    }
}
