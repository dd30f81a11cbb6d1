/*
 * Two requests with no parameters, one for a list and one for departments, each answered by its
 * own String callback on the view.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView

interface ICrmContactsList {
    interface View: IBaseView{
        fun Success(list:String)
        fun SuccessDept(list: String)
    }

    interface Presenter{
        fun  getList()
        fun  getListDept()
    }
}
