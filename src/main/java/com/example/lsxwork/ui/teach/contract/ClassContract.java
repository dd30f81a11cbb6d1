/*
 * Declares the view, model and presenter interfaces for fetching a paged class list in two
 * variants, one plain and one with a T suffix. Both presenter methods take the same filters and
 * page values, and both model methods take a URL, a string map and a BeanCallBack.
 */
package com.example.lsxwork.ui.teach.contract;

import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.base.IBaseView;
import com.example.lsxwork.bean.ClassListBean;

import java.util.Map;

public interface ClassContract {

    interface IView extends IBaseView {

        /**
         * 获取班级列表
         * @param data
         */
        void classSuccess(ClassListBean data);

        /**
         * 教师获取班级列表
         * @param data
         */
        void classSuccessT(ClassListBean data);
        /**
         * Two further callbacks with the NO suffix, taking the same ClassListBean type as the two
         * above.
         */
        void classSuccessNO(ClassListBean data);
        void classSuccessTNO(ClassListBean data);
    }

    interface IModel {
        void getClassList(String url, Map<String, String> params, BeanCallBack callBack);
        void getClassListT(String url, Map<String, String> params, BeanCallBack callBack);
    }

    interface IPresenter {
        void getClassList(String schoolToken, String schoolId, String classId, String className, String teacherName, String status, final int pageIndex, int pageSize);
        void getClassListT(String schoolToken, String schoolId, String classId, String className, String teacherName, String status, final int pageIndex, int pageSize);
    }
}
