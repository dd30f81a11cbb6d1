/*
 * Lists company assets in one of four views, chosen by the constructor's status, and pages each
 * view through its own server endpoint. loadDataByPage picks the endpoint and forwards status,
 * page and page size to the presenter. Results come back through Success, which stops the
 * pull-to-refresh indicator and adds the page. Errors come back through onFailure, which also
 * stops the indicator and shows the message. status also goes to the adapter and to the detail
 * screen, and tapping a row opens AssetsDetailActivity with an id whose source depends on the
 * view.
 */
package com.example.lsxwork.ui.fragment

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
import com.example.lsxwork.bean.AssetsList
import com.example.lsxwork.interfaces.IAssets
import com.example.lsxwork.presenter.AssetsPresenter
import com.example.lsxwork.ui.adapter.AssetsAdapter
import com.example.lsxwork.ui.workt.assets.AssetsDetailActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.DensityUtils
import com.example.lsxwork.util.DividerByRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@SuppressLint("ValidFragment")
@RequiresApi(Build.VERSION_CODES.O)
class AssetsFragment(var status: Int) : BaseRefreshListFragment<AssetsPresenter>(), IAssets.View {

    /**
     * Stops the refresh indicator, re-enables load-more, and passes the rows and the total page
     * count to setListData.
     */
    override fun Success(assetsList: AssetsList) {
        refreshLayout?.finishRefresh()
        adapter.setEnableLoadMore(true)
        setListData(assetsList.rows, assetsList.pages)
    }

    /**
     * Runs the same refresh and load-more cleanup as Success, so a failed load also ends the
     * refresh state; it then shows e?.msg and dismisses the loading dialog.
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

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initPresenter(): AssetsPresenter {
        return AssetsPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    /**
     * Views 0 and 1 call the same endpoint and differ only in the status value sent with the
     * request; views 2 and 3 each use a separate endpoint.
     */
    override fun loadDataByPage(adapter: BaseQuickAdapter<*, *>?, page: Int, pageSize: Int) {
        when (status) {
            // 申领列表
            0 -> {
                mPresenter.getAssetsList("oa/corpProperty/queryPage", status, page, pageSize)
            }
            // 我的资产
            1 -> {
                mPresenter.getAssetsList("oa/corpProperty/queryPage", status, page, pageSize)
            }
            // 我的借用
            2 -> {
                mPresenter.getAssetsList("oa/corpPropertyFlow/queryPropertyBorrowPage", status, page, pageSize)
            }
            // 资产报废
            3 -> {
                mPresenter.getAssetsList("oa/corpProperty/queryPropertyScrapPage", status, page, pageSize)
            }
        }
    }

    /**
     * activity!! throws if the fragment has no activity yet, so this must only run once it is
     * attached; the adapter also receives status.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return AssetsAdapter(activity!!, ArrayList(), status)
    }

    /**
     * Does nothing; row taps are handled by the listener that initView installs on the adapter.
     */
    override fun OnRecyclerViewItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun OnRecyclerViewItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun OnRecyclerViewItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun initView(recyclerView: RecyclerView?, refreshLayout: SmartRefreshLayout?) {
        // Adds 10dp of space below each item.
        recyclerView?.addItemDecoration(object : DividerByRecyclerView() {
            override fun setOutRect(outRect: Rect, itemPosition: Int) {
                outRect.bottom = DensityUtils.dp2px(10f)
            }
        })

        recyclerView?.setHasFixedSize(true)

        // Each branch starts AssetsDetailActivity through the host activity with request code
        // 9800, so that activity gets the result. Only the extras differ between views, and every
        // branch passes status.
        mQuickAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val listdata = adapter?.data as List<AssetsList.RowsBean>
                when (status) {
                    // 申领列表
                    0 -> {
                        // In view 0, a row whose status string is "3" also sends its scrapId. For
                        // example, a row with status "3" gives detailId = its id, scrapId = its
                        // scrapId and status = 0. Any other row status sends only detailId and
                        // status.
                        if (listdata!![position].status != "3") {
                            var intent = Intent(activity, AssetsDetailActivity::class.java)
                            intent.putExtra("detailId", (adapter.data as List<AssetsList.RowsBean>)[position].id)
                            intent.putExtra("status", status)
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            activity?.startActivityForResult(intent, 9800)
                        } else {
                            var intent = Intent(activity, AssetsDetailActivity::class.java)
                            intent.putExtra("detailId", (adapter.data as List<AssetsList.RowsBean>)[position].id)
                            intent.putExtra("scrapId", (adapter.data as List<AssetsList.RowsBean>)[position].scrapId)
                            intent.putExtra("status", status)
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            activity?.startActivityForResult(intent, 9800)
                        }
                    }
                    // 我的资产
                    1 -> {
                        // Views 1 and 3 send the row's id as detailId.
                        var intent = Intent(activity, AssetsDetailActivity::class.java)
                        intent.putExtra("detailId", (adapter.data as List<AssetsList.RowsBean>)[position].id)
                        intent.putExtra("status", status)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        activity?.startActivityForResult(intent, 9800)
                    }
                    // 我的借用
                    2 -> {
                        var intent = Intent(activity, AssetsDetailActivity::class.java)
                        // View 2 sends the row's porpertypeId as detailId instead of its id.
                        intent.putExtra("detailId", (adapter.data as List<AssetsList.RowsBean>)[position].porpertypeId)
                        intent.putExtra("status", status)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        activity?.startActivityForResult(intent, 9800)
                    }
                    // 资产报废
                    3 -> {
                        var intent = Intent(activity, AssetsDetailActivity::class.java)
                        intent.putExtra("detailId", (adapter.data as List<AssetsList.RowsBean>)[position].id)
                        intent.putExtra("status", status)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        activity?.startActivityForResult(intent, 9800)
                    }
                }
            }
        })
    }


}
