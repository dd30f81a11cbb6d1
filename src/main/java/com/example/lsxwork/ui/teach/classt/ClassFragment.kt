/*
 * Shows a paged list of classes with a search box in its header, and picks the endpoint from
 * status: 0 goes through getClassList with "edu/grade/queryMyGrade", 1 through getClassListT with
 * "edu/grade/query". The base fragment asks for pages through loadDataByPage, and classSuccess or
 * classSuccessT add each page with setListData. Typing in the header sends a search request with
 * the "no" argument. The classSuccessNO and classSuccessTNO callbacks replace the whole list and
 * turn paging off. Tapping a row that has an id opens ClassDetailActivity.
 */
package com.example.lsxwork.ui.teach.classt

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
import com.example.lsxwork.bean.ClassListBean
import com.example.lsxwork.ui.adapter.ClassTabAdapter
import com.example.lsxwork.ui.teach.contract.ClassContract
import com.example.lsxwork.ui.teach.presenter.ClassPresenter
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.DensityUtils
import com.example.lsxwork.util.DividerByRecyclerView

@SuppressLint("ValidFragment")
@RequiresApi(Build.VERSION_CODES.O)
class ClassFragment() : BaseRefreshListFragmentNS<ClassPresenter>() , ClassContract.IView {

    var searchEdit: EditText?=null
    var status: Int? =0
    var isTotal:Boolean?=false
    /**
     * With the no-argument constructor, status stays 0. A status other than 0 or 1 makes
     * loadDataByPage and the search box send no request.
     */
    constructor(status:Int):this(){
        this.status=status
    }

    /**
     * Holds the latest text from the search box and is passed as the search term.
     */
    var condition: String? = ""

    /**
     * Hands the rows and the page count to setListData in the base class. A null response shows a
     * toast and changes no data.
     */
    override fun classSuccess(kTable: ClassListBean?) {
        getAdapter().setEnableLoadMore(true)
        if(kTable!=null) {
            setListData(kTable.rows,kTable.pages)
        }else{
            showToast("返回数据为空")
        }
    }

    override fun classSuccessT(kTable: ClassListBean?) {
        getAdapter().setEnableLoadMore(true)
        if(kTable!=null) {
            setListData(kTable.rows,kTable.pages)
        }else{
            showToast("返回数据为空")
        }
    }

    /**
     * Replaces all adapter data instead of appending it. An empty result gets one blank RowsBean,
     * so the list shows a row and not nothing. That row has a null id, so the item click listener
     * ignores it.
     */
    override fun classSuccessNO(kTable: ClassListBean?) {
        if(kTable!=null){
            if(kTable.rows.size==0){
                kTable.rows.add(ClassListBean.RowsBean())
                mQuickAdapter.setNewData(kTable.rows)
            }else{
                mQuickAdapter.setNewData(kTable.rows)
            }
            // Search results come as one batch, so load-more stays off until the search text is
            // cleared.
            mQuickAdapter.setEnableLoadMore(false)
            // Turns the search box back on and gives it focus after results arrive.
            searchEdit?.isClickable=true
            searchEdit?.isEnabled=true
            searchEdit?.isFocusable=true
            searchEdit?.isFocusableInTouchMode=true
            searchEdit?.requestFocus()
        }
    }

    /**
     * Does the same as classSuccessNO for results from the status 1 endpoint.
     */
    override fun classSuccessTNO(kTable: ClassListBean?) {
        if(kTable!=null){
            if(kTable.rows.size==0){
                kTable.rows.add(ClassListBean.RowsBean())
                mQuickAdapter.setNewData(kTable.rows)
            }else{
                mQuickAdapter.setNewData(kTable.rows)
            }

            mQuickAdapter.setEnableLoadMore(false)
            searchEdit?.isClickable=true
            searchEdit?.isEnabled=true
            searchEdit?.isFocusable=true
            searchEdit?.isFocusableInTouchMode=true
            searchEdit?.requestFocus()
        }
    }

    /**
     * Turns load-more back on so paging can be tried again, then shows the error message and
     * dismisses the loading dialog.
     */
    override fun onFailure(e: ApiException?) {
        getAdapter().setEnableLoadMore(true)
        showToast(e?.msg)
        ldDismiss()

    }
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_no
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initPresenter(): ClassPresenter {
        return ClassPresenter()
    }

    /**
     * Sends the base class's page and pageSize with empty filter arguments, so these requests are
     * not filtered.
     */
    override fun loadDataByPage(adapter: BaseQuickAdapter<*, *>?, page: Int, pageSize: Int) {
      when(status){
          0->mPresenter.getClassList("edu/grade/queryMyGrade","","","","","",page,pageSize)
          1->mPresenter.getClassListT("edu/grade/query","","","","","",page,pageSize)

      }

        }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return ClassTabAdapter(arrayListOf())
    }

    override fun OnRecyclerViewItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun OnRecyclerViewItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun OnRecyclerViewItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    @SuppressLint("NewApi")
    override fun initView(recyclerView: RecyclerView?) {
        recyclerView?.addItemDecoration(object : DividerByRecyclerView() {

            override fun setOutRect(outRect: Rect, itemPosition: Int) {
                // Leaves a 10dp gap below every item.
                outRect.bottom = DensityUtils.dp2px(10f)
            }
        })
        recyclerView?.setHasFixedSize(true)


        // The RecyclerView's parent supplies the layout params, and attachToRoot is false, so
        // setHeaderView can add the view itself.
        val mNoMoreDataView = layoutInflater.inflate( R.layout.item_search, recyclerView?.parent as ViewGroup, false)
        searchEdit=mNoMoreDataView.findViewById(R.id.filter_edit)
        setHeaderView(mNoMoreDataView)



        searchEdit?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Any text that is not empty starts a search at page 0 with the current pageSize.
            // Empty text sends no request here. It turns load-more back on and sets page to 0 and
            // isRefresh to true.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                condition=s.toString()
                if(condition!=""){

                when(status){
                    0->  mPresenter.getClassList("edu/grade/queryMyGrade",condition!!,"no","","","",0,pageSize)
                    1->  mPresenter.getClassListT("edu/grade/query",condition!!,"no","","","",0,pageSize)
                }

                }else{
                    mQuickAdapter.setEnableLoadMore(true)
                    page=0
                    isRefresh=true

                }

            }
        })

        mQuickAdapter.setOnItemClickListener(object: BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val listdata = adapter?.data as List<ClassListBean.RowsBean>
                    // Rows with a null or empty id, such as the blank placeholder row, do nothing
                    // when tapped.
                    if(listdata[position].id!=null&&listdata[position].id!="") {
                        val intent = Intent(activity, ClassDetailActivity::class.java)
                        intent.putExtra("classid", listdata[position].id)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        // Starts the activity from the host activity with request code 9800, so
                        // the result goes to that activity and not to this fragment.
                        activity?.startActivityForResult(intent,9800)
                    }
                }



        })
    }


}
