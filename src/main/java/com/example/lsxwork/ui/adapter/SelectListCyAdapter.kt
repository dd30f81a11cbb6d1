/*
 * Shows SelectList rows as a picker whose choices live in returnList. setNewData and addData set
 * isShow on each row whose id matches a returnList entry, so earlier picks show as ticked. convert
 * mirrors isShow onto the checkbox and adds a listener that updates isShow and sList on each tick
 * or untick. sList is the same list object as returnList, and getList returns it.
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
import com.example.lsxwork.bean.SelectList

@RequiresApi(Build.VERSION_CODES.O)
class SelectListCyAdapter(data: List<SelectList.RowsBean>, var ischeckbox: Boolean, var returnList: MutableList<SelectList.RowsBean>) : BaseQuickAdapter<SelectList.RowsBean, SelectListCyAdapter.ViewHolder>(R.layout.item_selectlist, data) {
    /**
     * Matches are marked before the list goes to the base class, so rows are bound with isShow
     * already set. A null list passes through unmarked.
     */
    override fun setNewData(data: MutableList<SelectList.RowsBean>?) {
        if (data != null) {
            if (returnList.isNotEmpty()) {
                (0 until data.size).forEach { i ->
                    (0 until returnList.size).forEach { j ->
                        if (data[i].id == returnList[j].id) {
                            data[i].isShow = true
                        }

                    }
                }
            }
        }
        super.setNewData(data)
    }

    override fun addData(newData: MutableCollection<out SelectList.RowsBean>) {
        super.addData(newData)
        // This runs after the append and scans the whole data list, old rows included.
        if (returnList.isNotEmpty()) {
            (0 until data.size).forEach { i ->
                (0 until returnList.size).forEach { j ->
                    if (data[i].id == returnList[j].id) {
                        data[i].isShow = true
                    }

                }
            }
        }
    }


    var sList: MutableList<SelectList.RowsBean> = returnList


    override fun convert(helper: ViewHolder?, item: SelectList.RowsBean?) {
        helper?.tvName?.text = item?.name
        //解决闪烁,先让监听为空
        helper?.checkbox?.setOnCheckedChangeListener(null)

        // The box is shown and set from isShow only in checkbox mode. The listener was cleared
        // just before, so this setChecked cannot fire the previous row's listener on a recycled
        // view.
        if (ischeckbox){
            helper?.checkbox?.visibility = View.VISIBLE
            helper?.checkbox?.isChecked = item!!.isShow
        }


        helper?.checkbox?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, b: Boolean) {
                if (b) {
                    item!!.isShow = true
                    sList.add(item)
                } else {
                    // Every entry with this id is removed. After each removal i steps back, so the
                    // element that shifted into slot i is checked too.
                    var i = 0
                    while (i < sList.size) {
                        if (sList[i].id == item?.id) {
                            sList.remove(sList[i])
                            i--
                        }
                        i++
                    }
                    item?.isShow = false
                }


            }


        })
    }

    fun getList(): MutableList<SelectList.RowsBean> {
        return sList
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        var tvName: TextView? = view.findViewById(R.id.name)
        var checkbox: CheckBox? = view.findViewById(R.id.checkbox)
    }
}
