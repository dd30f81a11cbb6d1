/*
 * Binds ConctsList entries to rows of the item_header layout, showing each entry's label and
 * loading its avatar with Glide. The view holder finds the label and image views once, when a row
 * is created, and convert reuses them on every later bind of that row.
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
import com.example.lsxwork.bean.ConctsList

class ContactsListAdapter (data: List<ConctsList>) : BaseQuickAdapter<ConctsList, ContactsListAdapter.ViewHolder>(R.layout.item_header, data) {
    /**
     * A null holder skips the bind. A null item leaves the label null and gives Glide a null
     * model.
     */
    override fun convert(helper: ViewHolder?, item: ConctsList?) {
        if (helper == null) return
        helper.textview_label?.text = item?.label
        // The icon_jiagou drawable shows while the avatar loads and stays if the load fails.
        Glide.with(mContext).load(item?.avatar)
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
