/*
 * Declares view and presenter contracts whose login and code members mirror those of ILogin,
 * without the user lookup.
 */
package com.example.lsxwork.interfaces.news

import com.example.lsxwork.base.IBaseView

interface INews {

    interface View : IBaseView{
        fun loginSuccess()
        fun codeSuccess()
    }
    interface Presenter{
        fun login(phone : String,code : String)
        fun code(jsonBody : String)
    }
}
