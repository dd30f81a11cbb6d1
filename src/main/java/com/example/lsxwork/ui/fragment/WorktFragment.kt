/*
 * Shows a work dashboard: it fetches the user's app menu, turns known entries into a three-column
 * grid of tiles, and embeds CRM and teaching sub-fragments into a container in the same layout.
 * loadData sets up the grid, its adapter, the divider, the retry button and the tile click
 * routing, then calls getMenu. On success the callback walks the parsed menu tree and hands
 * "appWorks" children to setMenu and "appCrm" children to setCrmMenu. The list field is filled by
 * setMenu and given to the adapter, while itemfragment and itemfragment1 track the added
 * sub-fragments so that a reload replaces them. Whenever the menu is missing or empty, or the
 * request fails, an error button takes the grid's place.
 */
package com.example.lsxwork.ui.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.alibaba.fastjson.JSON
import com.example.lsxwork.R
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseDFragmentK
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.LxsMenu
import com.example.lsxwork.bean.Workt
import com.example.lsxwork.ui.adapter.WorktAdapter
import com.example.lsxwork.ui.workt.TabAssetsActivity
import com.example.lsxwork.ui.workt.TabAuditActivity
import com.example.lsxwork.ui.workt.TabStatementActivity
import com.example.lsxwork.ui.workt.kaoqin.KaoqinActivity
import com.example.lsxwork.ui.workt.notice.NoticeActivity
import com.example.lsxwork.ui.workt.schedule.ScheduleActivity
import com.example.lsxwork.util.DensityUtils
import com.example.lsxwork.util.DividerByRecyclerView
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

