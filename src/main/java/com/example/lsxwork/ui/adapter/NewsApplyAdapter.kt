/*
 * Shows push messages as rows with a title, message text, a formatted time, an optional status and
 * an icon picked by message type. The constructor's type value decides which timestamp field is
 * shown.
 */
package com.example.lsxwork.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.JPush
import com.hyphenate.util.DateUtils

import java.util.Date

class NewsApplyAdapter(var type:Int, data: List<JPush>): BaseQuickAdapter<JPush, NewsApplyAdapter.ViewHolder>(R.layout.item_newsapply,data){
    override fun convert(helper: ViewHolder?, item: JPush?) {
        if (helper != null) {
            helper.textview_news_content?.text = item?.msg
            helper.textview_news_name?.text = item?.title
            // A type of 1 shows the item's time, and any other type shows its readTime. Each value
            // is wrapped in a Date and formatted by DateUtils.getTimestampString.
            if (type ==1){
                helper.textview_news_time?.text = DateUtils.getTimestampString(Date(item?.time!!))

            }else{
                helper.textview_news_time?.text = DateUtils.getTimestampString(Date(item?.readTime!!))

            }

            // Status text is written only when status is non-null. Otherwise the view keeps the
            // text it showed before.
            if (item!!.status!=null){
                helper.textview_news_status?.text = item.status.toString()
            }

            // The icon is chosen by comparing the type string. A value outside "1" to "4" loads
            // nothing, so iv_ava keeps its earlier image. mContext here is the base adapter's own
            // context, not a constructor argument.
            if (item.type=="1"){ //审批
                Glide.with(mContext).load(R.mipmap.shenpi).into(helper.iv_ava!!)

            }else if (item.type=="2"){ //公告
                Glide.with(mContext).load(R.mipmap.gonggao).into(helper.iv_ava!!)

            }else if (item.type=="3"){ //汇报
                Glide.with(mContext).load(R.mipmap.huibao).into(helper.iv_ava!!)

            }else if (item.type=="4"){ //资产
                Glide.with(mContext).load(R.mipmap.zichan).into(helper.iv_ava!!)

            }
        }
    }

    class ViewHolder(view: View): BaseViewHolder(view){
        var iv_ava: ImageView? = view.findViewById(R.id.iv_ava)
        var iv_message: ImageView? = view.findViewById(R.id.iv_message)
        var textview_news_status: TextView? = view.findViewById(R.id.textview_news_status)
        var textview_news_name: TextView? = view.findViewById(R.id.textview_news_name)
        var textview_news_content: TextView? = view.findViewById(R.id.textview_news_content)
        var textview_news_time: TextView? = view.findViewById(R.id.textview_news_time)
    }
}
