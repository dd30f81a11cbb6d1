/*
 * Email-binding contract keyed by userid: the presenter requests binding, verifying, changing and
 * deleting an address with a code, sends codes to the current or a new address, and checks a
 * password; each view callback takes no data.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView

interface IEmail {
    interface View: IBaseView{
        fun emailSuccess()
        fun verifEmailSuccess()
        fun updateEmailSuccess()
        fun delEmailSuccess()
        fun sendCodeSuccess()
        fun pwdSuccess()
    }

    interface Presenter {
        fun email(userid: String, eMail: String, eMailCode: String)
        fun verifEmail(userid: String, eMail: String, eMailCode: String)
        fun updateEmail(userid: String, newEmail: String, eMailCode: String)
        fun delEmail(userid: String, eMail: String, eMailCode: String)
        fun sendEmail(userid: String, eMail: String)
        fun sendEmailNew(userid: String, newEmail: String)
        fun selectpwd(userid: String, password: String)
    }
}
