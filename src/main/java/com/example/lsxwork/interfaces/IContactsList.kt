/*
 * Pairs a list request that takes no parameters with a view callback that gets the list as a raw
 * String.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView

interface IContactsList {
    interface View: IBaseView{
        fun Success(list:String)
    }

    interface Presenter{
        fun  getList()
    }
}
