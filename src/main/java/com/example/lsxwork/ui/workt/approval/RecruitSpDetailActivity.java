/*
 * Shows one recruitment approval request and lets the viewer approve or refuse it. The request id
 * and the viewer's status come from the launching intent, and getDetail posts that id, parses the
 * reply into detail, fills the text views and adds one SpDetailFragment per approver. While doing
 * so it stores approvalId, which the agree and refuse buttons later pass to setApproval after a
 * remarks dialog returns text. A successful decision returns RESULT_OK and closes the screen,
 * while every failure path goes through onFailure.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.O)
public class RecruitSpDetailActivity extends BaseActivity {
    @BindView(R.id.textview_leave_title)
    TextView textviewLeaveTitle;
    @BindView(R.id.textview_corppost_name)
    TextView textviewCorppostName;
    @BindView(R.id.textview_reserve_account)
    TextView textviewReserveAccount;
    @BindView(R.id.textview_reserve_account1)
    TextView textviewReserveAccount1;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_leave_matter)
    TextView textviewLeaveMatter;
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
    @BindView(R.id.textview_leave_username)
    TextView textviewLeaveUsername;
    /**
     * Holds every approver fragment added by initSaveUserFragmentS, in the order the approval list
     * supplies them.
     */
    List<SpDetailFragment> spDetailFragmentList;
    /**
     * detailId is the request id from the intent. approvalId is the id of the last approval entry
     * whose status is 1, and stays null until getDetail finds one.
     */
    String detailId,approvalId;
    SpDetail detail;
    /**
     * Viewer status from the intent, defaulting to 0; only the value 2 can make the agree and
     * refuse buttons visible.
     */
    int status;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recruitdetail;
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
        // Relies on detailId having already been read in init.
        getDetail(detailId);
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    /**
     * Shared failure path for both requests: it shows the exception message and calls ldDismiss.
     */
    void onFailure(ApiException e){
        showToast(e.getMsg());
        ldDismiss();
    }

    void getDetail(String id){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        // Sends the id as a form map and takes the raw body as a String, so parsing happens here
        // rather than in the callback.
        OkHttpApi.getInstance().post(this, "https://api.oa-backend.example/oa/application/getDetails", map, new BeanCallBack<String>(this,true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Logs the transport exception, then reports a fixed code of 505 through
                // onFailure.
                Mylog.INSTANCE.e("oa/application/getDetails", response.getException().toString());
                onFailure(new ApiException(505,"服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if(response.body()!=null){
                    // fastjson maps the whole reply body onto SpDetail; the nested recruitment
                    // object supplies the post, counts and arrival time below.
                    detail= JSON.parseObject(response.body(),SpDetail.class);
                    setTitle(detail.getTitle());
                    textviewLeaveTitle.setText(detail.getTitle());
                    textviewCorppostName.setText(detail.getRecruitment().getPostName());
                    textviewReserveAccount.setText(detail.getRecruitment().getNum());
                    textviewReserveAccount1.setText(detail.getRecruitment().getExistingNum());
                    // The arrival time arrives as a long and is turned into display text by
                    // HhUtil.longToDate.
                    textviewLeaveStarttime.setText(HhUtil.longToDate(detail.getRecruitment().getArriveTime(),""));
                    textviewLeaveMatter.setText(detail.getExplain());
                    textviewLeaveUsername.setText(detail.getUserName());
                    // Each approver gets its own fragment appended to ll_user_s. approvalId is
                    // overwritten on every status-1 match, so for statuses [2, 1, 1] it ends as
                    // the id of the third entry.
                    if(detail.getApprovalList()!=null&&detail.getApprovalList().size()>0){
                        for(int i=0;i<detail.getApprovalList().size();i++){
                            initSaveUserFragmentS(R.id.ll_user_s,detail.getApprovalList().get(i),"审批人");
                            if(detail.getApprovalList().get(i).getStatus()==1){
                                approvalId=detail.getApprovalList().get(i).getId();
                            }
                        }
                    }
                    // Each copied user's name is prefixed with two spaces, so names A and B give "
                    // A  B". An empty or null list leaves the text empty and hides the copy row.
                    String copyString="";
                    if(detail.getCopyList()!=null&&detail.getCopyList().size()>0){
                        relativelayoutCopy.setVisibility(View.VISIBLE);
                        for(int i=0;i<detail.getCopyList().size();i++){
                            copyString=copyString+"  "+detail.getCopyList().get(i).getUserName();
                        }
                    }else {
                        relativelayoutCopy.setVisibility(View.GONE);
                    }
                    // Buttons appear only when the intent status is 2 and the request's own status
                    // is 0; every other combination hides them.
                    if(status==2&&detail.getStatus()==0){
                        btnAgree.setVisibility(View.VISIBLE);
                        btnRefuse.setVisibility(View.VISIBLE);
                    }else {
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                    }
                    // A copy extra of 99 hides both buttons whatever the previous check decided,
                    // so it must stay after that check.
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
     * Posts the approval entry id, the remark text as feedbackf, and the decision code as a
     * string; the click handlers pass "2" for agree and "3" for refuse.
     */
    void setApproval(String id,String feedbackf,String status){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        map.put("feedbackf",feedbackf);
        map.put("status",status);

        OkHttpApi.getInstance().post(this, "https://api.oa-backend.example/oa/application/approval", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/approval", response.getException().toString());
                onFailure(new ApiException(505,"服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // A system code of 200 counts as success: it toasts, hands RESULT_OK to the
                // launching activity and closes the screen.
                if(response.body().getSystemCode()==200){
                    showToast("审核提交完成");
                    setResult(RESULT_OK);
                    finish();
                }else {
                    // A non-empty server message is shown as is; otherwise the generic text is
                    // used, both with code 0.
                    if (response.body().getMsg()!=null&&!response.body().getMsg().equals("")){
                        onFailure(new ApiException(0,response.body().getMsg()));
                    }else {
                        onFailure(new ApiException(0,"服务器异常"));
                    }
                }
            }
        });
    }



    /**
     * Puts the approver bean into the fragment arguments under the key "spdetail" and adds the
     * fragment to the container with the given id. commitAllowingStateLoss lets the commit go
     * through even if the activity has already saved its state, which can happen when the network
     * reply arrives late.
     */
    void initSaveUserFragmentS(int id, SpDetail.ApprovalListBean userinfo, String title){
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SpDetailFragment itemfragment = new SpDetailFragment(this,title);
        Bundle arguments = new Bundle();
        arguments.putSerializable("spdetail", userinfo);
        itemfragment.setArguments(arguments);
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commitAllowingStateLoss();
        spDetailFragmentList.add(itemfragment);
    }
    /**
     * Both buttons first open a remarks dialog; the text it returns becomes feedbackf for the same
     * approvalId.
     */
    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String s) {
                        setApproval(approvalId,s,"2");
                    }
                });
                break;
            case R.id.btn_refuse:
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String s) {
                        setApproval(approvalId,s,"3");
                    }
                });
                break;
        }
    }
}
