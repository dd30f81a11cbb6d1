/*
 * Declares the view, model and presenter interfaces for two requests by classId: a summary whose
 * callback receives a single SummaryBean.RowsBean rather than the whole bean, and a paged,
 * keyword-filtered detail list returned as a KTable.
 */
package com.example.lsxwork.ui.teach.contract;

import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.base.IBaseView;
import com.example.lsxwork.bean.KTable;
import com.example.lsxwork.bean.SummaryBean;

import java.util.Map;

public interface SummaryContract {

    interface IView extends IBaseView {

        /**
         * 获取汇总数据
         * @param data
         */
        void SummarySuccess(SummaryBean.RowsBean data);
        void SummaryDetailSuccess(KTable data);
    }

    interface IModel {
        void getSummaryList(String url, Map<String, String> params, BeanCallBack callBack);
        void getSummaryDetailList(String url, Map<String, String> params, BeanCallBack callBack);
    }

    interface IPresenter {
        void getSummaryList(String schoolToken, String classId);
        void getSummaryDetailList(String schoolToken, String classId, String keyword, final int pageIndex, int pageSize);
    }
}
