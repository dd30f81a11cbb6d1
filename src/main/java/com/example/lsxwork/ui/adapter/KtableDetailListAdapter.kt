/*
 * Binds a KTableDetail attendance list to item_ktabledetail_list, showing each student's name and
 * one of two indicator views. A status of 1 shows unread_msg_number, and any other value,
 * including null, shows unread_msg_number_red.
 */
package com.example.lsxwork.ui.adapter

import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.KTableDetail

@RequiresApi(Build.VERSION_CODES.O)
class KtableDetailListAdapter(data: MutableList<KTableDetail.AttendListBean>) : BaseQuickAdapter<KTableDetail.AttendListBean, KtableDetailListAdapter.ViewHolder>(R.layout.item_ktabledetail_list, data) {

    override fun convert(helper: ViewHolder?, item: KTableDetail.AttendListBean?) {
        /*学生名称*/
        helper?.textview_ktable_name?.text = item?.studentName
        // Both indicators are set on every bind because rows are reused. Setting only one would
        // leave the other in the state of an earlier item, and GONE takes the hidden one out of
        // the layout.
        if (item?.attendanceStatus == 1) {
            helper?.unread_msg_number?.visibility = View.VISIBLE
            helper?.unread_msg_number_red?.visibility = View.GONE
        } else {
            helper?.unread_msg_number?.visibility = View.GONE
            helper?.unread_msg_number_red?.visibility = View.VISIBLE
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /*学生名称*/
        var textview_ktable_name: TextView = view.findViewById(R.id.textview_ktable_name)
        var unread_msg_number:TextView = view.findViewById(R.id.unread_msg_number)
        var unread_msg_number_red: TextView = view.findViewById(R.id.unread_msg_number_red)
    }
}
