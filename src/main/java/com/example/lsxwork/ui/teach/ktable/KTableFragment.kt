/*
 * Shows a list of timetable rows for one week at a time, with a header label for the range and
 * buttons to step back or forward a week. The status field picks the request: 0 calls
 * getKtableList on queryMyTimetable and 1 calls getKtableListT on query. loadDataByPage and both
 * step handlers share startTime and endTime; each handler moves from the stored startTime, then
 * requests that week. The presenter reports back through KtableSuccess or KtableSuccessT, which
 * swap in the new rows. Tapping a row with a non-empty id opens KTableDetailActivity.
 */
package com.example.lsxwork.ui.teach.ktable

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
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
import com.example.lsxwork.ui.teach.contract.ktableContract
import com.example.lsxwork.ui.teach.presenter.ktablePresenter
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.DensityUtils
import com.example.lsxwork.util.DividerByRecyclerView
import com.example.lsxwork.util.HhUtil
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("ValidFragment")
@RequiresApi(Build.VERSION_CODES.O)
class KTableFragment() : BaseRefreshListFragmentNS<ktablePresenter>(), ktableContract.IView {

    /**
     * Used only to format the header label, with the device's default time zone and locale.
     */
    var sdf = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Epoch milliseconds of the shown week's start. The step buttons derive the next range from
     * this value, so until loadDataByPage has set it, it is 0.
     */
    var startTime = 0L
    var endTime = 0L
    /**
     * Values other than 0 or 1 send no request from any of the three load paths.
     */
    var status: Int? = 0

    /**
     * The no-argument constructor leaves status at 0.
     */
    constructor(status: Int) : this() {
        this.status = status;
    }

    //我的课表
    override fun KtableSuccess(kTable: KTable?) {
        // A null result keeps the current rows and shows a toast. Otherwise the rows are replaced,
        // not appended. Load-more is turned off after every response, so scrolling does not ask
        // for further pages.
        if (kTable != null) mQuickAdapter.setNewData(kTable.rows) else showToast("返回数据为空")
        mQuickAdapter.setEnableLoadMore(false)
    }

    //课表查询
    override fun KtableSuccessT(kTable: KTable?) {
        // Same handling as KtableSuccess, for the status 1 query.
        if (kTable != null) mQuickAdapter.setNewData(kTable.rows) else showToast("返回数据为空")
        mQuickAdapter.setEnableLoadMore(false)
    }

    /**
     * Re-enables load-more and dismisses the loading dialog, so the list can be retried after a
     * failed request.
     */
    override fun onFailure(e: ApiException?) {
        adapter.setEnableLoadMore(true)
        showToast(e?.msg)
        ldDismiss()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * The layout must hold the textview_zhou_time, textview_zhou_up, textview_zhou_down and
     * textview_zhou views that this fragment looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_list_zhou
    }

    override fun loadDataByPage(adapter: BaseQuickAdapter<*, *>?, page: Int, pageSize: Int) {
        startTime = System.currentTimeMillis()
        //时间赋值 一开始显示的时候全是当前
        requireView().findViewById<TextView>(R.id.textview_zhou_time).text =
                sdf.format(HhUtil.getThisWeekMonday(Date(startTime))) +
                        "至" +
                        sdf.format(HhUtil.getThisWeekSunday(HhUtil.getThisWeekMonday(Date(startTime)).time))
        startTime = (HhUtil.getThisWeekMonday(Date(startTime))).time
        // Derived from startTime after it has been replaced by the week start.
        endTime = HhUtil.getThisWeekSunday(HhUtil.getThisWeekMonday(Date(startTime)).time)
        //我的数据查询
        if (status == 0) {
            //开始时间转化
            mPresenter.getKtableList(
                "edu/timetable/queryMyTimetable",
                "",
                "",
                HhUtil.longToDate(startTime, ""),
                HhUtil.longToDate(endTime, ""),
                page,
                pageSize
            )
        }
        // The two requests take their arguments in different orders. getKtableList puts two empty
        // strings before the dates; getKtableListT puts the dates first, then six empty filter
        // strings.
        if (status == 1) {
            //课表条件查询
            mPresenter.getKtableListT(
                "edu/timetable/query", HhUtil.longToDate(
                    startTime,
                    ""
                ), HhUtil.longToDate(endTime, ""), "", "", "", "", "", "", page, pageSize
            )
        }
    }

