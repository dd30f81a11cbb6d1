/*
 * Groups two contracts: a view extending IBaseView that receives three result callbacks, one
 * carrying a UserApi value, and a presenter exposing three request methods.
 */
package com.example.lsxwork.interfaces.login

import com.example.lsxwork.api.UserApi
import com.example.lsxwork.base.IBaseView

interface ILogin {

    interface View : IBaseView{
        fun loginSuccess()

        fun codeSuccess()

        fun userSuccess(user: UserApi)
    }
    interface Presenter{
        fun login(phone : String,code : String)

        fun code(jsonBody : String)

        fun getUser()
    }
}
