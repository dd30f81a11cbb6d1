/*
 * Fetches one user by userid and hands the view a User object.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView
import com.example.lsxwork.bean.User

interface IUserDetail {
    interface View: IBaseView{
        fun Success(user:User)
    }

    interface Presenter{
        fun userDetail(userid: String)
    }
}
