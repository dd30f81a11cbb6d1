/*
 * Error and debug logging through android.util.Log, where a null message is logged as the text
 * "null".
 */
package com.example.lsxwork.util

import android.util.Log

/**
 * 日志工具：Java 里写 Mylog.INSTANCE.e(...)，Kotlin 里写 Mylog.e(...)。
 * msg 可以为 null（例如 onError 里的 response.body()）。
 */
object Mylog {

    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "null")
    }

    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "null")
    }
}
