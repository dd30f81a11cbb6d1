/*
 * Fills each leave-audit list row with its course name, student name, a class date with its week
 * value, and a start-end time range. The adapter passes each row and its data item to convert,
 * which writes the text into views that the ViewHolder finds once per row.
 */
package com.example.lsxwork.ui.adapter

import android.annotation.SuppressLint
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.LeaveAduit
import com.example.lsxwork.util.HhUtil

@RequiresApi(26)
class LeaveAuditTabAdapter(data: List<LeaveAduit.RowsBean>) : BaseQuickAdapter<LeaveAduit.RowsBean, LeaveAuditTabAdapter.ViewHolder>(R.layout.item_leaveaudit,data){
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ViewHolder?, item: LeaveAduit.RowsBean?) {
        if (helper != null) {
            helper.textview_ketable_course.text = item?.courseName
            helper.textview_ketable_stuname.text = item?.studentName
            // The curriculumDate is turned into text by HhUtil.longToDate, and the week is added
            // in parentheses, giving "<date> (<week>)".
            helper.textview_ketable_time.text = HhUtil.longToDate(item?.curriculumDate!!, "")+" ("+item.week+")"
            // Start and end times are joined with a hyphen, so "8:00" and "9:40" give "8:00-9:40".
            helper.textview_ketable_time_hm.text = item.startTime+"-"+item.endTime
        }

    }

    /**
     * Looks up the four text views once when the row view is created, so convert does not search
     * the layout again when the row is reused.
     */
    class ViewHolder(view: View): BaseViewHolder(view){
        var textview_ketable_course = view.findViewById(R.id.textview_ketable_course) as TextView
        var textview_ketable_stuname = view.findViewById(R.id.textview_ketable_stuname) as TextView
        var textview_ketable_time = view.findViewById(R.id.textview_ketable_time) as TextView
        var textview_ketable_time_hm = view.findViewById(R.id.textview_ketable_time_hm) as TextView

    }
}
