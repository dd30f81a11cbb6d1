/*
 * Shows a paged list of unsigned records in one of two modes chosen by status, with a search box
 * as the list header. loadDataByPage sends paging requests for the current mode to the presenter.
 * Results arrive through Success, which adds a page, or SuccessNo, which replaces the whole list.
 * Failures re-enable load-more and show the message. Typing in the search box requests a filtered
 * first page, clearing it resets paging state, and tapping a row with a non-empty id opens
 * SigningDetailActivity.
 */
package com.example.lsxwork.ui.crm.signing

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
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.base.BaseRefreshListFragmentNS
import com.example.lsxwork.bean.SignList
import com.example.lsxwork.interfaces.ISigning
import com.example.lsxwork.presenter.SigningPresenter
import com.example.lsxwork.ui.adapter.SigningTabAdapter
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.DensityUtils
import com.example.lsxwork.util.DividerByRecyclerView

@SuppressLint("ValidFragment")
@RequiresApi(Build.VERSION_CODES.O)
 class SigningFragment() : BaseRefreshListFragmentNS<SigningPresenter>(), ISigning.View {
    /**
     * Picks the endpoint for both paging and search; only 0 and 1 are handled, so any other value,
     * including null, sends no request.
     */
    var status: Int? = 0 //0我的未签 1开发未签
    var isTotal: Boolean? = false
    /**
     * Latest search box text; empty means no filter is applied.
     */
    var condition: String? = ""
    /**
     * Search field taken from the header inflated in initView; it stays null until then, so the
     * safe calls on it do nothing before initView runs.
     */
    var searchEdit: EditText? = null

    /**
     * Mode-selecting constructor; the no-argument primary constructor leaves status at 0.
     */
    constructor(status: Int) : this() {
        this.status = status
    }

    /**
     * Replaces the adapter's data outright instead of appending a page, then turns load-more off
     * so no further pages follow this result. An empty result gets one default RowsBean so the
     * list is not blank; taps on rows whose id is null or empty are ignored. The search field is
     * then made enabled and focusable again and takes focus.
     */
    override fun SuccessNo(customerList: SignList) {
        if (customerList.rows.size == 0) {
            customerList.rows.add(SignList.RowsBean())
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

    /**
     * Re-enables load-more, then hands the rows and the total page count to the base class's
     * setListData.
     */
    override fun Success(customerList: SignList) {
        adapter.setEnableLoadMore(true)
        setListData(customerList.rows, customerList.pages)
    }

    /**
     * Re-enables load-more so paging can be retried, shows e?.msg (null when e is null) and
     * dismisses the loading dialog.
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

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initPresenter(): SigningPresenter {
        return SigningPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    /**
     * Both modes pass two empty strings as the filter arguments; page and pageSize come from the
     * base class's paging.
     */
    override fun loadDataByPage(adapter: BaseQuickAdapter<*, *>?, page: Int, pageSize: Int) {
        when (status) {
        // 我的未签
            0 -> {
                mPresenter.getCustomerList("crm/signed/queryMySignedPage", "", "", page, pageSize)
            }
        // 开发未签
            1 -> {
                mPresenter.getCustomerList("crm/signed/queryPage", "", "", page, pageSize)
            }
        }
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return SigningTabAdapter(ArrayList())
    }

    /**
     * Only rows with a non-null, non-empty id open the detail screen, which receives it as
     * signingid. The host activity starts it with request code 9800, so that activity, not this
     * fragment, gets the result.
     */
    override fun OnRecyclerViewItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val listdata = adapter?.data as List<SignList.RowsBean>
        if (listdata[position].id != null && listdata[position].id != "") {
            var intent: Intent = Intent(activity, SigningDetailActivity::class.java)
            intent.putExtra("signingid", listdata[position].id)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent, 9800)
        }


    }

    override fun OnRecyclerViewItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun OnRecyclerViewItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    @SuppressLint("NewApi")
    override fun initView(recyclerView: RecyclerView?) {
        // Adds 10dp of space below each item.
        recyclerView?.addItemDecoration(object : DividerByRecyclerView() {
            override fun setOutRect(outRect: Rect, itemPosition: Int) {
                outRect.bottom = DensityUtils.dp2px(10f)
            }
        })

        recyclerView?.setHasFixedSize(true)
        // Inflated against the RecyclerView's parent without attaching (false), so its layout
        // params suit that container; it becomes the list header below.
        val mNoMoreDataView = layoutInflater.inflate(R.layout.item_search,recyclerView?.parent as ViewGroup,false)
        searchEdit=mNoMoreDataView.findViewById(R.id.filter_edit)

        this.setHeaderView(mNoMoreDataView)
        searchEdit?.addTextChangedListener(object: TextWatcher {

            // Runs on every edit. Clearing the text sends no request here and only resets paging
            // state: load-more on, page 0, isRefresh set. Any other text requests page 0 of the
            // current mode's endpoint, filtered by that text, with "no" as the extra argument.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                condition = s.toString()
                if(condition=="")
                {
                    mQuickAdapter.setEnableLoadMore(true)
                    page=0
                    isRefresh = true
                }
                else{

                    when (status) {
                        // 我的未签
                        0 -> {
                            mPresenter.getCustomerList("crm/signed/queryMySignedPage",condition!!,"no",0, pageSize)
                        }
                        // 开发未签
                        1 -> {
                            mPresenter.getCustomerList("crm/signed/queryPage",condition!!,"no",0, pageSize)
                        }
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // Sets a click listener directly on the adapter with the same rule as
        // OnRecyclerViewItemClick: rows whose id is null or empty are ignored.
        mQuickAdapter.setOnItemClickListener(object: BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

                val listdata = adapter?.data as List<SignList.RowsBean>
                if (listdata[position].id != null && listdata[position].id != "") {
                    var intent: Intent = Intent(activity, SigningDetailActivity::class.java)
                    intent.putExtra("signingid", listdata[position].id)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity?.startActivityForResult(intent, 9800)
                }
            }
        })
    }


}
