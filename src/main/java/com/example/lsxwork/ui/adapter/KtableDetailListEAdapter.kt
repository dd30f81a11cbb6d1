/*
 * Editable attendance list. Each row shows a student name and two checkboxes that act as an
 * exclusive pair, writing the choice back into the bound item's attendanceStatus: checkbox_s
 * stores 1 and checkbox_n stores 2. convert restores the boxes from the item, then attaches
 * listeners that keep the boxes opposite, so the adapter's data list holds the edited statuses.
 */
package com.example.lsxwork.ui.adapter

import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.KTableDetail

@RequiresApi(Build.VERSION_CODES.O)
class KtableDetailListEAdapter(data: MutableList<KTableDetail.AttendListBean>) : BaseQuickAdapter<KTableDetail.AttendListBean, KtableDetailListEAdapter.ViewHolder>(R.layout.item_ktabledetail_list_e, data) {


    override fun convert(helper: ViewHolder?, item: KTableDetail.AttendListBean?) {
        /*学生名称*/
        helper?.textview_ktable_name?.text = item?.studentName
        /*先移除复用前的监听，避免改动上一条数据*/
        helper?.checkbox_s?.setOnCheckedChangeListener(null)
        helper?.checkbox_n?.setOnCheckedChangeListener(null)
        // Any other status, such as 0 or null, shows checkbox_s checked, but the item keeps its
        // old value until a box is tapped.
        if (item?.attendanceStatus == 1){
            helper?.checkbox_s?.isChecked = true
            helper?.checkbox_n?.isChecked = false
        }else if (item?.attendanceStatus == 2){
            helper?.checkbox_n?.isChecked = true
            helper?.checkbox_s?.isChecked = false
        }else{
            helper?.checkbox_s?.isChecked = true
            helper?.checkbox_n?.isChecked = false
        }

        // The listeners are attached only after the state is restored, so restoring does not fire
        // them and rewrite the current item.
        helper?.checkbox_s?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(compoundButton: CompoundButton?, b: Boolean) {
                // A tap on the checked checkbox_s unchecks it (b false), and this branch checks
                // checkbox_n. That fires checkbox_n's listener, which stores 2, and then this
                // branch also stores 2, so both paths agree.
                if (b){
                    helper.checkbox_s?.isChecked = true
                    helper.checkbox_n?.isChecked = false
                    item?.attendanceStatus = 1
                }else{
                    helper?.checkbox_s?.isChecked = false
                    helper?.checkbox_n?.isChecked = true
                    item?.attendanceStatus = 2
                }
            }
        })

        helper?.checkbox_n?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(compoundButton: CompoundButton?, b: Boolean) {
                if (b){
                    helper.checkbox_n?.isChecked = true
                    helper.checkbox_s?.isChecked = false
                    item?.attendanceStatus = 2
                }else{
                    helper?.checkbox_n?.isChecked = false
                    helper?.checkbox_s?.isChecked = true
                    item?.attendanceStatus = 1
                }
            }
        })
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /*学生名称*/
        var textview_ktable_name: TextView = view.findViewById(R.id.textview_ktable_name)
        var checkbox_s: CheckBox = view.findViewById(R.id.checkbox_s)
        var checkbox_n: CheckBox = view.findViewById(R.id.checkbox_n)
    }
}
