/*
 * Fills item_selectlist rows with the name of each Gh.RowsBean, and only the name TextView is
 * looked up and set. The class is marked as needing API level 26 or higher.
 */
package com.example.lsxwork.ui.adapter

import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.Gh

@RequiresApi(Build.VERSION_CODES.O)
class SelectGhListAdapter(data: List<Gh.RowsBean>) : BaseQuickAdapter<Gh.RowsBean, SelectGhListAdapter.ViewHolder>(R.layout.item_selectlist, data) {
    override fun convert(helper: ViewHolder?, item: Gh.RowsBean?) {
        helper?.tvName?.text = item?.name

    }
    /**
     * The name view is looked up once per holder so each later bind reuses it.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        var tvName: TextView? = view.findViewById(R.id.name)
    }
}
