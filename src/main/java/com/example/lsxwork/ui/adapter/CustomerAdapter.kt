/*
 * Binds CustomerList.RowsBean entries to rows of the item_sort layout. The customer name goes into
 * the name view, and the status name goes into the view held as phone. The icon and tag views are
 * hidden on every bind, so these rows show text only. The view holder finds its views once per
 * created row, and convert reuses them.
 */
package com.example.lsxwork.ui.adapter

import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.CustomerList

/**
 * Callers may create this adapter only on devices at API level 26 or higher, as the annotation
 * declares.
 */
@RequiresApi(Build.VERSION_CODES.O)
class CustomerAdapter(data: List<CustomerList.RowsBean>, var status: Int) :
        BaseQuickAdapter<CustomerList.RowsBean, CustomerAdapter.ViewHolder>(R.layout.item_sort, data) {

    override fun convert(helper: ViewHolder?, item: CustomerList.RowsBean?) {
        // The bind runs only for a non-null holder. A null item sets both texts to null.
        helper?.let {
            it.tvName?.text = item?.name
            it.phone?.text = item?.statusName
            it.img_icon?.visibility = View.GONE
            it.tvTag?.visibility = View.GONE

        }
    }


    class ViewHolder(view: View) : BaseViewHolder(view) {

        var img_icon: ImageView? = null
        var tvTag: TextView? = null
        var tvName: TextView? = null
        var phone: TextView? = null
        var checkBox: CheckBox? = null

        init {
            img_icon = view.findViewById(R.id.img_icon)
            tvTag = view.findViewById(R.id.tag)
            tvName = view.findViewById(R.id.name)
            phone = view.findViewById(R.id.phone)
            checkBox = view.findViewById(R.id.checkbox)
        }
    }
}
