/*
 * Shows a paged, pull-to-refresh list of system messages and opens the matching detail screen when
 * one is tapped. The base list fragment calls loadDataByPage, which posts the page request through
 * getList. The reply comes back as a raw string to Success, which flattens each row and its
 * embedded parameter JSON into JPush beans before handing them to setListData. The constructor's
 * type is sent as the server-side status filter and is passed to the adapter. When type equals 1,
 * each tap also marks the message read and drops it from the list. Errors on either request end in
 * onFailure, which shows a toast and dismisses the loading indicator.
 */
package com.example.lsxwork.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.lsxwork.R
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseRefreshListFragment
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.HttpJpush
import com.example.lsxwork.bean.JPush
import com.example.lsxwork.bean.Resultlxs
import com.example.lsxwork.presenter.news.NewsPresenter
import com.example.lsxwork.ui.adapter.NewsApplyAdapter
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
import com.example.lsxwork.ui.workt.assets.AssetsDetailActivity
import com.example.lsxwork.ui.workt.notice.NoticeDetailActivity
import com.example.lsxwork.ui.workt.statement.StatementDetailActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 内容:  通知数据
 */
@SuppressLint("ValidFragment")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NewsApplyFragment(var type: Int) : BaseRefreshListFragment<NewsPresenter>() {
    internal var mToolbar: Toolbar? = null
    var view1: View? = null
    var positionBean: Int? = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initPresenter(): NewsPresenter {
        return NewsPresenter()
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun initView(recyclerView: RecyclerView?, refreshLayout: SmartRefreshLayout?) {

    }

    /**
     * Stops any running refresh animation, then requests the page. Results arrive asynchronously
     * in Success or, on a transport error, in onFailure.
     */
    override fun loadDataByPage(adapter: BaseQuickAdapter<*, *>?, page: Int, pageSize: Int) {
        if (refreshLayout != null) {
            refreshLayout!!.finishRefresh()
        }
        getAdapter().setEnableLoadMore(true)
        getList(page,pageSize)
    }

    /**
     * Builds a new adapter on each call, seeded with an empty list and the fragment's type.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return NewsApplyAdapter(type, ArrayList())
    }

    /**
     * Ignores the requested value: the base class is always given 10, whatever size is passed in.
     */
    override fun setPageSize(pageSize: Int) {
        super.setPageSize(10)
    }

    /**
     * Routes a tapped message to its detail screen. A deleted object (objStatus 1) only shows a
     * toast and is neither opened nor marked read. Otherwise type "4", "3" and "2" pick the asset,
     * report and notice screens, and any other type falls through to objType, which picks one of
     * ten approval screens. Every launch goes through the host activity with request code 9800, so
     * the result is delivered to the activity's onActivityResult.
     */
    override fun OnRecyclerViewItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val listdata = adapter?.data as List<JPush>
        if (listdata[position].objStatus==1){
            showToast("该信息已被删除")
        }else{
            if (listdata[position].type=="4"){//请购
                val intent = Intent(activity, AssetsDetailActivity::class.java)
                intent.putExtra("detailId", listdata[position].objId)
                // If the detail screen is already running in the task, it is brought forward
                // instead of a new one being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity?.startActivityForResult(intent, 9800)
            }else if (listdata[position].type=="3"){//周报
                val intent = Intent(activity, StatementDetailActivity::class.java)
                intent.putExtra("detailId", listdata[position].objId)
                // A report reached as a copied recipient is flagged with copy = 99. The approval
                // branches below test path against "carbonCopy" instead.
                if(listdata[position].path == "ccreport_detail"){//抄送周报
                    intent.putExtra("copy", 99)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                activity?.startActivityForResult(intent, 9800)
            }else if (listdata[position].type=="2"){//新闻
                val intent = Intent(activity, NoticeDetailActivity::class.java)
                // The notice screen reads its id under "noticeid", not "detailId".
                intent.putExtra("noticeid", listdata[position].objId)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                activity?.startActivityForResult(intent, 9800)

            }else {
                // Approval messages pick their screen by objType, which Success copies out of each
                // row's parameter JSON. An objType outside the listed ones opens nothing but still
                // reaches the read-marking step below.
                if (listdata[position].objType == "9") {//请假
                    val intent = Intent(activity, LeaveSpDetailActivity::class.java)
                    intent.putExtra("detailId", listdata[position].objId)
                    if (listdata[position].path == "carbonCopy") {
                        intent.putExtra("copy", 99)
                    }
                    // Every approval screen opened from here receives status 2.
                    intent.putExtra("status", 2)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity?.startActivityForResult(intent, 9800)

                } else if (listdata[position].objType == "2") {//加班
                    val intent = Intent(activity, OverTimeSpDetailActivity::class.java)
                    intent.putExtra("detailId", listdata[position].objId)
                    if (listdata[position].path == "carbonCopy") {//抄送加班
                        intent.putExtra("copy", 99)
                    }
                    intent.putExtra("status", 2)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity?.startActivityForResult(intent, 9800)
                } else if (listdata[position].objType == "5") {//外出
                    val intent = Intent(activity, GoOutSpDetailActivity::class.java)
                    intent.putExtra("detailId", listdata[position].objId)
                    if (listdata[position].path == "carbonCopy") {//抄送外出
                        intent.putExtra("copy", 99)
                    }
                    intent.putExtra("status", 2)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity?.startActivityForResult(intent, 9800)
                } else if (listdata[position].objType == "6") {//出差
                    val intent = Intent(activity, TravelSpDetailActivity::class.java)
                    intent.putExtra("detailId", listdata[position].objId)
                    if (listdata[position].path == "carbonCopy") {//抄送出差
                        intent.putExtra("copy", 99)
                    }
                    intent.putExtra("status", 2)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity?.startActivityForResult(intent, 9800)
                } else if (listdata[position].objType == "1") {//预定
                    val intent = Intent(activity, ReserveSpDetailActivity::class.java)
                    intent.putExtra("detailId", listdata[position].objId)
                    if (listdata[position].path == "carbonCopy") {
                        intent.putExtra("copy", 99)
                    }
                    intent.putExtra("status", 2)
                    // Unlike the other branches, no reorder flag is added here.
                    activity?.startActivityForResult(intent, 9800)
                } else if (listdata[position].objType == "3") {//付款
                    val intent = Intent(activity, PaymentSpDetailActivity::class.java)
                    intent.putExtra("detailId", listdata[position].objId)
                    if (listdata[position].path == "carbonCopy") {
                        intent.putExtra("copy", 99)
                    }
                    intent.putExtra("status", 2)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity?.startActivityForResult(intent, 9800)

                } else if (listdata[position].objType == "4") {//报销
                    val intent = Intent(activity, BaoXiaoSpDetailActivity::class.java)
                    intent.putExtra("detailId", listdata[position].objId)
                    if (listdata[position].path == "carbonCopy") {
                        intent.putExtra("copy", 99)
                    }
                    intent.putExtra("status", 2)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity?.startActivityForResult(intent, 9800)

                } else if (listdata[position].objType == "7") {//人员请调
                    val intent = Intent(activity, RecruitSpDetailActivity::class.java)
                    intent.putExtra("detailId", listdata[position].objId)
                    if (listdata[position].path == "carbonCopy") {
                        intent.putExtra("copy", 99)
                    }
                    intent.putExtra("status", 2)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity?.startActivityForResult(intent, 9800)

                } else if (listdata[position].objType == "8") {// 入转离审批
                    val intent = Intent(activity, BeComeSpDetailActivity::class.java)
                    intent.putExtra("detailId", listdata[position].objId)
                    if (listdata[position].path == "carbonCopy") {
                        intent.putExtra("copy", 99)
                    }
                    intent.putExtra("status", 2)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity?.startActivityForResult(intent, 9800)
                } else if (listdata[position].objType == "10") {
                    //补卡申请
                    val intent = Intent(activity, BukaSpDetailActivity::class.java)
                    intent.putExtra("detailId", listdata[position].objId)
                    if (listdata[position].path == "carbonCopy") {//抄送补卡
                        intent.putExtra("copy", 99)
                    }
                    intent.putExtra("status", 2)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity?.startActivityForResult(intent, 9800)
                }
            }
            // Reached for every non-deleted tap, whether or not a screen was opened.
            positionBean = position
            // Only for list type 1: the message's record id (set from the row's own id in Success)
            // is sent to be marked read. The row is then removed from the adapter at once, without
            // waiting for the server's reply. A failed mark-read only shows a toast and does not
            // restore the row.
            if (type == 1) {
                val detailId = listdata[position].detailId
                SENDREAD(detailId)
                adapter?.remove(position)
            }
        }
    }

    override fun OnRecyclerViewItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun OnRecyclerViewItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    /**
     * Posts pageOn and pageSize as strings, plus the fragment's type as status. The same type
     * value therefore drives both the server-side filter and the read-marking rule in the click
     * handler.
     */
    fun getList(pageOn:Int,pageSize:Int){
        val params = HashMap<String, String>()
        params["pageSize"]=pageSize.toString()
        params["pageOn"]=pageOn.toString()
        params["status"]=type.toString()
        OkHttpApi.getInstance().post(activity, "https://api.worksuite.example/sys/message/management/getList", params, object : BeanCallBack<String>(baseActivity) {
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                // A null body is dropped without calling Success or onFailure.
                if (response.body() != null) {
                    Success(response.body())
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                // Any transport error is logged under the endpoint path and shown to the user as a
                // generic server error with code 505.
                Mylog.e("sys/message/management/getList",response.exception.toString())
                onFailure(ApiException(505,"服务器异常"))
            }
        })
    }




    /**
     * 将消息设置为已读
     * @param id
     */
    fun SENDREAD(id: String) {

        // Posts the message id to the read-status endpoint. Only systemCode 200 counts as success.
        // A null body and any other code both show the same failure toast.
        val params = HashMap<String, String>()
        params["id"] = id
        OkHttpApi.getInstance().post(activity, "https://api.worksuite.example/sys/message/management/revampStatusRead", params, object : BeanCallBack<Resultlxs>(baseActivity) {
            override fun onSuccess(response: Response<Resultlxs>) {
                super.onSuccess(response)
                if (response.body() != null) {
                    val data = response.body()
                    if (data.systemCode == 200) {
                        SuccessRead()
                    } else {
                        onFailure(ApiException(505, "消息设置已读失败"))
                    }
                } else {
                    onFailure(ApiException(505, "消息设置已读失败"))
                }
            }

            override fun onError(response: Response<Resultlxs>) {
                super.onError(response)
                Mylog.e("sys/message/management/revampStatusRead",response.exception.toString())
                onFailure(ApiException(505,"服务器异常"))
            }
        })

    }

    /**
     * Called after a successful mark-read. It does nothing, since the row was already removed when
     * it was tapped.
     */
    fun SuccessRead() {

    }

    /**
     * Parses the raw list reply. Each row is round-tripped through JSON into a JPush. Its
     * parameter string is parsed into a second JPush, whose status, objType, objStatus and path
     * overwrite the first. The time, detailId and readTime fields come from the row itself. For
     * example, a row with id "a1" and parameter {"objType":"9","path":"carbonCopy"} yields a JPush
     * with detailId "a1", which opens the leave screen with copy set.
     */
    fun Success(data: String) {

        if (refreshLayout != null) {
            refreshLayout!!.finishRefresh()
        }
        adapter!!.setEnableLoadMore(true)
        val httpJpush=JSON.parseObject(data,HttpJpush::class.java)
        if (httpJpush!=null && httpJpush.rows!=null){
            var rowsBean = ArrayList<JPush>()
            for (ina in httpJpush.rows){
                val jpush=JSON.parseObject(JSON.toJSON(ina).toString(),JPush::class.java)
                // The parameter field is itself a JSON string. Parsing it separately is what
                // exposes objType and path for click routing.
                val jpushs=JSON.parseObject(ina.parameter,JPush::class.java)
                jpush.time=ina.creationTime
                jpush.detailId=ina.id
                jpush.readTime=ina.readTime
                jpush.status=jpushs.status
                jpush.objType=jpushs.objType
                jpush.objStatus=jpushs.objStatus
                jpush.path=jpushs.path
                rowsBean.add(jpush)
            }
            // Hands the rows and the server's page count to the base list.
            setListData(rowsBean,httpJpush.pages)
        }else{
            // A reply that parses to null or has no rows shows a toast and leaves the current list
            // unchanged.
            showToast("返回数据为空")
        }


    }

    /**
     * Shared error path for both requests: shows the message as a toast and dismisses the loading
     * indicator.
     */
    internal fun onFailure(e: ApiException) {
        showToast(e.msg)
        ldDismiss()
    }
}