import java.io.Serializable

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class WorktFragment :  BaseDFragmentK(){
    override fun getLayoutId(): Int {
        return R.layout.fragment_workt
    }

    override fun init(savedInstanceState: Bundle?) {

    }


    /**
     * Hold the CRM and teaching fragments last added by initSaveCrmFragment and
     * initSaveTeachFragment, so setCrmMenu and setTeachMenu can remove the old one before adding a
     * rebuilt one; both are null until the first add.
     */
    internal var itemfragment1: CrmFragment? = null
    internal var itemfragment: TeachFragment? = null

    internal var mAdapter: WorktAdapter? = null

   /**
    * Backing data for the grid; setMenu clears and refills it, and the same instance is given to
    * the adapter both at construction and through setNewData.
    */
   var list: MutableList<Workt> = ArrayList()
   /**
    * Looked up from mView on every access, so it is null if the layout lacks the id; all uses go
    * through safe calls.
    */
   val recyclerView: RecyclerView?
       get() = mView.findViewById(R.id.recyclerView)

    val textViewError: Button?
        get() = mView.findViewById(R.id.textview_error)


    /**
     * Adds through the activity's fragment manager and commits at once; if activity is null the
     * transaction is null and nothing is added, yet itemfragment is still set to the new fragment.
     */
    fun initSaveTeachFragment(id: Int, workMenu: List<LxsMenu>) {
        //创建变换器
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        val fragment =  TeachFragment(workMenu)
        itemfragment=fragment
        //添加fragment
        transaction?.add(id, fragment)
        //提交事务
        transaction?.commit()
    }

    fun initSaveCrmFragment(id: Int, workMenu: List<LxsMenu>) {
        //创建变换器
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        //添加fragment
        val fragment =  CrmFragment(workMenu)
        itemfragment1=fragment
        transaction?.add(id, fragment)
        //提交事务
        transaction?.commit()
    }

    /**
     * Both branches add a fresh CrmFragment into ll_user_c; when one exists it is first removed in
     * its own committed transaction, so reloading the menu replaces the CRM section instead of
     * stacking a second one. view!! throws if the fragment's view is gone.
     */
    fun setCrmMenu( workMenu: List<LxsMenu>){
        if (itemfragment1!=null){
            //创建变换器
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.remove(itemfragment1!!)
            transaction?.commit()
            initSaveCrmFragment(view!!.findViewById<LinearLayout>(R.id.ll_user_c).id, workMenu)
        }else{
            initSaveCrmFragment(view!!.findViewById<LinearLayout>(R.id.ll_user_c).id, workMenu)
        }

    }

    /**
     * Same replace-then-add pattern as setCrmMenu, for the teaching fragment in the same ll_user_c
     * container.
     */
    fun setTeachMenu( workMenu: List<LxsMenu>){
        if (itemfragment!=null){
            //创建变换器
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.remove(itemfragment!!)
            transaction?.commit()
            initSaveTeachFragment(view!!.findViewById<LinearLayout>(R.id.ll_user_c).id, workMenu)
        }else{
            initSaveTeachFragment(view!!.findViewById<LinearLayout>(R.id.ll_user_c).id, workMenu)
        }

    }

    override fun loadData() {
        // context!! throws if the fragment is not attached; the adapter shares the list field,
        // which starts empty until setMenu fills it.
        mAdapter = WorktAdapter(context!!,list)

        // Three tiles per row; nested scrolling is turned off so the grid does not scroll on its
        // own.
        val ms1 = GridLayoutManager(activity, 3)
        recyclerView?.layoutManager = ms1
        recyclerView?.isNestedScrollingEnabled = false
        recyclerView?.setHasFixedSize(true)

        recyclerView?.adapter = mAdapter

        recyclerView?.addItemDecoration(object : DividerByRecyclerView() {
            override fun setOutRect(outRect: Rect, itemPosition: Int) {
                // Only the bottom offset is set, giving each tile a 10dp gap below it, converted
                // to pixels.
                outRect.bottom = DensityUtils.dp2px(10f)
            }
        })

        // The error button retries the whole menu request.
        textViewError?.setOnClickListener { getMenu() }

        mAdapter?.setOnItemClickListener({ adapter, view, position ->
            val listdata = adapter?.data as List<Workt>
            // Routes by the id setMenu assigned (1 to 6); ids 2, 4, 5 and 6 also pass the tile's
            // child menu as the "menu" extra, and the cast throws if that list is not Serializable
            // at runtime. Any other id does nothing.
            when (listdata[position].id) {
                1 -> {
                    val intent1 = Intent(activity, KaoqinActivity::class.java)
                    startActivity(intent1)
                }
                2 -> {
                    val intent2 = Intent(activity, NoticeActivity::class.java)
                    intent2.putExtra("menu",listdata[position].menuList as Serializable)
                    startActivity(intent2)
                }
                3 -> {
                    val intent3 = Intent(activity, ScheduleActivity::class.java)
                    startActivity(intent3)
                }
                4 -> {
                    val intent4 = Intent(activity, TabAssetsActivity::class.java)
                    intent4.putExtra("menu",listdata[position].menuList as Serializable)
                    startActivity(intent4)
                }
                5 -> {
                    val intent5 = Intent(activity, TabAuditActivity::class.java)
                    intent5.putExtra("menu",listdata[position].menuList as Serializable)
                    startActivity(intent5)
                }
                6 -> {
                    val intent6 = Intent(activity, TabStatementActivity::class.java)
                    intent6.putExtra("menu",listdata[position].menuList as Serializable)
                    startActivity(intent6)
                }
                else -> {
                }
            }
        })

        // Runs after the adapter is set, so setMenu's mAdapter!! call on a successful response
        // finds it.
        getMenu()

    }

    fun setMenu(workMenu: List<LxsMenu>) {
        // Example: names [appNotice, appCrm, appApproval] give list [Workt 2, Workt 5] in server
        // order and rebuild the CRM fragment; names not matched here are skipped.
        if (workMenu != null && workMenu.isNotEmpty()) {
            list.clear()
            textViewError?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            for (i in workMenu) {
                if (i.name == "appAttence") {
                    list.add(Workt(1, "考勤", R.mipmap.icon_kaoqin, true, i.children))
                } else if (i.name == "appNotice") {
                    list.add(Workt(2, "公告", R.mipmap.icon_gonggao, true, i.children))
                } else if (i.name == "appSchedule") {
                    list.add(Workt(3, "日程", R.mipmap.icon_richeng, true, i.children))
                } else if (i.name == "appAssets") {
                    list.add(Workt(4, "资产管理", R.mipmap.icon_zichanguanli, true, i.children))
                } else if (i.name == "appApproval") {
                    list.add(Workt(5, "审批", R.mipmap.icon_shenpi, true, i.children))
                } else if (i.name == "appStatement") {
                    list.add(Workt(6, "工作汇报", R.mipmap.icon_huibao, true, i.children))
                }else if (i.name == "appCrm") {
                    setCrmMenu(i.children)
                }else if (i.name == "appTeach") {
                    setTeachMenu(i.children)
                }
            }
            // mAdapter!! requires loadData to have run first.
            mAdapter!!.setNewData(list)
        } else {
            // An empty menu swaps the grid for the retry button.
            textViewError?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        }
    }

    // Loads the user's app menu and builds the work grid and CRM section from it
    fun getMenu() {
        val params = HashMap<String, String>()
        // Sends an empty parameter map; the callback is built with the host activity and true.
        OkHttpApi.getInstance().post(activity, "https://api.company.example/sys/menu/queryUserAppMenu", params, object : BeanCallBack<String>(baseActivity, true) {
            override fun onError(response: Response<String>) {
                super.onError(response)
                // A failed request logs the exception and shows the retry button in place of the
                // grid.
                Mylog.e("sys/menu/queryUserAppMenu", response.exception.toString())
                textViewError?.visibility = View.VISIBLE
                recyclerView?.visibility = View.GONE
            }

            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (response?.body() != null) {
                    // The body is parsed as a JSON array of LxsMenu nodes, each of which may carry
                    // its own children.
                    val menu = JSON.parseArray(response?.body(), LxsMenu::class.java)
                    if (menu != null && menu.size > 0) {
                        textViewError?.visibility = View.GONE
                        recyclerView?.visibility = View.VISIBLE
                        val list = ArrayList<Workt>()
                        for (i in 0 until menu.size) {
                            // Only top-level nodes named "APP" are inspected, and only their
                            // direct children named appWorks or appCrm are used; a null or empty
                            // child list is skipped, leaving the previous grid or CRM fragment as
                            // it was.
                            if (menu[i].name == "APP") {
                                if (menu[i].children != null && menu[i].children!!.size > 0) {
                                    val l = menu[i].children
                                    for (i2 in 0 until l.size) {
                                        if (l[i2].name == "appWorks") {
                                            if (l[i2].children != null && l[i2].children!!.size > 0) {
                                                val workMenu = l[i2].children
                                                setMenu(workMenu)
                                            }
                                        }
                                        if (l[i2].name == "appCrm") {
                                            if (l[i2].children != null && l[i2].children!!.size > 0) {
                                                setCrmMenu(l[i2].children)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        textViewError?.visibility = View.VISIBLE
                        recyclerView?.visibility = View.GONE
                    }
                } else {
                    textViewError?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.GONE
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Returning from a request with this code reloads the menu, whatever the result code
            // or data.
            5683 -> {
                getMenu()

            }
            else -> {
            }
        }
    }
}
