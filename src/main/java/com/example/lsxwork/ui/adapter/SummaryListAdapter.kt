/*
 * Shows summary counts for each row: convert writes the total course count and the sign count from
 * SummaryBean.RowsBean into the two text views of item_summarylist.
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
import com.example.lsxwork.bean.SummaryBean

@RequiresApi(Build.VERSION_CODES.O)
class SummaryListAdapter(data: List<SummaryBean.RowsBean>) : BaseQuickAdapter<SummaryBean.RowsBean, SummaryListAdapter.ViewHolder>(R.layout.item_summarylist, data) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ViewHolder?, item: SummaryBean.RowsBean?) {
        // If the item is null, the safe call yields null and toString turns it into the literal
        // text "null".
        helper?.textview_ketable_course?.setText(item?.courseAllCount.toString() + "")
        helper?.textview_ketable_time?.setText(item?.signCount.toString() + "")

    }

    /**
     * The fields are non-null, so a layout lacking either id fails as soon as the holder is
     * created.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        var textview_ketable_course: TextView = view.findViewById(R.id.textview_ketable_course)
        var textview_ketable_time: TextView = view.findViewById(R.id.textview_ketable_time)

    }

}
