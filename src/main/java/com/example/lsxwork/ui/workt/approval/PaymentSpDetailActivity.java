/*
 * Shows one payment approval request and lets the current approver agree to it or refuse it. init
 * reads the launching intent's extras, then loadData posts the id to the details endpoint. On
 * success the body is parsed into detail, which fills the payment fields, adds a fragment per
 * approver, lists copy recipients and attachments, and decides whether the agree and refuse
 * buttons show. Either button opens a remarks dialog and posts approvalId, the remark and a status
 * code to the approval endpoint, and closes the screen on success.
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
public class PaymentSpDetailActivity extends BaseActivity {

    @BindView(R.id.textview_leave_title)
    TextView textviewLeaveTitle;
    @BindView(R.id.textview_reserve_price)
    TextView textviewReservePrice;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_reserve_people)
    TextView textviewReservePeople;
    @BindView(R.id.textview_reserve_bank)
    TextView textviewReserveBank;
    @BindView(R.id.textview_reserve_account)
    TextView textviewReserveAccount;
    @BindView(R.id.textview_leave_matter)
    TextView textviewLeaveMatter;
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
     * detailId comes from the intent; approvalId is assigned only in getDetail's success path and
     * is the id that setApproval later sends.
     */
    String detailId, approvalId;
    /**
     * Intent extra "status", read as 0 when absent; only the value 2 can make the action buttons
     * visible.
     */
    int status;
    /**
     * Last parsed detail response; every view update in getDetail reads from it.
     */
    SpDetail detail;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Records each approver fragment added by initSaveUserFragmentS, in the order they were added.
     */
    List<SpDetailFragment> spDetailFragmentList;
    /**
     * Attachment adapter, created only when the detail has at least one enclosure.
     */
    DownloadAdapter mAdapter;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_paymentdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        // A missing "detailId" extra reads as null and is posted as the request id unchanged.
        detailId=getIntent().getStringExtra("detailId");
        status=getIntent().getIntExtra("status",0);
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
     * Shared failure path for both requests: shows the exception's message and calls ldDismiss.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }
    /**
     * Posts the map {"id": id} and fills the whole screen from the parsed reply.
     */
    void getDetail(String id){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        OkHttpApi.getInstance().post(this, "https://api.oa-service.example/oa/application/getDetails",map,new BeanCallBack<String>(this,true){
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Logs the endpoint path with the exception text, then reports a fixed
                // server-error message with code 505.
                Mylog.INSTANCE.e("oa/application/getDetails",response.getException().toString());
                PaymentSpDetailActivity.this.onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A null body leaves every view as the layout defined it.
                if(response.body()!=null){
                    detail=JSON.parseObject(response.body(),SpDetail.class);
                    // The title is used both as the screen title and in textviewLeaveTitle.
                    setTitle(detail.getTitle());
                    // The payment block is optional; without it these five views keep their layout
                    // defaults.
                    if(detail.getPayment()!=null){
                        // paymentTime is formatted by HhUtil.longToDate with an empty second
                        // argument.
                        textviewLeaveStarttime.setText(HhUtil.longToDate(detail.getPayment().getPaymentTime(),""));
                        textviewReservePeople.setText(detail.getPayment().getPayeeName());
                        textviewReservePrice.setText(detail.getPayment().getAmount());
                        textviewReserveBank.setText(detail.getPayment().getBankName());
                        textviewReserveAccount.setText(detail.getPayment().getBankAccount());
                    }
                    textviewLeaveTitle.setText(detail.getTitle());
                    textviewLeaveMatter.setText(detail.getExplain());
                    textviewLeaveUsername.setText(detail.getUserName());
                    // Approvers are added in list order, one fragment each, into ll_user_s. If
                    // several have status 1, the last one wins: for statuses [2, 1, 1], approvalId
                    // becomes the third approver's id.
                    if(detail.getApprovalList()!=null&&detail.getApprovalList().size()>0){
                        for (int i=0;i<detail.getApprovalList().size();i++){
                            initSaveUserFragmentS(R.id.ll_user_s,detail.getApprovalList().get(i),"审批人");
                            if(detail.getApprovalList().get(i).getStatus()==1){
                                approvalId=detail.getApprovalList().get(i).getId();
                            }
                        }
                    }
                    // Each copy recipient is prefixed with two spaces, so the names "A" and "B"
                    // become "  A  B". The result is set into the view after the button checks,
                    // even when it is empty.
                    String names="";
                    if(detail.getCopyList()!=null&&detail.getCopyList().size()>0){
                        relativelayoutCopy.setVisibility(View.VISIBLE);
                        for (int i=0;i<detail.getCopyList().size();i++){
                            names=names+"  "+detail.getCopyList().get(i).getUserName();
                        }
                    }else{
                        relativelayoutCopy.setVisibility(View.GONE);
                    }
                    // The attachment list is shown with a vertical LinearLayoutManager. Nested
                    // scrolling is off, so the list scrolls with its parent instead of on its own.
                    if(detail.getEnclosure()!=null&&detail.getEnclosure().size()>0){
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setLayoutManager(new LinearLayoutManager(PaymentSpDetailActivity.this));
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setNestedScrollingEnabled(false);
                        mAdapter=new DownloadAdapter(detail.getEnclosure());
                        recyclerView.setAdapter(mAdapter);
                    }else{
                        recyclerView.setVisibility(View.GONE);
                    }
                    // Buttons show only when the intent status is 2 and the request's own status
                    // is 0. For example, intent status 2 with detail status 1 hides them.
                    if(status==2&&detail.getStatus()==0){
                        btnAgree.setVisibility(View.VISIBLE);
                        btnRefuse.setVisibility(View.VISIBLE);
                    }else{
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                    }
                    // The "copy" extra 99 overrides the previous check. It must run after that
                    // check, or that check could make the buttons visible again.
                    if(getIntent().getIntExtra("copy",0)==99){
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                    }
                    textviewLeaveCopyName.setText(names);
                }
            }
        });
    }
    /**
     * Posts the approver id, the remark as "feedbackf" and the decision code. A systemCode of 200
     * shows a toast, sets result -1 (Activity.RESULT_OK) and finishes. Otherwise the server's
     * message is shown if it is non-empty, and the fixed error message if not.
     */
    void setApproval(String id,String feedbackf,String status){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        map.put("feedbackf",feedbackf);
        map.put("status",status);
        OkHttpApi.getInstance().post(this, "https://api.oa-service.example/oa/application/approval",map,new BeanCallBack<Resultlxs>(this){
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/approval",response.getException().toString());
                PaymentSpDetailActivity.this.onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if(response.body().getSystemCode()==200){
                    showToast("审核提交完成");
                    setResult(-1);
                    finish();
                }else if(response.body().getMsg()!=null&&!response.body().getMsg().equals("")){
                    PaymentSpDetailActivity.this.onFailure(new ApiException(0,response.body().getMsg()));
                }else{
                    PaymentSpDetailActivity.this.onFailure(new ApiException(0,"服务器异常"));
                }
            }
        });
    }

    /**
     * Wraps one approver bean as the serializable "spdetail" argument of a new SpDetailFragment
     * with the given title, and adds it to the container with the given id.
     * commitAllowingStateLoss lets the commit run from the network callback even after the
     * activity state was saved; in that case the added fragment may not survive a restore.
     */
    void initSaveUserFragmentS(int id, SpDetail.ApprovalListBean userinfo,String title){
        android.app.FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
        SpDetailFragment itemfragment=new SpDetailFragment(this,title);
        Bundle bundle=new Bundle();
        bundle.putSerializable("spdetail",userinfo);
        itemfragment.setArguments(bundle);
        fragmentTransaction.add(id,itemfragment);
       fragmentTransaction.commitAllowingStateLoss();
        spDetailFragmentList.add(itemfragment);
    }

    /**
     * Both buttons open the same remarks dialog. The text entered there becomes feedbackf, and the
     * decision is sent as "2" for agree or "3" for refuse.
     */
    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree://批准
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String string) {
                        setApproval(approvalId, string,"2");
                    }
                });
                break;
            case R.id.btn_refuse://拒绝
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String string) {
                        setApproval(approvalId, string,"3");
                    }
                });
                break;
        }
    }
}
