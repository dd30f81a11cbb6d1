/*
 * Shows one card-reissue approval request and lets the current approver agree to it or refuse it.
 * init reads the request id and a status flag from the launching Intent, and loadData posts that
 * id to the details endpoint. The success callback parses the JSON into an SpDetail, fills the
 * bound views, and adds one SpDetailFragment per approver. It also remembers the id of the
 * approver entry whose status is 1. The agree and refuse buttons ask for a remark and post it with
 * that stored id; a server code of 200 returns RESULT_OK and closes the screen.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:补卡审批
 */
@RequiresApi(api = Build.VERSION_CODES.O)

public class BukaSpDetailActivity extends BaseActivity  {
    @BindView(R.id.textview_leave_title)
    EditText textviewLeaveTitle;
    @BindView(R.id.textview_leave_username)
    TextView textviewLeaveUsername;
    @BindView(R.id.textview_buka_status_time)
    TextView textviewBukaStatusTime;
    @BindView(R.id.edit_buka)
    TextView editBuka;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    @BindView(R.id.textview_leave_copy_name)
    TextView textviewLeaveCopyName;
    @BindView(R.id.relativelayout_copy)
    RelativeLayout relativelayoutCopy;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.textview_leave_status)
    TextView textviewLeaveStatus;

    /**
     * Holds every approver fragment added by initSaveUserFragmentS. It is created empty in init,
     * so init must run before the details response arrives.
     */
    List<SpDetailFragment> spDetailFragmentList;
    SpDetail detail;
    /**
     * Request id from the "detailId" Intent extra, sent as "id" by getDetail.
     */
    String detailId;
    /**
     * Intent extra "status", 0 when absent. Only 2, together with a detail status of 0, shows the
     * agree and refuse buttons.
     */
    int status;
    /**
     * Set while parsing details to the id of the last approver entry with status 1, and stays null
     * if none matches. It is the id sent by both the agree and refuse actions.
     */
    String approvalId;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bukadetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        detailId=getIntent().getStringExtra("detailId");
        status=getIntent().getIntExtra("status",0);
        spDetailFragmentList=new ArrayList<>();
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
     * Shared error path for both requests: shows the exception message, then calls ldDismiss.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }
    void getDetail(String id){
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The id is posted as a form map, and the body is received as a raw String so fastjson can
        // parse it below.
        OkHttpApi.getInstance().post(this, "https://api.oa-service.example/oa/application/getDetails", map, new BeanCallBack<String>(this,true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/getDetails", response.getException().toString());
                // Network failures are logged with the exception text and reported as code 505
                // with a fixed message.
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A null body leaves every view as laid out, including the buttons' default
                // visibility.
                if (response.body() != null) {
                    detail = JSON.parseObject(response.body(), SpDetail.class);
                    setTitle(detail.getTitle());
                    textviewLeaveTitle.setText(detail.getTitle());
                    // The reissue time is a long, formatted by HhUtil.longToDate with an empty
                    // second argument.
                    textviewBukaStatusTime.setText(HhUtil.longToDate(detail.getCardReissue().getCardReissueTime(),""));
                    textviewLeaveUsername.setText(detail.getUserName());
                    // Reissue status 1 and 2 each pick one label; any other value leaves the
                    // status text unchanged.
                    if (detail.getCardReissue().getStatus() == 1) {
                        textviewLeaveStatus.setText("签到");
                    } else if (detail.getCardReissue().getStatus() == 2) {
                        textviewLeaveStatus.setText("签退");
                    }
                    editBuka.setText(detail.getExplain());
                    // Each approver gets a fragment appended to ll_user_s in list order. If
                    // several have status 1 the last wins; for example, statuses [2,1,1] keep the
                    // third entry's id.
                    if (detail.getApprovalList() != null && detail.getApprovalList().size() > 0) {
                        for (int i = 0; i < detail.getApprovalList().size(); i++) {
                            initSaveUserFragmentS(R.id.ll_user_s, detail.getApprovalList().get(i),"审批人");
                            if(detail.getApprovalList().get(i).getStatus()==1){
                                approvalId=detail.getApprovalList().get(i).getId();
                            }
                        }
                    }
                    // Each copy recipient's name gets two leading spaces, so A and B become "  A
                    // B". With no recipients the row is hidden and the text set to empty.
                    String copyString = "";
                    if (detail.getCopyList() != null && detail.getCopyList().size() > 0) {
                        relativelayoutCopy.setVisibility(View.VISIBLE);
                        for (int i = 0; i < detail.getCopyList().size(); i++) {
                            copyString = copyString + "  " + detail.getCopyList().get(i).getUserName();
                        }
                    } else {
                        relativelayoutCopy.setVisibility(View.GONE);
                    }
                    if(status==2&&detail.getStatus()==0){
                        btnAgree.setVisibility(View.VISIBLE);
                        btnRefuse.setVisibility(View.VISIBLE);
                    }else {
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                    }
                    // A "copy" extra of 99 hides the buttons whatever the check above decided, so
                    // this must stay after it.
                    if(getIntent().getIntExtra("copy",0)==99){
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                    }
                    textviewLeaveCopyName.setText(copyString);
                }
            }
        });
    }
    /**
     * Posts the approver entry id, the remark as "feedbackf" and the decision code. The status
     * parameter hides the field of the same name.
     */
    void setApproval(String id,String feedbackf,String status){
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("feedbackf",feedbackf);
        map.put("status",status);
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
                // Only systemCode 200 counts as success. Otherwise a non-empty server message is
                // shown, or a generic one when the message is null or empty.
                if (response.body().getSystemCode() == 200) {
                    showToast("审核提交完成");
                    setResult(RESULT_OK);
                    finish();
                } else if (response.body().getMsg() != null && !response.body().getMsg().equals("")) {
                    onFailure(new ApiException(0, response.body().getMsg()));
                } else {
                    onFailure(new ApiException(0, "服务器异常"));
                }
            }
        });
    }
    /**
     * Builds a fragment with the given title and passes the approver entry as the serializable
     * "spdetail" argument. It then adds the fragment to the container id and records it in
     * spDetailFragmentList.
     */
    void initSaveUserFragmentS(int id, SpDetail.ApprovalListBean userinfo,String title) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SpDetailFragment itemfragment = new SpDetailFragment(this,title);
        Bundle arguments = new Bundle();
        arguments.putSerializable("spdetail", userinfo);
        itemfragment.setArguments(arguments);
        fragmentTransaction.add(id, itemfragment);
        // commitAllowingStateLoss lets the add proceed even if the response arrives after the
        // activity saved its state. In that case the added fragment may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
        spDetailFragmentList.add(itemfragment);
    }
    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                // Both buttons open the same remark dialog. The entered text is sent with decision
                // "2" for agree and "3" for refuse.
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String text) {
                        setApproval(approvalId,text,"2");
                    }
                });
                break;
            case R.id.btn_refuse:
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String text) {
                        setApproval(approvalId,text,"3");
                    }
                });
                break;
        }
    }
}
