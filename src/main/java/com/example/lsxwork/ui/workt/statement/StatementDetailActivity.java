/*
 * Shows one work statement, fetched by id, and lets the user mark it read or delete it. init reads
 * detailId from the launching intent, and loadData posts that id to the statement get endpoint.
 * The callback parses the JSON into a StatementDetail and fills the text fields, the status
 * section, the copy-recipient list and the attachment list, deciding which action buttons to show.
 * The agree button posts to the readed endpoint, and the refuse button asks for confirmation and
 * then posts to delete. Both close the screen with RESULT_OK on a 200 system code, and every
 * failure goes through onFailure.
 */
package com.example.lsxwork.ui.workt.statement;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.bean.StatementDetail;
import com.example.lsxwork.ui.adapter.DownloadAdapter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.O)
public class StatementDetailActivity extends BaseActivity {
    @BindView(R.id.textview_statement_time)
    TextView textviewStatementTime;
    @BindView(R.id.textview_statement_type)
    TextView textviewStatementType;
    @BindView(R.id.textview_statement_people)
    TextView textviewStatementPeople;
    @BindView(R.id.textview_statement_sytime)
    TextView textviewStatementSytime;
    @BindView(R.id.textview_leave_title)
    TextView textviewLeaveTitle;
    @BindView(R.id.textview_leave_zongjie)
    TextView textviewLeaveZongjie;
    @BindView(R.id.textview_leave_jihua)
    TextView textviewLeaveJihua;
    @BindView(R.id.textview_leave_sp_name)
    TextView textviewLeaveSpName;
    @BindView(R.id.textview_leave_copy_name)
    TextView textviewLeaveCopyName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    String approvalId;
    String detailId;
    int status;
    /**
     * Last parsed statement. It is replaced on each successful load and stays null if the response
     * body could not be parsed.
     */
    StatementDetail detail;
    @BindView(R.id.relativelayout_spinner)
    RelativeLayout relativelayoutSpinner;
    @BindView(R.id.textview_type)
    TextView textviewType;
    @BindView(R.id.textview_leave_status_name)
    TextView textviewLeaveStatusName;
    @BindView(R.id.relativelayout_status)
    RelativeLayout relativelayoutStatus;
    @BindView(R.id.relativelayout_sp)
    RelativeLayout relativelayoutSp;
    @BindView(R.id.relativelayout_copy)
    RelativeLayout relativelayoutCopy;
    @BindView(R.id.relativelayout_sytime)
    RelativeLayout relativelayoutSytime;
    DownloadAdapter mAdapter;
    /**
     * Confirmation dialog, created once in init and reused by every refuse click.
     */
    Dialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_statementdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("工作总结");
        // Back-press and outside-touch cancellation are turned off before the dialog is handed to
        // HhUtil.showDialog.
        dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // detailId is null if the extra is missing, and it is then sent unchanged as the id
        // parameter.
        detailId = getIntent().getStringExtra("detailId");
        status = getIntent().getIntExtra("status", 0);
    }


    @Override
    protected void loadData() {
        getDetail(detailId);
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    /**
     * Shared failure path for all three requests: it shows the exception's message as a toast,
     * then calls ldDismiss.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }


    /**
     * The form field id is the only parameter, and everything shown on this screen comes from this
     * one response.
     */
    void getDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpApi.getInstance().post(this, "https://api.corp.example/oa/workStatement/get", map, new
                BeanCallBack<String>(this, true) {
                    @Override
                    public void onError(Response<String> response) {
                        // The exception text goes only to the log. The user always sees a fixed
                        // server-error message with code 505.
                        super.onError(response);
                        Mylog.INSTANCE.e("oa/workStatement/get", response
                                .getException().toString());
                        onFailure(new ApiException(505, "服务器异常"));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.body() != null) {

                            // A null parse result skips every UI update below, leaving the views
                            // as the layout defines them.
                            detail = JSON.parseObject(response.body(), StatementDetail.class);
                            if (detail != null) {
                                textviewLeaveTitle.setText(detail.getTitle());
                                // Type codes 1, 2 and 3 each select a label. Any other code leaves
                                // the type text unchanged.
                                if (detail.getType() == 1)
                                    textviewStatementType.setText("日报");
                                else if (detail.getType() == 2)
                                    textviewStatementType.setText("周报");
                                else if (detail.getType() == 3)
                                    textviewStatementType.setText("月报");
                                textviewStatementPeople.setText(detail.getOperationEmpId());
                                textviewLeaveZongjie.setText(detail.getSummary());
                                textviewLeaveJihua.setText(detail.getPlan());
                                // The creation timestamp is a long value, formatted down to
                                // minutes with the pattern yyyy-MM-dd HH:mm.
                                textviewStatementTime.setText(HhUtil.longToDate(detail.getCreationTime(), "yyyy-MM-dd HH:mm"));
                                textviewLeaveSpName.setText(detail.getApprovalName());
                                // Status 1 is the only case that shows both action buttons, and it
                                // also hides the approval-time row.
                                if (detail.getStatus() == 1) {
                                    textviewLeaveStatusName.setText("未批阅");
                                    textviewStatementSytime.setVisibility(View.GONE);
                                    relativelayoutSytime.setVisibility(View.GONE);
                                    btnAgree.setVisibility(View.VISIBLE);
                                    btnRefuse.setVisibility(View.VISIBLE);
                                } else if (detail.getStatus() == 2) {
                                    textviewLeaveStatusName.setText("已批阅");
                                    // An approval time of 0 is treated as absent, so the row is
                                    // hidden instead of showing a formatted zero timestamp.
                                    if (detail.getApprovalTime() != 0) {
                                        relativelayoutSytime.setVisibility(View.VISIBLE);
                                        textviewStatementSytime.setVisibility(View.VISIBLE);
                                        textviewStatementSytime.setText(HhUtil.longToDate(detail.getApprovalTime(), "yyyy-MM-dd HH:mm"));
                                    } else {
                                        relativelayoutSytime.setVisibility(View.GONE);
                                        textviewStatementSytime.setVisibility(View.GONE);
                                    }
                                    btnAgree.setVisibility(View.GONE);
                                    btnRefuse.setVisibility(View.GONE);
                                } else {
                                    btnAgree.setVisibility(View.GONE);
                                    btnRefuse.setVisibility(View.GONE);
                                }
                                // Builds a comma-separated list of names. For recipients A, B and
                                // C, the first pass sets "A" and later passes append, giving
                                // "A,B,C". With no recipients the string stays empty and the row
                                // is hidden.
                                String copyString = "";
                                if (detail.getMyViewList() != null && detail.getMyViewList().size() > 0) {
                                    relativelayoutCopy.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < detail.getMyViewList().size(); i++) {
                                        // An empty string marks the first pass, which takes the
                                        // name without a leading comma.
                                        if (copyString.equals("")) {
                                            copyString = detail.getMyViewList().get(i).getCcUserName();
                                        } else {
                                            copyString = copyString + "," + detail.getMyViewList().get(i).getCcUserName();
                                        }
                                    }
                                } else {
                                    relativelayoutCopy.setVisibility(View.GONE);
                                }
                                textviewLeaveCopyName.setText(copyString);
                                // Attachments are copied into SpDetail.EnclosureBean objects so
                                // that DownloadAdapter can display them. Each attachment's cloud
                                // id becomes the bean id.
                                if (detail.getCloudRelevanceList() != null && detail.getCloudRelevanceList().size() > 0) {
                                    List<SpDetail.EnclosureBean> enclosureBeanList = new ArrayList<>();
                                    for (int i = 0; i < detail.getCloudRelevanceList().size(); i++) {
                                        SpDetail.EnclosureBean enclosureBean = new SpDetail.EnclosureBean();
                                        enclosureBean.setFileName(detail.getCloudRelevanceList().get(i).getFileName());
                                        enclosureBean.setUrlAddress(detail.getCloudRelevanceList().get(i).getUrlAddress());
                                        enclosureBean.setId(detail.getCloudRelevanceList().get(i).getCloudId());
                                        enclosureBeanList.add(enclosureBean);
                                    }
                                    // A new layout manager and a new adapter are set on every
                                    // successful load, replacing any previous list.
                                    recyclerView.setVisibility(View.VISIBLE);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(StatementDetailActivity.this));
                                    recyclerView.setHasFixedSize(true);
                                    // Turns off the list's own nested scrolling, so it does not
                                    // scroll on its own inside its container.
                                    recyclerView.setNestedScrollingEnabled(false);
                                    mAdapter = new DownloadAdapter(enclosureBeanList);
                                    recyclerView.setAdapter(mAdapter);
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                }
                                // Checked last, so a copy extra of 99 hides both buttons whatever
                                // the status branch above decided.
                                if (getIntent().getIntExtra("copy", 0) == 99) {
                                    btnAgree.setVisibility(View.GONE);
                                    btnRefuse.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Deletes the statement by id. On system code 200 it shows a toast, sets the result to -1
     * (Activity.RESULT_OK) and finishes, so the launching activity receives RESULT_OK.
     */
    void deleteDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpApi.getInstance().post(this, "https://api.corp.example/oa/workStatement/delete", map, new
                BeanCallBack<Resultlxs>(this) {
                    @Override
                    public void onError(Response<Resultlxs> response) {
                        super.onError(response);
                        Mylog.INSTANCE.e("oa/workStatement/delete", response
                                .getException().toString());
                        onFailure(new ApiException(505, "服务器异常"));
                    }

                    @Override
                    public void onSuccess(Response<Resultlxs> response) {
                        super.onSuccess(response);
                        // Only code 200 counts as success. Any other code reports a generic
                        // failure with code 0 and keeps the screen open.
                        if (response.body().getSystemCode() == 200) {
                            showToast("删除成功");
                            setResult(-1);
                            finish();
                        } else {
                            onFailure(new ApiException(0, "服务器异常"));
                        }
                    }
                });
    }

    /**
     * Marks the statement as read. Its success and failure handling mirror deleteDetail, including
     * finishing with RESULT_OK.
     */
    void syDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpApi.getInstance().post(this, "https://api.corp.example/oa/workStatement/readed", map, new
                BeanCallBack<Resultlxs>(this) {
                    @Override
                    public void onError(Response<Resultlxs> response) {
                        super.onError(response);
                        Mylog.INSTANCE.e("oa/workStatement/readed", response
                                .getException().toString());
                        onFailure(new ApiException(505, "服务器异常"));
                    }

                    @Override
                    public void onSuccess(Response<Resultlxs> response) {
                        super.onSuccess(response);
                        if (response.body().getSystemCode() == 200) {
                            showToast("批阅成功");
                            setResult(-1);
                            finish();
                        } else {
                            onFailure(new ApiException(0, "服务器异常"));
                        }
                    }
                });
    }

    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                syDetail(detailId);
                break;
            case R.id.btn_refuse:
                // Deletion runs only from the dialog's positive button, whereas the agree path
                // sends its request without any confirmation.
                HhUtil.showDialog(dialog, this, "提示", "确定要删除吗?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteDetail(detailId);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Qualified with the outer class because the listener's dialog parameter
                        // shadows the activity's dialog field.
                        StatementDetailActivity.this.dialog.dismiss();
                    }
                });
                break;
        }
    }

}
