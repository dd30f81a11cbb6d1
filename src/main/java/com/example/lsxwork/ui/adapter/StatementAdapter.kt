/*
 * Binds MyStatement.RowsBean entries to item_statement rows, showing the title, a review state and
 * a formatted creation time, while mContexts supplies the context for resolving the status
 * colours. The explanation view is hidden on every bind.
 */
package com.example.lsxwork.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.MyStatement
import com.example.lsxwork.util.HhUtil

class StatementAdapter(var mContexts: Context,data: MutableList<MyStatement.RowsBean>) : BaseQuickAdapter<MyStatement.RowsBean, StatementAdapter.ViewHolder>(R.layout.item_statement, data) {
    /**
     * The suppression covers the setTextColor calls, which receive colours already resolved by
     * ContextCompat.getColor rather than raw resource ids.
     */
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: ViewHolder?, item: MyStatement.RowsBean?) {
        helper?.let {
            it.textview_audit_title?.setText(item?.title)        //标题
            it.textview_audit_explain?.visibility= View.GONE      //隐藏说明
            // Status 1 means awaiting review: the label uses font_primary and the unread dot is
            // shown; status 2 uses text_666666 and makes the dot INVISIBLE, so it keeps its space
            // in the layout.
            if (item != null && item?.status ==1){                    //是不是待审批
                it.textview_audit_status?.setText("待批阅")
                it.unread_msg_number?.visibility= View.VISIBLE   //小点点显示
                it.textview_audit_status?.setTextColor(ContextCompat.getColor(mContexts, R.color.font_primary))
            }else if (item != null && item.status ==2){
                it.textview_audit_status?.setText("已批阅")
                it.textview_audit_status?.setTextColor(ContextCompat.getColor(mContexts, R.color.text_666666))
                it.unread_msg_number?.visibility= View.INVISIBLE //点点隐藏

            }
            // Any other status leaves the label, colour and dot from the holder's previous
            // binding. A null item or creationTime throws NullPointerException, so every row needs
            // a creation time.
            it.textview_audit_time?.setText(HhUtil.longToDate(item?.creationTime ?: throw NullPointerException(),"yyyy-MM-dd HH:mm"))
        }
    }
    class ViewHolder(view: View) : BaseViewHolder(view) {
        var textview_audit_title: TextView? = itemView.findViewById(R.id.textview_audit_title)                      //标题
        var textview_audit_explain: TextView? = itemView.findViewById(R.id.textview_audit_explain)                  //说明
        var textview_audit_status: TextView? = itemView.findViewById(R.id.textview_audit_status)                    //当前状态
        var unread_msg_number: TextView? = itemView.findViewById(R.id.unread_msg_number)                            //红点
        var textview_audit_time: TextView? = itemView.findViewById(R.id.textview_audit_time)                        //创建时间
    }
}
