/*
 * Shows one leave request loaded from the server by id and lets the current approver accept or
 * reject it. init reads the intent extras, and loadData passes the id to getDetail. The getDetail
 * callback fills the form, adds one SpDetailFragment per approver, records the pending approval
 * id, lists any attachments and decides whether the agree and refuse buttons appear. A button
 * press opens a remarks dialog, and the entered text goes to setApproval. setApproval posts the
 * decision and, on systemCode 200, finishes with RESULT_OK. approvalId is the state shared between
 * the detail callback and the click handlers.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.example.lsxwork.ui.adapter.DownloadAdapter;
import com.example.lsxwork.ui.fragment.SpDetailFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.O)
public class LeaveSpDetailActivity extends BaseActivity {

    /**
     * Request id taken from the "detailId" extra. It is null if the extra is missing.
     */
    String detailId;
    /**
     * Value of the "status" extra, which defaults to 0. Only 2, together with a detail status of
     * 0, lets the decision buttons show.
     */
    int status;


    /**
     * Last successfully parsed detail response. It stays null until getDetail's callback parses a
     * body.
     */
    SpDetail detail;

    @BindView(R.id.textview_leave_title)
    TextView textviewLeaveTitle;
    @BindView(R.id.textview_leave_type)
    TextView textviewLeaveType;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;
    @BindView(R.id.textview_leave_time)
    TextView textviewLeaveTime;
    @BindView(R.id.relativelayout_time)
    RelativeLayout relativelayoutTime;
    @BindView(R.id.textview_leave_day)
    TextView textviewLeaveDay;
    @BindView(R.id.relativelayout_day)
    RelativeLayout relativelayoutDay;
    @BindView(R.id.textview_leave_matter)
    TextView textviewLeaveMatter;
    @BindView(R.id.textview_leave_username)
    TextView textviewLeaveUsername;

    @BindView(R.id.textview_leave_copy_name)
    TextView textviewLeaveCopyName;
    @BindView(R.id.relativelayout_copy)
    RelativeLayout relativelayoutCopy;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    DownloadAdapter mAdapter;

    /**
     * Each approver fragment added by initSaveUserFragmentS is appended here, and nothing in this
     * class removes entries.
     */
    List<SpDetailFragment> spDetailFragmentList;

    /**
     * Id of the approval entry whose status is 1 in the last response. It remains null until a
     * response contains such an entry, and both button handlers send it as the "id" parameter.
     */
    String approvalId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_leavedetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        detailId = getIntent().getStringExtra("detailId");
        status = getIntent().getIntExtra("status", 0);

        spDetailFragmentList = new ArrayList<>();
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
     * Shared error path for both requests: it shows the message as a toast and then calls
     * ldDismiss.
     */
    void onFailure(ApiException error) {
        showToast(error.getMsg());
        ldDismiss();
    }

    @OnClick({R.id.btn_refuse, R.id.btn_agree})
    public void onViewClicked(View view) {
        // Both buttons open the same remarks dialog and differ only in the status code sent: "3"
        // for refuse and "2" for agree.
        switch (view.getId()) {
            case R.id.btn_refuse:
                HhUtil.getAlertDialogRemarks(this,  new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String contect) {
                        // Reads approvalId when the dialog returns, not when the button was
                        // pressed.
                        setApproval(approvalId,contect,"3");
                    }
                });
                break;
            case R.id.btn_agree:
                HhUtil.getAlertDialogRemarks(this,  new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String contect) {
                        setApproval(approvalId,contect,"2");
                    }
                });
                break;
        }
    }



    void getDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The body arrives as a raw string and is parsed below with fastjson into SpDetail.
        OkHttpApi.getInstance().post(this, "https://api.oa-service.example/oa/application/getDetails",
                map, new BeanCallBack<String>(this, true) {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Logs the exception carried by the failed response, then reports a
                        // generic server error to the user.
                        Mylog.INSTANCE.e("oa/application/getDetails", response.getException().toString());
                        onFailure(new ApiException(505, "服务器异常"));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // A null body leaves the screen unchanged, with no toast.
                        if (response.body() != null) {
                            detail = JSON.parseObject(response.body(), SpDetail.class);
                            // The leave sub-object is required. Without it the form stays empty
                            // and a toast is shown instead.
                            if (detail != null && detail.getLeave() != null) {
                                setTitle(detail.getTitle());
                                textviewLeaveTitle.setText(detail.getTitle());
                                textviewLeaveType.setText(detail.getLeave().getVacationSet().getName());

                                // An hour value of 0 marks a whole-day request. The hour row is
                                // hidden, the day count gets the suffix 天, and dates use an empty
                                // pattern. Otherwise the hour row shows the raw count, for example
                                // 3 gives "3", the day row is hidden, and dates include minutes.
                                if (detail.getLeave().getHour() == 0) {//天data
                                    relativelayoutTime.setVisibility(View.GONE);
                                    textviewLeaveDay.setText(detail.getLeave().getDay()+"天");
                                    relativelayoutDay.setVisibility(View.VISIBLE);
                                    textviewLeaveStarttime.setText(HhUtil.longToDate(detail.getLeave().getStartTime(),""));
                                    textviewLeaveEndtime.setText(HhUtil.longToDate(detail.getLeave().getEndTime(),""));
                                } else {
                                    relativelayoutTime.setVisibility(View.VISIBLE);
                                    textviewLeaveTime.setText(detail.getLeave().getHour()+"");
                                    relativelayoutDay.setVisibility(View.GONE);

                                    textviewLeaveStarttime.setText(HhUtil.longToDate(detail.getLeave().getStartTime(),"yyyy-MM-dd HH:mm"));
                                    textviewLeaveEndtime.setText(HhUtil.longToDate(detail.getLeave().getEndTime(),"yyyy-MM-dd HH:mm"));
                                }

                                textviewLeaveUsername.setText(detail.getUserName());
                                textviewLeaveMatter.setText(detail.getExplain());
                                // Adds one fragment per approver to ll_user_s in list order. If
                                // several entries have status 1, the last one becomes approvalId.
                                if (detail.getApprovalList() != null && detail.getApprovalList().size() > 0) {
                                    for (int index = 0; index < detail.getApprovalList().size(); index++) {
                                        initSaveUserFragmentS(R.id.ll_user_s, detail.getApprovalList().get(index), "审批人");
                                        if (detail.getApprovalList().get(index).getStatus() == 1) {
                                            approvalId = detail.getApprovalList().get(index).getId();
                                        }
                                    }
                                }
                                // Builds the copy-recipient text by prefixing each name with two
                                // spaces, so names A and B give "  A  B". With no copy list it
                                // stays empty and its row is hidden.
                                String copyString = "";
                                if (detail.getCopyList() != null && detail.getCopyList().size() > 0) {
                                    relativelayoutCopy.setVisibility(View.VISIBLE);
                                    for (int index = 0; index < detail.getCopyList().size(); index++) {
                                        copyString = copyString + "  " + detail.getCopyList().get(index).getUserName();
                                    }
                                } else {
                                    relativelayoutCopy.setVisibility(View.GONE);
                                }

                                // Attachments get a fresh DownloadAdapter on each successful load.
                                // Nested scrolling is turned off so the list scrolls with its
                                // parent.
                                if (detail.getEnclosure()!=null&&detail.getEnclosure().size()>0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(LeaveSpDetailActivity.this));
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setNestedScrollingEnabled(false);
                                    mAdapter = new DownloadAdapter(detail.getEnclosure());
                                    recyclerView.setAdapter(mAdapter);
                                }else {
                                    recyclerView.setVisibility(View.GONE);
                                }

                                // The decision buttons show only when the "status" extra is 2 and
                                // the request's own status is 0.
                                if (status == 2 && detail.getStatus() == 0) {
                                    btnAgree.setVisibility(View.VISIBLE);
                                    btnRefuse.setVisibility(View.VISIBLE);
                                } else {
                                    btnAgree.setVisibility(View.GONE);
                                    btnRefuse.setVisibility(View.GONE);
                                }

                                // A "copy" extra of 99 hides both buttons whatever the check above
                                // decided.
                                if (getIntent().getIntExtra("copy", 0) == 99) {
                                    btnAgree.setVisibility(View.GONE);
                                    btnRefuse.setVisibility(View.GONE);
                                }

                                // The copy text is set last, after visibility is settled, and is
                                // "" when the copy row is hidden.
                                textviewLeaveCopyName.setText(copyString);
                            } else {
                                showToast("服务器返回为空");
                            }
                        }
                    }
                });
    }

    /**
     * Posts the decision, with taskId as "id", the remark as "feedbackf" and the status code, and
     * receives the reply as a Resultlxs.
     */
    void setApproval(String taskId, String feedbackf, String status) {
        Map<String, String> map = new HashMap<>();
        map.put("id", taskId);
        map.put("feedbackf", feedbackf);
        map.put("status", status);
        OkHttpApi.getInstance().post(this, "https://api.oa-service.example/oa/application/approval",
                map, new BeanCallBack<Resultlxs>(this) {
                    @Override
                    public void onError(Response<Resultlxs> response) {
                        super.onError(response);
                        Mylog.INSTANCE.e("oa/application/approval", response.getException().toString());
                        onFailure(new ApiException(505, "服务器异常"));
                    }

                    @Override
                    public void onSuccess(Response<Resultlxs> response) {
                        super.onSuccess(response);
                        // systemCode 200 means the decision was stored. The activity then returns
                        // RESULT_OK to its starter and closes.
                        if (response.body().getSystemCode() == 200) {
                            showToast("审核提交完成");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Shows the server's message if it is non-empty, otherwise a generic
                            // server-error text.
                            if (response.body().getMsg()!=null&& !response.body().getMsg().equals("")){
                                onFailure(new ApiException(0, response.body().getMsg()));
                            }else {
                                onFailure(new ApiException(0, "服务器异常"));
                            }
                        }
                    }
                });
    }

    /**
     * Creates one approver fragment with the given title, passes the approver as the serializable
     * argument "spdetail", and adds it to the container with the given id.
     */
    void initSaveUserFragmentS(int id, SpDetail.ApprovalListBean userinfo, String title) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SpDetailFragment itemfragment = new SpDetailFragment(LeaveSpDetailActivity.this, title);
        Bundle arguments = new Bundle();
        arguments.putSerializable("spdetail", userinfo);
        itemfragment.setArguments(arguments);
        fragmentTransaction.add(id, itemfragment);
        // commitAllowingStateLoss is used because this runs from a network callback, which may
        // arrive after the activity's state was saved. A plain commit would throw there, while
        // this one lets the add be lost instead.
        fragmentTransaction.commitAllowingStateLoss();
        // Keeps the fragment in spDetailFragmentList after adding it, so the list grows with every
        // call.
        spDetailFragmentList.add(itemfragment);
    }
}
