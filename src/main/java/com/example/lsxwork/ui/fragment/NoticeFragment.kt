/*
 * Shows a paged, pull-to-refresh notice list backed by NoticeListPresenter and opens a notice's
 * detail screen on tap. The base list fragment calls loadDataByPage, which asks the presenter for
 * the page with the fixed value 1 and the constructor's status. The presenter answers through the
 * INotice.View callbacks Success or onFailure. The constructor's type is not sent with the
 * request; it is only forwarded to the detail screen.
 */
package com.example.lsxwork.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.lsxwork.R
import com.example.lsxwork.base.BaseRefreshListFragment
import com.example.lsxwork.bean.Notice
import com.example.lsxwork.interfaces.INotice
import com.example.lsxwork.presenter.NoticeListPresenter
import com.example.lsxwork.ui.adapter.NoticeListAdapter
import com.example.lsxwork.ui.workt.notice.NoticeDetailActivity
import com.example.lsxwork.util.ApiException
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 内容:  通知首页
 */
@SuppressLint("ValidFragment")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NoticeFragment(var status:String,var type:Int):BaseRefreshListFragment<NoticeListPresenter>(),
        INotice.View {

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initPresenter(): NoticeListPresenter {
        return NoticeListPresenter()
    }


    /**
     * Stops the refresh, re-enables load-more and passes the rows with the page count to the base
     * list. A null rows list only shows a toast.
     */
    override fun Success(notice: Notice) {
        if (refreshLayout != null) {
            refreshLayout!!.finishRefresh()
        }
        adapter!!.setEnableLoadMore(true)
        if (notice.rows != null) {
            setListData(notice.rows, notice.pages)
        } else {
            showToast("返回数据为空")
        }
    }

    /**
     * Resets the same refresh and load-more state as Success, so the list can be pulled again
     * after an error.
     */
    override fun onFailure(e: ApiException?) {
        if (refreshLayout != null) {
            refreshLayout!!.finishRefresh()
        }
        adapter!!.setEnableLoadMore(true)
        showToast(e?.msg)
        ldDismiss()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun loadDataByPage(adapter: BaseQuickAdapter<*, *>?, page: Int, pageSize: Int) {
        // The third argument is always 1 here; only page, pageSize and status vary between calls.
        mPresenter.noticeList(page, pageSize, 1,status)
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return NoticeListAdapter(ArrayList())
    }



    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun initView(recyclerView: RecyclerView?, refreshLayout: SmartRefreshLayout?) {
        // Sets ten rows per page for this list.
        setPageSize(10)
    }

    override fun OnRecyclerViewItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Opens the detail screen with startActivity, so no result returns here. The notice id,
        // this row's receiver id and the fragment's type are passed along.
        val listdata = adapter?.data as MutableList<Notice.RowsBean>
        val intent = Intent(activity, NoticeDetailActivity::class.java)
        intent.putExtra("noticeid", listdata!![position].id)//新闻id
        intent.putExtra("receiverId", listdata!![position].noticeReceiverId)//接收者id
        intent.putExtra("type", type)
        startActivity(intent)
    }

    override fun OnRecyclerViewItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun OnRecyclerViewItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }



}
