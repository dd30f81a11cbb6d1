/*
 * Binds each Signed record to an item_signing row through BaseQuickAdapter, which calls convert
 * with a recycled ViewHolder whose views were looked up once when the holder was built. convert
 * copies the record's text fields, maps signedStatus 0 or 1 to a label and to which of
 * linearlayout_xq and relativelayout__yyr is visible, formats signedTime with HhUtil.longToDate,
 * and joins the invite list's user names with commas. The class is marked as needing API 26
 * (Android O) or newer.
 */
package com.example.lsxwork.ui.adapter

import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.Signed
import com.example.lsxwork.util.HhUtil

@RequiresApi(Build.VERSION_CODES.O)
class SigningAdapter(data: MutableList<Signed>) : BaseQuickAdapter<Signed, SigningAdapter.ViewHolder>(R.layout.item_signing, data) {
    /**
     * Called for each bound position; every field is written on each call because the holder may
     * still hold the previous item's values.
     */
    override fun convert(helper: ViewHolder?, item: Signed?) {
        helper?.let {
            it.textview_signing_founder?.setText(item?.creatorName)
            // Status 0 shows the 新签 label with relativelayout__yyr and hides linearlayout_xq;
            // status 1 does the reverse, as the holder's field comments require.
            if (item != null && item.signedStatus==0){
                it.textview_signing_status?.setText("新签")
                it.linearlayout_xq?.visibility=View.GONE
                it.relativelayout__yyr?.visibility=View.VISIBLE
            }else if (item != null && item.signedStatus==1){
                it.textview_signing_status?.setText("续签")
                it.linearlayout_xq?.visibility=View.VISIBLE
                it.relativelayout__yyr?.visibility=View.GONE
            }else{
                // Any other status, or a null item, only blanks the label and leaves both layouts
                // as the recycled holder last set them.
                it.textview_signing_status?.setText("")
            }
            // A null item or signedTime shows a blank date rather than failing to bind the row.
            it.textview_signing_time?.setText(item?.signedTime?.let { t -> HhUtil.longToDate(t,"yyyy-MM-dd HH:mm") } ?: "")


            // The first name is taken as is and each later one is appended after a comma, so users
            // A, B and C give "A,B,C".
            var yyr = ""
            if (item!!.inviteList!=null && item.inviteList.size>0){
                item.inviteList.forEach {
                    if ( yyr ==""){
                        yyr = it.userName
                    }else{
                        yyr+=","+it.userName
                    }

                }
                it.textview_signing_invite?.setText(yyr)
            }else{
                // A null or empty inviteList clears the field so a recycled row shows no stale
                // names.
                it.textview_signing_invite?.setText("")
            }
            it.textview_signing_bug?.setText(item?.curriculumName)
            it.textview_signing_price?.setText(item?.curriculumPrice)
            it.textview_signing_price_deal?.setText(item.purchasePrice.toString())
            it.textview_signing_bzr?.setText(item?.classTeacherName)
            it.textview_signing_jwzr?.setText(item?.registrarName)
            it.textview_signing_qyls?.setText(item?.teacherName)
            it.textview_customer_marks?.setText(item?.remarks)
            // Only a status of exactly "0" reads 有效; any other value, null included, reads 作废.
            it.textview_status?.setText(if (item?.status == "0") "有效" else  "作废" )
        }
    }
    /**
     * Each view is looked up once when the holder is created so convert can reuse the references
     * on every rebind; a field is null if the layout lacks that id, hence the safe calls in
     * convert.
     */
    class ViewHolder(view: View): BaseViewHolder(view) {
        var textview_signing_founder = itemView.findViewById<TextView>(R.id.textview_signing_founder)        //签约人
        var textview_signing_status = itemView.findViewById<TextView>(R.id.textview_signing_status)          //是否是续签
        var textview_signing_invite = itemView.findViewById<TextView>(R.id.textview_signing_invite)          //邀约人
        var textview_signing_time = itemView.findViewById<TextView>(R.id.textview_signing_time)              //签约时间
        var textview_signing_bug = itemView.findViewById<TextView>(R.id.textview_signing_bug)                //签约项目
        var textview_signing_price = itemView.findViewById<TextView>(R.id.textview_signing_price)            //项目金额
        var textview_signing_price_deal = itemView.findViewById<TextView>(R.id.textview_signing_price_deal)  //成交金额
        var textview_signing_bzr = itemView.findViewById<TextView>(R.id.textview_signing_bzr)                //班主任
        var textview_signing_jwzr = itemView.findViewById<TextView>(R.id.textview_signing_jwzr)              //教务主任
        var textview_signing_qyls = itemView.findViewById<TextView>(R.id.textview_signing_qyls)              //全英老师
        var textview_customer_marks = itemView.findViewById<TextView>(R.id.textview_customer_marks)          //备注
        var textview_status = itemView.findViewById<TextView>(R.id.textview_status)                         //状态
        var linearlayout_xq = itemView.findViewById<LinearLayout>(R.id.linearlayout_xq)                     //续签类布局，新签必须隐藏
        var relativelayout__yyr= itemView.findViewById<RelativeLayout>(R.id.relativelayout__yyr)          //邀请人，续签的时候，必须隐藏

    }

}
