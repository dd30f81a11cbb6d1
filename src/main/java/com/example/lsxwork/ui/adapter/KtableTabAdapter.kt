/*
 * Binds course-schedule rows to item_ktable: course name, class name, a date line, teacher, a time
 * range and classroom. Each value is copied straight from the row into views that ViewHolder finds
 * once.
 */
package com.example.lsxwork.ui.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.KTable
import com.example.lsxwork.util.HhUtil

@RequiresApi(Build.VERSION_CODES.O)
class KtableTabAdapter(data: MutableList<KTable.RowsBean>) : BaseQuickAdapter<KTable.RowsBean, KtableTabAdapter.ViewHolder>(R.layout.item_ktable, data) {

    /**
     * The SetTextI18n lint warning is suppressed because the date and time texts are built by
     * concatenation.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ViewHolder?, item: KTable.RowsBean?) {
        helper?.textview_ketable_course?.text = item?.curriculumName
        helper?.textview_ketable_class?.text = item?.gradeName
        // curriculumDate must be non-null or the !! throws. The text is the formatted date
        // followed by the week value in parentheses.
        helper?.textview_ketable_time?.text = HhUtil.longToDate(item?.curriculumDate!!,"") + " (" + item?.week + ")"
        //授课教师
        helper?.textview_ketable_teach?.text = item?.teacherName
        //时间段
        helper?.textview_ketable_time_hm?.text = item?.classHourStart + "-" + item?.classHourEnd
        //教室
        helper?.textview_ketable_classroom?.text = item?.classroomName
    }

    class ViewHolder(view: View) : BaseViewHolder(view){
        /*课程名称*/
        var textview_ketable_course: TextView = view.findViewById(R.id.textview_ketable_course)
        /*班级*/
        var textview_ketable_class: TextView = view.findViewById(R.id.textview_ketable_class)
        /*时间*/
        var textview_ketable_time: TextView = view.findViewById(R.id.textview_ketable_time)
        /*授课教师*/
        var textview_ketable_teach: TextView = view.findViewById(R.id.textview_ketable_teach)
        /*时间段*/
        var textview_ketable_time_hm: TextView = view.findViewById(R.id.textview_ketable_time_hm)
        /*教室*/
        var textview_ketable_classroom: TextView = view.findViewById(R.id.textview_ketable_classroom)
    }
}
