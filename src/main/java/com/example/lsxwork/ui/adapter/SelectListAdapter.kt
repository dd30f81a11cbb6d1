/*
 * Does the same row binding as the Gh picker, but for SelectList.RowsBean: each item_selectlist
 * row shows the item's name. The class is marked as requiring API level 26.
 */
package com.example.lsxwork.ui.adapter

import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.SelectList

@RequiresApi(Build.VERSION_CODES.O)
class SelectListAdapter(data: List<SelectList.RowsBean>) : BaseQuickAdapter<SelectList.RowsBean, SelectListAdapter.ViewHolder>(R.layout.item_selectlist, data) {
    override fun convert(helper: ViewHolder?, item: SelectList.RowsBean?) {
        // A null helper or item causes no exception, and a null item clears the text.
        helper?.tvName?.text = item?.name

    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        var tvName: TextView? = view.findViewById(R.id.name)
    }
}
