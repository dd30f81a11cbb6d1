/*
 * Lists class rows in the item_class layout. Each row shows the class name and a label derived
 * from the row's type.
 */
package com.example.lsxwork.ui.adapter

import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.ClassListBean

@RequiresApi(Build.VERSION_CODES.O)
class ClassTabAdapter(data: MutableList<ClassListBean.RowsBean>): BaseQuickAdapter<ClassListBean.RowsBean, ClassTabAdapter.ViewHolder>(R.layout.item_class, data) {

    override fun convert(helper: ViewHolder?, item: ClassListBean.RowsBean?) {
        helper?.textview_class_name?.text = item?.name
        // Type 1 shows the group-class label. Any other value, or a null item, falls back to the
        // one-on-one label.
        helper?.textview_class_type?.text = if(item?.type==1) "集体班" else "一对一"
    }

    /**
     * Both text views are looked up once, when the holder is created for an inflated row.
     */
    class ViewHolder(view: View): BaseViewHolder(view) {
        var textview_class_name: TextView? = view.findViewById<TextView>(R.id.textview_class_name)
        var textview_class_type: TextView? = view.findViewById<TextView>(R.id.textview_class_type)
    }
}
