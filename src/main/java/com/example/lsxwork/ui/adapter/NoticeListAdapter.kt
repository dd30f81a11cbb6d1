/*
 * Shows notices in a list, one item_noticelist row per Notice.RowsBean. Each row gets the title in
 * one TextView and the creation time in another, formatted through a single shared
 * SimpleDateFormat.
 */
package com.example.lsxwork.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.Notice
import java.text.SimpleDateFormat
import java.util.Date

class NoticeListAdapter(data: List<Notice.RowsBean>) : BaseQuickAdapter<Notice.RowsBean, NoticeListAdapter.ViewHolder>(R.layout.item_noticelist, data) {

    /**
     * The pattern gives year-month-day and then 24-hour hour:minute, and one instance is reused
     * for every row.
     */
    @SuppressLint("ResourceAsColor")
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")

    override fun convert(helper: ViewHolder?, item: Notice.RowsBean?) {
        helper?.textview_notice_title?.text = item?.title
        // createTime must not be null, because the !! throws before anything is formatted.
        helper?.textview_notice_time?.text = sdf.format(Date(item?.createTime!!))
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        var textview_notice_title: TextView? = view.findViewById(R.id.textview_notice_title)
        var textview_notice_time: TextView? = view.findViewById(R.id.textview_notice_time)
    }
}
