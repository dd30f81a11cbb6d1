/*
 * Renders work entries as a title and an image from item_workt, and hides entries whose isShow
 * flag is false. Glide ties each image request to the context passed in.
 */
package com.example.lsxwork.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.Workt

class WorktAdapter(var mContexts: Context, data: List<Workt>) : BaseQuickAdapter<Workt, WorktAdapter.ViewHolder>(R.layout.item_workt, data) {
    override fun convert(helper: ViewHolder?, item: Workt?) {
        if (helper != null) {
            // A hidden entry keeps its adapter position but its view is set to GONE, so the
            // visible branch must set VISIBLE again in case the recycled view arrives hidden.
            if (item?.isShow!!) {
                helper.convertView.visibility = View.VISIBLE
                helper.textview_workt_name?.setText(item?.title)
                // The icon_schedule drawable shows while the image loads.
                Glide.with(mContexts).load(item?.img).apply(RequestOptions.placeholderOf(R.drawable.icon_schedule)).into(helper?.img!!)
            } else {
                helper.convertView.visibility = View.GONE
            }
        }

    }


    class ViewHolder(view: View) : BaseViewHolder(view) {
        var img: ImageView? = view.findViewById(R.id.img)
        var textview_workt_name: TextView? = view.findViewById(R.id.textview_workt_name)

    }

}
