/*
 * Pairs a user-list request, given a status and a page size, with a view callback that takes
 * SortModel rows.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView
import com.example.lsxwork.bean.SortModel

interface IContacts {
    interface View: IBaseView{
        /**
         * Keeps the List type free of wildcards for Java implementers.
         */
        @JvmSuppressWildcards
        fun Success(sortModel: List<SortModel.RowsBean>)
    }

    interface Presenter{
        fun getUserList(status: Int, pageSize:Int)
    }
}
