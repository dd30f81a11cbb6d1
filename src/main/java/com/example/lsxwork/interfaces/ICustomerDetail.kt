/*
 * Three presenter requests, each keyed by a userid, fetch follow records, signing records and
 * customer detail; each result type has its own callback on the view.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView
import com.example.lsxwork.bean.CustomerDetail
import com.example.lsxwork.bean.Follow
import com.example.lsxwork.bean.Signed

interface ICustomerDetail {
    interface View: IBaseView{
        /**
         * Without this annotation Java would see a wildcard list type; the same holds for the
         * Signed list below.
         */
        @JvmSuppressWildcards
        fun followSuccess(json: List<Follow>)
        @JvmSuppressWildcards
        fun signingSuccess(json:List<Signed>)
        fun detailSuccess(json:CustomerDetail)
    }

    interface Presenter{
        fun getFollowDetail(userid: String)
        fun getSigningDetail(userid: String)
        fun getCustomerDetail(userid: String)
    }
}
