package com.example.lsxwork.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.Audit
import com.example.lsxwork.util.HhUtil

/**
 * The constructor's type is kept apart from each item's own type: it only decides whether the
 * unread badge can show, while item.type picks the label.
 */
class AuditAdapter (var type:Int,data: MutableList<Audit.RowsBean>):BaseQuickAdapter<Audit.RowsBean,AuditAdapter.ViewHolder>(R.layout.item_audit, data) {

    @SuppressLint("ResourceAsColor")
    override fun convert(helper: AuditAdapter.ViewHolder?, item: Audit.RowsBean?) {
        helper?.textview_audit_title?.text = item?.title
        val type = item?.type
        // Only types 1 to 10 set a label; any other value leaves the text from the previous
        // binding of a recycled row.
        when (type) {
            1->helper?.textview_audit_explain?.text = "备用金申请"
            2->helper?.textview_audit_explain?.text = "加班申请"
            3->helper?.textview_audit_explain?.text = "付款申请"
            4->helper?.textview_audit_explain?.text = "报销申请"
            5->helper?.textview_audit_explain?.text = "外出申请"
            6->helper?.textview_audit_explain?.text = "出差申请"
            7->helper?.textview_audit_explain?.text = "招聘申请"
            8->helper?.textview_audit_explain?.text = "转正申请"
            9->helper?.textview_audit_explain?.text = "请假申请"
            10->helper?.textview_audit_explain?.text = "补卡申请"
        }
        // Status 0 is pending and shows the badge, 1 is approved and 2 is rejected; other values
        // change neither status text nor badge.
        if(item?.status == 0){
            helper?.textview_audit_status?.text = "审批中"
            helper?.unread_msg_number?.visibility = View.VISIBLE
            helper?.textview_audit_status?.setTextColor(R.color.font_primary)
        }else if(item?.status == 1){
            helper?.textview_audit_status?.text = "已通过"
            helper?.textview_audit_status?.setTextColor(R.color.text_666666)
            helper?.unread_msg_number?.visibility = View.INVISIBLE
        }else if(item?.status == 2){
            helper?.textview_audit_status?.text = "已拒绝"
            helper?.textview_audit_status?.setTextColor(R.color.text_666666)
            helper?.unread_msg_number?.visibility = View.INVISIBLE
        }
        // When the adapter type is 2 the badge is hidden whatever the status, overriding the
        // pending case above.
        if(this.type==2){
            helper?.unread_msg_number?.visibility = View.INVISIBLE
        }

        // Creation time is expected on every row; the time is shown as, for example, 2024-01-05
        // 09:30.
        helper?.textview_audit_time?.text = HhUtil.longToDate(item?.creationTime!!,"yyyy-MM-dd HH:mm")
    }

    class ViewHolder(view: View): BaseViewHolder(view) {
        var textview_audit_title: TextView? = view.findViewById<TextView>(R.id.textview_audit_title)
        var textview_audit_explain: TextView? = view.findViewById<TextView>(R.id.textview_audit_explain)
        var textview_audit_status: TextView? = view.findViewById<TextView>(R.id.textview_audit_status)
        var unread_msg_number: TextView? = view.findViewById<TextView>(R.id.unread_msg_number)
        var textview_audit_time: TextView? = view.findViewById<TextView>(R.id.textview_audit_time)
    }
}
