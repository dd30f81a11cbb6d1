/*
 * Submits an AddStatement (the parameter is named leave) and fetches one statement by id; the view
 * gets a Success with no data and a StatementDetail.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView
import com.example.lsxwork.bean.AddStatement
import com.example.lsxwork.bean.StatementDetail

interface IStatementAdd {
    interface View: IBaseView{
        fun Success()
        fun DetailSuccess(detail: StatementDetail)
    }

    interface Presenter{
        fun statementAdd(leave: AddStatement)
        fun getDetail(id:String)
    }
}