    /**
     * Starts empty; rows arrive only through setNewData.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return KtableTabAdapter(ArrayList())
    }

    /**
     * The three overrides are empty. Row taps are handled by the listener set in initView.
     */
    override fun OnRecyclerViewItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun OnRecyclerViewItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun OnRecyclerViewItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    @SuppressLint("NewApi")
    override fun initView(recyclerView: RecyclerView?) {
        // Adds 20 dp of bottom spacing after every item.
        recyclerView?.addItemDecoration(object : DividerByRecyclerView() {
            override fun setOutRect(outRect: Rect, itemPosition: Int) {
                outRect.bottom = DensityUtils.dp2px(20F)
            }
        })
        recyclerView?.setHasFixedSize(true)

        mQuickAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // The cast assumes the adapter holds only KTable.RowsBean rows.
                val listdata = adapter?.data as List<KTable.RowsBean>
                //有id才跳转到详情页面
                if (listdata[position].id != null && listdata[position].id != "") {
                    val intent = Intent(activity, KTableDetailActivity::class.java)
                    intent.putExtra("ktableId", listdata[position].id)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    // Started from the host activity, so the result with request code 9800 goes to
                    // that activity.
                    activity?.startActivityForResult(intent, 9800)
                }
            }
        })

    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initPresenter(): ktablePresenter {
        return ktablePresenter()
    }


    /**
     * Sets up the header controls once the base class has built the view. Each step handler resets
     * page to 0 before sending its request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //上一周的监听
        requireView().findViewById<TextView>(R.id.textview_zhou_up).setOnClickListener {
            //点击查询则页面等于0
            page = 0
            // Read once from startTime, so the label and the new range come from the same base
            // week.
            var time = Date(startTime)
            //时间赋值
            requireView().findViewById<TextView>(R.id.textview_zhou_time).text =
                    sdf.format(HhUtil.geLastWeekMonday(time)) +
                            "至" +
                            sdf.format(HhUtil.getThisWeekSunday(HhUtil.geLastWeekMonday(time).time))
            // The new startTime becomes the base for the next click in either direction.
            startTime = HhUtil.geLastWeekMonday(time).time
            endTime = HhUtil.getThisWeekSunday(HhUtil.geLastWeekMonday(time).time)

            if (status == 0) {
                //我的数据查询
                mPresenter.getKtableList("edu/timetable/queryMyTimetable", "", "", HhUtil.longToDate(startTime, ""), HhUtil.longToDate(endTime, ""), page, pageSize)
            }
            if (status == 1) {
                //数据查询
                mPresenter.getKtableListT(
                    "edu/timetable/query",
                    HhUtil.longToDate(startTime, ""),
                    HhUtil.longToDate(endTime, ""),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    page,
                    pageSize
                )
            }
        }
        //下一周
        requireView().findViewById<TextView>(R.id.textview_zhou_down).setOnClickListener {
            //点击查询则页面等于0
            page = 0
            // The same flow as the previous-week handler, using getNextWeekMonday.
            var time = Date(startTime)
            //时间赋值
            requireView().findViewById<TextView>(R.id.textview_zhou_time).text =
                    sdf.format(HhUtil.getNextWeekMonday(time)) +
                            "至" +
                            sdf.format(HhUtil.getThisWeekSunday(HhUtil.getNextWeekMonday(time).time))
            startTime = HhUtil.getNextWeekMonday(time).time
            endTime = HhUtil.getThisWeekSunday(HhUtil.getNextWeekMonday(time).time)
            if (status == 0) {
                //我的数据查询
                mPresenter.getKtableList("edu/timetable/queryMyTimetable", "", "", HhUtil.longToDate(startTime, ""), HhUtil.longToDate(endTime, ""), page, pageSize)
            }
            if (status == 1) {
                //课表条件查询
                mPresenter.getKtableListT("edu/timetable/query", HhUtil.longToDate(startTime, ""), HhUtil.longToDate(endTime, ""), "", "", "", "", "", "", page, pageSize)
            }
        }
        // Hands off to the base class's loadData.
        requireView().findViewById<TextView>(R.id.textview_zhou).setOnClickListener {
            loadData()
        }

    }

}
