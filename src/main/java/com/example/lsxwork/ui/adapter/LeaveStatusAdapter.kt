/*
 * Shows each leave type as a row with its name and a label for how the leave is counted. The label
 * comes from the item's numeric unit.
 */
package com.example.lsxwork.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.LeaveStatus

class LeaveStatusAdapter(
        var mContexts: Context,
       data: List<LeaveStatus.MsgBean>): BaseQuickAdapter<LeaveStatus.MsgBean, LeaveStatusAdapter.ViewHolder>(R.layout.item_leave_status,data){
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: ViewHolder?, item: LeaveStatus.MsgBean?) {
        if (helper != null) {
            helper.textview_leave_status_name?.text = item?.name
            // Unit 1 means by day, 2 by hour and 3 by half day. Any other unit, or a null item,
            // sets no label, so the view keeps whatever text it showed before.
            if (item?.unit==1){
                helper.textview_leave_status_explain?.text = "按天请假"
            }else if (item?.unit==2){
                helper.textview_leave_status_explain?.text = "按小时请假"
            }else if (item?.unit==3){
                helper.textview_leave_status_explain?.text = "按半天请假"
            }
        }

    }
    /**
     * The lookups are cast to nullable TextView, so a view missing from the layout gives null. The
     * safe calls in convert then skip that view.
     */
    class ViewHolder(view: View): BaseViewHolder(view){
        var textview_leave_status_name = view.findViewById(R.id.textview_leave_status_name) as TextView?
        var textview_leave_status_explain = view.findViewById(R.id.textview_leave_status_explain) as TextView?
    }
}
