/*
 * Binds each follow-up record to an item_customergj row: creator name, description, formatted
 * creation time and invite type name, plus an attachments button. The button shows only when the
 * record has a non-empty cloudRelevanceList, and a click passes that list to SelectAnnexActivity
 * as a Serializable extra. ViewHolder finds its views once in init, and convert refills every one
 * of them on each bind because rows are reused.
 */
package com.example.lsxwork.ui.adapter

import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.Follow
import com.example.lsxwork.ui.SelectAnnexActivity
import com.example.lsxwork.util.HhUtil
import java.io.Serializable

@RequiresApi(Build.VERSION_CODES.O)
class FollowAdapter(data: MutableList<Follow>) : BaseQuickAdapter<Follow, FollowAdapter.ViewHolder>(R.layout.item_customergj, data) {

    override fun convert(helper: ViewHolder?, item: Follow?) {
        //跟进人员
        helper?.textview_follow_name?.text = item?.creatorName
        //跟进记录
        helper?.textview_follow_remarks?.text = item?.describe
        //跟进时间
        helper?.textview_audit_time?.text = HhUtil.longToDate(item?.createTime!!, "yyyy-MM-dd HH:mm")

        //跟进状态
        helper?.textview_follow_status?.text = item?.inviteTypeName
        val cloudRelevanceList = item?.cloudRelevanceList
        if (cloudRelevanceList != null && cloudRelevanceList.size > 0){
            helper?.btn_change?.visibility = View.VISIBLE
        }else{
            // INVISIBLE keeps the button's space, so rows with and without attachments keep the
            // same layout.
            helper?.btn_change?.visibility = View.INVISIBLE
        }

        // The listener is replaced on each bind, so it captures the item this reused row currently
        // shows.
        helper?.btn_change?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                val iSource  = Intent(mContext,SelectAnnexActivity::class.java)
                // The button is only clickable while visible, which means the list was non-empty
                // at bind time; the cast also needs the list to be Serializable.
                iSource.putExtra("filelist",item!!.cloudRelevanceList as Serializable)
                mContext.startActivity(iSource)
            }

        })

    }

    class ViewHolder(view: View) : BaseViewHolder(view){
        /*跟进人员*/
        var textview_follow_name:TextView ?= null
        /*跟进时间*/
        var textview_audit_time:TextView ?= null
        /*跟进状态*/
        var textview_follow_status:TextView ?= null
        /*跟进记录*/
        var textview_follow_remarks:TextView ?= null
        /*查看附件*/
        var btn_change:Button ?= null

        init {
            textview_follow_name = view.findViewById(R.id.textview_follow_name)
            textview_audit_time = view.findViewById(R.id.textview_audit_time)
            textview_follow_status = view.findViewById(R.id.textview_follow_status)
            textview_follow_remarks = view.findViewById(R.id.textview_follow_remarks)
            btn_change = view.findViewById(R.id.btn_change)
        }
    }
}
