/*
 * Leave-request form: it reads a leave type from the launching intent, lets the user pick start
 * and end dates, plus clock times or half-days when the type's unit calls for them, then pick
 * approvers, copy recipients and attachments, and builds an AddSP request for LeavePresenter.
 * loadData fetches the user's weekly shift rules and rest-day list in the background. countTime
 * combines those with the picked dates to fill the day and hour fields, which the user can still
 * edit before submitting. Picker callbacks write shared fields: the two LocalDates, the hour,
 * minute and timeType values, and the formatted startTime and endTime strings. countTime and the
 * submit branch of onViewClicked both read those fields. onActivityResult fills the approver, copy
 * and attachment lists, and listeners on the fragments it adds remove entries again.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.LeaveStatus;
import com.example.lsxwork.bean.RestDayList;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.bean.RulesWork;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.interfaces.ILeave;
import com.example.lsxwork.presenter.LeavePresenter;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.fragment.SaveUserFragment;
import com.example.lsxwork.ui.fragment.UploadFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * The leave type's unit drives the whole screen: 1 is whole days, 2 is hours and 3 is half-days,
 * as the inline comments in countTime mark them.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class LeaveAddXActivity extends BaseActivity<LeavePresenter> implements ILeave.View {
    /**
     * Container that receives one SaveUserFragment per copy recipient; ll_user_s does the same for
     * approvers.
     */
    @BindView(R.id.ll_user_c)
    LinearLayout llUserC;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    /**
     * listUserInfos holds the chosen approvers and listUserInfoc the copy recipients, in the order
     * they were picked. Both are appended by the initSaveUserFragment methods, shrunk by the
     * fragment listeners and set to null in onDestroy.
     */
    List<SortModel.RowsBean> listUserInfos, listUserInfoc;
    /**
     * Request code for the contacts picker whose result is added to the approver list; ADD_C below
     * adds to the copy list instead.
     */
    public static final int ADD_S = 9678;//列表返回
    public static final int ADD_C = 9679;//列表返回
    /**
     * Request code for the system file chooser used to pick an attachment.
     */
    private static final int FILERESULT = 1345;
    /**
     * Both dates start as today in init. Picking a start date also moves the end date to the same
     * day.
     */
    LocalDate localDateLeave;//请假开始时间
    LocalDate localDateLeave1;//请假结束时间
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;
    /**
     * The leave type passed in as the "status" extra. The click handlers call getUnit() on it with
     * no null check, so this screen expects that extra to be present.
     */
    LeaveStatus.MsgBean leaveStatus;
    /**
     * Start and end picks as the dialogs return them. timeType is read only in half-day mode,
     * where countTime treats 0 as morning and 1 as afternoon.
     */
    int minuteStart = 0;
    int hourStart = 0;
    int timeTypeStart = 0;
    int minuteEnd = 0;
    int hourEnd = 0;
    int timeTypeEnd = 0;
    @BindView(R.id.textview_leave_time)
    EditText textviewLeaveTime;
    @BindView(R.id.textview_leave_day)
    EditText textviewLeaveDay;
    @BindView(R.id.textview_leave_type)
    TextView textviewLeaveType;
    @BindView(R.id.textview_leave_matter)
    EditText textviewLeaveMatter;
    @BindView(R.id.textview_leave_username)
    EditText textviewLeaveUsername;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.textview_leave_title)
    EditText textviewLeaveTitle;
    @BindView(R.id.textview_leave_title9)
    TextView textviewLeaveTitle9;
    @BindView(R.id.ll_annex)
    LinearLayout llAnnex;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
    /**
     * Attachments in upload order. An entry is added with fileName set to the local path and no
     * URL. The upload fragment's updateMessage later fills urlAddress, and submit refuses to send
     * while any entry still lacks one.
     */
    List<AddSP.EnclosureBean> enclosureBeanList;
    /**
     * Formatted as "yyyy-MM-dd HH:mm" by setTime, which is the pattern submit parses them with.
     */
    String startTime;
    String endTime;
    /**
     * At construction these hold the unpadded text "0". setTime rebuilds all four with zero
     * padding. The day-range loop in countTime reads endTimehour and endTimeMinute even in day
     * mode, where they keep these initial values.
     */
    String startTimehour = hourStart + "";
    String startTimeMinute = minuteStart + "";
    String endTimehour = hourEnd + "";
    String endTimeMinute = minuteEnd + "";
    /**
     * Stays null until the rest-day request succeeds; setTime checks for that before it calls
     * countTime.
     */
    List<RestDayList> restDayLists;
    /**
     * Replaced wholesale by the parsed server list. countTime matches entries to dates by
     * comparing getWeek() with Joda's getDayOfWeek(), which runs from 1 for Monday to 7 for
     * Sunday.
     */
    List<RulesWork> rulesWorkList;
    @BindView(R.id.img_save_add_s)
    ImageView imgSaveAddS;
    @BindView(R.id.img_save_add_c)
    ImageView imgSaveAddC;
    @BindView(R.id.relativelayout_day)
    RelativeLayout relativelayoutDay;
    @BindView(R.id.relativelayout_time)
    RelativeLayout relativelayoutTime;
    /**
     * Upper bound passed to every end-date dialog; the start bound is the current start date.
     */
    LocalDate mEndDate;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_leaveaddx;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("请假申请");
        if (getIntent().getSerializableExtra("status") != null) {
            leaveStatus = (LeaveStatus.MsgBean) getIntent().getSerializableExtra("status");
            textviewLeaveType.setText(leaveStatus.getName());
            if (leaveStatus.getUnit() == 1) {
                relativelayoutTime.setVisibility(View.GONE);
                relativelayoutDay.setVisibility(View.VISIBLE);
            } else if (leaveStatus.getUnit() == 2) {
                relativelayoutTime.setVisibility(View.VISIBLE);
                relativelayoutDay.setVisibility(View.GONE);
            } else if (leaveStatus.getUnit() == 3) {
                relativelayoutTime.setVisibility(View.GONE);
                relativelayoutDay.setVisibility(View.VISIBLE);
            }
        }
        listUserInfos = new ArrayList<>();
        listUserInfoc = new ArrayList<>();
        localDateLeave = new LocalDate();
        localDateLeave1 = new LocalDate();
        itemUserInfos = new ArrayList<>();
        itemUserInfoc = new ArrayList<>();
        enclosureBeanList = new ArrayList<>();
        rulesWorkList = new ArrayList<>();
        // Fixed latest date the end-date dialogs will offer.
        mEndDate = new LocalDate("2030-12-31");
    }

    @Override
    protected void loadData() {
        textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName() + "的请假");
        textviewLeaveUsername.setText(BaseApplication.getInstance().getUserName());
        getRulesWork(BaseApplication.getInstance().getUserid());
        getRestDayList(BaseApplication.getInstance().getUserid());
    }

    @Override
    public LeavePresenter initPresenter() {
        return new LeavePresenter();
    }

    /**
     * Called by the presenter once the leave request is accepted. RESULT_OK lets the caller know
     * it should refresh.
     */
    @Override
    public void Success() {
        showToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Also reached from gettoken's callbacks when an upload token cannot be obtained, so it shows
     * the message and dismisses the loading dialog.
     */
    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.btn_change, R.id.img_save_add_s, R.id.img_save_add_c, R.id.textview_leave_annex, R.id.textview_leave_starttime, R.id.textview_leave_endtime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_save_add_s:
                Intent s = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(s, ADD_S);
                break;
            case R.id.img_save_add_c:
                Intent c = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(c, ADD_C);
                break;
            case R.id.btn_change:
                // Checks run in this order: reason, then at least one approver, then the hour or
                // day field for the unit. The first one that fails shows a toast and breaks out
                // without building a request.
                if (textviewLeaveMatter.getText().toString().trim().equals("")) {
                    showToast("请说明请假事由");
                    break;
                }
                if (listUserInfos.size() == 0) {
                    showToast("请选择审批人");
                    break;
                }
                if (leaveStatus.getUnit() == 2) {
                    if (textviewLeaveTime.getText().toString().trim().equals("")) {
                        showToast("输入请假小时");
                        break;
                    }
                } else {
                    if (textviewLeaveDay.getText().toString().trim().equals("")) {
                        showToast("输入请假天数");
                        break;
                    }
                }

                // Each value goes into the nested LeaveBean, and the outer AddSP carries the
                // sponsor, title, type, explanation, approvers, copy list and attachments.
                AddSP addSP = new AddSP();
                AddSP.LeaveBean cardReissueBean = new AddSP.LeaveBean();
                // The day field is parsed in every unit; a blank value in hour mode is sent as 0.
                // startTime and endTime are set only through setTime, so day-unit picks leave them
                // null when the form is submitted.
                cardReissueBean.setDay(textviewLeaveDay.getText().toString().trim().equals("") ? 0 : Double.parseDouble(textviewLeaveDay.getText().toString()));
                // The formatted time strings are turned into epoch milliseconds by HhUtil using
                // the same pattern setTime builds.
                cardReissueBean.setEndTime(HhUtil.parseServerTime1(endTime, "yyyy-MM-dd HH:mm").getTime());
                cardReissueBean.setStartTime(HhUtil.parseServerTime1(startTime, "yyyy-MM-dd HH:mm").getTime());
                // Hours are sent only for hour-based types; every other unit sends 0 hours and
                // relies on the day value.
                if (leaveStatus.getUnit() == 2) {
                    cardReissueBean.setHour(Double.parseDouble(textviewLeaveTime.getText().toString()));
                } else {
                    cardReissueBean.setHour(0);
                }
                cardReissueBean.setLeaveTypeId(leaveStatus.getId());
                addSP.setLeave(cardReissueBean);
                addSP.setSponsorEmpId(BaseApplication.getInstance().getUserid());
                addSP.setTitle(textviewLeaveTitle.getText().toString());
                addSP.setType(9);
                addSP.setExplain(textviewLeaveMatter.getText().toString().trim());

                // Each approver and each copy recipient becomes a bean holding only its id, in
                // selection order.
                List<AddSP.ApprovalListBean> slist = new ArrayList<>();
                List<AddSP.CopyListBean> clist = new ArrayList<>();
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
                // Any attachment still without a URL is still uploading. The handler returns here,
                // so nothing is sent until updateMessage has filled in every URL.
                for (int i = 0; i < enclosureBeanList.size(); i++) {
                    if (enclosureBeanList.get(i).getUrlAddress() == null) {
                        showToast("附件正在上传,请稍候");
                        return;
                    }
                }
                addSP.setEnclosure(enclosureBeanList);
                // The presenter reports the outcome through Success or onFailure.
                mPresenter.leave(addSP);
                break;
            case R.id.textview_leave_annex:
                // Any MIME type is accepted, and CATEGORY_OPENABLE limits the chooser to content
                // that can be opened as a stream. Without a file manager, startActivityForResult
                // throws ActivityNotFoundException, which is shown as a toast.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(
                            Intent.createChooser(intent, "选择文件"),
                            FILERESULT);
                } catch (ActivityNotFoundException ex) {
                    showToast("请安装一个文件管理器.");
                }
                break;
            case R.id.textview_leave_endtime://结束时间
                // Day mode uses a date-only dialog bounded by the start date and mEndDate. The
                // hour and half-day dialogs differ only in their second argument, 1 or 0, and both
                // pass the end's previous pick as the initial value.
                if (leaveStatus.getUnit() == 1) {
                    HhUtil.getAlertDialogNo(mContext, localDateLeave1, localDateLeave, mEndDate, new HhUtil.DateListener() {
                        @Override
                        public void onReturnDate(LocalDate date, int timeType, int hourofday, int minute) {
                            // Day mode updates only the date and the label. startTime and endTime
                            // are untouched, and countTime runs without the rule and rest-day
                            // checks that setTime makes.
                            localDateLeave1 = date;
                            textviewLeaveEndtime.setText(date.toString());
                            countTime();
                        }
                    }).show();
                } else if (leaveStatus.getUnit() == 2) {
                    HhUtil.getAlertDialog(mContext, 1, localDateLeave1, timeTypeEnd, hourEnd, minuteEnd, localDateLeave, mEndDate, new HhUtil.DateListener() {
                        @Override
                        public void onReturnDate(LocalDate date, int timeType, int hourofday, int minute) {
                            setTime(1, textviewLeaveEndtime, date, timeType, hourofday, minute);

                        }
                    }).show();
                } else if (leaveStatus.getUnit() == 3) {
                    HhUtil.getAlertDialog(mContext, 0, localDateLeave1, timeTypeEnd, hourEnd, minuteEnd, localDateLeave, mEndDate, new HhUtil.DateListener() {
                        @Override
                        public void onReturnDate(LocalDate date, int timeType, int hourofday, int minute) {
                            setTime(1, textviewLeaveEndtime, date, timeType, hourofday, minute);
                        }
                    }).show();
                }
                break;
            case R.id.textview_leave_starttime://开始时间
                // Day mode sets both dates to the picked day, so the end label and the end
                // dialog's lower bound follow the new start.
                if (leaveStatus.getUnit() == 1) {
                    HhUtil.getAlertDialogL(mContext, localDateLeave, new HhUtil.DateListener() {
                        @Override
                        public void onReturnDate(LocalDate date, int timeType, int hourofday, int minute) {
                            localDateLeave = date;
                            localDateLeave1 = date;
                            textviewLeaveEndtime.setText(date.toString());
                            textviewLeaveStarttime.setText(date.toString());
                            countTime();
                        }
                    }).show();
                } else if (leaveStatus.getUnit() == 2) {
                    // This dialog overload receives no minimum or maximum date, so the start is
                    // not bounded the way the end is.
                    HhUtil.getAlertDialog(mContext, 1, localDateLeave, timeTypeStart, hourStart, minuteStart, new HhUtil.DateListener() {
                        @Override
                        public void onReturnDate(LocalDate date, int timeType, int hourofday, int minute) {
                            setTime(0, textviewLeaveStarttime, date, timeType, hourofday, minute);
                        }
                    }).show();
                } else if (leaveStatus.getUnit() == 3) {
                    HhUtil.getAlertDialog(mContext, 0, localDateLeave, timeTypeStart, hourStart, minuteStart, new HhUtil.DateListener() {
                        @Override
                        public void onReturnDate(LocalDate date, int timeType, int hourofday, int minute) {
                            setTime(0, textviewLeaveStarttime, date, timeType, hourofday, minute);
                        }
                    }).show();
                }
                break;
        }
    }


    /**
     * state 0 records a start pick and any other value records an end pick. A start pick also
     * moves the end date to the same day but keeps the end hour and minute. Both formatted strings
     * are then rebuilt, the matching label is updated, and countTime runs only if shift rules and
     * rest days are both loaded.
     */
    void setTime(int state, TextView textView, LocalDate date, int timeType, int hourofday, int minute) {
        if (state == 0) {
            localDateLeave = date;
            localDateLeave1 = date;
            hourStart = hourofday;
            minuteStart = minute;
            timeTypeStart = timeType;
        } else {
            localDateLeave1 = date;
            hourEnd = hourofday;
            minuteEnd = minute;
            timeTypeEnd = timeType;
        }
        // Rebuilt from the int fields on every call, so the side that was not just picked keeps
        // consistent padding.
        startTimehour = hourStart + "";
        startTimeMinute = minuteStart + "";
        endTimehour = hourEnd + "";
        endTimeMinute = minuteEnd + "";

        // Each value below 10 gets a leading zero. For example, hour 9 and minute 5 become "09"
        // and "05", giving "<date> 09:05".
        if (hourStart < 10) {
            startTimehour = "0" + hourStart;
        }
        if (minuteStart < 10) {
            startTimeMinute = "0" + minuteStart;
        }
        if (hourEnd < 10) {
            endTimehour = "0" + hourEnd;
        }
        if (minuteEnd < 10) {
            endTimeMinute = "0" + minuteEnd;
        }
        // LocalDate.toString() yields the ISO form yyyy-MM-dd, which makes the string match the
        // "yyyy-MM-dd HH:mm" pattern used at submit.
        startTime = localDateLeave.toString() + " " + startTimehour + ":" + startTimeMinute;
        endTime = localDateLeave1.toString() + " " + endTimehour + ":" + endTimeMinute;
        if (state == 0) {
            textView.setText(startTime);
        } else {
            textView.setText(endTime);
        }
        // Cleared first, so that when the rules or rest days are missing the old day count does
        // not remain beside the toast asking for manual entry.
        textviewLeaveDay.setText("");
        if (rulesWorkList.size() > 0) {
            if (restDayLists != null && restDayLists.size() > 0) {
                countTime();
            } else {
                showToast("获取节假日失败，请手动输入请假时间");
            }
        } else {
            showToast("获取考勤班次，请手动输入请假时间");
        }
    }


    /**
     * Posts the user id and, on success, replaces rulesWorkList with the JSON array of weekly
     * shift rules. An empty body keeps the previous list. Errors are only logged, which leaves the
     * list empty, and setTime then asks for manual entry.
     */
    void getRulesWork(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        OkHttpApi.getInstance()
                .post(this, "https://api.oa-service.example/oa/clockIn/getRulesWork", map, new BeanCallBack<String>(this) {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            Mylog.INSTANCE.e("getRulesWork", response.body());
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.body() != null && !response.body().equals("")) {
                            rulesWorkList = JSON.parseArray(response.body(), RulesWork.class);
                        }
                    }
                });
    }


    /**
     * Same request pattern as getRulesWork for the user's rest days. countTime compares each
     * entry's getSetDate() as epoch milliseconds against its search window.
     */
    void getRestDayList(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        OkHttpApi.getInstance()
                .post(this, "https://api.oa-service.example/oa/restRules/queryRestDayListByUser", map, new BeanCallBack<String>(this) {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            Mylog.INSTANCE.e("getRestDayList", response.body());
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.body() != null && !response.body().equals("")) {
                            restDayLists = JSON.parseArray(response.body(), RestDayList.class);
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers are ignored, because every branch below runs only when the result is
        // RESULT_OK.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == ADD_S) {
                if (data != null) {
                    // The contacts picker returns a serializable list of users under "userinfo".
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    if (listUserInfos != null && listUserInfos.size() > 0) {
                        if (userinfo != null && userinfo.size() > 0) {
                            // Duplicates are detected by user name against a snapshot taken before
                            // the loop, so users added earlier in the same batch are not compared
                            // with later ones. At the first duplicate, a toast is shown and the
                            // method returns, and users from the batch that were already added
                            // stay added.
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
                        }
                    } else {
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
                    // Same duplicate rule as for approvers, applied to the copy-recipient list.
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
                    } else {
                        if (userinfo != null && userinfo.size() > 0) {
                            for (int i = 0; i < userinfo.size(); i++) {
                                initSaveUserFragmentC(R.id.ll_user_c, userinfo.get(i));
                            }
                        }
                    }
                }
            } else if (requestCode == FILERESULT) {
                // The content URI is turned into a file path by HhUtil; a null path shows a
                // conversion-failure toast.
                Uri uri = data.getData();
                String Path = HhUtil.getPath2uri(this, uri);
                // Only entries whose upload has finished have filePath set, by updateMessage, so
                // this check catches re-picking a file that is already uploaded.
                for (int i = 0; i < enclosureBeanList.size(); i++) {
                    if (Path != null && Path.equals(enclosureBeanList.get(i).getFilePath())) {
                        showToast(Path.substring(Path.lastIndexOf("/") + 1) + "已上传");
                        return;
                    }
                }
                if (Path != null) {
                    File file = new File(Path);
                    // The limit is 5,000,000 bytes. File.length() returns 0 for a path that does
                    // not exist, so such a path passes this check.
                    if (file.length() < 5 * 1000 * 1000) {
                        gettoken(Path);
                    } else {
                        showToast("文件大小不超过5MB");
                    }
                } else {
                    showToast("文件转换失败");
                }
            }
        }
    }

    /**
     * Asks the server for an upload token with sourceType "3". When systemCode is 200, the body's
     * msg is the token. A new attachment entry named by the full local path is then handed to
     * initUploadFragment. Any other code, or a transport error, goes to onFailure.
     */
    void gettoken(String path) {
        Map<String, String> map = new HashMap<>();
        map.put("sourceType", "3");
        OkHttpApi.getInstance()
                .post(this, "https://api.oa-service.example/sysCloudResource/getUploadToken", map, new BeanCallBack<Resultlxs>(this) {

                    @Override
                    public void onError(Response<Resultlxs> response) {
                        super.onError(response);
                        // Logs the exception from the response before reporting a generic server
                        // error to the user.
                        Mylog.INSTANCE.e("sysCloudResource/getUploadToken", response.getException().toString());
                        onFailure(new ApiException(505, "服务器异常"));
                    }

                    @Override
                    public void onSuccess(Response<Resultlxs> response) {
                        super.onSuccess(response);
                        if (response.body().getSystemCode() == 200) {
                            AddSP.EnclosureBean enclosureBean = new AddSP.EnclosureBean();
                            enclosureBean.setFileName(path);
                            initUploadFragment(R.id.ll_annex, enclosureBean, response.body().getMsg());
                        } else {
                            onFailure(new ApiException(0, "上传失败,图片token错误"));
                        }
                    }
                });
    }


    /**
     * Adds one approver chip to the container and records the user in listUserInfos straight away,
     * even though commit() only schedules the fragment. The chip's listener removes the user
     * through List.remove(Object), which matches by the element's equals.
     */
    void initSaveUserFragmentS(int id, SortModel.RowsBean userinfo) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this);
        Bundle arguments = new Bundle();
        arguments.putSerializable("userinfo", userinfo);
        arguments.putSerializable("type", "s");
        itemfragment.setArguments(arguments);
        itemfragment.setMyListener(userInfo -> {
            if (listUserInfos != null && listUserInfos.size() > 0) {
                listUserInfos.remove(userInfo);
            }
        });
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        // itemUserInfos keeps the fragment so it is held alongside its user for the life of the
        // screen.
        itemUserInfos.add(itemfragment);
        listUserInfos.add(userinfo);
    }

    /**
     * Copy-recipient variant of initSaveUserFragmentS: it marks the fragment with type "c" and
     * updates listUserInfoc instead.
     */
    void initSaveUserFragmentC(int id, SortModel.RowsBean userinfo) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this);
        Bundle arguments = new Bundle();
        arguments.putSerializable("userinfo", userinfo);
        arguments.putSerializable("type", "c");
        itemfragment.setArguments(arguments);
        itemfragment.setMyListener(userInfo -> {
            if (listUserInfoc != null && listUserInfoc.size() > 0) {
                listUserInfoc.remove(userInfo);
            }
        });
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        itemUserInfoc.add(itemfragment);
        listUserInfoc.add(userinfo);
    }


    /**
     * Returns without doing anything once onDestroy has nulled the list, so a token response that
     * arrives late adds nothing.
     */
    void initUploadFragment(int id, AddSP.EnclosureBean userinfo, String token) {
        if (enclosureBeanList == null) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        UploadFragment itemfragment = new UploadFragment(this);
        Bundle arguments = new Bundle();
        arguments.putSerializable("enclosureBean", userinfo);
        arguments.putSerializable("token", token);
        itemfragment.setArguments(arguments);
        // sendMessage drops the entry when its chip is removed. updateMessage matches on fileName,
        // which is still the full local path at that point, and stores the returned URL. It then
        // moves that path into filePath and shortens fileName to its last segment, for example
        // "/sdcard/a/report.pdf" becomes "report.pdf". After that the entry no longer matches a
        // full path.
        itemfragment.setMyListener(new UploadFragment.MyListener() {
            @Override
            public void sendMessage(AddSP.EnclosureBean userInfo) {
                if (enclosureBeanList != null && enclosureBeanList.size() > 0) {
                    enclosureBeanList.remove(userInfo);
                }
            }

            @Override
            public void updateMessage(AddSP.EnclosureBean userInfo) {
                if (enclosureBeanList != null && enclosureBeanList.size() > 0) {
                    for (int i = 0; i < enclosureBeanList.size(); i++) {
                        if (enclosureBeanList.get(i).getFileName().equals(userInfo.getFileName())) {
                            enclosureBeanList.get(i).setUrlAddress(userInfo.getUrlAddress());
                            enclosureBeanList.get(i).setFilePath(enclosureBeanList.get(i).getFileName());
                            enclosureBeanList.get(i).setFileName(userInfo.getFileName().substring(userInfo.getFileName().lastIndexOf("/") + 1));
                        }
                    }
                }
            }
        });
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        // Added with no URL, which keeps submit blocked until updateMessage fills it in.
        enclosureBeanList.add(userinfo);
    }

    /**
     * Works out the leave length from the picked dates and times, the weekly shift rules and the
     * rest days. It always writes both the hour field and the day field, each floored at 0. If the
     * start date's weekday has no rule with a start work time, the calculation is skipped and both
     * fields show 0.0.
     */
    void countTime() {
        // One entry of working hours for each day strictly inside the range whose weekday has a
        // rule.
        List<Double> totalHour = new ArrayList<>();
        double hours = 0;
        double repair = 0;
        String computedStart = null;
        String computedEnd = null;
        double startJudge = 0;
        double endJudge = 0;
        // day counts rest days in the window whose weekday has a rule; hourjr sums those days'
        // working hours, which are later subtracted.
        int day = 0;
        double hourjr = 0;
        // If no rule matches a weekday, these stay as newly constructed objects.
        RulesWork startRulesWork = new RulesWork();
        RulesWork endRulesWork = new RulesWork();
        RulesWork jrRulesWork = new RulesWork();


        // When several rules share a weekday, the last one in the list wins.
        for (int i = 0; i < rulesWorkList.size(); i++) {//取开始和结束当天的考勤
            if (rulesWorkList.get(i).getWeek() == localDateLeave.getDayOfWeek()) {
                startRulesWork = rulesWorkList.get(i);
            }
            if (rulesWorkList.get(i).getWeek() == localDateLeave1.getDayOfWeek()) {
                endRulesWork = rulesWorkList.get(i);
            }
        }

        //计算除开始和结束时间的每天的工作时长
        for (long time = HhUtil.getTimeMillisL(localDateLeave.toString()) + 86400000;
             time < (HhUtil.getTimeMillisL(localDateLeave1.toString()) - HhUtil.getTimeMillisHMs(endTimehour + ":" + endTimeMinute + ":00"));
             time += 86400000) {
            LocalDate localWeek = new LocalDate(time);
            for (int i = 0; i < rulesWorkList.size(); i++) {
                if (localWeek.getDayOfWeek() == rulesWorkList.get(i).getWeek()) {
                    long srt = HhUtil.getTimeMillisHM(rulesWorkList.get(i).getStartRestTime());
                    long swt = HhUtil.getTimeMillisHM(rulesWorkList.get(i).getStartWorkTime());
                    long ert = HhUtil.getTimeMillisHM(rulesWorkList.get(i).getEndRestTime());
                    long ewt = HhUtil.getTimeMillisHM(rulesWorkList.get(i).getEndWorkTime());
                    // Morning hours run from start work to start rest, and afternoon hours from
                    // end rest to end work, rounded to one decimal by div. For example,
                    // 09:00–12:00 and 13:30–18:00 give 3.0 + 4.5 = 7.5.
                    double amHour = div(srt - swt, 3600000, 1);
                    double pmHour = div(ewt - ert, 3600000, 1);
                    totalHour.add(amHour + pmHour);
                }
            }
        }

        // Default rest-day window: the start date's millis less eight hours, up to the end date's
        // millis. Hour mode replaces both with the full start and end date-times.
        long _start = HhUtil.getTimeMillisL(localDateLeave.toString()) - 8 * 60 * 60 * 1000;
        long _end = HhUtil.getTimeMillisL(localDateLeave1.toString());
        if (startRulesWork != null && startRulesWork.getStartWorkTime() != null) {//开始时间为工作日
            //获取当天考勤班次
            String[] startAmWorkTimes = startRulesWork.getStartWorkTime().split(":");
            String[] startAmRestTimes = startRulesWork.getStartRestTime().split(":");
            String[] startPmWorkTimes = startRulesWork.getEndWorkTime().split(":");
            String[] startPmRestTimes = startRulesWork.getEndRestTime().split(":");
            String[] endAmWorkTimes = endRulesWork.getStartWorkTime().split(":");
            String[] endAmRestTimes = endRulesWork.getStartRestTime().split(":");
            String[] endPmWorkTimes = endRulesWork.getEndWorkTime().split(":");
            String[] endPmRestTimes = endRulesWork.getEndRestTime().split(":");

            //全天时长
            double currentStartAmHour = div(HhUtil.getTimeMillisHM(startRulesWork.getStartRestTime()) - HhUtil.getTimeMillisHM(startRulesWork.getStartWorkTime()), 3600000, 1);
            double currentStartPmHour = div(HhUtil.getTimeMillisHM(startRulesWork.getEndWorkTime()) - HhUtil.getTimeMillisHM(startRulesWork.getEndRestTime()), 3600000, 1);

            double currentEndAmHour = div(HhUtil.getTimeMillisHM(endRulesWork.getStartRestTime()) - HhUtil.getTimeMillisHM(endRulesWork.getStartWorkTime()), 3600000, 1);
            double currentEndPmHour = div(HhUtil.getTimeMillisHM(endRulesWork.getStartRestTime()) - HhUtil.getTimeMillisHM(endRulesWork.getStartWorkTime()), 3600000, 1);

            // In hour mode, startJudge becomes the hours worked on the start day from the chosen
            // start onward, and endJudge the hours on the end day up to the chosen end.
            if (leaveStatus.getUnit() == 2) {//按小时请假
                    _start = HhUtil.getTimeMillisL(startTime);
                    _end = HhUtil.getTimeMillisL(endTime);
                //开始时间
                if (!startRulesWork.getStartWorkTime().equals("")
                        && Integer.parseInt(startAmWorkTimes[0]) * 60 + Integer.parseInt(startAmWorkTimes[1]) <= hourStart * 60 + minuteStart) {//大于考勤AM开始时间
                    computedStart = startTimehour + ":" + startTimeMinute;
                    // Rest of the morning plus the whole afternoon. With 09:00–12:00 / 13:30–18:00
                    // and a 10:30 start, this gives 4.5 + 1.5 = 6.0.
                    startJudge = currentStartPmHour + div(HhUtil.getTimeMillisHM(startRulesWork.getStartRestTime() + "") - HhUtil.getTimeMillisHM(computedStart), 3600000, 1);
                    Log.e(TAG, computedStart + "----" + startJudge + "大于考勤AM开始签到");
                    //用户选上午之后
                    if (Integer.parseInt(startAmRestTimes[0]) * 60 + Integer.parseInt(startAmRestTimes[1]) >= hourStart * 60 + minuteStart) {//小于考勤AM开始签退大于考勤AM签到
                        computedStart = startTimehour + ":" + startTimeMinute;
                        startJudge = currentStartPmHour + div(HhUtil.getTimeMillisHM(startRulesWork.getStartRestTime() + "") - HhUtil.getTimeMillisHM(computedStart), 3600000, 1);
                        Log.e(TAG, computedStart + "----" + startJudge +"小于考勤AM开始签退大于考勤AM签到");
                    } else {//用户选下午班之后
                        // The pick is after the morning ends. Hours are compared first, and
                        // minutes only when the hour equals the afternoon start hour.
                        if (hourStart <= Integer.parseInt(startPmRestTimes[0])) {//用户的开始时间不晚于考勤PM签到
                            if (Integer.parseInt(startPmRestTimes[1]) < minuteStart && Integer.parseInt(startPmRestTimes[0]) == hourStart) {//大于考勤PM签到
                                // For example, a 13:45 start with an afternoon of 13:30–18:00
                                // gives 4.25 hours, which div rounds half-up to 4.3.
                                computedStart = startTimehour + ":" + startTimeMinute;
                                startJudge = div(HhUtil.getTimeMillisHM(startRulesWork.getEndWorkTime() + "") - HhUtil.getTimeMillisHM(computedStart), 3600000, 1);
                                Log.e(TAG, computedStart + "----" + startJudge + "小于考勤PM签退大于考勤PM签到");
                            } else {//小于考勤PM签到 大于考勤AM签退
                                // A pick in the lunch break, such as 12:30, counts from the
                                // afternoon start: 18:00 − 13:30 = 4.5.
                                computedStart = startRulesWork.getEndRestTime() + "";
                                startJudge = div(HhUtil.getTimeMillisHM(startRulesWork.getEndWorkTime() + "") - HhUtil.getTimeMillisHM(computedStart), 3600000, 1);
                                Log.e(TAG, computedStart + "----" + startJudge + "小于考勤PM签到大于考勤AM签退");
                            }
                        } else if (hourStart <= Integer.parseInt(startPmWorkTimes[0])) {//大于考勤PM签到不晚于考勤PM签退
                            if (Integer.parseInt(startPmWorkTimes[1]) < minuteStart && hourStart == Integer.parseInt(startPmWorkTimes[0])) {//大于考勤PM签退
                                // Past the end of the shift within the same hour, so the start is
                                // pinned to the end work time and counts 0.
                                computedStart = startRulesWork.getEndWorkTime() + "";
                                startJudge = div(HhUtil.getTimeMillisHM(startRulesWork.getEndWorkTime() + "") - HhUtil.getTimeMillisHM(computedStart), 3600000, 1);
                                Log.e(TAG, computedStart + "----" + startJudge + "大于考勤PM签退1");
                            } else {//小于考勤PM签退大于考勤PM签到
                                computedStart = startTimehour + ":" + startTimeMinute;
                                startJudge = div(HhUtil.getTimeMillisHM(startRulesWork.getEndWorkTime()) - HhUtil.getTimeMillisHM(computedStart), 3600000, 1);
                                Log.e(TAG, computedStart + "----" + startJudge + "小于考勤PM签退大于考勤PM签到");
                            }
                        } else {//大于等于考勤PM签退
                            // A later hour counts 0 when the minute test passes; otherwise
                            // startJudge keeps the value set earlier in this branch.
                            if (Integer.parseInt(startPmWorkTimes[0]) <= hourStart && Integer.parseInt(startPmWorkTimes[1]) <= minuteStart) {//大于等于考勤PM签退
                                computedStart = startRulesWork.getEndWorkTime() + "";
                                startJudge = div(HhUtil.getTimeMillisHM(startRulesWork.getEndWorkTime()) - HhUtil.getTimeMillisHM(computedStart), 3600000, 1);
                                Log.e(TAG, computedStart + "----" + startJudge + "大于考勤PM签退2");
                            }
                        }
                    }
                } else {
                    // A start before the shift begins counts the whole day: morning plus
                    // afternoon.
                    computedStart = startRulesWork.getStartWorkTime();
                    startJudge = currentStartAmHour + currentStartPmHour;
                    Log.e(TAG, computedStart + "----" + startJudge + "小于考勤AM开始签到");
                }

                //结束时间
                if (!endRulesWork.getStartWorkTime().equals("")
                        && Integer.parseInt(endAmWorkTimes[0]) * 60 + Integer.parseInt(endAmWorkTimes[1]) <= hourEnd * 60 + minuteEnd) {//大于考勤AM开始时间
                    // Default end-day hours run from the shift start up to the chosen end. With a
                    // 09:00 start and an 11:00 end, that is 2.0.
                    computedEnd = endTimehour + ":" + endTimeMinute;
                    endJudge = div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(endRulesWork.getStartWorkTime()), 3600000, 1);
                    Log.e(TAG, computedEnd + "----end" + endJudge + "大于考勤AM开始签到");
                    //用户选上午之后
                    if (Integer.parseInt(endAmRestTimes[0]) >= hourEnd && Integer.parseInt(endAmRestTimes[1]) >= minuteEnd) {//小于考勤AM开始签退大于考勤AM签到
                        computedEnd = endTimehour + ":" + endTimeMinute;
                        endJudge = div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(endRulesWork.getStartWorkTime()), 3600000, 1);
                        Log.e(TAG, computedEnd + "----end" + endJudge + "小于考勤AM开始签退大于考勤AM签到");
                    } else if (Integer.parseInt(endAmRestTimes[0]) >= hourEnd && Integer.parseInt(endAmRestTimes[1]) == 0) {//小于考勤AM开始签退大于考勤AM签到
                        computedEnd = endTimehour + ":" + endTimeMinute;
                        endJudge = div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(endRulesWork.getStartWorkTime()), 3600000, 1);
                        Log.e(TAG, computedEnd + "----end" + endJudge + "小于考勤AM开始签退大于考勤AM签到");
                    } else if (Integer.parseInt(endAmRestTimes[0]) >= hourEnd && Integer.parseInt(endAmRestTimes[1]) <= minuteEnd) {//小于考勤AM开始签退大于考勤AM签到
                        computedEnd = endTimehour + ":" + endTimeMinute;
                        // This branch measures from computedStart rather than from the end day's
                        // work start.
                        endJudge = div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(computedStart), 3600000, 1);
                        Log.e(TAG, computedEnd + "----end" + endJudge + "小于考勤AM开始签退大于考勤AM签到");
                    } else {//用户选下午班之后
                        if (hourEnd <= Integer.parseInt(endPmRestTimes[0])) {//用户的结束时间不晚于考勤PM签到
                            if (Integer.parseInt(endPmRestTimes[1]) < minuteEnd && Integer.parseInt(endPmRestTimes[0]) == hourEnd) {//大于考勤PM签到
                                computedEnd = endTimehour + ":" + endTimeMinute;
                                // End in the afternoon: the full morning plus the time past the
                                // afternoon start. With 09:00–12:00 / 13:30–18:00 and a 15:00 end,
                                // that is 3.0 + 1.5 = 4.5.
                                endJudge = currentEndAmHour + div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(endRulesWork.getEndRestTime()), 3600000, 1);
                                Log.e(TAG, computedEnd + "----end" + endJudge + "小于考勤PM签退大于考勤PM签到");
                            } else {//小于考勤PM签到 大于考勤AM签退
                                computedEnd = endRulesWork.getEndRestTime();
                                endJudge = currentEndAmHour + div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(endRulesWork.getEndRestTime()), 3600000, 1);
                                Log.e(TAG, computedEnd + "----end" + endJudge + "小于考勤PM签到大于考勤AM签退");
                            }
                        } else if (hourEnd <= Integer.parseInt(endPmWorkTimes[0])) {//大于考勤PM签到不晚于考勤PM签退
                            if (Integer.parseInt(endPmWorkTimes[1]) < minuteEnd && hourEnd == Integer.parseInt(endPmWorkTimes[0])) {//大于考勤PM签退
                                // Past the end of the shift, so the end is capped at the end work
                                // time: 3.0 + 4.5 = 7.5 for the example shift.
                                computedEnd = endRulesWork.getEndWorkTime();
                                endJudge = currentEndAmHour + div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(endRulesWork.getEndRestTime()), 3600000, 1);
                                Log.e(TAG, computedEnd + "----end" + endJudge + "大于考勤PM签退1");
                            } else {//小于考勤PM签退大于考勤PM签到
                                computedEnd = endTimehour + ":" + endTimeMinute;
                                endJudge = currentEndAmHour + div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(endRulesWork.getEndRestTime()), 3600000, 1);
                                Log.e(TAG, computedEnd + "----end" + endJudge + "小于考勤PM签退大于考勤PM签到");
                            }
                        } else {//大于等于考勤PM签退
                            if (Integer.parseInt(endPmWorkTimes[0]) <= hourEnd && Integer.parseInt(endPmWorkTimes[1]) <= minuteEnd) {//大于等于考勤PM签退
                                computedEnd = endRulesWork.getEndWorkTime();
                                endJudge = currentEndAmHour + div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(endRulesWork.getEndRestTime()), 3600000, 1);
                                Log.e(TAG, computedEnd + "----end" + endJudge + "大于考勤PM签退2");
                            }
                        }
                    }
                } else {
                    // An end before the shift begins counts nothing on the end day.
                    computedEnd = endRulesWork.getStartWorkTime();
                    endJudge = 0;
                    Log.e(TAG, computedEnd + "----end" + endJudge + "小于考勤AM开始签到");
                }
            }
            // Each rest day inside the window whose weekday has a shift rule adds one to day, and
            // adds that weekday's working hours to hourjr so those hours can be subtracted.
            for (int i = 0; i < restDayLists.size(); i++) {
                // The window is inclusive at both ends.
                if (_start <= restDayLists.get(i).getSetDate() && restDayLists.get(i).getSetDate() <= _end) {
                    LocalDate week = new LocalDate(restDayLists.get(i).getSetDate());
                    // Reset for each rest day so a previous day's rule is not reused when this
                    // weekday has none.
                    jrRulesWork = null;
                    for (int j = 0; j < rulesWorkList.size(); j++) {
                        if (rulesWorkList.get(j).getWeek() == week.getDayOfWeek()) {
                            jrRulesWork = rulesWorkList.get(j);
                        }
                    }
                    //计算出节假日上班时间
                    if (jrRulesWork != null) {
                        double amHour = div(HhUtil.getTimeMillisHM(jrRulesWork.getEndWorkTime()) - HhUtil.getTimeMillisHM(jrRulesWork.getEndRestTime()), 3600000, 1);
                        double pmHour = div(HhUtil.getTimeMillisHM(jrRulesWork.getStartRestTime()) - HhUtil.getTimeMillisHM(jrRulesWork.getStartWorkTime()), 3600000, 1);
                        day++;
                        hourjr += (amHour + pmHour);
                        // For a same-day hour request, the rest day counts in full. Across days in
                        // hour mode, a rest day holding the start or end has its full hours
                        // swapped for startJudge or endJudge, or dropped when that value is 0 or
                        // less.
                        if (leaveStatus.getUnit() == 2 && localDateLeave.toString().equals(localDateLeave1.toString())) {
                        } else if (leaveStatus.getUnit() == 2) {//按小时请假
                            if (_start >= restDayLists.get(i).getSetDate() && _start < (restDayLists.get(i).getSetDate() + 86400000)) {
                                if (startJudge > 0) {
                                    hourjr -= (amHour + pmHour);
                                    hourjr += startJudge;
                                } else {
                                    hourjr -= (amHour + pmHour);
                                }
                            }
                            if (_end >= restDayLists.get(i).getSetDate() && _end < (restDayLists.get(i).getSetDate() + 86400000)) {
                                if (endJudge > 0) {
                                    hourjr -= (amHour + pmHour);
                                    hourjr += endJudge;
                                } else {
                                    hourjr -= (amHour + pmHour);
                                }
                            }
                        }
                    }
                    if (day < 0) {
                        day = 0;
                    }
                    // hourjr is floored at 0 after each rest day is processed.
                    if (hourjr < 0) {
                        hourjr = 0;
                    }
                }
            }

            int startNum = 0;//开始当天如果是工作日加1
            int endNum = 0;//结束当天如果是工作日加1
            if (startRulesWork.getStartWorkTime() != null && !startRulesWork.getStartWorkTime().equals("")
                    && startRulesWork.getEndWorkTime() != null && !startRulesWork.getEndWorkTime().equals("")) {
                startNum = 1;
            }
            if (endRulesWork.getStartWorkTime() != null && !endRulesWork.getStartWorkTime().equals("")
                    && endRulesWork.getEndWorkTime() != null && !endRulesWork.getEndWorkTime().equals("")) {
                // On a single-day request the day is already counted by startNum, so endNum stays
                // 0.
                if (localDateLeave.toString().equals(localDateLeave1.toString())) {
                } else {
                    endNum = 1;
                }
            }
            if (totalHour.size() > 0) {
                for (int i = 0; i < totalHour.size(); i++) {
                    hours += totalHour.get(i);
                }
            }

            // Whole days: interior days with non-zero hours, plus the start and end days if they
            // are workdays, minus rest days. For example, Monday to Friday with all five ruled
            // gives 3 + 1 + 1 − 0 = 5, or 4 if Wednesday is a rest day.
            if (leaveStatus.getUnit() == 1) {//按天
                int totalDay = 0;
                if (totalHour.size() > 0) {//求整天
                    for (int i = 0; i < totalHour.size(); i++) {
                        if (totalHour.get(i) != 0) {
                            totalDay++;
                        }
                    }
                    repair = totalDay + startNum + endNum - day;//加两天特殊天数
                } else {
                    //当天在工作日，且签到不为空
                    repair = startNum + endNum - day;//只输入一天
                }
            } else if (leaveStatus.getUnit() == 2) {//按小时请假
                // NaN cannot survive into the sums below, because these guards reset it to 0.
                if (Double.isNaN(startJudge)) {
                    startJudge = 0;
                }
                if (Double.isNaN(endJudge)) {
                    endJudge = 0;
                }
                // Requests spanning interior days add the interior hours and both end-day parts,
                // then subtract rest-day hours. For example, Monday 14:00 to Wednesday 11:00 with
                // the example shift gives 7.5 + 4.0 + 2.0 = 13.5.
                if (totalHour.size() > 0) {//换天
                    hours = hours + startJudge + endJudge - hourjr;
                } else {
                    //同一天判断是否为工作日和工作时间内
                    if (startTime.equals(endTime)) {
                        hours = 0;
                    } else if (localDateLeave.toString().equals(localDateLeave1.toString())) {//同一天
                        // halftime is the lunch break length, from the start day's morning end to
                        // the end day's afternoon start; equalDay is the raw span from
                        // computedStart to computedEnd.
                        double halftime = div(HhUtil.getTimeMillisHM(endRulesWork.getEndRestTime() + "") - HhUtil.getTimeMillisHM(startRulesWork.getStartRestTime() + ""), 3600000, 1);
                        double equalDay = div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(computedStart), 3600000, 1);

                        String[] computedStarts;
                        // A pick of 00:00 uses the computed time. A pick in hour 0 with other
                        // minutes takes the shift's start hour and keeps the picked minutes.
                        if (hourStart == 0) {
                            if (minuteStart == 0) {
                                computedStarts = computedStart.split(":");
                            } else {
                                computedStarts = new String[2];
                                computedStarts[0] = startAmWorkTimes[0];
                                computedStarts[1] = startTimeMinute;
                            }
                        } else {
                            computedStarts = new String[2];
                            computedStarts[0] = startTimehour;
                            computedStarts[1] = startTimeMinute;
                        }

                        String[] computedEnds;
                        if (hourEnd == 0) {
                            if (minuteEnd == 0) {
                                computedEnds = computedEnd.split(":");
                            } else {
                                computedEnds = new String[2];
                                computedEnds[0] = startPmRestTimes[0];
                                computedEnds[1] = endTimeMinute;
                            }
                        } else {
                            computedEnds = new String[2];
                            computedEnds[0] = endTimehour;
                            computedEnds[1] = endTimeMinute;
                        }
                        long computedStartsl = HhUtil.getTimeMillisHM(computedStarts[0] + ":" + computedStarts[1]);
                        long computedEndsl = HhUtil.getTimeMillisHM(computedEnds[0] + ":" + computedEnds[1]);
                        // Chooses whether to subtract the lunch break. A start exactly at the
                        // afternoon start, a span inside the morning, or a start inside the
                        // afternoon subtract only rest-day hours. Otherwise the lunch break is
                        // also removed. For example, 10:00–15:00 gives 5.0 − 1.5 = 3.5.
                        if (endPmRestTimes[0].equals(computedStarts[0]) && endPmRestTimes[1].equals(computedStarts[1])) {
                            hours = equalDay - hourjr;//上午到下午结束，中间休息不算时间
                        } else if (Integer.parseInt(computedStarts[0]) >= Integer.parseInt(startAmWorkTimes[0])
                                && Integer.parseInt(computedStarts[1]) >= Integer.parseInt(startAmWorkTimes[1])
                                && Integer.parseInt(computedEnds[0]) <= Integer.parseInt(startAmRestTimes[0])
                                && Integer.parseInt(computedEnds[1]) <= Integer.parseInt(startAmRestTimes[1])) {//上午时间
                            hours = equalDay - hourjr;//总时长扣掉节假日时间
                        } else if (computedStartsl >= HhUtil.getTimeMillisHM(endPmRestTimes[0] + ":" + endPmRestTimes[1]) && computedStartsl <= HhUtil.getTimeMillisHM(endPmWorkTimes[0] + ":" + endPmWorkTimes[1])) {//下午时间
                            hours = equalDay - hourjr;//总时长扣掉节假日时间
                        } else if (localDateLeave.toString().equals(localDateLeave1.toString())) {//同一天不包含中午
                            if (Integer.parseInt(computedEnds[0]) <= Integer.parseInt(startAmRestTimes[0])) {
                                if (Double.isNaN(equalDay) && equalDay < 0) {
                                    hours = 0;
                                } else {
                                    hours = equalDay;
                                }
                            }else {
                                if (Double.isNaN(equalDay - halftime) && equalDay - halftime - hourjr < 0) {
                                    hours = 0;
                                } else {
                                    hours = equalDay - halftime - hourjr;
                                }
                            }
                        } else {
                            if (Double.isNaN(equalDay - halftime) && equalDay - halftime - hourjr < 0) {
                                hours = 0;
                            } else {
                                hours = equalDay - halftime - hourjr;//总时长减去减休息的时间，扣掉节假日时间
                            }
                        }

                    } else {
                        // Adjacent days with no interior day: just the two end-day parts less
                        // rest-day hours.
                        hours = startJudge + endJudge - hourjr;
                    }
                }
                Log.e(TAG, startJudge + "----" + endJudge + "startJudge----endJudge");
            } else if (leaveStatus.getUnit() == 3) {//按半天
                int totalDay = 0;
                if (timeTypeStart == 0) {//上午
                    if (timeTypeStart == timeTypeEnd) {//上午上午
                        repair = 0.5;
                        // When both days have full shift times, this chain leaves the base
                        // unchanged; it changes the base only when one side lacks them.
                        if (startRulesWork.getStartWorkTime() != null && startRulesWork.getEndWorkTime() != null &&
                                endRulesWork.getStartWorkTime() != null && endRulesWork.getEndWorkTime() != null) {//开始在上班上班

                        } else if (startRulesWork.getStartWorkTime() != null && startRulesWork.getEndWorkTime() != null) {//开始在上班
                            repair = 0.5;
                        } else if (endRulesWork.getStartWorkTime() != null && endRulesWork.getEndWorkTime() != null) {//结束在上班
                            repair = 0.0;
                        }
                        if (totalHour.size() > 0) {//求整天
                            for (int i = 0; i < totalHour.size(); i++) {
                                if (totalHour.get(i) != 0) {
                                    totalDay++;
                                }
                            }
                            repair = totalDay + startNum + endNum - day - repair;//加两天特殊天数
                        } else {
                            //当天在工作日，且签到不为空
                            if (startNum + endNum - repair < 0) {
                                repair = 0.0;
                            } else {
                                repair = startNum + endNum - repair - day;//只输入一天
                            }
                        }
                    } else {//上午下午
                        repair = 0.0;
                        if (startRulesWork.getStartWorkTime() != null && startRulesWork.getEndWorkTime() != null &&
                                endRulesWork.getStartWorkTime() != null && endRulesWork.getEndWorkTime() != null) {//开始在上班上班

                        } else if (startRulesWork.getStartWorkTime() != null && startRulesWork.getEndWorkTime() != null) {//开始在上班
                            repair = 0.0;
                        } else if (endRulesWork.getStartWorkTime() != null && endRulesWork.getEndWorkTime() != null) {//结束在上班
                            repair = 0.0;
                        }
                        if (totalHour.size() > 0) {//求整天
                            for (int i = 0; i < totalHour.size(); i++) {
                                if (totalHour.get(i) != 0) {
                                    totalDay++;
                                }
                            }
                            repair = totalDay + startNum + endNum - repair - day;//加两天特殊天数
                        } else {
                            repair = startNum + endNum - repair - day;//只输入一天
                        }
                    }
                } else if (timeTypeStart == 1) {//下午
                    if (timeTypeStart == timeTypeEnd) {//下午下午
                        repair = 0.5;
                        if (startRulesWork.getStartWorkTime() != null && startRulesWork.getEndWorkTime() != null &&
                                endRulesWork.getStartWorkTime() != null && endRulesWork.getEndWorkTime() != null) {//开始在上班上班

                        } else if (startRulesWork.getStartWorkTime() != null && startRulesWork.getEndWorkTime() != null) {//开始在上班
                            repair = 0.0;
                        } else if (endRulesWork.getStartWorkTime() != null && endRulesWork.getEndWorkTime() != null) {//结束在上班
                            repair = 0.5;
                        }
                        if (totalHour.size() > 0) {//求整天
                            for (int i = 0; i < totalHour.size(); i++) {
                                if (totalHour.get(i) != 0) {
                                    totalDay++;
                                }
                            }
                            repair = totalDay + startNum + endNum - repair - day;//加两天特殊天数
                        } else {
                            if (startNum + endNum - repair < 0) {
                                repair = 0.0;
                            } else {
                                repair = startNum + endNum - repair - day;//只输入一天
                            }
                        }
                    } else {//下午上午
                        repair = 1.0;
                        if (startRulesWork.getStartWorkTime() != null && startRulesWork.getEndWorkTime() != null &&
                                endRulesWork.getStartWorkTime() != null && endRulesWork.getEndWorkTime() != null) {//开始在上班上班

                        } else if (startRulesWork.getStartWorkTime() != null && startRulesWork.getEndWorkTime() != null) {//开始在上班
                            repair = 0.5;
                        } else if (endRulesWork.getStartWorkTime() != null && endRulesWork.getEndWorkTime() != null) {//结束在上班
                            repair = 0.5;
                        }
                        if (totalHour.size() > 0) {//求整天
                            for (int i = 0; i < totalHour.size(); i++) {
                                if (totalHour.get(i) != 0) {
                                    totalDay++;
                                }
                            }
                            repair = totalDay + startNum + endNum - repair - day;//加两天特殊天数
                        } else {
                            if (startNum + endNum - repair < 0) {
                                repair = 0.0;
                            } else {
                                repair = startNum + endNum - repair - day;//只输入一天
                            }
                        }
                    }
                }
            }
        }
        // Both results are floored at 0 and written as Double text, so whole numbers appear as
        // "5.0".
        if (hours < 0) {
            hours = 0;
        }
        if (repair < 0) {
            repair = 0;
        }
        textviewLeaveTime.setText(hours + "");
        textviewLeaveDay.setText(repair + "");
    }


    /**
     * Divides exactly through BigDecimal built from each value's decimal string, then rounds
     * half-up to the given number of places. For example, 15,300,000 / 3,600,000 = 4.25 becomes
     * 4.3 at scale 1. A negative scale throws IllegalArgumentException, and a zero divisor makes
     * BigDecimal.divide throw ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    protected void onDestroy() {
        // The lists are nulled after the superclass teardown; initUploadFragment and the fragment
        // listeners check for null, so callbacks arriving afterwards do nothing.
        super.onDestroy();
        listUserInfoc = null;
        itemUserInfoc = null;
        itemUserInfos = null;
        listUserInfos = null;
        enclosureBeanList = null;
    }
}
