/*
 * Pairs a paged customer search by name and phone, sent to a url the caller gives, with two view
 * callbacks that each take a CustomerList.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView
import com.example.lsxwork.bean.CustomerList

interface ICustomer {
    interface View: IBaseView{
        fun Success(customerList: CustomerList)
        fun SuccessNo(customerList: CustomerList)
    }

    interface Presenter{
        fun getCustomerList(url: String, name: String, phone: String, pageOn: Int, pageSize: Int)
    }
}
