/*
 * Three statement lists (cc, mine and my-view) take the same filters: status, paging, title, type
 * and a start and end time. Each list has its own view callback that takes a MyStatement.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView
import com.example.lsxwork.bean.MyStatement

interface IStatement {
    interface View: IBaseView{
        fun CcListSuccess(audit:MyStatement)
        fun MyListSuccess(audit:MyStatement)
        fun MyViewListSuccess(audit: MyStatement)
    }

    interface Presenter{
        /**
         * Status, type and both times are Strings, so their format is left entirely to the caller.
         */
        fun getCcList(status: String, pageOn: Int, pageSize: Int, title: String, type: String, startTime: String, endTime: String)
        fun getMyList(status: String, pageOn: Int, pageSize: Int, title: String, type: String, startTime: String, endTime: String)
        fun getMyViewList(status: String, pageOn: Int, pageSize: Int, title: String, type: String, startTime: String, endTime: String)
    }
}
