/*
 * Calendar variant of the clock-in contract: it has the same getClockIn request as IKaoQin plus a
 * paged list for a query date, answered by a String callback and a MyKaoqin list callback.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView
import com.example.lsxwork.bean.MyKaoqin

interface IKaoQinRili {
    interface View: IBaseView{
        fun ClockInSuccess(kaoqin: String)
        /**
         * Keeps the list type free of wildcards for Java implementers.
         */
        @JvmSuppressWildcards
        fun listSuccess(list: List<MyKaoqin>)
    }

    interface Presenter{
        fun getClockIn(id: String, signDate: String, userId: String)
        fun getList(queryClockInDate: String, pageOn: Int, pageSize: Int)
    }
}
