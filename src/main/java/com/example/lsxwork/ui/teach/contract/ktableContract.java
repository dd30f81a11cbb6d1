/*
 * Declares the view, model and presenter interfaces for a paged KTable list in two variants. The
 * plain one filters by class, date range and title; the T-suffixed one adds teacher, schooltime,
 * csour and kstatus filters and puts title before the dates, so callers must keep the order
 * straight since all are strings.
 */
package com.example.lsxwork.ui.teach.contract;

import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.base.IBaseView;
import com.example.lsxwork.bean.KTable;

import java.util.Map;

public interface ktableContract {

    interface IView extends IBaseView {

        /**
         * 获取课表列表
         * @param data
         */
        void KtableSuccess(KTable data);

        /**
         * 教师端获取课表列表
         * @param data
         */
        void KtableSuccessT(KTable data);
    }

    interface IModel {
        void getKtableList(String url, Map<String, String> params, BeanCallBack callBack);
        void getKtableListT(String url, Map<String, String> params, BeanCallBack callBack);
    }

    interface IPresenter {
        void getKtableList(String schoolToken, String classId, String startDate, String endDate, String title, int pageIndex, int pageSize);
        void getKtableListT(String schoolToken, String classId, String title, String teacherId, String schooltimeId, String startDate, String endDate, String csour, String kstatus, int pageIndex, int pageSize);
    }
}
