/*
 * Pairs a paged notice request of a numeric type, sent to a url the caller gives, with a callback
 * that takes one Notice object.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView
import com.example.lsxwork.bean.Notice

interface INotice {
    interface View: IBaseView{
        fun Success(notice: Notice)
    }

    interface Presenter{
        fun noticeList(pageOn: Int,pageSize: Int,type: Int,url: String)
    }
}
