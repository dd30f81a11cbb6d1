/*
 * Shows the details of one approval request, loaded by the id passed in the intent, and lets the
 * current user approve or reject it. init reads the intent extras, and loadData posts that id to
 * the details endpoint. The success callback parses an SpDetail, fills the bound views, adds one
 * SpDetailFragment per approver and picks approvalId. The agree and refuse buttons open a remarks
 * dialog whose text goes to setApproval with status "2" or "3". A successful reply ends the
 * activity with RESULT_OK.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转正审批详情
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class BeComeSpDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_becomedetail;
    }

    /**
     * Request id from the "detailId" intent extra; getDetail sends it as the "id" parameter.
     */
    String detailId;
    /**
     * Taken from approval list entries whose status is 1; if several match, the last one in list
     * order wins. Both buttons send this value as the "id" of the approval call.
     */
    String approvalId;

    /**
     * Defaults to 0 when the extra is absent; only the value 2, combined with a request status of
     * 0, makes the agree and refuse buttons visible.
     */
    int status; //  判断是从哪里过来的，2是被我审批
    @Override
    protected void init(Bundle savedInstanceState) {

        showBack();
        detailId=getIntent().getStringExtra("detailId");
        status=getIntent().getIntExtra("status",0);

        // initSaveUserFragmentS appends to this list, so it has to be created before the details
        // response is handled.
        spDetailFragmentList = new ArrayList<>();


    }

    @Override
    protected void loadData() {
        getDetail(detailId);
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        // No presenter is used; every network call is made directly from this activity.
        return null;
    }
    @BindView(R.id.textview_leave_title)
    TextView textviewLeaveTitle;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_reserve_price)
    TextView textviewReservePrice;
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;
    @BindView(R.id.textview_become_lijie)
    TextView textviewBecomeLijie;
    @BindView(R.id.textview_become_zongjie)
    TextView textviewBecomeZongjie;
    @BindView(R.id.textview_become_jianyi)
    TextView textviewBecomeJianyi;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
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
    /**
     * Every approver fragment added for the current details, in approval list order.
     */
    List<SpDetailFragment> spDetailFragmentList;

    SpDetail detail;

    @BindView(R.id.textview_leave_username)
    TextView textviewLeaveUsername;

    /**
     * Shared failure path for both requests: shows the exception's message and then calls
     * ldDismiss.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    void getDetail(String id) {
        Map<String,String> map = new HashMap<>();
        map.put("id",id);

        // The body arrives as a raw String and is parsed below with fastjson into SpDetail.
        OkHttpApi.getInstance().post(this, "https://api.oa-server.example/oa/application/getDetails", map, new BeanCallBack<String>(this,true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/getDetails",response.getException().toString());
                // Any transport error reaches the user as code 505 with generic server-error text;
                // only the log gets the underlying exception.
                onFailure(new ApiException(505,"服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A null or empty body leaves the screen unchanged and shows no message.
                if (response.body()!=null&&!response.body().equals("")){
                    detail = JSON.parseObject(response.body(),SpDetail.class);
                    if (detail!=null){
                        setTitle(detail.getTitle());
                        textviewLeaveTitle.setText(detail.getTitle());
                        textviewBecomeLijie.setText(detail.getExplain());
                        textviewBecomeZongjie.setText(detail.getBecome().getFeedbackf());
                        textviewBecomeJianyi.setText(detail.getBecome().getReasonThree());
                        // Entry and confirmation times go through HhUtil.longToDate with an empty
                        // pattern argument.
                        textviewLeaveStarttime.setText(HhUtil.longToDate(detail.getBecome().getEntryTime(),""));
                        textviewLeaveEndtime.setText(HhUtil.longToDate(detail.getBecome().getBecomeTime(),""));
                        // Appends the month character to the probation length, so 3 is shown as
                        // "3月".
                        textviewReservePrice.setText(detail.getBecome().getProbationMonth()+"月");
                        textviewLeaveUsername.setText(detail.getUserName());

                        if (detail.getApprovalList()!=null&&detail.getApprovalList().size()>0){
                            for (int i = 0;i<detail.getApprovalList().size();i++){

                                // Each approver gets its own fragment in the ll_user_s container,
                                // labelled with the approver title string.
                                initSaveUserFragmentS(R.id.ll_user_s,detail.getApprovalList().get(i),"审批人");
                                if (detail.getApprovalList().get(i).getStatus()==1){
                                    approvalId = detail.getApprovalList().get(i).getId();
                                }

                            }

                        }

                        // Copy recipients are joined with two leading spaces before each name, so
                        // A and B give "  A  B"; with no recipients the copy row is hidden and the
                        // text stays empty.
                        String name = "";

                        if (detail.getCopyList()!=null&&detail.getCopyList().size()>0){
                            relativelayoutCopy.setVisibility(View.VISIBLE);
                            for (int i = 0;i<detail.getCopyList().size();i++){
                                name = name+"  "+detail.getCopyList().get(i).getUserName();
                            }
                        }else {
                            relativelayoutCopy.setVisibility(View.GONE);
                        }

                        // Buttons appear only when the screen was opened with status 2 and the
                        // request status is 0.
                        if (status==2&&detail.getStatus()==0){
                            btnAgree.setVisibility(View.VISIBLE);
                            btnRefuse.setVisibility(View.VISIBLE);

                        }else {
                            btnAgree.setVisibility(View.GONE);
                            btnRefuse.setVisibility(View.GONE);
                        }
                        // A "copy" extra of 99 hides both buttons, overriding the check above.
                        if (getIntent().getIntExtra("copy",0)==99){
                            btnAgree.setVisibility(View.GONE);
                            btnRefuse.setVisibility(View.GONE);

                        }
                        textviewLeaveCopyName.setText(name);
                    }else {
                        showToast("服务器返回为空");
                    }
                }
            }
        });
    }



    /**
     * Submits the decision for one approval entry: id is the approval entry id, feedbackf the
     * dialog remark, and status the decision code.
     */
    void setApproval(String id,String feedbackf,String status) {
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        map.put("feedbackf",feedbackf);
        map.put("status",status);

        OkHttpApi.getInstance().post(this, "https://api.oa-server.example/oa/application/approval", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/approval",response.getException().toString());
                onFailure(new ApiException(505,"服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // A systemCode of 200 counts as success; the activity then finishes with
                // RESULT_OK, so the caller can react in onActivityResult.
                if (response.body().getSystemCode()==200){
                    showToast("审核提交完成");
                    setResult(Activity.RESULT_OK);
                    finish();
                }else {
                    // The server message is preferred; an empty or missing one falls back to the
                    // generic server-error text.
                    if (response.body().getMsg() != null && !response.body().getMsg().equals("")){
                        onFailure(new ApiException(0,response.body().getMsg()));

                    }else {
                        onFailure(new ApiException(0,"服务器异常"));
                    }
                }
            }
        });
    }

    /**
     * 添加一个审批人详情 fragment
     * @param id 容器 id
     */
    void initSaveUserFragmentS(int id, SpDetail.ApprovalListBean userinfo,String title) {

        // Each call opens and commits its own transaction. commitAllowingStateLoss lets it run
        // from the network callback even after the activity's state has been saved.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SpDetailFragment itemfragment = new SpDetailFragment(this,title);

        Bundle arguments = new Bundle();
        // The approver bean is handed to the fragment under the "spdetail" key.
        arguments.putSerializable("spdetail", userinfo);
        itemfragment.setArguments(arguments);
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commitAllowingStateLoss();
        spDetailFragmentList.add(itemfragment);

    }

    /**
     * Both buttons share this handler. Agree sends status "2" and refuse sends "3", each with the
     * remark typed in the dialog.
     */
    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String str) {
                        setApproval(approvalId,str,"2");
                    }
                });
                break;
            case R.id.btn_refuse:

                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String str) {
                        setApproval(approvalId,str,"3");
                    }
                });
                break;
        }
    }
}
