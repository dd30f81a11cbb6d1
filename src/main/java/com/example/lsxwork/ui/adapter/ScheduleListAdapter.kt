/*
 * Binds a list of ScheduleList entries to item_schedule rows by writing each entry's name into the
 * title TextView that the nested ViewHolder holds.
 */
package com.example.lsxwork.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.ScheduleList

class ScheduleListAdapter(data: List<ScheduleList>) : BaseQuickAdapter<ScheduleList, ScheduleListAdapter.ViewHolder>(R.layout.item_schedule, data) {
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: ViewHolder?, item: ScheduleList?) {
        // A null holder or view skips the write, and a null item sets the text to null rather than
        // throwing.
        helper?.textview_schedule_title?.text = item?.name
    }
    class ViewHolder(view: View) : BaseViewHolder(view) {
        var textview_schedule_title:TextView? = view.findViewById(R.id.textview_schedule_title)
    }
}
