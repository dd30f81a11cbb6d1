/*
 * Shows a paged list of approval records in a pull-to-refresh list and opens the matching detail
 * screen when a row is tapped. The base list fragment calls loadDataByPage, which asks
 * AuditPresenter for one page from url, filtered by type. The JSON reply comes back through
 * Success, or an error comes back through onFailure. Both paths end the refresh animation. Success
 * also hands the rows and page count to setListData.
 */
package com.example.lsxwork.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.lsxwork.R
import com.example.lsxwork.base.BaseRefreshListFragment
import com.example.lsxwork.bean.Audit
import com.example.lsxwork.interfaces.IAudit
import com.example.lsxwork.presenter.AuditPresenter
import com.example.lsxwork.ui.adapter.AuditAdapter
import com.example.lsxwork.ui.workt.approval.BaoXiaoSpDetailActivity
import com.example.lsxwork.ui.workt.approval.BeComeSpDetailActivity
import com.example.lsxwork.ui.workt.approval.BukaSpDetailActivity
import com.example.lsxwork.ui.workt.approval.GoOutSpDetailActivity
import com.example.lsxwork.ui.workt.approval.LeaveSpDetailActivity
import com.example.lsxwork.ui.workt.approval.OverTimeSpDetailActivity
import com.example.lsxwork.ui.workt.approval.PaymentSpDetailActivity
import com.example.lsxwork.ui.workt.approval.RecruitSpDetailActivity
import com.example.lsxwork.ui.workt.approval.ReserveSpDetailActivity
import com.example.lsxwork.ui.workt.approval.TravelSpDetailActivity
import com.example.lsxwork.util.ApiException
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * url is the endpoint given to the presenter for every page, status is passed unchanged to each
 * detail screen as the "status" extra, and item is given to AuditAdapter.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@SuppressLint("ValidFragment")
class AuditFragment constructor(
    var url:String,
    var status:Int,
    var item:Int
) : BaseRefreshListFragment<AuditPresenter>(), IAudit.View {
    override fun Success(audit: String) {
        // fastjson turns the raw reply into an Audit, and a null result leads to the toast below
        // instead of a list update.
        val audits= JSON.parseObject(audit,Audit::class.java)
        // refreshLayout can be null when a reply arrives before the view is set up or after it is
        // gone, so it is checked first.
        if (refreshLayout!=null) {
            refreshLayout.finishRefresh()
        }
        // Load-more is turned on again before the rows are added, so the next page can be
        // requested after this reply.
        adapter.setEnableLoadMore(true)
        if(audits!=null) {
            setListData(audits.rows, audits.pages)
        }else{
            showToast("返回数据为空")
        }
    }

    /**
     * Sets the filter sent with each page request, so it has to be called before the load it
     * should affect.
     */
    fun setTypeS(type:String){
        this.type=type
    }
    /**
     * Follows setUserVisibleHint and is read from outside through resume. Its value tells whether
     * this page is visible to the user now, not whether onResume has run.
     */
    internal var isResume:Boolean=false
    /**
     * Starts as an empty filter until setTypeS changes it.
     */
    var type:String=""
    val resume:Boolean
        get() = isResume
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isResume=isVisibleToUser
    }
    /**
     * Failures show the error message, dismiss the dialog and finish the refresh indicator.
     */
    override fun onFailure(e: ApiException?) {
        // When e is null, a null message is passed to showToast.
        showToast(e?.msg)
        ldDismiss()
        if (refreshLayout!=null) {
            refreshLayout.finishRefresh()
        }
    }

    /**
     * Loading state is not shown here; only the refresh indicator and toasts give feedback.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_list


    /**
     * The base class supplies page and pageSize. This fragment adds its own url and the current
     * type filter.
     */
    override fun loadDataByPage(adapter: BaseQuickAdapter<*, *>?, page: Int, pageSize: Int) {
      mPresenter.getAuditList(url,page,pageSize,type)
    }

    /**
     * Starts with an empty list, and rows only arrive through setListData after Success.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> =
        AuditAdapter(item,arrayListOf())

    override fun OnRecyclerViewItemClick(adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The cast depends on the adapter holding Audit.RowsBean rows, which is what AuditAdapter
        // from getAdapter holds.
        val listdata=adapter1?.data as List<Audit.RowsBean>
        // The row's numeric type picks the detail screen. Each branch sends the row id as
        // "detailId" and this fragment's status. A type with no branch does nothing on tap.
        if(listdata[position].type==9){
            val intent= Intent(activity, LeaveSpDetailActivity::class.java)
            intent.putExtra("detailId",listdata[position].id)
            intent.putExtra("status",status)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // The host activity starts the screen, so the result with request code 9800 goes to
            // the activity's onActivityResult and not to this fragment's.
            activity?.startActivityForResult(intent,9800)
        }else if(listdata[position].type==2){
            val intent= Intent(activity, OverTimeSpDetailActivity::class.java)
            intent.putExtra("detailId",listdata[position].id)
            intent.putExtra("status",status)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent,9800)
        }else if(listdata[position].type==5){
            val intent= Intent(activity, GoOutSpDetailActivity::class.java)
            intent.putExtra("detailId",listdata[position].id)
            intent.putExtra("status",status)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent,9800)
        }else if(listdata[position].type==6){
            val intent= Intent(activity, TravelSpDetailActivity::class.java)
            intent.putExtra("detailId",listdata[position].id)
            intent.putExtra("status",status)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent,9800)
        }else if(listdata[position].type==1){
            val intent= Intent(activity, ReserveSpDetailActivity::class.java)
            intent.putExtra("detailId",listdata[position].id)
            intent.putExtra("status",status)
            activity?.startActivityForResult(intent,9800)
        }else if(listdata[position].type==3){
            val intent= Intent(activity, PaymentSpDetailActivity::class.java)
            intent.putExtra("detailId",listdata[position].id)
            intent.putExtra("status",status)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent,9800)
        }else if(listdata[position].type==4){
            val intent= Intent(activity, BaoXiaoSpDetailActivity::class.java)
            intent.putExtra("detailId",listdata[position].id)
            intent.putExtra("status",status)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent,9800)
        }else if(listdata[position].type==7){
            val intent= Intent(activity, RecruitSpDetailActivity::class.java)
            intent.putExtra("detailId",listdata[position].id)
            intent.putExtra("status",status)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent,9800)
        }else if(listdata[position].type==8){
            val intent= Intent(activity, BeComeSpDetailActivity::class.java)
            intent.putExtra("detailId",listdata[position].id)
            intent.putExtra("status",status)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent,9800)
        }else if(listdata[position].type==10) {
            val intent = Intent(activity, BukaSpDetailActivity::class.java)
            intent.putExtra("detailId", listdata[position].id)
            intent.putExtra("status", status)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent, 9800)
        }
    }

    override fun OnRecyclerViewItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun OnRecyclerViewItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }
    /**
     * No extra view setup is done here; the base class owns the list and refresh layout.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun initView(recyclerView: RecyclerView?, refreshLayout: SmartRefreshLayout?) {
    }
    /**
     * Creates the presenter this fragment uses for its page requests.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initPresenter(): AuditPresenter =AuditPresenter()
}
