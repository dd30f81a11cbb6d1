/*
 * Shows the CRM entry menu as a three-column grid of tiles and opens a tabbed CRM screen when a
 * tile is tapped. The tiles are built by setMenu from the menu entries passed to the constructor.
 * Each tile keeps the entry's child menus, and a tap passes them on as the "menu" extra. loadData
 * has to run before setMenu, because setMenu uses the adapter that loadData creates.
 */
package com.example.lsxwork.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.lsxwork.R
import com.example.lsxwork.base.BaseDFragmentK
import com.example.lsxwork.bean.LxsMenu
import com.example.lsxwork.bean.Workt
import com.example.lsxwork.ui.adapter.WorktAdapter
import com.example.lsxwork.ui.crm.TabCustomerActivity
import com.example.lsxwork.ui.crm.TabResultActivity
import com.example.lsxwork.ui.crm.TabSigningActivity
import com.example.lsxwork.util.DensityUtils
import com.example.lsxwork.util.DividerByRecyclerView

import java.io.Serializable
import java.util.ArrayList

/**
 * workMenu is the list of top-level menu entries, and only the names checked in setMenu become
 * tiles.
 */
@SuppressLint("ValidFragment")
@RequiresApi(21)
class CrmFragment constructor(
    var workMenu:List<LxsMenu>
) : BaseDFragmentK() {


    /**
     * setMenu replaces this with a new list; the adapter only sees it through setNewData.
     */
    lateinit var list: MutableList<Workt>

    internal var mAdapter: WorktAdapter? = null
    /**
     * Looks the view up again on every call, so it returns null until mView holds the inflated
     * layout.
     */
    fun getRecyclerView():RecyclerView?=mView.findViewById<RecyclerView>(R.id.recyclerView)
    override fun getLayoutId(): Int =R.layout.fragment_crm
    override fun init(savedInstanceState: Bundle?) {

    }
    override fun loadData() {
        list = ArrayList()
        // context!! throws if the fragment is not attached when loadData runs.
        mAdapter= WorktAdapter(context!!,list)
        val lm=GridLayoutManager(activity,3)
        getRecyclerView()?.layoutManager=lm
        getRecyclerView()?.isNestedScrollingEnabled=false
        getRecyclerView()?.setHasFixedSize(true)
        getRecyclerView()?.adapter=mAdapter
        getRecyclerView()?.addItemDecoration(object :DividerByRecyclerView(){
            override fun setOutRect(outRect: Rect, itemPosition: Int) {
                // Adds 10dp below every tile, whatever its position in the grid.
                outRect.bottom= DensityUtils.dp2px(10f)
            }
        })
        mAdapter?.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val listdata=adapter1?.data as List<Workt>
                // The tile id chosen in setMenu picks the screen: 1 is customers, 2 is signing, 3
                // is results. Other ids are never produced.
                when(listdata[position].id){
                    1->{
                        val intent=Intent(activity,TabCustomerActivity::class.java)
                        // The children list is cast to Serializable so it can go into the intent.
                        // This works only if the list object it holds is serializable.
                        intent.putExtra("menu",listdata[position].menuList as Serializable)
                        startActivity(intent)
                    }

                    2->{
                        val intent=Intent(activity,TabSigningActivity::class.java)
                        intent.putExtra("menu",listdata[position].menuList as Serializable)
                        startActivity(intent)

                    }
                    3->{
                        val intent=Intent(activity,TabResultActivity::class.java)
                        intent.putExtra("menu",listdata[position].menuList as Serializable)
                        startActivity(intent)
                    }
                }
            }
        })
      // Fills the grid now that mAdapter exists.
      setMenu(workMenu)
    }

    //加载菜单
    fun setMenu(workMenu:List<LxsMenu>){
        // With entries named "appCustomer" and "appResult", two tiles with ids 1 and 3 appear in
        // that order. Unknown names are skipped. A non-empty input with no known names gives an
        // empty grid that stays visible.
        if(workMenu.isNotEmpty()) {
            list = ArrayList()
            for (i in workMenu) {
                if (i.name == "appCustomer") {
                    list.add(Workt(1, "客户", R.mipmap.icon_kehu, true,i.children))
                } else if (i.name == "appSigning") {
                    list.add(Workt(2, "签约", R.mipmap.icon_qianyue, true,i.children))
                } else if (i.name == "appResult") {
                    list.add(Workt(3, "业绩", R.mipmap.icon_yeji, true,i.children))
                }
        }
            // Throws if loadData has not created the adapter yet.
            mAdapter!!.setNewData(list)
        }else{
            // An empty menu hides the grid completely instead of showing an empty one.
            getRecyclerView()?.visibility=View.GONE
        }
    }
}
