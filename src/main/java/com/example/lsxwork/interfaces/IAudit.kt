/*
 * Pairs a paged audit-list request, with a type and a url the caller gives, with a view callback
 * that gets the result as a raw String.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView

interface IAudit {
    interface View: IBaseView{
        fun Success(audit:String)
    }

    interface Presenter{
        fun getAuditList(url:String,pageOn:Int,pageSize:Int,type:String)
    }
}
