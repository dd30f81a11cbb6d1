/*
 * Attendance contract: the presenter fetches a clock-in record by id, date and user, submits a
 * KaoqinSubmission, and loads a user's addresses. The view has two String callbacks and one that
 * takes a list of Address.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView
import com.example.lsxwork.bean.Address
import com.example.lsxwork.bean.KaoqinSubmission

interface IKaoQin {
    interface View: IBaseView{
        fun ClockInSuccess(kaoqin: String)
        fun signSuccess(data: String)
        /**
         * Keeps the Address list free of wildcards in the Java signature.
         */
        @JvmSuppressWildcards
        fun AssetsListSuccess(addresslist: List<Address>)
    }

    interface Presenter{
        fun getClockIn(id: String, signDate: String, userId: String)
        fun sign(sign:KaoqinSubmission)
        fun getAddressList(userId:String)
    }
}
