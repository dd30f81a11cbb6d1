/*
 * Submits one AddSP request; the view's Success callback carries no data.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView
import com.example.lsxwork.bean.AddSP

interface ILeave {
    interface View: IBaseView{
        fun Success()
    }

    interface Presenter{
        fun leave(leave: AddSP)
    }
}
