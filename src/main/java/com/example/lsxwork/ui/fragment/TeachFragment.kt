/*
 * Shows a three-column grid of teaching shortcuts built from the menu list given to the
 * constructor, where each tile opens its own activity. loadData creates the adapter, sets up the
 * RecyclerView, installs a click listener and then calls setMenu. setMenu turns each recognised
 * menu name into a Workt tile with a fixed numeric id. The click listener switches on those ids,
 * so the ids in setMenu and the cases in the listener must be kept matching. Some tiles forward
 * their children menu list as a Serializable extra, and setMenu depends on mAdapter having been
 * created by loadData.
 */
package com.example.lsxwork.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.lsxwork.R
import com.example.lsxwork.base.BaseDFragmentK
import com.example.lsxwork.bean.LxsMenu
import com.example.lsxwork.bean.Workt
import com.example.lsxwork.ui.adapter.WorktAdapter
import com.example.lsxwork.ui.teach.summary.SummaryListActivity
import com.example.lsxwork.ui.teach.view.act.TabAttendanceActivity
import com.example.lsxwork.ui.teach.view.act.TabClassActivity
import com.example.lsxwork.ui.teach.view.act.TabKTableActivity
import com.example.lsxwork.ui.teach.view.act.TabLeaveaAuditActivity
import com.example.lsxwork.ui.teach.view.act.TabStudentActivity

import java.io.Serializable

import com.example.lsxwork.util.DensityUtils
import com.example.lsxwork.util.DividerByRecyclerView

@SuppressLint("ValidFragment")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class TeachFragment(var workMenu: List<LxsMenu>) : BaseDFragmentK() {
    /**
     * Assigned first in loadData and replaced with a new list whenever setMenu receives a
     * non-empty menu.
     */
    lateinit var list: MutableList<Workt>
    /**
     * Looks the view up in mView on every call and returns null if the layout has no view with
     * that id.
     */
    fun getRecyclerView(): RecyclerView? {
        return this.mView.findViewById(R.id.recyclerView)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_teach;
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    /**
     * Stays null until loadData runs, and setMenu uses it with !!, so calling setMenu earlier with
     * a non-empty menu throws.
     */
    internal var mAdapter: WorktAdapter? = null;
    override fun loadData() {
        list= ArrayList()
        mAdapter = WorktAdapter(context!!,list);
        val mLayoutManager = android.support.v7.widget.GridLayoutManager(activity,3)
        this.getRecyclerView()?.layoutManager=mLayoutManager;
        this.getRecyclerView()?.isNestedScrollingEnabled = false;
        this.getRecyclerView()?.setHasFixedSize(true)
        this.getRecyclerView()?.adapter = mAdapter
        // Only the bottom inset is set, adding 10dp below each tile, converted to pixels by
        // DensityUtils.
        this.getRecyclerView()?.addItemDecoration(object : DividerByRecyclerView() {
            override fun setOutRect(outRect: Rect, itemPosition: Int) {
                outRect.bottom = DensityUtils.dp2px(10f)
            }
        })
        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Reads the adapter's current data, so it sees the list that setMenu installed
                // through setNewData.
                var datas= adapter?.data as List<Workt>
                // These ids match the ones assigned in setMenu, and any unknown id does nothing.
                when (datas[position].id){
                    1 ->{
                        val mIntent = Intent(activity, TabKTableActivity::class.java)
                            // The cast to Serializable fails at runtime if the menu list is not
                            // Serializable.
                            mIntent.putExtra("menu",datas[position].menuList as Serializable)
                        startActivity(mIntent)
                    }
                    2 ->{
                        val mIntent = Intent(activity, TabLeaveaAuditActivity::class.java)
                        mIntent.putExtra("menu",datas[position].menuList as Serializable)
                        startActivity(mIntent)
                    }
                    3 ->{
                        // The tiles with ids 3 and 6 open their activities without a "menu" extra.
                        val mIntent = Intent(activity, TabAttendanceActivity::class.java)
                        startActivity(mIntent)
                    }
                    4 ->{
                        val mIntent = Intent(activity, TabClassActivity::class.java)

                        mIntent.putExtra("menu",datas[position].menuList as Serializable)
                        startActivity(mIntent)
                    }
                    5 ->{
                        val mIntent = Intent(activity, TabStudentActivity::class.java)

                        mIntent.putExtra("menu",datas[position].menuList as Serializable)
                        startActivity(mIntent)
                    }
                    6 ->{
                        val mIntent = Intent(activity, SummaryListActivity::class.java)
                        startActivity(mIntent)
                    }
                }
            }
        });
        // setMenu is called last because it needs mAdapter to exist.
        setMenu(workMenu)
    }

    fun setMenu(workMenu: List<LxsMenu>) {
        val show=true;
        // An empty menu hides the whole grid and leaves the adapter holding the empty list created
        // in loadData.
        if(workMenu.isNotEmpty()){
            list=ArrayList()
            for (i in workMenu) {
                // Tiles follow the order of workMenu, names that are not matched are skipped, and
                // repeated names produce repeated tiles.
                when(i.name){
                    "appKtable" ->{
                        list.add(Workt(1, "课表",R.mipmap.icon_ktable,show, i.children))
                    }
                    "appLeaveAudit" ->{
                        list.add(Workt(2, "请假审核",R.mipmap.icon_shenhe,show, i.children))
                    }
                    "appClassAttendance" ->{
                        list.add(Workt(3, "上课考勤",R.mipmap.icon_audit,show, i.children))
                    }
                    "appClass" ->{
                        list.add(Workt(4, "班级",R.mipmap.icon_class,show, i.children))
                    }
                    "appStudent" ->{
                        list.add(Workt(5, "学生",R.mipmap.icon_student,show, i.children))
                    }
                    "appSummary" ->{
                        list.add(Workt(6, "课时汇总",R.mipmap.icon_keshi,show, i.children))
                    }
                }
            }
           // Replaces the adapter's data with the newly built list, which the click listener then
           // reads.
           mAdapter!!.setNewData(list);
        }else{
            this.getRecyclerView()?.visibility = View.GONE;
        }
    }

}
