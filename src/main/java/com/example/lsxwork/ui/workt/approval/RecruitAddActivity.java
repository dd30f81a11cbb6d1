/*
 * Drives a recruitment request form. On load it fills the title and applicant name from the
 * logged-in user, shows the current time, and fetches the list of posts into a spinner whose
 * selection sets corpId. Approvers and copy recipients are picked in ContactsSearchActivity and
 * come back through onActivityResult, where each accepted user becomes a SaveUserFragment row and
 * an entry in listUserInfos or listUserInfoc. Submitting checks the inputs, builds an AddSP from
 * the fields, the chosen date, corpId and both user lists, and hands it to LeavePresenter. The
 * presenter's outcome arrives in Success or onFailure.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.CorpPost;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.interfaces.ILeave;
import com.example.lsxwork.presenter.LeavePresenter;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.fragment.SaveUserFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

//招聘
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class RecruitAddActivity  extends BaseActivity<LeavePresenter> implements ILeave.View {

    /**
     * Title field, prefilled from the user name. Its raw text, not trimmed, becomes the request
     * title.
     */
    @BindView(R.id.textview_leave_title)
    EditText textviewLeaveTitle;
    /**
     * Post picker, filled only after setApproval's request succeeds with at least one post.
     */
    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * Required headcount. It is sent as trimmed text and must not be blank to submit.
     */
    @BindView(R.id.textview_reserve_account)
    EditText textviewReserveAccount;
    /**
     * Shows the arrival date, and tapping it opens the date dialog. Its text is only for display;
     * submission reads localDateLeave instead.
     */
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    /**
     * Post requirements. This is required and is sent trimmed as the request explanation.
     */
    @BindView(R.id.textview_leave_matter)
    EditText textviewLeaveMatter;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
    /**
     * Holds one SaveUserFragment per approver; ll_user_c does the same for copy recipients.
     */
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    /**
     * Current staff count on the post. It is required and sent as trimmed text.
     */
    @BindView(R.id.textview_reserve_account1)
    EditText textviewReserveAccount1;
    @BindView(R.id.img_save_add_s)
    ImageView imgSaveAddS;
    @BindView(R.id.img_save_add_c)
    ImageView imgSaveAddC;
    @BindView(R.id.ll_user_c)
    LinearLayout llUserC;
    @BindView(R.id.btn_change)
    Button btnChange;
    /**
     * Applicant name is shown only; submission sends the logged-in user id instead of this text.
     */
    @BindView(R.id.textview_leave_username)
    EditText textviewLeaveUsername;

    /**
     * Request codes for startActivityForResult, so onActivityResult can tell whether approvers
     * (ADD_S) or copy recipients (ADD_C) came back.
     */
    public static final int ADD_S=9678;
    public static final int ADD_C=9679;

    /**
     * Selected approvers and copy recipients, in the order added. They become the approval and
     * copy lists of the submitted request, and an empty approver list blocks submission. Both are
     * set to null in onDestroy.
     */
    List<SortModel.RowsBean> listUserInfos;
    List<SortModel.RowsBean> listUserInfoc;


    /**
     * Chosen arrival date, starting as today; the date dialog replaces it.
     */
    LocalDate localDateLeave;
    /**
     * Post names shown in the spinner, kept index-aligned with corpPostList so that a spinner
     * position maps back to a post id.
     */
    List<String> stringList;

    List<CorpPost> corpPostList;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recruitadd;
    }

    /**
     * Creates the working lists that the pickers and the post request add to later, so they must
     * exist before those callbacks run.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("招聘申请");
        //审批人
        listUserInfos=new ArrayList<>();
        //抄送人
        listUserInfoc=new ArrayList<>();
        localDateLeave=new LocalDate();

        itemUserInfos=new ArrayList<>();
        itemUserInfoc=new ArrayList<>();

        stringList=new ArrayList<>();
        corpPostList=new ArrayList<>();
    }

    @Override
    protected void loadData() {
        textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName()+"的招聘");
        textviewLeaveUsername.setText(BaseApplication.getInstance().getUserName());
        // The label starts with the current time, while the value actually submitted is
        // localDateLeave, which also starts at today.
        textviewLeaveStarttime.setText(HhUtil.longToDate(System.currentTimeMillis(),""));

        // Starts the post request that fills the spinner and sets corpId.
        setApproval();
    }

    @Override
    public LeavePresenter initPresenter() {
        return new LeavePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Presenter callback after the request is accepted: it reports RESULT_OK to the activity that
     * started this one and closes the form.
     */
    @Override
    public void Success() {
        showToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shows the message and dismisses the loading dialog. It is also reached from setApproval's
     * error path, with a fixed 505 code.
     */
    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.textview_leave_starttime, R.id.btn_change,R.id.img_save_add_s,R.id.img_save_add_c})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择开始时间
            case R.id.textview_leave_starttime:
                // The dialog is seeded with the current choice. Only the returned date is kept;
                // type, hour and minute are ignored.
                HhUtil.getAlertDialogL(mContext, localDateLeave, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate date, int type, int hour, int minute) {
                        localDateLeave=date;
                        // LocalDate.toString gives the ISO year-month-day form, which is the same
                        // string parsed again at submission.
                        textviewLeaveStarttime.setText(localDateLeave.toString());
                    }
                }).show() ;
                break;
            //提交招聘申请
            case R.id.btn_change:
                // Checks run in this order and stop at the first failure with a toast, so only one
                // message shows. For example, blank requirements and no approvers together show
                // only the requirements message.
                if(textviewLeaveMatter.getText().toString().trim().equals("")){
                    showToast("请输入岗位要求");
                    return;
                }
                if(listUserInfos.size()==0){
                    showToast("请选择审批人");
                    return;
                }
                if(textviewReserveAccount.getText().toString().trim().equals("")){
                    showToast("输入需求人数");
                    return;
                }
                if(textviewReserveAccount1.getText().toString().trim().equals("")){
                    showToast("输入岗位现有人数");
                    return;
                }
                AddSP addSP=new AddSP();
                AddSP.RecruitmentBean recruitmentBean=new AddSP.RecruitmentBean();
                recruitmentBean.setNum(textviewReserveAccount.getText().toString().trim());
                // corpId is the id of the post selected in the spinner, or of the first post if
                // the user never changed it.
                recruitmentBean.setPostId(corpId);

                // The date string is parsed back by HhUtil and sent as epoch milliseconds.
                recruitmentBean.setArriveTime(HhUtil.parseServerTime1(localDateLeave.toString(),"").getTime());

                recruitmentBean.setExistingNum(textviewReserveAccount1.getText().toString().trim());



                addSP.setRecruitment(recruitmentBean);
                addSP.setSponsorEmpId(BaseApplication.getInstance().getUserid());
                addSP.setTitle(textviewLeaveTitle.getText().toString());
                addSP.setType(7);
                addSP.setExplain(textviewLeaveMatter.getText().toString().trim());
                // Each selected user becomes one bean holding only their id, in selection order.
                // Copy recipients may be empty, but approvers cannot be at this point.
                List<AddSP.ApprovalListBean> slist=new ArrayList<>();
                List<AddSP.CopyListBean> clist=new ArrayList<>();

                for (int i=0;i<listUserInfos.size();i++){
                    AddSP.ApprovalListBean approvalListBean=new AddSP.ApprovalListBean();
                    approvalListBean.setApprovalEmpId(listUserInfos.get(i).getId());
                    slist.add(approvalListBean);
                }

                for (int i=0;i<listUserInfoc.size();i++){
                    AddSP.CopyListBean copyListBean=new AddSP.CopyListBean();
                    copyListBean.setApprovalViewEmpId(listUserInfoc.get(i).getId());
                    clist.add(copyListBean);
                }
                addSP.setApprovalList(slist);
                addSP.setCopyList(clist);

                // The presenter sends the request and replies through Success or onFailure.
                mPresenter.leave(addSP);
                break;
            case R.id.img_save_add_s:
                // Both pickers open the same contacts screen; only the request code tells the
                // results apart.
                Intent intent=new Intent(this,ContactsSearchActivity.class);
                startActivityForResult(intent,ADD_S);
                break;
            case R.id.img_save_add_c:
                Intent intent1=new Intent(this,ContactsSearchActivity.class);
                startActivityForResult(intent1,ADD_C);
                break;

        }
    }



    /**
     * Id of the selected post. It stays null until setApproval's request returns at least one
     * post.
     */
    String corpId;
    /**
     * Posts an empty parameter map to load all posts. On success the JSON body is parsed into
     * corpPostList, the names fill the spinner, and corpId follows the selection. If the body is
     * null or the list is empty, the spinner stays empty and corpId stays null. On error the
     * exception is logged and surfaced through onFailure.
     */
    void setApproval(){
        Map<String,String> map=new HashMap<>();
        OkHttpApi.getInstance().post(this, "https://api.oa-server.example/oa/corpPost/queryAll", map, new BeanCallBack<String>(this) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/corpPost/queryAll", response.getException().toString());
                RecruitAddActivity.this.onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (response.body() != null) {
                    corpPostList= JSON.parseArray(response.body(), CorpPost.class);
                    if(corpPostList!=null&&corpPostList.size()>0){
                        // Defaults to the first post, matching the spinner's first item, so corpId
                        // is set even if the user never opens the spinner.
                        corpId=corpPostList.get(0).getId();
                        // Names are appended in list order to keep them index-aligned. stringList
                        // is appended to, not cleared.
                        for (int i=0;i<corpPostList.size();i++){
                            stringList.add(corpPostList.get(i).getName());
                        }
                        ArrayAdapter<String> spinnerAdapter=new ArrayAdapter<String>(RecruitAddActivity.this, R.layout.support_simple_spinner_dropdown_item, stringList);
                        spinner.setAdapter(spinnerAdapter);
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Position indexes corpPostList directly, which holds because
                                // stringList was built from it in the same order.
                                corpId=corpPostList.get(position).getId();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    }

                }
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled picks are ignored.
        if (-1 == resultCode) {
            if (requestCode == ADD_S) {
                if (data != null) {

                    // The picker returns the chosen users as a serialized list under "userinfo".
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    // When approvers already exist, each returned user is compared by user name
                    // against a snapshot of the existing list. The first match shows a toast and
                    // returns, so users before it stay added and users after it are skipped.
                    // Because of the snapshot, users added in this same loop are not compared with
                    // each other.
                    if (listUserInfos != null && listUserInfos.size() > 0 && userinfo != null && userinfo.size() > 0) {
                        List<SortModel.RowsBean> list = new ArrayList<>(listUserInfos);

                        for (int i = 0; i < userinfo.size(); i++) {
                            for (int j = 0; j < list.size(); j++) {

                                if (userinfo.get(i).getUserName().toString().equals(list.get(j).getUserName().toString())) {
                                    showToast("已添加过" + userinfo.get(i).getUserName().toString());
                                    return;
                                }
                            }

                            initSaveUserFragmentS(R.id.ll_user_s, userinfo.get(i));
                        }

                    }else{
                        // With no approvers yet, every returned user is added without a name
                        // check.
                        if(userinfo!=null&&userinfo.size()>0){
                            for (int i=0;i<userinfo.size();i++){
                                initSaveUserFragmentS(R.id.ll_user_s,userinfo.get(i));
                            }
                        }

                    }

                }

            } else if (requestCode == ADD_C) {
                if (data != null) {

                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    // Same user-name check as for approvers, this time against the existing copy
                    // recipients.
                    if (listUserInfoc != null && listUserInfoc.size() > 0) {
                        List<SortModel.RowsBean> list = new ArrayList<>(listUserInfoc);

                        for (int i = 0; i < userinfo.size(); i++) {
                            for (int j = 0; j < list.size(); j++) {

                                if (userinfo.get(i).getUserName().toString().equals(list.get(j).getUserName().toString())) {
                                    showToast("已添加过" + userinfo.get(i).getUserName().toString());
                                    return;
                                }
                            }

                            initSaveUserFragmentC(R.id.ll_user_c, userinfo.get(i));
                        }

                    }else{
                        if(userinfo!=null&&userinfo.size()>0){
                            for (int i=0;i<userinfo.size();i++){
                                initSaveUserFragmentC(R.id.ll_user_c,userinfo.get(i));
                            }
                        }

                    }

                }
            }

        }
    }

    /**
     * Adds one approver: it commits a SaveUserFragment into the given container, carrying the user
     * and type "s", and appends the user to listUserInfos. The fragment's listener removes the
     * user from listUserInfos when sendMessage reports it, keeping the submitted list in step with
     * the shown rows. The fragment is also kept in itemUserInfos.
     */
    void  initSaveUserFragmentS(int id,SortModel.RowsBean userinfo){
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment=new SaveUserFragment(this);
        Bundle bundle=new Bundle();
        bundle.putSerializable("userinfo",userinfo);
        bundle.putSerializable("type","s");
        itemfragment.setArguments(bundle);
        itemfragment.setMyListener(new SaveUserFragment.MyListener() {
            @Override
            public void sendMessage(SortModel.RowsBean userInfo) {
                if(listUserInfos!=null&&listUserInfos.size()>0)
                    listUserInfos.remove(userInfo);
            }
        });
        transaction.add(id, itemfragment);
        transaction.commit();
        itemUserInfos.add(itemfragment);
        listUserInfos.add(userinfo);
    }

    /**
     * Copy-recipient counterpart of initSaveUserFragmentS. It uses type "c" and keeps
     * listUserInfoc and itemUserInfoc in step with the rows.
     */
    void  initSaveUserFragmentC(int id,SortModel.RowsBean userinfo){
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment=new SaveUserFragment(this);
        Bundle bundle=new Bundle();
        bundle.putSerializable("userinfo",userinfo);
        bundle.putSerializable("type","c");
        itemfragment.setArguments(bundle);
        itemfragment.setMyListener(new SaveUserFragment.MyListener() {
            @Override
            public void sendMessage(SortModel.RowsBean userInfo) {
                if(listUserInfoc!=null&&listUserInfoc.size()>0)
                    listUserInfoc.remove(userInfo);
            }
        });
        transaction.add(id, itemfragment);
        transaction.commit();
        itemUserInfoc.add(itemfragment);
        listUserInfoc.add(userinfo);
    }


    /**
     * Drops the list references once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        listUserInfoc=null;
        itemUserInfoc=null;

        itemUserInfos=null;
        listUserInfos=null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
