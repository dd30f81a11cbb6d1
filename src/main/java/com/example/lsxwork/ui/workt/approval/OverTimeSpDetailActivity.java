/*
 * Shows one overtime application in detail and lets the current approver agree to it or refuse it.
 * init reads the detail id and a status flag from the launching intent. loadData then posts that
 * id to the details endpoint, and its success callback fills the text views, adds one
 * SpDetailFragment per approver and one TimeListFragment per overtime entry, and lists the copy
 * recipients. The same callback stores in approvalId the id of the approver entry whose status is
 * 1. The agree and refuse buttons later send that id through setApproval, and a successful
 * approval returns RESULT_OK and closes the screen.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.example.lsxwork.ui.fragment.SpDetailFragment;
import com.example.lsxwork.ui.fragment.TimeListFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

@RequiresApi(api = Build.VERSION_CODES.O)
public class OverTimeSpDetailActivity extends BaseActivity {
    /**
     * detailId comes from the intent. approvalId is set only while the detail response is parsed,
     * from an approver entry with status 1, and it is the id the approval request sends.
     */
    String detailId, approvalId;
    /**
     * Intent flag read in init with a default of 0. Together with the application's own status, it
     * decides whether the agree and refuse buttons are shown.
     */
    int status;
    @BindView(R.id.textview_leave_title)
    TextView textviewLeaveTitle;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;
    @BindView(R.id.relativelayout_top)
    LinearLayout relativelayoutTop;
    @BindView(R.id.ll_user_time)
    LinearLayout llUserTime;
    @BindView(R.id.textview_leave_time)
    TextView textviewLeaveTime;
    @BindView(R.id.relativelayout_time)
    RelativeLayout relativelayoutTime;
    @BindView(R.id.textview_leave_title6)
    TextView textviewLeaveTitle6;
    @BindView(R.id.textview_leave_matter)
    TextView textviewLeaveMatter;
    @BindView(R.id.relativelayout_copy)
    RelativeLayout relativelayoutCopy;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    @BindView(R.id.textview_leave_copy_name)
    TextView textviewLeaveCopyName;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.textview_leave_username)
    TextView textviewLeaveUsername;
    /**
     * Each approver fragment added to ll_user_s is also kept here. The list is created in init, so
     * init must run before the detail response arrives.
     */
    List<SpDetailFragment> spDetailFragmentList;
    /**
     * Parsed response, assigned once getDetail succeeds with a non-null body.
     */
    SpDetail detail;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_overtimedetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        detailId = getIntent().getStringExtra("detailId");
        status = getIntent().getIntExtra("status",0);
        spDetailFragmentList = new ArrayList<>();
        // itemTimeList is declared further down, but it must exist before any TimeListFragment is
        // added in the response callback.
        itemTimeList = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        getDetail(detailId);
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        // No presenter is used; this screen makes its network calls itself.
        return null;
    }

    /**
     * Shared error path for both requests: it shows the exception's message and then calls
     * ldDismiss.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    /*申请详情*/
    void getDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Posts the id as the only form field. onError logs the exception and reports a fixed
        // server-error message with code 505.
        OkHttpApi.getInstance().post(this, "https://api.oa-service.example/oa/application/getDetails", map, new BeanCallBack<String>(this, true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/getDetails", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if(response.body() != null) {
                    // The body is parsed with fastjson into SpDetail. Start and end times are
                    // longs formatted by HhUtil.longToDate, and the hour value becomes text by
                    // concatenating it with an empty string.
                    detail = JSON.parseObject(response.body(), SpDetail.class);
                    setTitle(detail.getTitle());
                    textviewLeaveTitle.setText(detail.getTitle());
                    textviewLeaveStarttime.setText(HhUtil.longToDate(detail.getOvertime().getStartTime(),""));
                    textviewLeaveEndtime.setText(HhUtil.longToDate(detail.getOvertime().getEndTime(),""));
                    textviewLeaveTime.setText(detail.getOvertime().getHour()+"");
                    textviewLeaveMatter.setText(detail.getExplain());
                    textviewLeaveUsername.setText(detail.getUserName());
                    /*审批人*/
                    if (detail.getApprovalList() != null && detail.getApprovalList().size() > 0) {
                        for (int i = 0; i < detail.getApprovalList().size(); i++) {
                            initSaveUserFragmentS(R.id.ll_user_s, detail.getApprovalList().get(i), "审批人");
                            if(detail.getApprovalList().get(i).getStatus() == 1) {
                                approvalId = detail.getApprovalList().get(i).getId();
                            }
                        }
                    }
                    /*time*/
                    if (detail.getOvertime().getOvertimeList() != null && detail.getOvertime().getOvertimeList().size() > 0) {
                        for (int i = 0; i < detail.getOvertime().getOvertimeList().size(); i++) {
                            initTimeListFragment(R.id.ll_user_time, detail.getOvertime().getOvertimeList().get(i));
                        }
                    }
                    /*抄送人*/
                    String copyString = "";
                    if (detail.getCopyList() != null && detail.getCopyList().size() > 0) {
                        relativelayoutCopy.setVisibility(View.VISIBLE);
                        for (int i = 0; i < detail.getCopyList().size(); i++) {
                            copyString = copyString + "  " + detail.getCopyList().get(i).getUserName();
                        }
                    } else {
                        relativelayoutCopy.setVisibility(View.GONE);
                    }

                    // The buttons appear only when the intent status is 2 and the application
                    // status is 0. For example, intent status 2 with application status 1 hides
                    // them.
                    if (status == 2 && detail.getStatus() == 0) {
                        /*待我审批时显示操作*/
                        btnAgree.setVisibility(View.VISIBLE);
                        btnRefuse.setVisibility(View.VISIBLE);
                    } else {
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                    }
                    // A "copy" extra of 99 hides both buttons whatever the previous check decided,
                    // so this check must stay after it.
                    if(getIntent().getIntExtra("copy",0) == 99) {
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                    }
                    textviewLeaveCopyName.setText(copyString);
                }
            }
        });
    };

    /*审批操作*/
    void setApproval(String id, String feedbackf, String status) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("feedbackf", feedbackf);
        map.put("status", status);
        OkHttpApi.getInstance().post(this, "https://api.oa-service.example/oa/application/approval", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/approval", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body().getSystemCode() == 200) {
                    showToast("审核提交完成");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if (response.body().getMsg() != null && !response.body().getMsg().equals("")) {
                        onFailure(new ApiException(0, response.body().getMsg() + ""));
                    } else {
                        onFailure(new ApiException(0, "服务器异常"));
                    }
                }
            }
        });
    }

    /**
     * Adds one approver fragment into the container id. The entry goes in the arguments under
     * "spdetail" and the title goes through the constructor. commitAllowingStateLoss lets the add
     * go through even if the response arrives after the activity state was saved.
     */
    void initSaveUserFragmentS(int id, SpDetail.ApprovalListBean userinfo, String title) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SpDetailFragment itemfragment = new SpDetailFragment(this, title);
        Bundle arguments = new Bundle();
        arguments.putSerializable("spdetail", userinfo);
        itemfragment.setArguments(arguments);
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commitAllowingStateLoss();
        spDetailFragmentList.add(itemfragment);
    }


    /**
     * Time fragments added by initTimeListFragment, kept in the same way as spDetailFragmentList.
     */
    List<TimeListFragment> itemTimeList;

    /**
     * Works like initSaveUserFragmentS, except that the overtime entry goes through the
     * constructor and the arguments carry today's LocalDate under "localDate".
     */
    void initTimeListFragment(int id, SpDetail.OvertimeBean.OvertimeListBean overtimeListBean) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        TimeListFragment itemfragment = new TimeListFragment(overtimeListBean);
        Bundle arguments = new Bundle();
        arguments.putSerializable("localDate", new LocalDate());
        itemfragment.setArguments(arguments);
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commitAllowingStateLoss();
        itemTimeList.add(itemfragment);
    }

    /**
     * Both buttons open the same HhUtil remarks dialog. The entered text becomes the feedback for
     * setApproval, which uses the approvalId from the last detail load.
     */
    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree: //同意审批
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String result) {
                        setApproval(approvalId,result,"2");
                    }
                });
                break;
            case R.id.btn_refuse: //不同意审批
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String result) {
                        setApproval(approvalId,result,"3");
                    }
                });
                break;
        }
    }
}
