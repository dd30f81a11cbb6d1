/*
 * Shows chat messages in two row layouts. Each Msg's type picks the layout: getItemViewType
 * returns that type, onCreateViewHolder builds a left or right holder from it, and convert fills
 * whichever holder it gets. Within a row, contenttype decides whether the text view or the image
 * view is shown. Image rows always load the launcher icon through Glide, not anything taken from
 * the message.
 */
package com.example.lsxwork.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.Msg

class ChatAdapter(var mContexts: Context,data:MutableList<Msg>):BaseQuickAdapter<Msg, BaseViewHolder>(data){

    /**
     * The base constructor gets no layout id, so onCreateViewHolder inflates rows itself and needs
     * this inflater built from the given context.
     */
    init {
        mLayoutInflater = LayoutInflater.from(mContexts)
    }

    override fun convert(helper: BaseViewHolder?, item: Msg?) {
        // A null holder or item leaves the row unchanged.
        if(helper!=null&& item!=null){
            if(helper is LeftViewHolder){

                //时间
                helper.mTvLeftTime?.text = item.time
                // Every left row hides the username.
                helper.username?.visibility = View.GONE
                //消息
                if(item.contenttype==0){
                    //文本
                    helper.mTvMsgLeft?.text = item.content
                    // Both views are set on every bind because holders are reused. A row that
                    // showed an image would otherwise keep its hidden text view.
                    helper.img?.visibility = View.GONE
                    helper.mTvMsgLeft?.visibility = View.VISIBLE
                }else{
                    //图片
                    helper.img?.visibility = View.VISIBLE
                    helper.mTvMsgLeft?.visibility = View.GONE
                    Glide.with(mContexts).load(R.mipmap.ic_launcher).into(helper.img!!)
                }
            }else if(helper is RightViewHolder){
                //时间
                helper.mTvRightTime?.text = item.time
                //消息
                helper.mTvMsgRight?.text = item.content

                if(item.contenttype==0){
                    //文本
                    helper.mTvMsgRight?.text = item.content
                    helper.img?.visibility = View.GONE
                    helper.mTvMsgRight?.visibility = View.VISIBLE
                }else{
                    //图片
                    helper.img?.visibility = View.VISIBLE
                    helper.mTvMsgRight?.visibility = View.GONE
                    Glide.with(mContexts).load(R.mipmap.ic_launcher).into(helper.img!!)
                }
            }
        }
    }

    /**
     * Views are looked up once per inflated row. An id missing from the layout leaves a null
     * field, and the ?. calls then skip it.
     */
    class LeftViewHolder (view: View): BaseViewHolder(view) {
        var mTvLeftTime: TextView? = view.findViewById<TextView>(R.id.tv_left_time)
        var mTvMsgLeft: TextView? = view.findViewById<TextView>(R.id.tv_msg_left)
        var username: TextView? = view.findViewById<TextView>(R.id.username)
        var img: ImageView? = view.findViewById<ImageView>(R.id.img)
    }

    /**
     * Same as the left holder, but without a username view.
     */
    class RightViewHolder (view: View): BaseViewHolder(view) {
        var mTvRightTime: TextView? = view.findViewById<TextView>(R.id.tv_right_time)
        var mTvMsgRight: TextView? = view.findViewById<TextView>(R.id.tv_msg_right)
        var img: ImageView? = view.findViewById<ImageView>(R.id.img)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder: BaseViewHolder
        // Only 0 selects the left layout; a type of 1, or even -3, gets the right layout.
        if (viewType == 0) {
            val view = mLayoutInflater.inflate(R.layout.item_im_left, parent, false)
            holder = LeftViewHolder(view)
        } else {
            val view = mLayoutInflater.inflate(R.layout.item_im_right, parent, false)
            holder = RightViewHolder(view)
        }
        return holder
    }

    /**
     * The position indexes data directly, so each Msg's type alone decides its layout.
     */
    override fun getItemViewType(position: Int): Int {
        val formType = data[position].type
        return formType
    }

}
