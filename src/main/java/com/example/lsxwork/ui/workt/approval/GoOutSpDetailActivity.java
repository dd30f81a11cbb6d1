/*
 * Shows one go-out approval request and lets the current approver agree to it or refuse it. init
 * reads the request id and a status flag from the launching intent, and loadData posts that id to
 * the details endpoint. The success callback parses the JSON into a SpDetail, fills the bound
 * views, adds one SpDetailFragment per approval entry, and stores in approvalId the id of the
 * entry whose status is 1. Agree and refuse open a remarks dialog, and its text is sent with that
 * approvalId to the approval endpoint. A system code of 200 finishes the screen with RESULT_OK,
 * and every failure path goes through onFailure.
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
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Marks the class as needing API level 26 or higher, so lint warns at any use on lower levels.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class GoOutSpDetailActivity extends BaseActivity {
    @BindView(R.id.textview_leave_title)
    TextView textviewLeaveTitle;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;
    @BindView(R.id.textview_leave_time)
    TextView textviewLeaveTime;
    @BindView(R.id.relativelayout_time)
    RelativeLayout relativelayoutTime;
    @BindView(R.id.relativelayout_copy)
    RelativeLayout relativelayoutCopy;
    @BindView(R.id.textview_leave_matter)
    TextView textviewLeaveMatter;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    @BindView(R.id.textview_leave_copy_name)
    TextView textviewLeaveCopyName;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.textview_leave_username)
    TextView textviewLeaveUsername;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    /**
     * approvalId is only assigned inside the getDetail success callback, from the last approval
     * entry whose status is 1. It stays null until the details arrive, or if no entry has that
     * status.
     */
    String detailId,approvalId;
    /**
     * Read from the intent with a default of 0. Only the value 2 can make the agree and refuse
     * buttons visible.
     */
    int status;
    /**
     * Every SpDetailFragment added by initSaveUserFragmentS, in the order of the approval list.
     */
    List<SpDetailFragment> spDetailFragmentList;
    /**
     * Parsed response of the latest successful getDetail call. It is null before that.
     */
    SpDetail detail;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gooutdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        // A missing status extra gives 0, which keeps both action buttons hidden whatever the
        // request's own status is.
        detailId = getIntent().getStringExtra("detailId");
        status = getIntent().getIntExtra("status",0);
        spDetailFragmentList = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        // Relies on detailId having already been read from the intent in init.
        getDetail(detailId);
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        // No presenter is used. Both requests are issued directly from this activity.
        return null;
    }

    /**
     * Shared error path for both requests: it shows the exception's message and then calls
     * ldDismiss from the base class.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    void getDetail(String id){
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        OkHttpApi.getInstance().post(this, "https://api.oa-service.example/oa/application/getDetails", map, new BeanCallBack<String>(this,true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Logs the underlying exception under the endpoint path, then reports a fixed
                // message with code 505.
                Mylog.INSTANCE.e("oa/application/getDetails", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A null body leaves the screen as it was and shows no toast.
                if (response.body()!=null){
                    detail = JSON.parseObject(response.body(),SpDetail.class);
                    setTitle(detail.getTitle());
                    textviewLeaveTitle.setText(detail.getTitle());
                    // Start and end are long timestamps, formatted by HhUtil.longToDate with an
                    // empty second argument.
                    textviewLeaveStarttime.setText(HhUtil.longToDate(detail.getGoOut().getStartTime(), ""));
                    textviewLeaveEndtime.setText(HhUtil.longToDate(detail.getGoOut().getEndTime(), ""));
                    // A zero hour count hides the whole duration row. Any other value goes through
                    // doubleS, so an hour whose string form is "2.5" is shown as "2.50".
                    if (detail.getGoOut().getHour() == 0){
                        relativelayoutTime.setVisibility(View.GONE);
                    }else {
                        relativelayoutTime.setVisibility(View.VISIBLE);
                        textviewLeaveTime.setText(doubleS(detail.getGoOut().getHour()+""));
                    }
                    textviewLeaveUsername.setText(detail.getUserName());
                    textviewLeaveMatter.setText(detail.getExplain());
                    // Adds one fragment per approval entry to ll_user_s. If several entries have
                    // status 1, the last one determines approvalId.
                    for (int i = 0; i < detail.getApprovalList().size(); i++) {
                        initSaveUserFragmentS(R.id.ll_user_s, detail.getApprovalList().get(i), "审批人");
                        if (detail.getApprovalList().get(i).getStatus() == 1){
                            approvalId = detail.getApprovalList().get(i).getId();
                        }
                    }
                    // Copy recipients are joined into one string, each name prefixed by two
                    // spaces, so names A and B give "  A  B". A null or empty list hides the copy
                    // row and leaves the text empty.
                    String copy = "";
                    if (detail.getCopyList() != null && detail.getCopyList().size() > 0){
                        relativelayoutCopy.setVisibility(View.VISIBLE);
                        for (int i = 0; i < detail.getCopyList().size(); i++) {
                            copy += "  "+detail.getCopyList().get(i).getUserName();
                        }
                    }else {
                        relativelayoutCopy.setVisibility(View.GONE);
                    }
                    // Both buttons appear only when the caller passed status 2 and the request
                    // itself still has status 0.
                    if (status == 2 && detail.getStatus() == 0){
                        btnAgree.setVisibility(View.VISIBLE);
                        btnRefuse.setVisibility(View.VISIBLE);
                    }else {
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                    }
                    // A copy extra of 99 hides both buttons even when the check above showed them.
                    // This works only because it runs after that check.
                    if (getIntent().getIntExtra("copy", 0) == 99){
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                    }
                    textviewLeaveCopyName.setText(copy);
                }
            }
        });
    }


    /**
     * Posts the entry id, the remark text and the decision status as form fields. On system code
     * 200 it toasts, sets RESULT_OK and finishes. Otherwise it shows the server's message, or the
     * fixed error text when that message is null or empty.
     */
    void setApproval(String approvalId,String feedbackf,String status){
        Map<String, String> map = new HashMap<>();
        map.put("id",approvalId);
        map.put("feedbackf",feedbackf);
        map.put("status",status);
        OkHttpApi.getInstance().post(this, "https://api.oa-service.example/oa/application/approval", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/approval",response.getException().toString());
                onFailure(new ApiException(505,"服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body().getSystemCode() == 200){
                    showToast("审核提交完成");
                    setResult(RESULT_OK);
                    finish();
                }else if (response.body().getMsg()!=null && !response.body().getMsg().equals("")) {
                    onFailure(new ApiException(0,response.body().getMsg()));
                }else {
                    onFailure(new ApiException(0,"服务器异常"));
                }
            }
        });
    }

    /**
     * Adds a fragment for one approval entry to the container with the given view id, passing the
     * entry under the key "spdetail" and savetype to the constructor. commitAllowingStateLoss does
     * not throw if the activity state has already been saved, but such an add can be lost on
     * restore. Each fragment is also recorded in spDetailFragmentList.
     */
    void initSaveUserFragmentS(int id, SpDetail.ApprovalListBean bean, String savetype){
        FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
        SpDetailFragment spDetailFragment = new SpDetailFragment(this,savetype);
        Bundle args = new Bundle();
        args.putSerializable("spdetail", bean);
        spDetailFragment.setArguments(args);
        fragmentTransaction.add(id, spDetailFragment);
        fragmentTransaction.commitAllowingStateLoss();
        spDetailFragmentList.add(spDetailFragment);
    }

    /**
     * Formats a numeric string with exactly two decimals using the pattern #.00, so "2.5" gives
     * "2.50" and "12" gives "12.00". "0" and "0.0" return "0" unchanged by formatting. A
     * non-numeric string makes Double.parseDouble throw NumberFormatException, and the decimal
     * separator follows the default locale.
     */
    String doubleS(String s){
        if (!s.equals("0") && !s.equals("0.0")) {
            DecimalFormat df = new DecimalFormat("#.00");
            s = df.format(Double.parseDouble(s));
        }else {
            s = "0";
        }
        return s;
    }

    /**
     * Both buttons open the same remarks dialog. The returned text is submitted against approvalId
     * with status "2" for agree and "3" for refuse.
     */
    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String string) {
                        setApproval(approvalId,string,2+"");
                    }
                });
                break;
            case R.id.btn_refuse:
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String string) {
                        setApproval(approvalId,string,3+"");
                    }
                });
                break;
        }
    }
}
