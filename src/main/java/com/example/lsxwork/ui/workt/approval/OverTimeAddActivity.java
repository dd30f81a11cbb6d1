/*
 * Collects an overtime request and sends it through LeavePresenter.leave as an AddSP that carries
 * an OvertimeBean. Picking a start or end date calls updateFragment, which replaces the per-day
 * TimeListFragment rows with one row for each entry of listTime. This keeps listTime and
 * itemTimeList aligned by index, and the submit code relies on that. Approvers and copy recipients
 * come back from ContactsSearchActivity in onActivityResult. Each one becomes a SaveUserFragment
 * while its bean is appended to listUserInfos or listUserInfoc, and the fragment's listener takes
 * the bean out again. Success returns RESULT_OK and closes the screen, while onFailure only shows
 * the error text.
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
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.interfaces.ILeave;
import com.example.lsxwork.presenter.LeavePresenter;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.fragment.SaveUserFragment;
import com.example.lsxwork.ui.fragment.TimeListFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * @ClassName: 加班申请
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class OverTimeAddActivity extends BaseActivity<LeavePresenter> implements ILeave.View {
    /**
     * Request code for picking approvers; onActivityResult uses it to send the picked users to the
     * approver list rather than the copy list.
     */
    public static final int ADD_S = 9678;
    /**
     * Request code for picking copy recipients; it must differ from ADD_S so the two results are
     * told apart.
     */
    public static final int ADD_C = 9679;

    @BindView(R.id.textview_leave_title)
    EditText textviewLeaveTitle;//标题
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;//开始时间
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;//结束时间
    @BindView(R.id.relativelayout_top)
    LinearLayout relativelayoutTop;
    @BindView(R.id.ll_user_time)
    LinearLayout llUserTime;//时间列表
    @BindView(R.id.textview_leave_time)
    EditText textviewLeaveTime;//时长
    @BindView(R.id.relativelayout_time)
    RelativeLayout relativelayoutTime;
    @BindView(R.id.textview_leave_matter)
    EditText textviewLeaveMatter;//请输入加班说明
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;//添加附件
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    @BindView(R.id.img_save_add_s)
    ImageView imgSaveAddS;
    @BindView(R.id.ll_user_c)
    LinearLayout llUserC;
    @BindView(R.id.img_save_add_c)
    ImageView imgSaveAddC;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.textview_leave_username)
    EditText textviewLeaveUsername;

    /**
     * Each time the start date is picked, the end date is reset to the same day, so a new range
     * always begins as a single day.
     */
    LocalDate localDateLeave;//开始
    LocalDate localDateLeave1;//结束
    /**
     * Approvers in the order they were added; submit requires at least one and sends them in this
     * order.
     */
    List<SortModel.RowsBean> listUserInfos;
    /**
     * Copy recipients; this list may be empty when the request is submitted.
     */
    List<SortModel.RowsBean> listUserInfoc;
    /**
     * Days in the chosen range, from HhUtil.betweenDays; entry n belongs to the TimeListFragment
     * at index n of itemTimeList.
     */
    List<LocalDate> listTime;

    int timeTypeStart;
    int hourStart;//开始小时
    int minuteStart;//开始分钟
    int timeTypeEnd;
    int hourEnd;//结束小时
    int minuteEnd;//结束分钟
    String startTime;//开始时间
    String endTime;//结束时间
    /**
     * Static, so it is shared by every instance of this screen and outlives it; updateFragment
     * resets it when it rebuilds the day rows.
     */
    public static double totalTime = 0;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_overtimeadd;
    }

    /**
     * The lists are built here because the click and result handlers add to them without null
     * checks, and onDestroy sets them back to null. Both dates start as the current date, as
     * Joda's no-argument LocalDate gives.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("加班申请");
        listUserInfos = new ArrayList<>();
        listUserInfoc = new ArrayList<>();
        localDateLeave = new LocalDate();
        localDateLeave1 = new LocalDate();
        itemUserInfos = new ArrayList<>();
        itemUserInfoc = new ArrayList<>();
        listTime = new ArrayList<>();
        itemTimeList = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        // Prefills the title from the user name and shows the current time in both date labels;
        // the dates sent on submit come from localDateLeave and localDateLeave1, not from these
        // texts.
        textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName() + "的加班");
        textviewLeaveUsername.setText(BaseApplication.getInstance().getUserName());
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
     * Called by the presenter after the submit succeeds; RESULT_OK tells the launching screen that
     * a request was created.
     */
    @Override
    public void Success() {
        showToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.textview_leave_starttime, R.id.textview_leave_endtime, R.id.img_save_add_s, R.id.img_save_add_c, R.id.btn_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textview_leave_starttime://开始时间
                HhUtil.getAlertDialogL(mContext, localDateLeave, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate localDate, int type, int hour, int minute) {
                        // Only the picked date is used, and type, hour and minute are ignored. The
                        // end date is copied from the new start so the range cannot begin after it
                        // ends, both labels then show the same day, and the day rows are rebuilt.
                        localDateLeave = localDate;
                        localDateLeave1 = new LocalDate(localDateLeave);
                        textviewLeaveStarttime.setText(localDateLeave.toString());
                        textviewLeaveEndtime.setText(localDateLeave1.toString());
                        updateFragment();
                    }
                }).show();
                break;
            case R.id.textview_leave_endtime://结束时间
                // The list that HhUtil.betweenDays returns for the start date is handed to the
                // end-date dialog together with the current end date.
                List<LocalDate> localDates = HhUtil.betweenDays(localDateLeave.toString(), HhUtil.dateFormatDay(localDateLeave.toString()));
                HhUtil.getAlertDialogNo(mContext, localDateLeave1, localDates, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate localDate, int type, int hour, int minute) {
                        // A new end date rebuilds the day rows for the new range.
                        localDateLeave1 = localDate;
                        textviewLeaveEndtime.setText(localDateLeave1.toString());
                        updateFragment();
                    }
                }).show();
                break;
            case R.id.img_save_add_s://添加审批人
                Intent i = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(i, ADD_S);
                break;
            case R.id.img_save_add_c://添加抄送人
                Intent c = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(c, ADD_C);
                break;
            case R.id.btn_change://申请
                // Checks run in a fixed order: explanation, then approver, then hours. Each
                // failure shows a toast and sends nothing.
                if (textviewLeaveMatter.getText().toString().trim().equals("")) {
                    showToast("请说明加班原因");
                    return;
                } else if (listUserInfos.size() == 0) {
                    showToast("请选择审批人");
                } else if (textviewLeaveTime.getText().toString().trim().equals("")) {
                    showToast("输入请假小时");
                } else {
                    AddSP addSP = new AddSP();
                    AddSP.OvertimeBean cardReissueBean = new AddSP.OvertimeBean();
                    cardReissueBean.setHour(textviewLeaveTime.getText().toString().trim());
                    // Start and end go out as epoch milliseconds, parsed from the LocalDate text
                    // by HhUtil.parseServerTime1.
                    cardReissueBean.setEndTime(HhUtil.parseServerTime1(localDateLeave1.toString(), "").getTime());
                    cardReissueBean.setStartTime(HhUtil.parseServerTime1(localDateLeave.toString(), "").getTime());
                    List<AddSP.OvertimeBean.OvertimeListBean> overtimeListBeans = new ArrayList<>();
                    // With day rows, one entry per day is sent, holding the day's date in
                    // milliseconds and the hours read from the TimeListFragment at the same index.
                    // For this, listTime and itemTimeList must be the same length. Without rows, a
                    // single entry for the start date carries the hours typed in the field.
                    if (listTime.size() > 0) {
                        for (int i1 = 0; i1 < listTime.size(); i1++) {
                            AddSP.OvertimeBean.OvertimeListBean overtimeListBean = new AddSP.OvertimeBean.OvertimeListBean();
                            overtimeListBean.setOvertime(HhUtil.parseServerTime1(listTime.get(i1).toString(), "").getTime());
                            overtimeListBean.setHour(itemTimeList.get(i1).getTime());
                            overtimeListBeans.add(overtimeListBean);
                        }
                    } else {
                        AddSP.OvertimeBean.OvertimeListBean overtimeListBean = new AddSP.OvertimeBean.OvertimeListBean();
                        overtimeListBean.setOvertime(HhUtil.parseServerTime1(localDateLeave.toString(), "").getTime());
                        overtimeListBean.setHour(textviewLeaveTime.getText().toString().trim());
                        overtimeListBeans.add(overtimeListBean);
                    }
                    cardReissueBean.setOvertimeList(overtimeListBeans);
                    addSP.setOvertime(cardReissueBean);
                    // The sponsor is the logged-in user taken from BaseApplication.
                    addSP.setSponsorEmpId(BaseApplication.getInstance().getUserid());
                    addSP.setTitle(textviewLeaveTitle.getText().toString());
                    addSP.setType(2);
                    addSP.setExplain(textviewLeaveMatter.getText().toString().trim());
                    List<AddSP.ApprovalListBean> slist = new ArrayList<>();
                    List<AddSP.CopyListBean> clist = new ArrayList<>();
                    // Each approver and each copy recipient is sent by id only, in list order.
                    for (int k = 0; k < listUserInfos.size(); k++) {
                        AddSP.ApprovalListBean approvalListBean = new AddSP.ApprovalListBean();
                        approvalListBean.setApprovalEmpId(listUserInfos.get(k).getId());
                        slist.add(approvalListBean);
                    }
                    for (int k = 0; k < listUserInfoc.size(); k++) {
                        AddSP.CopyListBean copyListBean = new AddSP.CopyListBean();
                        copyListBean.setApprovalViewEmpId(listUserInfoc.get(k).getId());
                        clist.add(copyListBean);
                    }
                    addSP.setApprovalList(slist);
                    addSP.setCopyList(clist);
                    // The outcome arrives later through Success or onFailure.
                    mPresenter.leave(addSP);
                }

                break;
        }
    }


    /**
     * Rebuilds the per-day rows for the current start and end dates; it is called after every date
     * pick.
     */
    void updateFragment() {
        if (itemTimeList != null && itemTimeList.size() > 0) {
            // Each old row is removed in its own transaction, and the pending transactions are run
            // before totalTime is reset below.
            for (int i = 0; i < itemTimeList.size(); i++) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.remove(itemTimeList.get(i));
                fragmentTransaction.commit();
            }
            itemTimeList.clear();
            // Removed now: a focused row adds its hours back to totalTime as it loses the focus.
            getFragmentManager().executePendingTransactions();
        }
        // Zeroed only after the removals have run, so any hours a removed row hands back are wiped
        // as well; the hours field is cleared for the same reason.
        totalTime = 0;
        textviewLeaveTime.setText("");
        listTime.clear();
        // Replaces the list object, so the list cleared above is dropped.
        listTime = HhUtil.betweenDays(localDateLeave.toString(), localDateLeave1.toString());
        // When the range has days, the row area is shown and the hours field is disabled, since
        // each row is built with textviewLeaveTime. When it has none, the area is hidden and the
        // user types the hours.
        if (listTime.size() > 0) {
            relativelayoutTop.setVisibility(View.VISIBLE);
            textviewLeaveTime.setEnabled(false);
            for (int i = 0; i < listTime.size(); i++) {
                initTimeListFragment(R.id.ll_user_time, listTime.get(i));
            }
        } else {
            relativelayoutTop.setVisibility(View.GONE);
            textviewLeaveTime.setEnabled(true);
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick changes nothing. Picked users arrive
     * as a serialized list under the "userinfo" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            if (requestCode == ADD_S) {
                if (data != null) {
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data
                            .getSerializableExtra("userinfo");
                    // Names are compared only against a copy of the approvers chosen before this
                    // result. The first match shows a toast and returns at once, so users earlier
                    // in the same result stay added and the rest are skipped.
                    if (listUserInfos != null && listUserInfos.size() > 0 && userinfo != null && userinfo.size() > 0) {
                        List<SortModel.RowsBean> list = new ArrayList<>(listUserInfos);
                        for (int i = 0; i < userinfo.size(); i++) {
                            for (int k = 0; k < list.size(); k++) {
                                if (userinfo.get(i).getUserName().toString().equals(list.get(k).getUserName().toString())) {
                                    showToast("已添加过" + userinfo.get(i).getUserName().toString());
                                    return;
                                }
                            }

                            initSaveUserFragmentS(R.id.ll_user_s, userinfo.get(i));
                        }
                    } else if (userinfo != null && userinfo.size() > 0) {
                        for (int k = 0; k < userinfo.size(); k++) {
                            initSaveUserFragmentS(R.id.ll_user_s, userinfo.get(k));
                        }
                    }
                }
            } else if (requestCode == ADD_C) {
                if (data != null) {
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data
                            .getSerializableExtra("userinfo");
                    // Copy recipients go through the same name check and early return as
                    // approvers.
                    if (listUserInfoc != null && listUserInfoc.size() > 0) {
                        List<SortModel.RowsBean> list = new ArrayList<>(listUserInfoc);
                        for (int k = 0; k < userinfo.size(); k++) {
                            for (int i = 0; i < list.size(); i++) {
                                if (userinfo.get(k).getUserName().toString().equals(list.get(i).getUserName().toString())) {
                                    showToast("已添加过" + userinfo.get(k).getUserName().toString());
                                    return;
                                }
                            }
                            initSaveUserFragmentC(R.id.ll_user_c, userinfo.get(k));
                        }
                    } else if (userinfo != null && userinfo.size() > 0) {
                        for (int k = 0; k < userinfo.size(); k++) {
                            initSaveUserFragmentC(R.id.ll_user_c, userinfo.get(k));
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one approver row into container i and records it, with "s" as the "type" argument. The
     * listener removes the bean from listUserInfos by equals, and its null check keeps a callback
     * that arrives after onDestroy from failing.
     */
    void initSaveUserFragmentS(int i, SortModel.RowsBean userinfo) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this);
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
        fragmentTransaction.add(i, itemfragment);
        fragmentTransaction.commit();
        // The fragment and its bean are appended together, so itemUserInfos and listUserInfos grow
        // in step.
        itemUserInfos.add(itemfragment);
        listUserInfos.add(userinfo);
    }

    /**
     * Adds one day row into container i, with the day under "localDate" and the shared hours
     * field. itemTimeList keeps the row so updateFragment can remove it and submit can read its
     * hours.
     */
    void initTimeListFragment(int i, LocalDate localDate) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        TimeListFragment itemfragment = new TimeListFragment(textviewLeaveTime);
        Bundle arguments = new Bundle();
        arguments.putSerializable("localDate", localDate);
        itemfragment.setArguments(arguments);
        fragmentTransaction.add(i, itemfragment);
        fragmentTransaction.commit();
        itemTimeList.add(itemfragment);
    }

    /**
     * Works like initSaveUserFragmentS but for copy recipients, with "c" as the type and
     * listUserInfoc as the list.
     */
    void initSaveUserFragmentC(int i, SortModel.RowsBean userinfo) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this);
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
        fragmentTransaction.add(i, itemfragment);
        fragmentTransaction.commit();
        itemUserInfoc.add(itemfragment);
        listUserInfoc.add(userinfo);
    }

    /**
     * Drops the lists after the base teardown; the listeners' null checks allow for this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        listUserInfoc = null;
        itemUserInfoc = null;
        itemUserInfos = null;
        listUserInfos = null;
        itemTimeList = null;
        listTime = null;
    }
}
