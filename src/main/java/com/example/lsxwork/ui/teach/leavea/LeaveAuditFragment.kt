/*
 * Shows one tab of leave requests awaiting approval as a paged list, and the status argument picks
 * which approval list is fetched. The paging base calls loadDataByPage, the presenter fetches a
 * page, and a success callback passes its rows and page count to setListData. If the request
 * fails, onFailure runs instead. initView sets item spacing and a click handler that opens the
 * detail screen for the tapped row, passing the row's id and the same status.
 */
package com.example.lsxwork.ui.teach.leavea

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.base.BaseRefreshListFragment
import com.example.lsxwork.bean.LeaveAduit
import com.example.lsxwork.ui.adapter.LeaveAuditTabAdapter
import com.example.lsxwork.ui.teach.contract.LeaveAuditContract
import com.example.lsxwork.ui.teach.presenter.LeaveAuditPresenter
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.DensityUtils
import com.example.lsxwork.util.DividerByRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The status passed to the constructor fixes which tab this instance serves; only 0 and 1 issue a
 * request, so any other value leaves the list empty.
 */
@SuppressLint("ValidFragment")
@RequiresApi(Build.VERSION_CODES.O)
class LeaveAuditFragment(var status: Int) : BaseRefreshListFragment<LeaveAuditPresenter>(), LeaveAuditContract.IView {

    /**
     * Handles the status 0 reply. It ends the refresh and re-enables load-more before checking the
     * result, so a null result still leaves the list able to load again.
     */
    override fun LeaveAuditSuccess(leaveAduit: LeaveAduit?) {
        refreshLayout?.finishRefresh()
        adapter.setEnableLoadMore(true)
        if (leaveAduit != null) {
            setListData(leaveAduit.rows, leaveAduit.pages)
        } else {
            showToast("返回数据为空")
        }
    }

    /**
     * Handles the status 1 reply in exactly the same way as LeaveAuditSuccess.
     */
    override fun LeaveAuditSuccessT(leaveAduit: LeaveAduit?) {
        refreshLayout?.finishRefresh()
        adapter.setEnableLoadMore(true)
        if (leaveAduit!= null) {
            setListData(leaveAduit.rows, leaveAduit.pages)
        } else {
            showToast("返回数据为空")
        }
    }

    /**
     * Resets the same refresh and load-more state as the success paths and shows the error text,
     * which is null when e is null, then calls ldDismiss.
     */
    override fun onFailure(e: ApiException?) {
        refreshLayout?.finishRefresh()
        adapter.setEnableLoadMore(true)
        showToast(e?.msg)
        ldDismiss()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }
    override fun getLayoutId(): Int = R.layout.fragment_list

    /**
     * Both statuses call the same endpoint with a different status string, and each goes through
     * its own presenter method so the reply returns through its matching success callback.
     */
    override fun loadDataByPage(adapter: BaseQuickAdapter<*, *>?, page: Int, pageSize: Int) {
        when(status){
            0 -> mPresenter.getLeaveAuditList("edu/studentLeave/getApprovalList","0",page,pageSize)
            1 -> mPresenter.getLeaveAuditListT("edu/studentLeave/getApprovalList", "1", page, pageSize)
        }
    }
    override fun getAdapter(): BaseQuickAdapter<*, *> = LeaveAuditTabAdapter(arrayListOf())
    override fun OnRecyclerViewItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun OnRecyclerViewItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun OnRecyclerViewItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun initView(recyclerView: RecyclerView?, refreshLayout: SmartRefreshLayout?) {
        // Puts 10dp of space under every item, converted to pixels with dp2px.
        recyclerView?.addItemDecoration(object : DividerByRecyclerView(){
            override fun setOutRect(outRect: Rect, itemPosition: Int) {
                outRect.bottom = DensityUtils.dp2px(10f)
            }
        })
        recyclerView?.setHasFixedSize(true)
        // The tapped row is read from the adapter data by position, so that data must hold
        // LeaveAduit.RowsBean items. REORDER_TO_FRONT brings an existing detail activity forward
        // instead of stacking a new one. Because the host activity starts the detail screen, the
        // result for request code 9800 goes to the activity, not to this fragment.
        mQuickAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val intent = Intent(activity, LeaveAuditDetailActivity::class.java)
                intent.putExtra("detailId",(adapter.data as List<LeaveAduit.RowsBean>)[position].id)
                intent.putExtra("status",status)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                activity?.startActivityForResult(intent,9800)
            }
        })
        // Pull-to-refresh is off, so pages arrive only through the paging load.
        refreshLayout?.setEnableRefresh(false)
    }
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initPresenter(): LeaveAuditPresenter = LeaveAuditPresenter()

}
