/*
 * Account-settings contract keyed by userid: the presenter changes the password, sends codes to a
 * phone, changes the phone through two code-checked variants, and updates the icon; each view
 * callback takes no data.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView

interface IUserInfo {
    interface View: IBaseView{
        fun updatePwdSuccess()
        fun updatePhoneSuccess()
        fun updatePhoneMeSuccess()
        fun sendCodeSuccess()
        fun iconSuccess()
    }

    interface Presenter {
        /**
         * The new password comes before the current one, as in IPwd.
         */
        fun updatePwd(userid: String, newPassword: String, password: String)
        fun updatePhone( userid: String, newPhone: String, phoneCode: String)
        fun updatePhoneNew( userid: String, newPhone: String, phoneCode: String)
        fun sendCode(userid: String, phone: String)
        fun sendCodeNew(userid: String, phone: String)
        fun updateIcon(userid: String)
    }
}
