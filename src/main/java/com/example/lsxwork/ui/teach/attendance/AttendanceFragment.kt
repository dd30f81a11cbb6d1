/*
 * Shows one week of timetable rows in a list and lets the user step between weeks. startTime holds
 * a timestamp that loadDataByPage snaps to that week's Monday, with endTime set to the matching
 * Sunday. The same step writes the date range into a header label and, when status is 0, asks the
 * presenter for rows in that range. The presenter answers through AttendanceSuccess or onFailure,
 * which fill the adapter or show a toast. The previous and next buttons shift startTime by a week
 * and send the request themselves, while the current-week button resets startTime to now and calls
 * loadData.
 */
package com.example.lsxwork.ui.teach.attendance

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.base.BaseRefreshListFragmentNS
import com.example.lsxwork.bean.KTable
import com.example.lsxwork.ui.adapter.KtableTabAdapter
import com.example.lsxwork.ui.teach.contract.AttendanceContract
import com.example.lsxwork.ui.teach.ktable.KTableDetailEditActivity
import com.example.lsxwork.ui.teach.presenter.AttendancePresenter
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.DensityUtils
import com.example.lsxwork.util.DividerByRecyclerView
import com.example.lsxwork.util.HhUtil

import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("ValidFragment")
@RequiresApi(Build.VERSION_CODES.O)
class AttendanceFragment() : BaseRefreshListFragmentNS<AttendancePresenter>(), AttendanceContract.IView {
    /**
     * Only status 0 leads to a request in this class, so any other value leaves the list empty.
     */
    constructor(status:Int) : this() {
        this.status=status
    }

    /**
     * Replaces the whole list with kTable.rows instead of appending, then disables load-more on
     * success as well, so a week is never paged further.
     */
    override fun AttendanceSuccess(kTable: KTable?) {
        if (null!=kTable){
            mQuickAdapter.setNewData( kTable.rows)
        }else {
            showToast("返回数据为空")
        }
        mQuickAdapter.setEnableLoadMore(false)
    }
    //状态
    var status:Int? = 0
    //是否是选全部
    var isTotal:Boolean? = false

    //定义本周一和本周日
    var startTime:Long =0
    /**
     * Both times are epoch milliseconds, and endTime is whatever getThisWeekSunday returns for
     * startTime's Monday.
     */
    var endTime:Long=0

    //实例化SimpleDataFormat对象
    var sdf = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Re-enables load-more, shows the exception's message and calls ldDismiss.
     */
    override fun onFailure(e: ApiException?) {
        mQuickAdapter.setEnableLoadMore(true)
        showToast(e?.getMsg())
        ldDismiss()
    }
    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_zhou
    }

    override fun loadDataByPage( adapter: BaseQuickAdapter<*, *>?,page: Int, pageSize: Int) {
        // The label is built from the Monday of the old startTime before startTime is reassigned;
        // both use the same Monday. For example, a Wednesday startTime yields that week's Monday
        // to Sunday, and startTime becomes that Monday.
        view!!.findViewById<TextView>(R.id.textview_zhou_time).text =  sdf.format(HhUtil.getThisWeekMonday(Date(startTime)))+"至"+sdf.format(HhUtil.getThisWeekSunday(HhUtil.getThisWeekMonday(Date(startTime)).time))
        startTime = HhUtil.getThisWeekMonday(Date(startTime)).time
        endTime = HhUtil.getThisWeekSunday(HhUtil.getThisWeekMonday(Date(startTime)).time)

        // Any status other than 0 sends no request.
        when(status){
            0->{
                // The two empty strings are passed through unchanged, and both dates go through
                // longToDate with an empty second argument.
                mPresenter.getAttendanceList("edu/timetable/queryMyTimetable","","",HhUtil.longToDate(startTime,""),HhUtil.longToDate(endTime,""),page,pageSize)
            }
        }

    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // The adapter starts with an empty list that AttendanceSuccess fills.
        return KtableTabAdapter(ArrayList())
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initPresenter(): AttendancePresenter {
        return  AttendancePresenter()
    }

    override fun OnRecyclerViewItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun OnRecyclerViewItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun OnRecyclerViewItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    @SuppressLint("NewApi")
    override fun initView(recyclerView: RecyclerView?) {
        recyclerView?.addItemDecoration(object :DividerByRecyclerView(){
            override fun setOutRect(outRect: Rect, itemPosition: Int) {
                // Adds a 20dp gap below every item, whatever its position.
                outRect.bottom = DensityUtils.dp2px(20f)

            }
        })

        recyclerView?.setHasFixedSize(true)
        mQuickAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // This unchecked cast assumes every adapter item is a KTable.RowsBean.
                var listdata = adapter?.data as List<KTable.RowsBean>
                // A row with a null or empty id does not open the detail screen.
                if (null==listdata[position].id||"".equals(listdata[position].id)){
                    return
                }
                val intent = Intent(activity, KTableDetailEditActivity::class.java)
                intent.putExtra("ktableId", listdata[position].id)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // The host activity starts the detail screen with request code 9800, so the result
                // goes to the activity and not to this fragment.
                activity?.startActivityForResult(intent,9800)
            }

        })
        //上一周的单击事件
        view!!.findViewById<TextView>(R.id.textview_zhou_up).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // Page is reset to 0 so the new week is requested from its first page.
                page=0
                val date:Date =  Date(startTime)
                view!!.findViewById<TextView>(R.id.textview_zhou_time).text =  sdf.format(HhUtil.geLastWeekMonday(date))+"至"+sdf.format(HhUtil.getThisWeekSunday(HhUtil.geLastWeekMonday(date).time))
                // startTime becomes the Monday before startTime's week, and endTime becomes the
                // Sunday of that earlier week.
                startTime=HhUtil.geLastWeekMonday(date).time
                endTime= HhUtil.getThisWeekSunday(HhUtil.geLastWeekMonday(date).time)
                when(status){
                    0->{
                        mPresenter.getAttendanceList("edu/timetable/queryMyTimetable","","",HhUtil.longToDate(startTime,""),HhUtil.longToDate(endTime,""),page,pageSize)
                    }
                }
            }
        })
        //下一周的单击事件
        view!!.findViewById<TextView>(R.id.textview_zhou_down).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                page=0
                val date:Date =  Date(startTime)
                view!!.findViewById<TextView>(R.id.textview_zhou_time).text =  sdf.format(HhUtil.getNextWeekMonday(date))+"至"+sdf.format(HhUtil.getThisWeekSunday(HhUtil.getNextWeekMonday(date).time))
                // This mirrors the previous-week handler with the following Monday, so a click
                // moves the whole range forward seven days.
                startTime=HhUtil.getNextWeekMonday(date).time
                endTime=HhUtil.getThisWeekSunday(HhUtil.getNextWeekMonday(date).time)
                when(status){
                    0->{
                        mPresenter.getAttendanceList("edu/timetable/queryMyTimetable","","",HhUtil.longToDate(startTime,""),HhUtil.longToDate(endTime,""),page,pageSize)
                    }
                }
            }
        })
        //本周按钮的点击事件
        view!!.findViewById<TextView>(R.id.textview_zhou).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // Setting startTime to the current time lets the next load snap it to this week's
                // Monday.
                startTime=System.currentTimeMillis()
                loadData()
            }
        })
        //以当前时间作为起始时间，加载时再换算成本周一
            startTime= System.currentTimeMillis()
    }
    }
