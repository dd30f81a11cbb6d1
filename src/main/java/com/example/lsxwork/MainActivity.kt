/*
 * Shows the main screen: it supplies R.layout.activity_main to the base activity, sets the title,
 * shows a back button, and opens the login screen when text1 is tapped.
 */
package com.example.lsxwork

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import cn.quanerex.calligraphyteach.view.base.BaseActivityK
import com.example.lsxwork.ui.login.LoginActivityK

class MainActivity : BaseActivityK() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    override fun init(savedInstanceState: Bundle?) {
        title = "asd"
    }

    override fun loadData() {
        //显示返回按钮
        showBack()
        findViewById<TextView>(R.id.text1).setOnClickListener {
            val i = Intent(this, LoginActivityK::class.java)
            // Request code 50 marks the login screen's result when it comes back to
            // onActivityResult.
            startActivityForResult(i,50)
        }
    }

    /**
     * Every result, including request code 50, is passed straight to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
