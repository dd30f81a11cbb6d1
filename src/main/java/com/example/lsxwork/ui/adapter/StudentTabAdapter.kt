/*
 * Binds each student row into the shared item_sort layout, showing the customer name and phone and
 * hiding the icon and tag views. BaseQuickAdapter inflates the layout and calls convert for each
 * position, passing this ViewHolder subclass, whose fields are looked up once when it is built.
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
import com.example.lsxwork.bean.StudentList

@RequiresApi(Build.VERSION_CODES.O)
class StudentTabAdapter(data:List<StudentList.RowsBean>) : BaseQuickAdapter<StudentList.RowsBean, StudentTabAdapter.ViewHolder>(R.layout.item_sort, data) {
    override fun convert(helper: ViewHolder?, item: StudentList.RowsBean?) {
        helper?.tvName?.text = item?.customerName
        // Icon and tag are hidden on every bind, so a recycled view never keeps them visible.
        helper?.img_icon?.visibility = View.GONE
        helper?.tvTag?.visibility = View.GONE
        helper?.phone?.text = item?.customerPhone
    }


    class ViewHolder(view: View) : BaseViewHolder(view) {
        var img_icon: ImageView? = view.findViewById(R.id.img_icon)
        var tvTag: TextView? = view.findViewById(R.id.tag)
        var tvName: TextView? = view.findViewById(R.id.name)
        var phone: TextView? = view.findViewById(R.id.phone)
        var checkBox: CheckBox? = view.findViewById(R.id.checkbox)
    }

}
