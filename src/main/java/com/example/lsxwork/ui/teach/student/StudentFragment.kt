/*
 * Shows a paged list of students with a search box in a header view. The value of status picks the
 * endpoint: 0 uses "edu/student/myStudent" through getStudentList and 1 uses "edu/student/query"
 * through getStudentListT. The presenter answers through the IView callbacks. The paged callbacks
 * pass rows and page count to setListData. The "NO" callbacks replace the whole adapter data with
 * search results and turn load-more off. Typing text sends a search request for page 0, and
 * clearing the text only resets paging state. Tapping a row with an id opens
 * StudentDetailActivity.
 */
package com.example.lsxwork.ui.teach.student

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
import com.example.lsxwork.base.BaseRefreshListFragmentNS
import com.example.lsxwork.bean.StudentList
import com.example.lsxwork.ui.adapter.StudentTabAdapter
import com.example.lsxwork.ui.teach.contract.StudentContract
import com.example.lsxwork.ui.teach.presenter.StudentPresenter
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.DensityUtils
import com.example.lsxwork.util.DividerByRecyclerView

@SuppressLint("ValidFragment")
@RequiresApi(Build.VERSION_CODES.O)
class StudentFragment() : BaseRefreshListFragmentNS<StudentPresenter>(), StudentContract.IView{

    var  searchEdit: EditText? = null
    /**
     * Selects the endpoint in loadDataByPage and in the search listener; any value other than 0 or
     * 1 sends no request. It stays 0 when the no-argument constructor is used.
     */
    var status: Int? = 0
    var isTotal: Boolean? = false
    /**
     * Latest text from the search box; an empty string means no filter.
     */
    var condition: String? = ""

    constructor(status: Int) : this() {
        this.status = status
    }

    override fun studentSuccess(kTable: StudentList?) {
        // Turns load-more back on after a search result turned it off.
        adapter.setEnableLoadMore(true)
        if(kTable!=null)
        setListData(kTable.rows,kTable.pages)
        else
            showToast("返回数据为空")
    }

    /**
     * Same handling as studentSuccess, for the status 1 endpoint.
     */
    override fun studentSuccessT(kTable: StudentList?) {
        adapter.setEnableLoadMore(true)
        if(kTable!=null)
            setListData(kTable.rows,kTable.pages)
        else
            showToast("返回数据为空")

    }

    /**
     * Search results are shown all at once with no paging, so load-more is turned off. A null
     * result leaves the list unchanged and, unlike the paged callbacks, shows no toast.
     */
    override fun studentSuccessNO(kTable: StudentList?) {
        if(kTable!=null) {
            if (kTable.rows.size == 0) {
                // An empty row keeps the list from showing nothing at all
                kTable.rows.add(StudentList.RowsBean())
                mQuickAdapter.setNewData(kTable.rows)
            } else {
                mQuickAdapter.setNewData(kTable.rows)
            }
            mQuickAdapter.setEnableLoadMore(false)
            // Makes the search box editable again and gives it focus once the results are shown.
            searchEdit?.isClickable = true
            searchEdit?.isEnabled = true
            searchEdit?.isFocusable = true
            searchEdit?.isFocusableInTouchMode = true
            searchEdit?.requestFocus()
        }
    }

    override fun studentSuccessTNO(kTable: StudentList?) {
        if(kTable!=null) {
            if (kTable.rows.size == 0) {
                // An empty row keeps the list from showing nothing at all
                kTable.rows.add(StudentList.RowsBean())
                mQuickAdapter.setNewData(kTable.rows)
            } else {
                mQuickAdapter.setNewData(kTable.rows)
            }
            mQuickAdapter.setEnableLoadMore(false)
            searchEdit?.isClickable = true
            searchEdit?.isEnabled = true
            searchEdit?.isFocusable = true
            searchEdit?.isFocusableInTouchMode = true
            searchEdit?.requestFocus()
        }

    }

    /**
     * Turns load-more back on so the user can retry, then shows the exception's message.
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

    override fun getLayoutId(): Int =R.layout.fragment_list_no

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initPresenter(): StudentPresenter = StudentPresenter()

    override fun loadDataByPage(adapter: BaseQuickAdapter<*, *>?, page: Int, pageSize: Int) {
        // For example, status 1 with page 2 calls getStudentListT("edu/student/query", six empty
        // filters, 2, pageSize). Paged loads never pass the search text.
        when(status){
            0->mPresenter.getStudentList("edu/student/myStudent","","","","","","",page, pageSize)
            1->mPresenter.getStudentListT("edu/student/query","","","","","","",page, pageSize)
        }
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> =StudentTabAdapter(ArrayList())

    override fun OnRecyclerViewItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun OnRecyclerViewItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun OnRecyclerViewItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }


    @SuppressLint("NewApi")
    override fun initView(recyclerView: RecyclerView?) {
        // Adds a 10dp gap below every item.
        recyclerView?.addItemDecoration(object :DividerByRecyclerView(){
            override fun setOutRect(outRect: Rect, itemPosition: Int) {
                outRect.bottom=DensityUtils.dp2px(10f)
            }

        })
        recyclerView?.setHasFixedSize(true)
        // The RecyclerView's parent supplies layout params, but the view is not attached to it
        // here; setHeaderView adds it to the adapter as a header.
        val mNoMoreDataView = layoutInflater.inflate(R.layout.item_search,recyclerView?.parent as ViewGroup, false)
        searchEdit = mNoMoreDataView.findViewById<EditText>(R.id.filter_edit)
        setHeaderView(mNoMoreDataView)
        searchEdit?.addTextChangedListener(object:TextWatcher{
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                condition=s.toString()
                // Clearing the box sends no request here. It only turns load-more on and sets page
                // to 0 and isRefresh to true for the next paged load.
                if(condition==""){
                     mQuickAdapter.setEnableLoadMore(true)
                    page=0
                    isRefresh=true
                }
                else {
                    when(status){
                       // Each keystroke sends a new request. The text goes in as the second
                       // argument, "no" as the fourth, and the page is fixed at 0.
                       0-> mPresenter.getStudentList("edu/student/myStudent",condition!!,"","no",
                            "","","",0, pageSize)
                       1->mPresenter.getStudentListT("edu/student/query",condition!!,"","no",
                            "","","",0, pageSize)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
        mQuickAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                var listdata = adapter?.data as List<StudentList.RowsBean>
                // Rows with a null or empty id open nothing.
                if (listdata[position].id != null && listdata[position].id != "") {
                    val intent = Intent(activity, StudentDetailActivity::class.java)
                    intent.putExtra("studentId", listdata[position].id)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    // The request goes through the host activity, so request code 9800 comes back
                    // to the activity's onActivityResult, not to this fragment.
                    activity?.startActivityForResult(intent, 9800)
                }
            }


    }


}
