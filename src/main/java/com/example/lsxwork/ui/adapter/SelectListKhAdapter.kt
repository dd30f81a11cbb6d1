/*
 * Binds CustomerList.RowsBean items to item_selectlist rows and sets only the name text. The class
 * is marked as requiring API level 26.
 */
package com.example.lsxwork.ui.adapter

import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.CustomerList

@RequiresApi(Build.VERSION_CODES.O)
class SelectListKhAdapter(data: List<CustomerList.RowsBean>) : BaseQuickAdapter<CustomerList.RowsBean, SelectListKhAdapter.ViewHolder>(R.layout.item_selectlist, data) {
    override fun convert(helper: ViewHolder?, item: CustomerList.RowsBean?) {
        helper?.tvName?.text = item?.name
    }

    /**
     * Looks up both the name TextView and the checkbox from the row layout once per holder, and
     * convert here reads only tvName.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        var tvName: TextView? = view.findViewById(R.id.name)
        var checkbox: CheckBox? = view.findViewById(R.id.checkbox)
    }
}
