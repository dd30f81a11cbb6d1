/*
 * Has the same shape as ICustomer but for signed customers: a paged search by name and a String
 * type, sent to a url the caller gives, with two SignList callbacks.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView
import com.example.lsxwork.bean.SignList

interface ISigning {
    interface View: IBaseView{
        fun Success(customerList: SignList)
        fun SuccessNo(customerList: SignList)
    }

    interface Presenter{
        fun getCustomerList(url: String, signedCustomerName: String, type: String, pageOn: Int, pageSize: Int)
    }
}
