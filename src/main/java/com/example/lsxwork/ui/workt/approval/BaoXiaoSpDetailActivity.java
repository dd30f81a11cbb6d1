/*
 * Shows one reimbursement application and lets an approver agree to it or refuse it. init reads
 * the intent extras, and loadData passes the id to getDetail. getDetail posts that id, parses the
 * JSON reply into detail, fills the text views, and adds one PriceFragment per expense line and
 * one SpDetailFragment per approver. It also joins the copy recipients' names, lists any
 * attachments in the RecyclerView, and decides whether the agree and refuse buttons show. Either
 * button opens a remarks dialog whose text goes to setApproval together with the approvalId found
 * during getDetail.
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
import com.example.lsxwork.ui.fragment.PriceFragment;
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

//报销申请
@RequiresApi(api = Build.VERSION_CODES.O)
public class BaoXiaoSpDetailActivity extends BaseActivity {
    /**
     * The id posted to getDetails, read from the "detailId" extra.
     */
    String detailId;
    /**
     * From the "status" extra, defaulting to 0. The buttons can only appear when it is 2.
     */
    int status;
    /**
     * Receives each approver fragment in the order initSaveUserFragmentS adds it.
     */
    List<SpDetailFragment> spDetailFragmentList;
    /**
     * The last parsed reply, replaced on each successful getDetail.
     */
    SpDetail detail;
    /**
     * Created only when the reply has at least one attachment.
     */
    DownloadAdapter mAdapter;

    @BindView(R.id.ll_user_price)
    LinearLayout llUserPrice;


    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    /**
     * Id of the approval entry whose status is 1, taken from the detail list. If several entries
     * match, the last one wins. Both buttons submit this id.
     */
    String approvalId;
    @BindView(R.id.relativelayout_copy)
    RelativeLayout relativelayoutCopy;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_baoxiaodetail;
    }

    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @Override
    protected void init(Bundle savedInstanceState) {
        // The list is created here, so it exists before getDetail appends approver fragments to
        // it.
        showBack();
        detailId=getIntent().getStringExtra("detailId");
        status=getIntent().getIntExtra("status",0);
        spDetailFragmentList=new ArrayList<>();
    }

    @Override
    protected void loadData() {
        getDetail(detailId);
    }


    /**
     * Shows the error's message, then calls ldDismiss.
     */
    void onFailure(ApiException error) {
        showToast(error.getMsg());
        ldDismiss();
    }

    void getDetail(String id){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        // The reply body arrives as a raw string and is parsed below with fastjson instead of by
        // the callback.
        OkHttpApi.getInstance().post(this,"https://api.oa-server.example/oa/application/getDetails",map,new BeanCallBack<String>(this,true) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if(response.body()!=null){
                    detail= JSON.parseObject(response.body(),SpDetail.class);
                    if(detail!=null){
                        setTitle(detail.getTitle());
                        textviewLeaveTitle.setText(detail.getTitle());

                        // The total is formatted through doubleS. For example, an amount of "12.5"
                        // is shown as "12.50".
                        if(detail.getReportForDeletion()!=null){
                            textviewPriceTotal.setText(doubleS(detail.getReportForDeletion().getAmount()));
                        }
                        if(detail.getReportForDeletion()!=null&&detail.getReportForDeletion().getExplainsList()!=null&&detail.getReportForDeletion().getExplainsList().size()>0){

                            // Each expense line becomes its own PriceFragment appended into
                            // ll_user_price, in list order.
                            for(int i=0;i<detail.getReportForDeletion().getExplainsList().size();i++){
                                initTimeListFragment(R.id.ll_user_price, detail.getReportForDeletion().getExplainsList().get(i));
                            }
                        }

                        textviewLeaveUsername.setText(detail.getUserName());
                        if(detail.getApprovalList()!=null&&detail.getApprovalList().size()>0){
                            for(int i=0;i<detail.getApprovalList().size();i++){
                                // Every approver gets a fragment titled "审批人", whatever its
                                // status. Only the status check below picks approvalId.
                                initSaveUserFragmentS(R.id.ll_user_s, detail.getApprovalList().get(i),"审批人");
                                if(detail.getApprovalList().get(i).getStatus()==1){
                                    approvalId=detail.getApprovalList().get(i).getId();
                                }

                            }
                        }
                        // Joins copy names with commas and no spaces. Names "A", "B" and "C"
                        // become "A,B,C", while a single name stays as it is.
                        String copyname="";
                        if(detail.getCopyList()!=null&&detail.getCopyList().size()>0){
                            relativelayoutCopy.setVisibility(View.VISIBLE);
                            for(int i=0;i<detail.getCopyList().size();i++){
                                if(copyname.equals("")){
                                    copyname=detail.getCopyList().get(i).getUserName();
                                }else{
                                    copyname=copyname+","+detail.getCopyList().get(i).getUserName();
                                }

                            }
                        }else{
                            relativelayoutCopy.setVisibility(View.GONE);
                        }
                        if(detail.getEnclosure()!=null&&detail.getEnclosure().size()>0){
                            recyclerView.setVisibility(View.VISIBLE);
                            // The RecyclerView is configured and given an adapter only in this
                            // branch, so with no attachments it is hidden and never set up.
                            recyclerView.setLayoutManager(new LinearLayoutManager(BaoXiaoSpDetailActivity.this));
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setNestedScrollingEnabled(false);
                            mAdapter=new DownloadAdapter(detail.getEnclosure());
                            recyclerView.setAdapter(mAdapter);
                        }else{
                            recyclerView.setVisibility(View.GONE);
                        }
                        // The buttons show only when the caller passed status 2 and the
                        // application's own status is 0.
                        if(status==2&&detail.getStatus()==0){
                            btnAgree.setVisibility(View.VISIBLE);
                            btnRefuse.setVisibility(View.VISIBLE);
                        }else{
                            btnAgree.setVisibility(View.GONE);
                            btnRefuse.setVisibility(View.GONE);
                        }
                        // A "copy" extra of 99 hides both buttons regardless of the check above.
                        if(getIntent().getIntExtra("copy",0)==99){
                            btnAgree.setVisibility(View.GONE);
                            btnRefuse.setVisibility(View.GONE);
                        }
                        // Set even when there are no copy recipients, in which case it becomes the
                        // empty string under a hidden row.
                        textviewLeaveCopyName.setText(copyname);
                    }
                }else{
                    showToast("服务器返回为空");
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/getDetails",response.getException().toString());
                onFailure(new ApiException(505,"服务器异常"));
            }
        });
    }

    /**
     * Parses d as a double and formats it with two decimal places, so "3" gives "3.00". d must be
     * a numeric string, since parseDouble throws on null or non-numeric input.
     */
    String doubleS (String d){
        DecimalFormat df = new DecimalFormat("#.00");
        String s1=df.format(Double.parseDouble(d));
        return s1;
    }

    /**
     * Posts the decision. feedbackf carries the remark text and status is "2" for agree or "3" for
     * refuse.
     */
    void setApproval(String id,String feedbackf,String status){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        map.put("feedbackf",feedbackf);
        map.put("status",status);
        OkHttpApi.getInstance().post(this,"https://api.oa-server.example/oa/application/approval",map,new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // systemCode 200 means accepted. The activity then returns RESULT_OK to whatever
                // started it and closes.
                if(response.body().getSystemCode()==200){
                    showToast("审核提交完成");
                    setResult(RESULT_OK);
                    finish();
                }else{
                    // Uses the server's message when it is non-empty, and otherwise falls back to
                    // the generic one.
                    if(response.body().getMsg()!=null&&!response.body().getMsg().equals("")){
                        onFailure(new ApiException(0,response.body().getMsg()));
                    }else{
                        onFailure(new ApiException(0,"服务器异常"));
                    }
                }
            }

            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/approval",response.getException().toString());
                onFailure(new ApiException(505,"服务器异常"));
            }
        });
    }

    void initSaveUserFragmentS(int id, SpDetail.ApprovalListBean m,String title) {
        //开启事务
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        //创建要添加的实例
        SpDetailFragment itemfragment = new SpDetailFragment(BaoXiaoSpDetailActivity.this,title);
        // The approver bean reaches the fragment as a Serializable argument under "spdetail",
        // while the title goes through the constructor.
        Bundle arguments = new Bundle();
        arguments.putSerializable("spdetail",m);
        itemfragment.setArguments(arguments);
        //添加
        fragmentTransaction.add(id, itemfragment);
        // Each fragment gets its own transaction. commitAllowingStateLoss avoids the exception a
        // plain commit throws once the activity state has been saved, such as when the reply lands
        // after the screen is backgrounded.
        fragmentTransaction.commitAllowingStateLoss();
        spDetailFragmentList.add(itemfragment);
    }

    void initTimeListFragment(int id, SpDetail.ReportForDeletionBean.ExplainsListBean bean) {
        //开启事务
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        //创建要添加的实例
        PriceFragment itemfragment = new PriceFragment(bean);
        Bundle arguments = new Bundle();
        itemfragment.setArguments(arguments);
        //添加
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        // No presenter is used. Network calls go straight through OkHttpApi.
        return null;
    }

    /**
     * Both buttons open the same remarks dialog. Only the status string passed on differs, "2" for
     * agree and "3" for refuse.
     */
    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                //同意
                HhUtil.getAlertDialogRemarks(BaoXiaoSpDetailActivity.this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String code) {
                        setApproval(approvalId,code,"2");
                    }
                });
                break;
            case R.id.btn_refuse:
                //拒绝
                HhUtil.getAlertDialogRemarks(BaoXiaoSpDetailActivity.this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String code) {
                        setApproval(approvalId,code,"3");
                    }
                });
                break;
        }
    }

    @BindView(R.id.textview_leave_title)
    TextView textviewLeaveTitle;
    @BindView(R.id.textview_price_total)
    TextView textviewPriceTotal;
    @BindView(R.id.textview_leave_username)
    TextView textviewLeaveUsername;
    /**
     * Receives the comma-joined copy names built in getDetail.
     */
    @BindView(R.id.textview_leave_copy_name)
    TextView textviewLeaveCopyName;
}
