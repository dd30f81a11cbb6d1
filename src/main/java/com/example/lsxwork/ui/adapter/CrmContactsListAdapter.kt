/*
 * Shows DeptList entries in item_header rows, putting each department's name in the label view.
 * The image view gets a Glide request that uses icon_jiagou as both placeholder and error
 * drawable, and it takes no image from the item. The view holder looks up both views once per
 * created row.
 */
package com.example.lsxwork.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.DeptList

class CrmContactsListAdapter (data: List<DeptList>) : BaseQuickAdapter<DeptList, CrmContactsListAdapter.ViewHolder>(R.layout.item_header, data) {
    /**
     * Returns at once for a null holder. A null item leaves the label text null.
     */
    override fun convert(helper: ViewHolder?, item: DeptList?) {
        if (helper == null) return
        helper.textview_label?.text = item?.name
        Glide.with(mContext).load("")
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_jiagou).error(R.mipmap.icon_jiagou))
                .into(helper.img!!)
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {

        var textview_label: TextView? = null
        var img: ImageView? = null

        init {
            textview_label = view.findViewById(R.id.textview_label)
            img = view.findViewById(R.id.img)
        }
    }
}
