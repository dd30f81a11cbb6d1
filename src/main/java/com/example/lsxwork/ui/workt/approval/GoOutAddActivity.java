/*
 * Collects an out-of-office request and submits it through LeavePresenter. init creates the empty
 * approver and copy-recipient lists and the default dates, and loadData fills the title, applicant
 * and date labels. onViewClicked does one of three things: it opens a date dialog, opens
 * ContactsSearchActivity for a result, or validates the form and builds an AddSP of type 5. Picked
 * contacts come back in onActivityResult. There each one is shown as a SaveUserFragment and
 * appended to the matching list, and that fragment's listener can remove it again. The presenter
 * reports the outcome through Success or onFailure.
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
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * initPresenter creates the LeavePresenter, which is then reached as mPresenter. ILeave.View is
 * the side the presenter calls back into.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class GoOutAddActivity extends BaseActivity<LeavePresenter> implements ILeave.View {


    @BindView(R.id.textview_leave_title)
    EditText textviewLeaveTitle;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;
    @BindView(R.id.textview_leave_time)
    EditText textviewLeaveTime;
    @BindView(R.id.relativelayout_time)
    RelativeLayout relativelayoutTime;
    @BindView(R.id.textview_leave_matter)
    EditText textviewLeaveMatter;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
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
     * Chosen approvers, in pick order. Each entry becomes one ApprovalListBean on submit, and
     * while this list is empty submission is refused.
     */
    List<SortModel.RowsBean> listUserInfos;
    /**
     * Chosen copy recipients. This list may stay empty, and each entry becomes one CopyListBean on
     * submit.
     */
    List<SortModel.RowsBean> listUserInfoc;

    /**
     * Both dates start as today in init and are the values sent on submit. Picking a start date
     * also resets the end date to a copy of it.
     */
    LocalDate localDateLeave;//开始日期的
    LocalDate localDateLeave1;//结束日期的
    /**
     * Hour, minute and type of the start and end picks. Only setTime writes them, and it formats
     * them into startTime and endTime.
     */
    int hourStart;
    int minuteStart;
    int timeTypeStart;
    int hourEnd;
    int minuteEnd;
    int timeTypeEnd;
    String startTime;
    String endTime;
    /**
     * Fixed last date passed to the end-date dialog.
     */
    LocalDate mEndDate;
    /**
     * Request codes for startActivityForResult, so onActivityResult can tell whether the picked
     * contacts are approvers (ADD_S) or copy recipients (ADD_C).
     */
    public static final int ADD_S = 9678;
    public static final int ADD_C = 9679;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gooutadd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("外出申请");
        listUserInfos = new ArrayList<>();
        listUserInfoc = new ArrayList<>();
        localDateLeave = new LocalDate();
        localDateLeave1 = new LocalDate();
        itemUserInfos = new ArrayList<>();
        itemUserInfoc = new ArrayList<>();
        mEndDate = new LocalDate("2030-12-31");
    }

    @Override
    protected void loadData() {
        textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName() + "的外出");
        textviewLeaveUsername.setText(BaseApplication.getInstance().getUserName());
        // Both labels show the current time through HhUtil.longToDate. The dates actually sent
        // come from localDateLeave and localDateLeave1, which init set to today.
        textviewLeaveStarttime.setText(HhUtil.longToDate((System.currentTimeMillis()), ""));
        textviewLeaveEndtime.setText(HhUtil.longToDate((System.currentTimeMillis()), ""));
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

    @Override
    public void Success() {
        // Reached only after a successful submit. RESULT_OK lets the screen that started this one
        // for a result react before it closes.
        showToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(ApiException e) {
        // Shows the message carried by the exception and calls ldDismiss. The form keeps its
        // contents, so the user can submit again.
        showToast(e.getMsg());
        ldDismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.btn_change, R.id.textview_leave_starttime, R.id.textview_leave_endtime, R.id.img_save_add_s, R.id.img_save_add_c})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_change:
                // Checks run in the order reason, approver, hours. The first failing check shows
                // its toast and breaks out of the switch, so no request is sent.
                if (textviewLeaveMatter.getText().toString().trim().equals("")) {
                    showToast("请说明外出原因");
                    break;
                }
                if (listUserInfos.size() == 0) {
                    showToast("请选择审批人");
                    break;
                }
                if (textviewLeaveTime.getText().toString().trim().equals("")) {
                    showToast("输入请假小时");
                    break;
                }


                // The hours are sent as typed text. Start and end come from the ISO date strings
                // of the two LocalDate fields via HhUtil.parseServerTime1, and type 5, the user id
                // and the title complete the request.
                AddSP addSP = new AddSP();
                AddSP.GoOutBean goOutBean = new AddSP.GoOutBean();
                goOutBean.setHour(textviewLeaveTime.getText().toString().trim());
                goOutBean.setEndTime(HhUtil.parseServerTime1(localDateLeave1.toString(), "").getTime());
                goOutBean.setStartTime(HhUtil.parseServerTime1(localDateLeave.toString(), "").getTime());
                addSP.setGoOut(goOutBean);
                addSP.setSponsorEmpId(BaseApplication.getInstance().getUserid());
                addSP.setTitle(textviewLeaveTitle.getText().toString());
                addSP.setType(5);
                addSP.setExplain(textviewLeaveMatter.getText().toString().trim());
                List<AddSP.ApprovalListBean> slist = new ArrayList<>();
                List<AddSP.CopyListBean> clist = new ArrayList<>();
                // Approvers and copy recipients are sent by id only, in the order they were added.
                for (int i = 0; i < listUserInfos.size(); i++) {
                    AddSP.ApprovalListBean approvalListBean = new AddSP.ApprovalListBean();
                    approvalListBean.setApprovalEmpId(listUserInfos.get(i).getId());
                    slist.add(approvalListBean);
                }
                for (int i = 0; i < listUserInfoc.size(); i++) {
                    AddSP.CopyListBean copyListBean = new AddSP.CopyListBean();
                    copyListBean.setApprovalViewEmpId(listUserInfoc.get(i).getId());
                    clist.add(copyListBean);
                }
                addSP.setApprovalList(slist);
                addSP.setCopyList(clist);
                mPresenter.leave(addSP);
                break;
            case R.id.textview_leave_starttime:
                // The dialog opens on the current start date. On return the end date becomes a
                // copy of the new start, so both dates are equal until an end date is picked, and
                // both labels are refreshed.
                HhUtil.getAlertDialogL(mContext, localDateLeave, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate lo, int type, int hour, int minute) {
                        localDateLeave = lo;
                        localDateLeave1 = new LocalDate(localDateLeave);
                        textviewLeaveStarttime.setText(localDateLeave.toString());
                        textviewLeaveEndtime.setText(localDateLeave1.toString());

                    }
                }).show();
                break;
            case R.id.textview_leave_endtime:
                // The end dialog receives the current end date, the start date and mEndDate. On
                // return only the end date and its label change.
                HhUtil.getAlertDialogNo(mContext, localDateLeave1, localDateLeave, mEndDate, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate lo, int type, int hour, int minute) {
                        localDateLeave1 = lo;
                        textviewLeaveEndtime.setText(lo.toString());
                    }
                }).show();
                break;
            case R.id.img_save_add_s:
                // Both add buttons open the same contact search. Only the request code differs,
                // and it decides which list the result lands in.
                intent = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(intent, ADD_S);
                break;

            case R.id.img_save_add_c:
                intent = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(intent, ADD_C);
                break;
        }
    }

    /**
     * With status 0 the pick is taken as the start, and its date is also copied to the end. Any
     * other status updates only the end fields. textView receives the date string in both cases.
     */
    void setTime(int status, TextView textView, LocalDate lo, int type, int hour, int minute) {
        if (status == 0) {
            localDateLeave = lo;
            localDateLeave1 = lo;
            textviewLeaveEndtime.setText(lo.toString());
            hourStart = hour;
            minuteStart = minute;
            timeTypeStart = type;
        } else {
            localDateLeave1 = lo;
            hourEnd = hour;
            minuteEnd = minute;
            timeTypeEnd = type;
        }
        textView.setText(lo.toString());
        String startTimehour = hourStart + "";
        String startTimeMinute = minuteStart + "";
        // The end hour is written one higher than picked and is zero-padded when hourEnd is below
        // 9, which is when hourEnd + 1 has one digit. For example, hourEnd 8 gives 09 and hourEnd
        // 9 gives 10.
        String endTimehour = hourEnd + 1 + "";
        String endTimeMinute = minuteEnd + "";
        if (hourStart < 10) {
            startTimehour = "0" + hourStart;
        }
        if (minuteStart < 10) {
            startTimeMinute = "0" + minuteStart;
        }
        if (hourEnd < 9) {
            endTimehour = "0" + (hourEnd + 1);
        }
        if (minuteEnd < 10) {
            endTimeMinute = "0" + minuteEnd;
        }
        // For example, hourStart 7 and minuteStart 5 give the date string followed by 07:05.
        startTime = localDateLeave.toString() + " " + startTimehour + ":" + startTimeMinute;
        endTime = localDateLeave1.toString() + " " + endTimehour + ":" + endTimeMinute;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled search leaves both lists untouched.
        if (RESULT_OK == resultCode) {
            if (requestCode == ADD_S) {
                if (data != null) {
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    // When approvers already exist, each picked user is compared by user name
                    // against a copy of the list taken before the loop. The first match shows a
                    // toast and returns. For example, with existing [A] and picked [B, A, C], B is
                    // added, the loop stops at A, and C is never added.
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
                    } else {
                        // When there are no approvers yet, every picked user is added without a
                        // name check.
                        if (userinfo != null && userinfo.size() > 0) {
                            for (int i = 0; i < userinfo.size(); i++) {
                                initSaveUserFragmentS(R.id.ll_user_s, userinfo.get(i));
                            }
                        }
                    }

                }

            } else if (requestCode == ADD_C) {
                if (data != null) {
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    // Same flow for copy recipients, with the empty-list branch tested first.
                    if (listUserInfoc == null || listUserInfoc.size() <= 0) {
                        if (userinfo != null && userinfo.size() > 0) {
                            for (int i = 0; i < userinfo.size(); i++) {
                                initSaveUserFragmentC(R.id.ll_user_c, userinfo.get(i));
                            }
                        }
                    } else {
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

                    }
                }

            }
        }
    }

    /**
     * Shows one picked approver as a SaveUserFragment inside container id, tagged with type s. It
     * records both the fragment and the user, and the user list is what submission reads.
     */
    void initSaveUserFragmentS(int id, SortModel.RowsBean userinfo) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this);
        Bundle arguments = new Bundle();
        arguments.putSerializable("userinfo", userinfo);
        arguments.putSerializable("type", "s");
        itemfragment.setArguments(arguments);
        // When the fragment reports its user back, that user is removed from listUserInfos. The
        // null check covers a callback arriving after onDestroy has cleared the list.
        itemfragment.setMyListener(new SaveUserFragment.MyListener() {
            @Override
            public void sendMessage(SortModel.RowsBean userInfo) {
                if (listUserInfos != null && listUserInfos.size() > 0) {
                    listUserInfos.remove(userInfo);
                }
            }
        });
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        itemUserInfos.add(itemfragment);
        listUserInfos.add(userinfo);
    }

    /**
     * Copy-recipient counterpart of initSaveUserFragmentS: it uses type c, and listUserInfoc is
     * the list it adds to and removes from.
     */
    void initSaveUserFragmentC(int id, SortModel.RowsBean userinfo) {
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
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        itemUserInfoc.add(itemfragment);
        listUserInfoc.add(userinfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the lists and fragment references. Any later listener call relies on the null
        // checks before touching them.
        listUserInfoc = null;
        itemUserInfoc = null;
        itemUserInfos = null;
        listUserInfos = null;
    }
}
