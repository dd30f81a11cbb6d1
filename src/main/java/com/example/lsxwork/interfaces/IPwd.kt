/*
 * Password contract keyed by userid: the presenter checks a password or changes it, and each view
 * callback takes no data.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView

interface IPwd {
    interface View: IBaseView{
        fun selectpwdSuccess()
        fun updatePwdSuccess()
    }

    interface Presenter {
        fun selectpwd(userid: String, password: String)
        /**
         * The new password comes before the current one, so swapping the arguments is easy to
         * miss.
         */
        fun updatePwd(userid: String, newPassword: String, password: String)
    }
}
