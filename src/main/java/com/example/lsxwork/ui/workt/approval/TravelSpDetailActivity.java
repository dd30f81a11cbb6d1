/*
 * Shows one travel (evection) approval request, fetched from the server by its id, and lets the
 * current approver agree or refuse it. init reads the request id and a status flag from the
 * launching intent. loadData then calls getDetail, whose success callback fills the views, adds
 * one SpDetailFragment per approval-list entry into ll_user_s, and records the id of the status-1
 * entry in approvalId. The agree and refuse buttons are shown only when the intent status is 2,
 * the request status is 0 and the intent's copy extra is not 99. Either button opens a remarks
 * dialog whose text is posted through setApproval, which closes the screen with RESULT_OK on
 * success.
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
public class TravelSpDetailActivity extends BaseActivity {
    @BindView(R.id.textview_leave_title)
    TextView textviewLeaveTitle;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;
    @BindView(R.id.textview_leave_day)
    TextView textviewLeaveDay;
    @BindView(R.id.textview_leave_matter)
    TextView textviewLeaveMatter;
    @BindView(R.id.textview_start_city)
    TextView textviewStartCity;
    @BindView(R.id.textview_end_city)
    TextView textviewEndCity;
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
     * Id of the request to load, from the "detailId" intent extra; it is sent as the id parameter
     * of the details request.
     */
    String detailId;
    /**
     * Filled by initSaveUserFragmentS with one fragment per approval-list entry; entries are only
     * ever appended.
     */
    List<SpDetailFragment> spDetailFragmentList;
    /**
     * Parsed details response; null until getDetail succeeds.
     */
    SpDetail detail;
    /**
     * Id of the approval-list entry whose status is 1, later sent to setApproval; when several
     * entries have status 1, the last one in list order wins.
     */
    String approvalId;
    /**
     * Status passed by the launching screen, 0 when the extra is absent; only the value 2 lets the
     * approve buttons appear.
     */
    int status;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_traveldetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        detailId=getIntent().getStringExtra("detailId");
        status= getIntent().getIntExtra("status", 0);
        // Created here so that initSaveUserFragmentS can append to it once the details arrive.
        spDetailFragmentList=new ArrayList<>();
    }

    @Override
    protected void loadData() {
        // Starts the single network load; all view filling happens later, in getDetail's callback.
        getDetail(detailId);
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        // No presenter is used; this screen makes its requests directly through OkHttpApi.
        return null;
    }

    /**
     * Shared error path for both requests: it shows the exception's message, then calls ldDismiss.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    void getDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The body arrives as a raw String and is parsed below with fastjson into SpDetail, rather
        // than being typed by the callback.
        OkHttpApi.getInstance().post(this, "https://api.workapp.example/oa/application/getDetails", map, new BeanCallBack<String>(TravelSpDetailActivity.this, true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/getDetails", response.getException().toString());
                // Any transport error is reported as code 505 with a fixed message, not the
                // server's own text.
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // Nothing on screen is updated when the body is null.
                if (response.body() != null) {
                    detail= JSON.parseObject(response.body(), SpDetail.class);
                    setTitle(detail.getTitle());
                    textviewLeaveTitle.setText(detail.getTitle());
                    // Start and end are long values turned into text by HhUtil.longToDate, with an
                    // empty second argument.
                    textviewLeaveStarttime.setText(HhUtil.longToDate(detail.getEvection().getStartTime(),""));
                    textviewLeaveEndtime.setText(HhUtil.longToDate(detail.getEvection().getEndTime(),""));
                    // getHour() is shown with a fixed suffix appended.
                    textviewLeaveDay.setText(detail.getEvection().getHour()+"天");
                    textviewStartCity.setText(detail.getEvection().getPlaceOfDeparture());
                    textviewEndCity.setText(detail.getEvection().getDestination());
                    textviewLeaveMatter.setText(detail.getExplain());
                    textviewLeaveUsername.setText(detail.getUserName());
                    // Each approver gets its own fragment in ll_user_s, in list order. For
                    // example, three entries with statuses 2, 1, 0 add three fragments and set
                    // approvalId to the second entry's id.
                    if (detail.getApprovalList()!=null&&detail.getApprovalList().size()>0){
                        for (int i=0;i<detail.getApprovalList().size();i++){
                            initSaveUserFragmentS(R.id.ll_user_s,detail.getApprovalList().get(i),"审批人");
                            if (detail.getApprovalList().get(i).getStatus()==1){
                                approvalId=detail.getApprovalList().get(i).getId();
                            }
                        }
                    }
                    // Copy recipients' names are joined, each preceded by two spaces, so A and B
                    // become "  A  B". The copy row is hidden when the list is null or empty.
                    String copy="";
                    if (detail.getCopyList()!=null&&detail.getCopyList().size()>0){
                        relativelayoutCopy.setVisibility(View.VISIBLE);

                        for (int i=0;i<detail.getCopyList().size();i++){
                            copy=copy+"  "+detail.getCopyList().get(i).getUserName();
                        }
                    }else {
                        relativelayoutCopy.setVisibility(View.GONE);
                    }
                    // The buttons appear only for intent status 2 on a request whose own status is
                    // 0; otherwise both are hidden.
                    if (status==2&&detail.getStatus()==0){
                        btnAgree.setVisibility(View.VISIBLE);
                        btnRefuse.setVisibility(View.VISIBLE);
                    }else {
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                    }
                    // A copy extra of 99 hides both buttons whatever the check above decided, so
                    // this step must stay after it.
                    if (getIntent().getIntExtra("copy",0)==99){
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                    }
                    textviewLeaveCopyName.setText(copy);
                }
            }
        });
    }

    //审批
    void  setApproval(String id,String feedbackf,String status){
        // Posts the decision: id is the approval entry's id, feedbackf the remarks text, and
        // status "2" for agree or "3" for refuse, as passed by onViewClicked.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("feedbackf", feedbackf);
        map.put("status", status);
        // Unlike getDetail, the callback here types the body as Resultlxs.
        OkHttpApi.getInstance().post(this, "https://api.workapp.example/oa/application/approval", map, new BeanCallBack<Resultlxs>(TravelSpDetailActivity.this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/approval", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // systemCode 200 means accepted: a toast is shown, RESULT_OK is set for the caller
                // and the screen closes. Otherwise the server's msg is shown when it is non-empty,
                // else a fixed message.
                if (response.body().getSystemCode()== 200) {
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
     * Adds a SpDetailFragment for one approval entry into the container with the given id. The
     * entry is serialized under "spdetail" and the title goes through the constructor.
     */
    void initSaveUserFragmentS(int id,SpDetail.ApprovalListBean userinfo,String title){
        FragmentTransaction fragmentTransaction =  getFragmentManager().beginTransaction();
        SpDetailFragment itemfragment = new SpDetailFragment(this,title);
        Bundle arguments = new Bundle();
        arguments.putSerializable("spdetail",userinfo);
        itemfragment.setArguments(arguments);
        fragmentTransaction.add(id,itemfragment);
        // commitAllowingStateLoss lets the add run even when the network callback arrives after
        // the activity's state was saved, though the fragment may then be missing after a restore.
        fragmentTransaction.commitAllowingStateLoss();
        spDetailFragmentList.add(itemfragment);
    }

    /**
     * Both buttons share this handler; the switch only picks which status string is sent to
     * setApproval.
     */
    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                // The request is sent from the dialog's callback, carrying the remarks the user
                // entered.
                HhUtil.getAlertDialogRemarks(TravelSpDetailActivity.this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String remarks) {
                        //审核
                        setApproval(approvalId, remarks, "2");
                    }
                });
                break;
            case R.id.btn_refuse:
                HhUtil.getAlertDialogRemarks(TravelSpDetailActivity.this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String remarks) {
                        //审核
                        setApproval(approvalId, remarks, "3");
                    }
                });
                break;
        }
    }
}
