/*
 * Shows a paged, pull-to-refresh list of MyStatement rows, where the constructor's status picks
 * one of four kinds of list. loadDataByPage takes a page and a page size and sends them to a
 * StatementPresenter request chosen by status, together with the type filter set through setTypeS.
 * Each reply arrives in one of three success callbacks or in onFailure. Every success callback
 * ends the refresh, re-enables load-more and passes the rows and page count to setListData.
 * Tapping a row opens the add/edit screen or the detail screen from the hosting activity, and
 * isResume records the latest visibility hint so callers can read it through getResume.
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
import com.example.lsxwork.bean.MyStatement
import com.example.lsxwork.interfaces.IStatement
import com.example.lsxwork.presenter.StatementPresenter
import com.example.lsxwork.ui.adapter.StatementAdapter
import com.example.lsxwork.ui.workt.statement.StatementAddActivity
import com.example.lsxwork.ui.workt.statement.StatementDetailActivity
import com.example.lsxwork.util.ApiException
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@SuppressLint("ValidFragment")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class StatementFragment(var status: Int) : BaseRefreshListFragment<StatementPresenter>(), IStatement.View {
    /**
     * Holds the last value given to setUserVisibleHint and stays false until that method is first
     * called.
     */
    internal var isResume=false;
    /**
     * Passed as the fifth argument of every presenter request, so setTypeS only changes data that
     * is loaded after it is called.
     */
    var type=""
    fun getResume():Boolean{
        return isResume;
    }
    fun setTypeS(type :String){
        this.type=type
    }
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initPresenter(): StatementPresenter {
        return StatementPresenter();
    }

    /**
     * Handles the reply to the status 0 request and works the same way as the other two success
     * callbacks.
     */
    override fun MyListSuccess(audit: MyStatement) {
        refreshLayout?.finishRefresh();
        // Load-more is switched back on after every reply, including failures, so the next page
        // can still be requested.
        adapter.setEnableLoadMore(true);
        // audit.pages is passed with the rows so the list can decide whether more pages exist.
        setListData(audit.rows, audit.pages);
    }


    override fun CcListSuccess(audit: MyStatement) {
        refreshLayout?.finishRefresh();
        adapter.setEnableLoadMore(true);
        setListData(audit.rows, audit.pages);
    }

    /**
     * Serves both status 1 and status 2, because those two requests differ only in their first
     * argument.
     */
    override fun MyViewListSuccess(audit: MyStatement) {
        refreshLayout?.finishRefresh();
        adapter.setEnableLoadMore(true);
        setListData(audit.rows, audit.pages);
    }

    /**
     * Because e is nullable, showToast receives null when no exception object is supplied.
     */
    override fun onFailure(e: ApiException?) {
        refreshLayout?.finishRefresh();
        adapter.setEnableLoadMore(true);
        showToast(e?.msg);
        ldDismiss();
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list;
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // The adapter starts empty and rows only arrive through setListData; activity!! throws if
        // the fragment is not attached.
        return StatementAdapter(activity!!, ArrayList())
    }

    override fun loadDataByPage(adapter: BaseQuickAdapter<*, *>?, page: Int, pageSize: Int) {
        // A status outside 0 to 3 sends no request at all.
        when (status) {
            0 -> {//我的登记
                mPresenter.getMyList("", page, pageSize, "",type, "", "")
            }
            1 -> {//我的查看
                mPresenter.getMyViewList("2", page, pageSize,"", type,  "", "")
            }
            2 ->{//我代办的
                mPresenter.getMyViewList("1", page, pageSize,"", type,  "", "")
            }
            3-> {//我的抄送
                mPresenter.getCcList("", page, pageSize, "",type, "", "")
            }
        }

    }

    override fun OnRecyclerViewItemClick(adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // This is an unchecked cast, so it depends on the adapter holding MyStatement.RowsBean
        // items.
        var listdata=(adapter1?.data) as List<MyStatement.RowsBean>
        when (status) {
            0 -> {//我的登记
                // On list 0, a row whose own status is 1 reopens StatementAddActivity in update
                // mode with that row's id; every other row goes to the detail screen.
                if(listdata[position].status==1){
                    var intent = Intent(activity, StatementAddActivity::class.java);
                    intent.putExtra("detailId",(adapter1?.data as List<MyStatement.RowsBean>)[position]?.id);
                    intent.putExtra("update",true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    // The activity is started from the hosting activity, so request code 9800
                    // comes back to that activity's onActivityResult, not to this fragment.
                    activity?.startActivityForResult(intent,9800)
                }else{
                    var intent = Intent(activity, StatementDetailActivity::class.java);
                    intent.putExtra("detailId",(adapter1?.data as List<MyStatement.RowsBean>)[position]?.id);
                    intent.putExtra("status",status)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity?.startActivityForResult(intent,9800)
                }
            }
            1->{//我的查看
                // Lists 1, 2 and 3 all open the detail screen and pass this fragment's status as
                // the "status" extra.
                var intent = Intent(activity, StatementDetailActivity::class.java);
                intent.putExtra("detailId",(adapter1?.data as List<MyStatement.RowsBean>)[position]?.id);
                intent.putExtra("status",status)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                activity?.startActivityForResult(intent,9800)
            }
            2 -> {//我代办的
                var intent = Intent(activity, StatementDetailActivity::class.java);
                intent.putExtra("detailId",(adapter1?.data as List<MyStatement.RowsBean>)[position]?.id);
                intent.putExtra("status",status)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                activity?.startActivityForResult(intent,9800)
            }
            3->{//我的抄送
                var intent = Intent(activity, StatementDetailActivity::class.java);
                intent.putExtra("detailId",(adapter1?.data as List<MyStatement.RowsBean>)[position]?.id);
                intent.putExtra("status",status)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                activity?.startActivityForResult(intent,9800)
            }
        }
    }

    override fun OnRecyclerViewItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun OnRecyclerViewItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun initView(recyclerView: RecyclerView?, refreshLayout: SmartRefreshLayout?) {
    }
    /**
     * The visibility flag is copied after the base call so that getResume reflects the latest
     * hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isResume = isVisibleToUser
    }
}
