package com.example.lsxwork.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.MsgList
import com.example.lsxwork.event.EventMsg
import com.example.lsxwork.event.RxBus

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class NewsAdapter(
        var mContext: Context,
        data: List<MsgList>): BaseQuickAdapter<MsgList, NewsAdapter.ViewHolder>(R.layout.item_newslist,data){
    private var type: Int = 0
    /**
     * Only the latest subscription is kept. Each convert call overwrites this reference with a new
     * one.
     */
    private var mDisposable: Disposable? = null
    override fun convert(helper: ViewHolder?, item: MsgList?) {
        if (helper != null) {
            helper.textview_news_content?.text = item?.content
            helper.textview_news_name?.text = item?.name
            helper.textview_news_time?.text = item?.time
           // Shows the unread marker when a "tips" event carries this message's id
           mDisposable = RxBus.getInstance().toObservable(EventMsg::class.java, Consumer { msg ->
                if ("tips" ==msg.tag){
                    // The id is compared as a string, so a null item compares as "null". The
                    // marker is only ever made visible here and is never hidden again.
                    if (msg.data == item?.id.toString()){
                        helper.iv_message?.visibility = View.VISIBLE
                    }
                }

            })
        }
    }

    class ViewHolder(view: View): BaseViewHolder(view){
        var iv_ava: ImageView? = view.findViewById(R.id.iv_ava)
        var iv_message: ImageView? = view.findViewById(R.id.iv_message)
        var textview_news_name: TextView? = view.findViewById(R.id.textview_news_name)
        var textview_news_content: TextView? = view.findViewById(R.id.textview_news_content)
        var textview_news_time: TextView? = view.findViewById(R.id.textview_news_time)

    }
}
