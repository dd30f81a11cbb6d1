/*
 * Binds asset rows to the item_assets layout inside a BaseQuickAdapter and wires each row's five
 * buttons to follow-up actions. For every bound row, convert picks the display name and shows one
 * of three status layouts from the item's status code. The adapter-wide status field then either
 * hides all buttons or forces one layout. Two buttons open entry screens through the hosting
 * BaseActivity for a result; the other three post to server endpoints through OkHttpApi after a
 * confirmation dialog or remark prompt. Successful server changes are announced on RxBus as
 * EventMsg, and the adapter itself never changes its data list.
 */
package com.example.lsxwork.ui.adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivity
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.AssetsList
import com.example.lsxwork.event.EventMsg
import com.example.lsxwork.event.RxBus
import com.example.lsxwork.ui.workt.assets.AssetsBorrowAddActivity
import com.example.lsxwork.ui.workt.assets.AssetsReturnAddActivity
import com.example.lsxwork.util.HhUtil
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response
import org.joda.time.LocalDate

/**
 * Adapter for AssetsList.RowsBean rows. mContexts must be a BaseActivity because every button
 * handler casts it to one, and status is an adapter-wide mode read on each bind. The annotation
 * limits lint-checked use to API 26 and later.
 */
@RequiresApi(Build.VERSION_CODES.O)
class AssetsAdapter(
    var mContexts: Context,
    data: MutableList<AssetsList.RowsBean>,var status:Int
) : BaseQuickAdapter<AssetsList.RowsBean, AssetsAdapter.ViewHolder>(R.layout.item_assets, data) {
    /**
     * BaseQuickAdapter calls this for each visible position, including recycled holders, so every
     * view state and listener is set again here for the current item.
     */
    override fun convert(holder: ViewHolder?, _item: AssetsList.RowsBean?) {
        holder?.run {
            // Prefers uname and falls back to porpertypeName when uname is null or empty; the two
            // entry screens use the same choice for their title extra.
            if (_item?.uname != null && _item?.uname!= "") {
                textview_assets_name?.text=_item?.uname
            } else {
                textview_assets_name?.text = _item?.porpertypeName
            }
            textview_assets_code?.text = _item?.propertyCode
            // Status codes "1", "2" and "3" map to layouts status2, status1 and status3, so
            // exactly one of them is visible; any other code leaves the visibilities a recycled
            // view already had.
            if (_item?.status == "1") {
                relativelayout_status2?.visibility = View.VISIBLE
                relativelayout_status1?.visibility = View.GONE
                relativelayout_status3?.visibility = View.GONE
            } else if (_item?.status == "2") {
                relativelayout_status2?.visibility = View.GONE
                relativelayout_status1?.visibility = View.VISIBLE
                relativelayout_status3?.visibility = View.GONE
            } else if (_item?.status == "3") {
                relativelayout_status2?.visibility = View.GONE
                relativelayout_status1?.visibility = View.GONE
                relativelayout_status3?.visibility = View.VISIBLE
            }
            // The adapter-wide mode is applied after the per-item layout, so it wins. With status
            // 0 all five buttons are hidden; with status 2 layout status1 is shown whatever the
            // item code, so an item with code "3" still shows status1. Other modes keep the
            // layout's own button visibility.
            if (status == 0) {
                btn_guihuan?.visibility = View.GONE
                btn_huanyuan?.visibility = View.GONE
                btn_delete?.visibility = View.GONE
                btn_jieyong?.visibility = View.GONE
                btn_baofei?.visibility = View.GONE
            }else if(status ==2){
                relativelayout_status2?.visibility = View.GONE
                relativelayout_status1?.visibility = View.VISIBLE
                relativelayout_status3?.visibility = View.GONE
            }
            // Listeners are replaced on every bind so each lambda captures this row's item, not
            // the one a recycled holder showed before.
            btn_jieyong?.setOnClickListener {
                // Passes the row id as detailId plus the display title. REORDER_TO_FRONT brings an
                // existing AssetsBorrowAddActivity instance forward instead of stacking a new one,
                // and the result arrives in the hosting activity's onActivityResult under request
                // code 9800.
                Intent(mContexts, AssetsBorrowAddActivity::class.java).apply {
                    putExtra("detailId", _item?.id)
                    if (_item!=null&&_item?.uname != null&& _item?.uname!= "") {
                        putExtra("title", _item?.uname)
                    } else {
                        putExtra("title", _item?.porpertypeName)
                    }
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    (mContexts as BaseActivity<*>).startActivityForResult(
                        this,
                        9800
                    )
                }
            }
            // Uses the same extras, flag and request code as the button above but opens
            // AssetsReturnAddActivity, so the host cannot tell the two results apart by request
            // code alone.
            btn_guihuan?.setOnClickListener {
                Intent(mContexts, AssetsReturnAddActivity::class.java).apply {
                    putExtra("detailId", _item?.id)
                    if (_item?.uname != null&& _item?.uname!= "") {
                        putExtra("title", _item?.uname)
                    } else {
                        putExtra("title", _item?.porpertypeName)
                    }
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    (mContexts as BaseActivity<*>).startActivityForResult(
                        this,
                        9800
                    )
                }
            }
            // The dialog cannot be cancelled by back or outside touch; only the positive button
            // sends the request, and the negative button just dismisses it.
            btn_huanyuan?.setOnClickListener {

                val builder = android.support.v7.app.AlertDialog.Builder(mContexts)
                builder.setTitle(R.string.prompt)
                    .setMessage("确定要还原资产吗?")
                    .setCancelable(false)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(
                        R.string.sure
                    ) { dialog, which ->

                        val params = java.util.HashMap<String, String>()
                        // Sends the item's scrapId, not its id; when scrapId is null or empty the
                        // map stays empty and the post goes out with no id parameter.
                        if (_item?.scrapId != null && _item?.scrapId != "") params["id"] = _item?.scrapId.toString()
                        OkHttpApi.getInstance().post(
                            mContexts,
                            "https://api.assets-office.example/oa/corpProperty/propertyScrapReturn",
                            params,
                            object : BeanCallBack<AssetsList>(mContexts as BaseActivity<*>) {
                                // On a network or parse failure, runs the base callback's own
                                // handling, logs the exception under the endpoint path and shows a
                                // generic toast.
                                override fun onError(response: Response<AssetsList>) {
                                    super.onError(response)
                                    Mylog.e(
                                        "oa/corpProperty/propertyScrapReturn",
                                        response.exception.toString()
                                    )
                                    Toast.makeText(mContexts, "服务器异常", Toast.LENGTH_LONG).show()

                                }

                                override fun onSuccess(response: Response<AssetsList>) {
                                    super.onSuccess(response)
                                    // A delivered response still counts as failed unless
                                    // systemCode is 200. Only then is EventMsg("guihuan","1")
                                    // posted so subscribers can react; "1" sets this action apart
                                    // from the "2" sent by delete and by the last button.
                                    if (response.body().systemCode == 200) {
                                        Toast.makeText(mContexts, "还原成功", Toast.LENGTH_LONG).show()
                                        RxBus.getInstance().post(EventMsg("guihuan","1"))
                                    } else {
                                        Toast.makeText(mContexts, "服务器异常", Toast.LENGTH_LONG).show()
                                    }
                                }
                            })
                    }
                builder.create()
                builder.show()
            }
            btn_delete?.setOnClickListener {
                val builder = android.support.v7.app.AlertDialog.Builder(mContexts)
                builder.setTitle(R.string.prompt)
                    .setMessage("确定要删除资产吗?")
                    .setCancelable(false)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(
                        R.string.sure
                    ) { dialog, which ->

                        val params = java.util.HashMap<String, String>()
                        // Delete keys on the row id; a null or empty id leaves the map empty.
                        if (_item?.id != null && _item?.id != "") params["id"] = _item?.id.toString()
                        OkHttpApi.getInstance().post(
                            mContexts,
                            "https://api.assets-office.example/oa/corpProperty/delete",
                            params,
                            object : BeanCallBack<AssetsList>(mContexts as BaseActivity<*>) {
                                override fun onError(response: Response<AssetsList>) {
                                    super.onError(response)
                                    Mylog.e(
                                        "oa/corpProperty/delete",
                                        response.exception.toString()
                                    )
                                    Toast.makeText(mContexts, "服务器异常", Toast.LENGTH_LONG).show()

                                }

                                override fun onSuccess(response: Response<AssetsList>) {
                                    super.onSuccess(response)
                                    if (response.body().systemCode == 200) {
                                        Toast.makeText(mContexts, "删除成功", Toast.LENGTH_LONG).show()
                                        RxBus.getInstance().post(EventMsg("guihuan","2"))
                                    } else {
                                        // Unlike the other two server actions, a non-200 delete
                                        // shows the server's msg text instead of a generic toast.
                                        Toast.makeText(mContexts, response.body().msg, Toast.LENGTH_LONG).show()
                                    }
                                }
                            })
                    }
                builder.create()
                builder.show()
            }
            btn_baofei?.setOnClickListener {
                // The remark text comes from HhUtil's dialog, and the post runs inside the
                // StringListener callback, so nothing is sent unless HhUtil invokes it.
                HhUtil.getAlertDialogRemarksBF(mContexts, object : HhUtil.StringListener {
                    override fun onReturnString(s: String) {
                        val params = java.util.HashMap<String, String>()
                        // String templates turn a null id or adminEmpId into the literal text null
                        // instead of leaving the parameter out.
                        params["propertyId"] = "${_item?.id}"
                        params["operationEmpId"] = "${_item?.adminEmpId}"
                        params["remark"] = s
                        // Joda's LocalDate() is today's date in the default time zone, and
                        // toString gives it in ISO year-month-day form.
                        params["creationTime"] = LocalDate().toString()
                        OkHttpApi.getInstance().post(
                            mContexts,
                            "https://api.assets-office.example/oa/corpProperty/propertyScrap",
                            params,
                            object : BeanCallBack<AssetsList>(mContexts as BaseActivity<*>) {
                                override fun onError(response: Response<AssetsList>) {
                                    super.onError(response)
                                    Mylog.e(
                                        "oa/corpProperty/propertyScrap",
                                        response.exception.toString()
                                    )
                                    Toast.makeText(mContexts, "服务器异常", Toast.LENGTH_LONG).show()

                                }

                                override fun onSuccess(response: Response<AssetsList>) {
                                    super.onSuccess(response)
                                    if (response.body().systemCode == 200) {
                                        Toast.makeText(mContexts, "报废成功", Toast.LENGTH_LONG).show()
                                        // Success here posts the same "2" event as delete, so
                                        // subscribers treat both actions alike.
                                        RxBus.getInstance().post(EventMsg("guihuan","2"))
                                    } else {
                                        Toast.makeText(mContexts, "服务器异常", Toast.LENGTH_LONG).show()
                                    }
                                }
                            })
                    }
                })
            }
        }
    }

    /**
     * Looks up every child view once when the holder is created, so convert reaches them without
     * repeated findViewById calls. The fields are nullable because findViewById returns null for
     * an id missing from the inflated layout.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        var textview_assets_name: TextView? = view.findViewById(R.id.textview_assets_name)
        var textview_assets_code: TextView? = view.findViewById(R.id.textview_assets_code)
        var relativelayout_status1: RelativeLayout? = view.findViewById(R.id.relativelayout_status1)
        var relativelayout_status2: RelativeLayout? = view.findViewById(R.id.relativelayout_status2)
        var relativelayout_status3: RelativeLayout? = view.findViewById(R.id.relativelayout_status3)
        var btn_jieyong: Button? = view.findViewById(R.id.btn_jieyong)
        var btn_delete: Button? = view.findViewById(R.id.btn_delete)
        var btn_huanyuan: Button? = view.findViewById(R.id.btn_huanyuan)
        var btn_guihuan: Button? = view.findViewById(R.id.btn_guihuan)
        var btn_baofei: Button? = view.findViewById(R.id.btn_baofei)

    }

}
