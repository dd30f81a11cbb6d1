/*
 * Lists CRM customers in a paged, searchable list whose endpoint is chosen by status: 0 for my
 * customers, 1 for invited customers, 2 for the general query list. The base refresh-list fragment
 * drives paging through getAdapter and loadDataByPage, and the presenter answers through Success,
 * SuccessNo or onFailure. initView adds a search header whose text changes send filtered requests,
 * and tapping a row with an id opens CustomerDetailActivity. Because getAdapter and loadDataByPage
 * both read status, it has to be set through the Int constructor.
 */
package com.example.lsxwork.ui.crm.customer

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.lsxwork.R
import com.example.lsxwork.base.BaseRefreshListFragment
import com.example.lsxwork.bean.CustomerList
import com.example.lsxwork.interfaces.ICustomer
import com.example.lsxwork.presenter.CustomerPresenter
import com.example.lsxwork.ui.adapter.CustomerAdapter
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.DensityUtils
import com.example.lsxwork.util.DividerByRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@SuppressLint("ValidFragment")
@RequiresApi(Build.VERSION_CODES.O)
class CustomerFragment() : BaseRefreshListFragment<CustomerPresenter>(), ICustomer.View {


    /**
     * Assigned in initView from the inflated search header and null until then, so SuccessNo only
     * re-enables the box after initView has run.
     */
    var searchEdit: EditText? = null
    /**
     * Values other than 0, 1 or 2 make both loadDataByPage and the search send no request.
     */
    var status: Int? = 0
    /**
     * Passed to CustomerDetailActivity as the isTotal extra and set through setFlag.
     */
    var isTotal: Boolean? = false

    /**
     * Replaces the whole list instead of appending to it. An empty result gets one blank RowsBean
     * so a row is still shown, and load-more is switched off so paging does not extend this
     * result.
     */
    override fun SuccessNo(customerList: CustomerList) {
        if (customerList.rows.size == 0) {
            customerList.rows.add(CustomerList.RowsBean())
            mQuickAdapter.setNewData(customerList.rows)
        } else {
            mQuickAdapter.setNewData(customerList.rows)
        }
        mQuickAdapter.setEnableLoadMore(false)
        searchEdit?.isClickable = true
        searchEdit?.isEnabled = true
        searchEdit?.isFocusable = true
        searchEdit?.isFocusableInTouchMode = true
        searchEdit?.requestFocus()


    }


    constructor(status: Int) : this() {
        this.status = status
    }

    /**
     * Ends the refresh animation, turns load-more back on after SuccessNo may have turned it off,
     * and hands the rows and the total page count to setListData.
     */
    override fun Success(customerList: CustomerList) {
        refreshLayout?.finishRefresh()
        adapter.setEnableLoadMore(true)
        setListData(customerList.rows, customerList.pages)

    }

    fun setFlag(isTotal: Boolean) {
        this.isTotal = isTotal

    }

    var condition: String? = ""

    /**
     * Restores the refresh and load-more state so the list stays usable after an error, then shows
     * the message and calls ldDismiss.
     */
    override fun onFailure(e: ApiException?) {
        refreshLayout?.finishRefresh()
        adapter.setEnableLoadMore(true)
        showToast(e?.msg)
        ldDismiss()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initPresenter(): CustomerPresenter {
        return CustomerPresenter()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    /**
     * Sends an unfiltered request, with an empty condition and flag and with the page and size
     * supplied by the base class.
     */
    override fun loadDataByPage(adapter: BaseQuickAdapter<*, *>?, page: Int, pageSize: Int) {


        when (status) {
            0 -> {
                mPresenter.getCustomerList("crm/customer/myCustomerList", "", "", page, pageSize)
            }
            1 -> {
                mPresenter.getCustomerList("crm/customer/myInviteCustomer", "", "", page, pageSize)
            }
            2->{
                mPresenter.getCustomerList("crm/customer/queryList", "", "", page, pageSize)

            }
        }


    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        val list: MutableList<CustomerList.RowsBean> = mutableListOf()
        return CustomerAdapter(list, status!!)
    }

    override fun OnRecyclerViewItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun OnRecyclerViewItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun OnRecyclerViewItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    @SuppressLint("NewApi")
    override fun initView(recyclerView: RecyclerView?, refreshLayout: SmartRefreshLayout?) {
        recyclerView?.addItemDecoration(object : DividerByRecyclerView() {
            override fun setOutRect(outRect: Rect, itemPosition: Int) {
                outRect.bottom = DensityUtils.dp2px(10f)
            }
        })
        recyclerView?.setHasFixedSize(true)
        val inflater = layoutInflater
        // Inflated against the RecyclerView's parent so its layout params resolve, but not
        // attached here; setHeaderView adds it to the list.
        val mNoMoreDataView = inflater.inflate(R.layout.item_search, recyclerView?.parent as ViewGroup, false)
        searchEdit = mNoMoreDataView.findViewById(R.id.filter_edit)
        setHeaderView(mNoMoreDataView)
        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                condition = s.toString()
                // Clearing the box only re-enables load-more and resets page and isRefresh; no
                // request is sent here.
                if (condition == "") {
                    mQuickAdapter.setEnableLoadMore(true)
                    page = 0;
                    isRefresh = true;
                } else {
                    // Each non-empty change sends a filtered request for page 0 with the flag
                    // "no", so one request goes out per keystroke.
                    when (status) {
                        0 -> mPresenter.getCustomerList("crm/customer/myCustomerList", condition!!, "no", 0, pageSize)
                        1 -> mPresenter.getCustomerList("crm/customer/myInviteCustomer", condition!!, "no", 0, pageSize)
                        2 -> mPresenter.getCustomerList("crm/customer/queryList", condition!!, "no", 0, pageSize)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        mQuickAdapter.setOnItemClickListener { adapter, view, position ->
            val listdata = adapter?.data as List<CustomerList.RowsBean>
            // A row with a null or empty id opens nothing.
            if (listdata[position].id != null && listdata[position].id != "") {
                val intent = Intent(activity, CustomerDetailActivity::class.java)
                intent.putExtra("customerid", listdata[position].id)
                intent.putExtra("isTotal", isTotal)
                // Brings an existing CustomerDetailActivity in the task to the front instead of
                // stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // Started from the activity, so result 9800 goes to the host activity's
                // onActivityResult, not to this fragment.
                activity?.startActivityForResult(intent, 9800)

            }
        }
        refreshLayout!!.setEnableRefresh(false)

    }


}
