/*
 * A request with no parameters for leave statuses, delivered to the view as LeaveStatus.MsgBean
 * items.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView
import com.example.lsxwork.bean.LeaveStatus

interface ILeaveStatus {
    interface View: IBaseView{
        /**
         * Keeps the list type free of wildcards for Java implementers.
         */
        @JvmSuppressWildcards
        fun Success(leaveStatus: List<LeaveStatus.MsgBean>)
    }

    interface Presenter{
        fun leaveStatusList()
    }
}
