/*
 * Shows each StatisticsA entry as a two-column row in item_statistics, with left in textview_left
 * and rgiht in textview_right.
 */
package com.example.lsxwork.ui.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.StatisticsA

class StatisticsAdapter(data: MutableList<StatisticsA>):BaseQuickAdapter<StatisticsA, StatisticsAdapter.ViewHolder>(R.layout.item_statistics, data) {
    override fun convert(helper: ViewHolder?, item: StatisticsA?) {

        // A null item passes null to both setText calls, which TextView shows as empty, so a
        // recycled row keeps no old values.
        helper?.let {
            it.textview_left?.setText(item?.left)
            it.textview_right?.setText(item?.rgiht)
        }

    }
    class ViewHolder(view: View): BaseViewHolder(view) {
        var textview_left=itemView.findViewById<TextView>(R.id.textview_left)
        var textview_right=itemView.findViewById<TextView>(R.id.textview_right)
    }
}
