/*
 * Screen for filling in and submitting a fund request: it collects a title, an amount, a bank
 * account and bank, a purpose, a use date and a return date, one applicant, a list of approvers
 * and a list of copy recipients. Approvers and copy recipients are picked in
 * ContactsSearchActivity and the applicant in ContactsSearchDActivity, each started for a result.
 * onActivityResult then adds a SaveUserFragment for each chosen person and records that person in
 * listUserInfos or listUserInfoc. The submit button checks the fields, builds an AddSP from the
 * fields, the lists and the two dates, and passes it to LeavePresenter.leave, which answers
 * through Success or onFailure.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.interfaces.ILeave;
import com.example.lsxwork.presenter.LeavePresenter;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.contacts.ContactsSearchDActivity;
import com.example.lsxwork.ui.fragment.SaveUserFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Implements ILeave.View so LeavePresenter can call back Success, onFailure and the loading hooks;
 * the presenter comes from initPresenter and is reached as mPresenter.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ReserveAddActivity extends BaseActivity<LeavePresenter> implements ILeave.View {


    @BindView(R.id.textview_leave_title)
    EditText textviewLeaveTitle;
    @BindView(R.id.textview_reserve_price)
    EditText textviewReservePrice;
    @BindView(R.id.textview_reserve_account)
    EditText textviewReserveAccount;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;
    @BindView(R.id.textview_leave_matter)
    EditText textviewLeaveMatter;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    @BindView(R.id.textview_reserve_bank)
    EditText textviewReserveBank;
    @BindView(R.id.img_save_add_s)
    ImageView imgSaveAddS;
    @BindView(R.id.ll_user_c)
    LinearLayout llUserC;
    @BindView(R.id.img_save_add_c)
    ImageView imgSaveAddC;
    /**
     * Request codes passed to startActivityForResult. onActivityResult compares requestCode with
     * these to tell whether the reply holds approvers (ADD_S), copy recipients (ADD_C) or the
     * single applicant (ADD_SQ), so the three only need to differ from one another.
     */
    public final static int ADD_S = 9678;
    public final static int ADD_C = 9679;
    public final static int ADD_SQ = 9680;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.textview_leave_username)
    TextView textviewLeaveUsername;
    /**
     * Approvers chosen so far, in the order they were added. Each entry has a matching
     * SaveUserFragment in ll_user_s and is removed when that fragment calls sendMessage.
     * Submission needs at least one entry.
     */
    List<SortModel.RowsBean> listUserInfos;
    /**
     * Copy recipients, kept the same way as listUserInfos but allowed to be empty at submission.
     */
    List<SortModel.RowsBean> listUserInfoc;
    /**
     * User name of the chosen applicant. Empty means none has been chosen, which blocks
     * submission; the ADD_SQ branch also compares against it to catch a repeat pick.
     */
    String spName = "";
    /**
     * Use date, sent as useTime; picking it also resets the return date.
     */
    org.joda.time.LocalDate localDateLeave;
    @BindView(R.id.relativelayout_sq)
    RelativeLayout relativelayoutSq;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reserveadd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("备用金申请");
        listUserInfos = new ArrayList<>();
        listUserInfoc = new ArrayList<>();
        // Both dates start at today, so a request submitted without touching the pickers sends
        // today for both the use and return times.
        localDateLeave = new LocalDate();
        // The applicant bean starts empty rather than null, before any ADD_SQ result replaces it.
        userinfo = new SortModel.RowsBean();
        localDateLeave1 = new LocalDate();
        itemUserInfos = new ArrayList<>();
        itemUserInfoc = new ArrayList<>();
        // Fixed upper bound handed to the return-date picker.
        mEndDate = new LocalDate("2030-12-31");
    }

    @Override
    protected void loadData() {
        // The title starts empty and is filled from the applicant's name once an applicant is
        // picked.
        textviewLeaveTitle.setText("");
        // Both date labels show the current time formatted by HhUtil until a picker returns; after
        // that they show LocalDate.toString(), which is yyyy-MM-dd.
        textviewLeaveStarttime.setText(HhUtil.longToDate(System.currentTimeMillis(), ""));
        textviewLeaveEndtime.setText(HhUtil.longToDate(System.currentTimeMillis(), ""));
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
     * Called by the presenter after a successful submission. RESULT_OK lets the activity that
     * started this screen see the success in its own onActivityResult before this one closes.
     */
    @Override
    public void Success() {
        showToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shows the error message from the ApiException. The form keeps its contents, so the user can
     * submit again.
     */
    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    /**
     * One handler serves every clickable view bound in the view binding; the switch on the view id
     * picks the action.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.textview_leave_starttime,R.id.textview_leave_endtime, R.id.img_save_add_s, R.id.img_save_add_c, R.id.btn_change,R.id.relativelayout_sq})
    public void onViewClicked(View view) {
        Intent toPicture;
        switch (view.getId()) {
            case R.id.textview_leave_starttime:
                // Picking a use date also sets the return date to the same day, so the return date
                // is never left before the new use date. Example: moving the use date from the 3rd
                // to the 10th sets the return date to the 10th as well.
                HhUtil.getAlertDialogL(mContext, localDateLeave, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate mDate, int checkout, int hour, int min) {
                        localDateLeave = mDate;
                        textviewLeaveStarttime.setText(localDateLeave.toString());
                        localDateLeave1 = mDate;
                        textviewLeaveEndtime.setText(localDateLeave1.toString());
                    }
                }).show();
                break;

            case R.id.textview_leave_endtime:
                // Only the return date changes here. The picker starts at the current return date
                // and is also given the use date and mEndDate.
                HhUtil.getAlertDialogNo(mContext,localDateLeave1,localDateLeave,mEndDate,new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate mDate, int checkout, int hour, int min) {
                        localDateLeave1 = mDate;
                        textviewLeaveEndtime.setText(localDateLeave1.toString());
                    }
                }).show();
                break;

            case R.id.img_save_add_s:
                toPicture = new Intent(ReserveAddActivity.this, ContactsSearchActivity.class);
                startActivityForResult(toPicture, ADD_S);
                break;

            case R.id.img_save_add_c:
                toPicture = new Intent(ReserveAddActivity.this, ContactsSearchActivity.class);
                startActivityForResult(toPicture, ADD_C);
                break;
            case R.id.relativelayout_sq:
                 toPicture = new Intent(ReserveAddActivity.this, ContactsSearchDActivity.class);
                startActivityForResult(toPicture,ADD_SQ);
                break;
            // The checks run in this order and stop at the first failure, each with its own toast.
            // If the purpose and the approvers are both missing, only the purpose toast appears.
            // The title is not checked because picking an applicant fills it.
            case R.id.btn_change:
                if (textviewLeaveMatter.getText().toString().trim().equals("")) {
                    showToast("请说明备用金用途");
                    break;
                }
                if (listUserInfos.size() == 0) {
                    showToast("请选择审批人");
                    break;
                }

                if (textviewReservePrice.getText().toString().trim().equals("")) {
                    showToast("请输入备用金额");
                    break;
                }
                if (textviewReserveAccount.getText().toString().trim().equals("")) {
                    showToast("请输入收款账号");
                    break;
                }
                if (textviewReserveBank.getText().toString().trim().equals("")) {
                    showToast("请输入收款银行");
                    break;
                }

                if (spName.equals("")) {
                    showToast("请选择申请人");
                    break;
                }
                AddSP addSP = new AddSP();

                AddSP.RevolvingFundBean revolvingFundBean = new AddSP.RevolvingFundBean();
                revolvingFundBean.setBankName(textviewReserveBank.getText().toString().trim());
                revolvingFundBean.setBankAccount(textviewReserveAccount.getText().toString().trim());
                // Each date is turned back into epoch milliseconds by parsing its yyyy-MM-dd text
                // with HhUtil.parseServerTime1. returnTime comes from the return date and useTime
                // from the use date.
                revolvingFundBean.setReturnTime(HhUtil.parseServerTime1(localDateLeave1.toString(),"").getTime()+0);
                revolvingFundBean.setUseTime(HhUtil.parseServerTime1(localDateLeave.toString(),"").getTime()+0);
                // The amount is sent as the trimmed text and is not parsed as a number here.
                revolvingFundBean.setAmount(textviewReservePrice.getText().toString().trim());


                addSP.setRevolvingFund(revolvingFundBean);
                // The sponsor is the applicant picked through ADD_SQ; its id comes from the bean
                // stored in onActivityResult.
                addSP.setSponsorEmpId(userinfo.getId());
                addSP.setTitle(textviewLeaveTitle.getText().toString());
                addSP.setType(1);
                addSP.setExplain(textviewLeaveMatter.getText().toString().trim());
                // Each chosen person becomes one entry that holds only their id, in the order the
                // people were added. With no copy recipients, an empty list is sent.
                List<AddSP.ApprovalListBean> slist = new ArrayList<>();
                List<AddSP.CopyListBean> clist = new ArrayList<>();
                for (int i = 0; i < listUserInfos.size(); i++) {
                    AddSP.ApprovalListBean approvalListBean = new AddSP.ApprovalListBean();
                    approvalListBean.setApprovalEmpId(listUserInfos.get(i).getId());
                    slist.add(approvalListBean);
                }
                for (int i = 0; i < listUserInfoc.size(); i++) {
                    AddSP.CopyListBean approvalListBean = new AddSP.CopyListBean();
                    approvalListBean.setApprovalViewEmpId(listUserInfoc.get(i).getId());
                    clist.add(approvalListBean);
                }
                addSP.setApprovalList(slist);
                addSP.setCopyList(clist);

                mPresenter.leave(addSP);
                break;
            default:
                break;
        }
    }
    /**
     * Applicant bean from the latest ADD_SQ result; its id becomes the sponsor id at submission.
     */
    SortModel.RowsBean userinfo;
    /**
     * Return date, sent as returnTime. It starts at today and is reset by each use-date pick.
     */
    LocalDate localDateLeave1;
    LocalDate mEndDate;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 可以根据多个请求代码来作相应的操作
        if (RESULT_OK == resultCode) {
            // Duplicates are found by comparing user names with those already chosen. On the first
            // duplicate a toast is shown and the method returns, so people before it in the reply
            // are already added while it and everyone after it are dropped. Example: the list
            // holds A and the reply is B, A, C; B is added, A raises the toast and C is never
            // reached.
            if (requestCode == ADD_S) {
                if (data != null) {
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    if (listUserInfos != null && listUserInfos.size() > 0 && userinfo != null && userinfo.size() > 0) {
                        // Comparisons run against a snapshot taken before the loop, so people in
                        // the same reply are not checked against each other; a reply that names
                        // someone twice adds them twice.
                        List<SortModel.RowsBean> na = new ArrayList<>(listUserInfos);
                        for (int i = 0; i < userinfo.size(); i++) {
                            for (int j = 0; j < na.size(); j++) {
                                if (userinfo.get(i).getUserName().toString().equals(na.get(j).getUserName().toString())) {
                                    showToast("已添加过" + userinfo.get(i).getUserName().toString());
                                    return;
                                }
                            }
                            initSaveUserFragmentS(R.id.ll_user_s, userinfo.get(i));
                        }

                    } else if (userinfo != null && userinfo.size() > 0) {
                        // With no approvers chosen yet, every returned person is added without a
                        // duplicate check.
                        for (int i = 0; i < userinfo.size(); i++) {
                            initSaveUserFragmentS(R.id.ll_user_s, userinfo.get(i));

                        }
                    }

                }

            } else if (requestCode == ADD_C) {
                if (data != null) {
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    // Same flow as the ADD_S branch, applied to the copy-recipient list and the
                    // ll_user_c container.
                    if (listUserInfoc != null && listUserInfoc.size() > 0) {

                        List<SortModel.RowsBean> nac = new ArrayList<>(listUserInfoc);
                        for (int i = 0; i < userinfo.size(); i++) {
                            for (int j = 0; j < nac.size(); j++) {
                                if (userinfo.get(i).getUserName().toString().equals(nac.get(j).getUserName().toString())) {
                                    showToast("已添加过" + userinfo.get(i).getUserName().toString());
                                    return;
                                }
                            }
                            initSaveUserFragmentC(R.id.ll_user_c, userinfo.get(i));
                        }

                    } else if (userinfo != null && userinfo.size() > 0) {
                        for (int i = 0; i < userinfo.size(); i++) {

                            initSaveUserFragmentC(R.id.ll_user_c, userinfo.get(i));
                        }
                    }

                }

            } else if (requestCode == ADD_SQ) {
                if (data != null) {
                    // The applicant reply carries one bean rather than a list.
                    userinfo = (SortModel.RowsBean) data.getSerializableExtra("userinfo");
                    // Picking the same applicant again only shows a toast and leaves the label and
                    // title alone. Picking a different applicant replaces spName.
                    if (!spName.equals("") && userinfo != null) {
                        if (userinfo.getUserName().toString().equals(spName)) {
                            showToast("已添加过" + userinfo.getUserName().toString());
                            return;
                        } else {
                            spName = userinfo.getUserName().toString();
                        }
                    } else if (userinfo != null) {
                        spName = userinfo.getUserName().toString();

                    }
                    textviewLeaveUsername.setText(spName);
                    // The title is rewritten on every new applicant, which replaces anything typed
                    // into it.
                    textviewLeaveTitle.setText(spName+ "的备用金");
                }

            }
        }
    }


    /**
     * Adds one removable entry for an approver. A SaveUserFragment carrying the bean and type "s"
     * is added to the container id, and the bean is appended to listUserInfos. The fragment's
     * listener removes the bean it reports from that list, which keeps the list in step with the
     * entries on screen.
     */
    void initSaveUserFragmentS(int id, SortModel.RowsBean userinfo) {
        // 开启Fragment事务
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(ReserveAddActivity.this);
        Bundle arguments = new Bundle();
        arguments.putSerializable("userinfo", userinfo);
        arguments.putSerializable("type", "s");
        itemfragment.setArguments(arguments);
        itemfragment.setMyListener(new SaveUserFragment.MyListener() {
            @Override
            public void sendMessage(SortModel.RowsBean userInfo) {
                if (listUserInfos != null && listUserInfos.size() > 0) {
                    listUserInfos.remove(userInfo);
                }
            }
        });
        fragmentTransaction.add(id, itemfragment);
        // commit only schedules the transaction, so the fragment attaches later. The list is
        // updated at once, and submission reads the list.
        fragmentTransaction.commit();
        itemUserInfos.add(itemfragment);
        listUserInfos.add(userinfo);

    }

    /**
     * Same as initSaveUserFragmentS, but the fragment is tagged "c" and the bean goes into
     * listUserInfoc and itemUserInfoc.
     */
    void initSaveUserFragmentC(int id, SortModel.RowsBean userinfo) {
        // 开启Fragment事务
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(ReserveAddActivity.this);
        Bundle arguments = new Bundle();
        arguments.putSerializable("userinfo", userinfo);
        arguments.putSerializable("type", "c");
        itemfragment.setArguments(arguments);
        itemfragment.setMyListener(new SaveUserFragment.MyListener() {
            @Override
            public void sendMessage(SortModel.RowsBean userInfo) {
                if (listUserInfoc != null && listUserInfoc.size() > 0) {
                    listUserInfoc.remove(userInfo);
                }
            }
        });
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        itemUserInfoc.add(itemfragment);
        listUserInfoc.add(userinfo);
    }


    /**
     * Drops the references to the chosen-person lists and their fragments once the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        listUserInfoc = null;
        itemUserInfoc = null;

        itemUserInfos = null;
        listUserInfos = null;

    }
}
