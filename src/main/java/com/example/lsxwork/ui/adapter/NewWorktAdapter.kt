/*
 * Binds each Workt item to a row that shows its title as text and loads its img through Glide.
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

class NewWorktAdapter(var mContexts: Context, data: List<Workt>): BaseQuickAdapter<Workt, NewWorktAdapter.ViewHolder>(R.layout.item_newworkt,data){
    override fun convert(helper: ViewHolder?, item: Workt?) {
        if (helper != null) {
            helper.textview_workt_name?.text = item?.title
            // Glide loads the item's img into the row's ImageView. It shows icon_schedule until
            // the load finishes. The request is tied to the context passed to the constructor.
            Glide.with(mContexts).load(item?.img).apply(RequestOptions.placeholderOf(R.drawable.icon_schedule)).into(helper.img!!)

        }
    }

    class ViewHolder(view: View): BaseViewHolder(view){
        var img: ImageView? = view.findViewById(R.id.img)
        var textview_workt_name: TextView? = view.findViewById(R.id.textview_workt_name)
    }
}
