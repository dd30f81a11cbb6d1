/*
 * Declares the view, model and presenter interfaces for a paged LeaveAduit list keyed by a token
 * and studentId, in a plain and a T-suffixed variant. The two variants have identical signatures
 * and differ only in which view callback and model method they name.
 */
package com.example.lsxwork.ui.teach.contract;

import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.base.IBaseView;
import com.example.lsxwork.bean.LeaveAduit;

import java.util.Map;

public interface LeaveAuditContract {

    interface IView extends IBaseView {

        /**
         * 获取请假审核列表
         * @param data
         */
        void LeaveAuditSuccess(LeaveAduit data);

        void LeaveAuditSuccessT(LeaveAduit data);
    }

    interface IModel {
        void getLeaveAuditList(String url, Map<String, String> params, BeanCallBack callBack);
        void getLeaveAuditListT(String url, Map<String, String> params, BeanCallBack callBack);
    }

    interface IPresenter {
        void getLeaveAuditList(String schoolToken, String studentId, final int pageIndex, int pageSize);
        void getLeaveAuditListT(String schoolToken, String studentId, final int pageIndex, int pageSize);
    }
}
