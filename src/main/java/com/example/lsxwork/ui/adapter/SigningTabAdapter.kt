/*
 * Binds each SignList.RowsBean to an item_sort row, showing the signed customer's name and, when a
 * status is present, a validity label in the view held as phone; the icon and tag views of that
 * layout are hidden on every bind.
 */
package com.example.lsxwork.ui.adapter

import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.SignList

@RequiresApi(Build.VERSION_CODES.O)
class SigningTabAdapter(data: MutableList<SignList.RowsBean>) : BaseQuickAdapter<SignList.RowsBean, SigningTabAdapter.ViewHolder>(R.layout.item_sort, data) {
    override fun convert(helper: ViewHolder?, item: SignList.RowsBean?) {
        helper?.let {
            it.tvName?.setText(item?.signedCustomerName)
            // A null or empty status hides the label instead of defaulting to 作废; any other value
            // that is not "0" still reads 作废.
            if (item?.status != null && item.status != ""){
                it.phone?.setText(if (item?.status == "0") "有效" else  "作废" )
                it.phone?.visibility= View.VISIBLE
            }else{
                it.phone?.visibility= View.GONE
            }
            it.img_icon?.visibility= View.GONE
            it.tvTag?.visibility= View.GONE
        }
    }


    class ViewHolder(view: View) : BaseViewHolder(view) {
        var img_icon: ImageView? = itemView.findViewById(R.id.img_icon)
        var tvTag: TextView? = itemView.findViewById(R.id.tag)
        var tvName: TextView? = itemView.findViewById(R.id.name)
        var phone: TextView? = itemView.findViewById(R.id.phone)
        /**
         * Looked up but never written by convert.
         */
        var checkBox: CheckBox? = itemView.findViewById(R.id.checkbox)

    }

}
