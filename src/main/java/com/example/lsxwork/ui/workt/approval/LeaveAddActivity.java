/*
 * Runs the leave-request screen: the leave type passed in the "status" extra picks a day, hour or
 * half-day unit, and the unit sets which amount row is shown and which date dialogs open. On load
 * the screen fetches the user's shift rules and rest days. After each date pick, countTime
 * combines those lists with the stored start and end date, clock time and half index to fill the
 * editable day and hour fields. Approvers and copy recipients come back from a contacts search
 * through onActivityResult. Attachments are picked with the system file chooser, get an upload
 * token and are handed to an upload fragment. Submit validates the form, builds an AddSP and
 * passes it to the presenter. The click handlers read leaveStatus without a null check, so the
 * screen expects the "status" extra.
 */
package com.example.lsxwork.ui.workt.approval;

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
 *   @desc 请假申请
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class LeaveAddActivity extends BaseActivity<LeavePresenter> implements ILeave.View {
    /**
     * Request codes for startActivityForResult. onActivityResult branches on them, so ADD_S, ADD_C
     * and FILERESULT must all differ for each result to reach the right list.
     */
    public static final int ADD_S = 9678;  //审批人请求码
    public static final int ADD_C = 9679;  //抄送人请求码
    private static final int FILERESULT = 0x541;
    @BindView(R.id.img_save_add_s)
    ImageView imgSaveAddS;
    @BindView(R.id.img_save_add_c)
    ImageView imgSaveAddC;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    @BindView(R.id.ll_user_c)
    LinearLayout llUserC;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.textview_leave_type)
    TextView textviewLeaveType;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;
    @BindView(R.id.ll_annex)
    LinearLayout llAnnex;
    /**
     * Holds the day count that countTime writes, and the user may overwrite it. Submit parses this
     * text with Double.parseDouble for every unit, so text that is not numeric throws
     * NumberFormatException there.
     */
    @BindView(R.id.textview_leave_day)
    EditText textviewLeaveDay;
    @BindView(R.id.relativelayout_day)
    RelativeLayout relativelayoutDay;
    /**
     * Holds the hour count. It is only shown and required for unit 2, and countTime overwrites it
     * on every recompute.
     */
    @BindView(R.id.textview_leave_time)
    EditText textviewLeaveTime;
    @BindView(R.id.relativelayout_time)
    RelativeLayout relativelayoutTime;
    @BindView(R.id.textview_leave_matter)
    EditText textviewLeaveMatter;
    @BindView(R.id.textview_leave_title9)
    TextView textviewLeaveTitle9;
    @BindView(R.id.textview_leave_title)
    EditText textviewLeaveTitle;
    @BindView(R.id.textview_leave_username)
    EditText textviewLeaveUsername;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
    /**
     * Approvers in the order they were added. The list grows only in initSaveUserFragmentS and
     * shrinks through that fragment's remove callback. Submit requires at least one approver.
     * listUserInfoc holds the copy recipients the same way and may stay empty.
     */
    List<SortModel.RowsBean> listUserInfos;
    List<SortModel.RowsBean> listUserInfoc;
    /**
     * Latest date the end-date dialogs allow. It is passed together with the start date as the
     * lower bound.
     */
    LocalDate mEndDate;
    /**
     * localDateLeave is the start date and localDateLeave1 is the end date. Picking a start always
     * resets the end to the same day, so a new start never leaves an older end date before it.
     */
    LocalDate localDateLeave;
    LocalDate localDateLeave1;
    /**
     * Attachments in upload order. An entry is added as soon as its upload fragment is created and
     * gets a URL only when updateMessage runs, so submit refuses while any URL is still null.
     */
    List<AddSP.EnclosureBean> enclosureBeanList;
    /**
     * Both lists are replaced wholesale by the server replies in getRestDayList and getRulesWork.
     * If a request fails or returns a blank body, the list keeps its previous contents, which is
     * empty on first load.
     */
    List<RestDayList> restDayLists;
    List<RulesWork> rulesWorkList;
    /**
     * Leave type from the intent. getUnit 1 means whole days, 2 means hours and 3 means half days,
     * and every branch in this class switches on that value.
     */
    LeaveStatus.MsgBean leaveStatus;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_leaveadd;
    }

    /**
     * For unit 2 the hour row is shown and the day row hidden. Units 1 and 3 show the day row, and
     * any other unit leaves the layout's default visibility. All working lists are created here,
     * and the start and end dates default to today in the device's default time zone, which is
     * Joda's no-argument LocalDate.
     */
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
        rulesWorkList = new ArrayList<>();//考勤班次
        restDayLists = new ArrayList<>();//节假日
        // Fixed upper bound for the end-date dialogs, parsed from an ISO date string.
        mEndDate = new LocalDate("2030-12-31");
    }

    /**
     * Prefills the title as the user name followed by the request suffix, then starts the two
     * asynchronous lookups. If the user picks times before both lookups return, setTime shows a
     * toast instead of computing, and the amounts must be typed by hand.
     */
    @Override
    protected void loadData() {
        textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName() + "的请假");//标题
        textviewLeaveUsername.setText(BaseApplication.getInstance().getUserName());
        getRulesWork(BaseApplication.getInstance().getUserid());
        getRestDayList(BaseApplication.getInstance().getUserid());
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
     * The presenter calls this after a successful submit. It returns RESULT_OK to the launching
     * activity and closes the screen.
     */
    @Override
    public void Success() {
        showToast("提交成功");
        setResult(RESULT_OK);
        finish();

    }

    /**
     * The presenter calls this on a submit error, and gettoken calls it directly for token
     * failures. It shows the message and dismisses the loading dialog.
     */
    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    /**
     * Handles six views. Submit validates first, the two add buttons and the attachment label
     * launch pickers, and the two time labels open unit-specific date dialogs.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.btn_change,R.id.img_save_add_c,R.id.img_save_add_s,R.id.textview_leave_annex,R.id.textview_leave_endtime, R.id.textview_leave_starttime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change: {
                // Checks run in order: reason, then at least one approver, then the amount that
                // fits the unit. The first failure shows a toast and breaks without sending
                // anything.
                if (textviewLeaveMatter.getText().toString().trim().equals("")) {//请假事由
                    showToast("请说明请假事由");
                    break;
                }
                if (listUserInfos.size() == 0) {//审批人
                    showToast("请选择审批人");
                    break;
                }
                // Hour leave must have hours entered. Day and half-day leave must have days
                // entered.
                if (leaveStatus.getUnit() == 2) {
                    if (textviewLeaveTime.getText().toString().trim().equals("")) {//请假小时
                        showToast("输入请假小时");
                        break;
                    }
                } else {
                    if (textviewLeaveDay.getText().toString().trim().equals("")) {//请假天数
                        showToast("输入请假天数");
                        break;
                    }
                }

                AddSP addSP = new AddSP();

                AddSP.LeaveBean leaveBean = new AddSP.LeaveBean();
                // The day field is parsed even for hour leave, and an empty field sends 0.0.
                String dayText = textviewLeaveDay.getText().toString().trim();
                leaveBean.setDay(dayText.equals("") ? 0.0 : Double.parseDouble(dayText));
                // Start and end are sent as the millisecond values HhUtil.parseServerTime1 gives
                // for the date strings alone. The chosen clock time and half index are not part of
                // these timestamps.
                leaveBean.setEndTime(HhUtil.parseServerTime1(localDateLeave1.toString(), "").getTime());
                leaveBean.setStartTime(HhUtil.parseServerTime1(localDateLeave.toString(), "").getTime());

                // Only hour leave sends the typed hours. The other units send 0.0.
                if (leaveStatus.getUnit() == 2) {
                    leaveBean.setHour(Double.parseDouble(textviewLeaveTime.getText().toString()));
                } else {
                    leaveBean.setHour(0.0);
                }

                leaveBean.setLeaveTypeId(leaveStatus.getId());

                addSP.setLeave(leaveBean);
                addSP.setSponsorEmpId(BaseApplication.getInstance().getUserid());//发起人id
                addSP.setTitle(textviewLeaveTitle.getText().toString());//标题
                addSP.setType(9);//类型
                addSP.setExplain(textviewLeaveMatter.getText().toString().trim());//请假事由

                // Each approver and copy recipient is reduced to a bean that carries only their
                // id, keeping the order in which they were added.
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
                // The attachment check runs after the request is built and uses return rather than
                // break. Either way, nothing is sent while any upload has not reported its URL.
                for (int i = 0; i < enclosureBeanList.size(); i++) {
                    if (enclosureBeanList.get(i).getUrlAddress() == null) {
                        showToast("附件正在上传,请稍候");
                        return;
                    }
                }
                addSP.setEnclosure(enclosureBeanList);
                // The presenter sends the request, and its result comes back through Success or
                // onFailure.
                mPresenter.leave(addSP);
                break;
            }
            // Both add buttons open the same contacts search. Only the request code differs, and
            // onActivityResult uses it to pick the approver or copy list.
            case R.id.img_save_add_s:
                Intent intentS = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(intentS, ADD_S);
                break;
            case R.id.img_save_add_c:
                Intent intentC = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(intentC, ADD_C);
                break;
            // Asks for any openable file type through a chooser. If no app can handle
            // ACTION_GET_CONTENT, startActivityForResult throws ActivityNotFoundException, which
            // is turned into a toast.
            case R.id.textview_leave_annex:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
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

                // For day leave the dialog offers dates between the start and mEndDate. The picked
                // date is stored directly and countTime runs without going through setTime, so the
                // missing-rules toasts do not appear on this path.
                if (leaveStatus.getUnit() == 1) {//按天
                    HhUtil.getAlertDialogNo(mContext, localDateLeave1, localDateLeave, mEndDate,
                            new HhUtil.DateListener() {
                                @Override
                                public void onReturnDate(LocalDate lo, int timeType, int hour, int minute) {
                                    localDateLeave1 = lo;
                                    textviewLeaveEndtime.setText(lo.toString());
                                    countTime();
                                }
                            }).show();

                } else if (leaveStatus.getUnit() == 2) {//按小时
                    // For hour leave the previous end date, half index, hour and minute are passed
                    // back in, so the dialog reopens at the last pick. The same bounds as the day
                    // dialog apply, and setTime with 1 stores the result as the end.
                    HhUtil.getAlertDialog(mContext, 1, localDateLeave1, timeTypeEnd, hourEnd, minuteEnd, localDateLeave, mEndDate,
                            new HhUtil.DateListener() {
                                @Override
                                public void onReturnDate(LocalDate lo, int timeType, int hour, int minute) {
                                    setTime(1, textviewLeaveEndtime, lo, timeType, hour, minute);

                                }
                            }).show();
                } else if (leaveStatus.getUnit() == 3) {//按半天
                    HhUtil.getAlertDialog(mContext, 0, localDateLeave1, timeTypeEnd, hourEnd, minuteEnd, localDateLeave, mEndDate,
                            new HhUtil.DateListener() {
                                @Override
                                public void onReturnDate(LocalDate lo, int timeType, int hour, int minute) {
                                    // For half-day leave an end on the start date is accepted only
                                    // if its half index is not below the start's. For example, a
                                    // start with index 1 and an end on the same date with index 0
                                    // is rejected with a toast. An end on any other date is
                                    // accepted.
                                    if (lo.toString().equals(localDateLeave.toString()) && timeType >= timeTypeStart) {
                                        setTime(1, textviewLeaveEndtime, lo, timeType, hour, minute);

                                    } else if (!lo.toString().equals(localDateLeave.toString())) {
                                        setTime(1, textviewLeaveEndtime, lo, timeType, hour, minute);

                                    } else {
                                        showToast("结束时间不能大于开始时间");
                                    }
                                }
                            }).show();
                }


                break;

            case R.id.textview_leave_starttime://开始时间
                // For day leave, choosing a start sets both dates and both labels to that day. The
                // leave therefore counts as one day until an end is picked.
                if (leaveStatus.getUnit() == 1) {//按天

                    HhUtil.getAlertDialogL(mContext, localDateLeave,

                            new HhUtil.DateListener() {
                                @Override
                                public void onReturnDate(LocalDate lo, int timeType, int hour, int minute) {
                                    localDateLeave = lo;
                                    localDateLeave1 = lo;
                                    textviewLeaveEndtime.setText(lo.toString());
                                    textviewLeaveStarttime.setText(lo.toString());
                                    countTime();
                                }
                            }).show();

                } else if (leaveStatus.getUnit() == 2) {//按小时

                    // Unlike the end dialogs, the start dialogs for hour and half-day leave get no
                    // date bounds. setTime with 0 stores the pick as the start and also moves the
                    // end date to it.
                    HhUtil.getAlertDialog(mContext, 1, localDateLeave, timeTypeStart, hourStart, minuteStart,
                            new HhUtil.DateListener() {
                                @Override
                                public void onReturnDate(LocalDate lo, int timeType, int hour, int minute) {
                                    setTime(0, textviewLeaveStarttime, lo, timeType, hour, minute);

                                }
                            }).show();

                } else if (leaveStatus.getUnit() == 3) {//按半天

                    HhUtil.getAlertDialog(mContext, 0, localDateLeave, timeTypeStart, hourStart, minuteStart,
                            new HhUtil.DateListener() {
                                @Override
                                public void onReturnDate(LocalDate lo, int timeType, int hour, int minute) {
                                    setTime(0, textviewLeaveStarttime, lo, timeType, hour, minute);
                                    // setTime has already moved the end date to the start date, so
                                    // the end label is updated to match. The stored end hour,
                                    // minute and half index keep their earlier values.
                                    textviewLeaveEndtime.setText(lo.toString());
                                }
                            }).show();
                }


                break;
        }
    }


    /**
     * Last picked clock time and half index for each end. They stay 0 until a dialog returns, and
     * the hour and minute branches of countTime compare against them.
     */
    int minuteStart = 0;
    int hourStart = 0;
    int timeTypeStart = 0;
    int minuteEnd = 0;
    int hourEnd = 0;
    int timeTypeEnd = 0;
    /**
     * startTime and endTime have the form yyyy-MM-dd HH:mm and are built only in setTime, so they
     * stay null until a time dialog has returned. The four padded strings start as "0", and
     * setTime rebuilds them with two digits.
     */
    String startTime;
    String endTime;
    String startTimehour = hourStart + "";
    String startTimeMinute = minuteStart + "";
    String endTimehour = hourEnd + "";
    String endTimeMinute = minuteEnd + "";


    /**
     * num 0 stores the pick as the start and also resets the end date to the same day. Any other
     * num stores it as the end. Both ends' padded strings and timestamps are then rebuilt, so a
     * start pick of 8:05 with the end still unset gives startTime "D 08:05" and endTime "D 00:00"
     * on the same date D.
     */
    void setTime(int num, TextView textview, LocalDate localDate, int timeType, int hour, int minute) {

        if (num == 0) {
            localDateLeave = localDate;
            localDateLeave1 = localDate;
            hourStart = hour;
            minuteStart = minute;
            timeTypeStart = timeType;
        } else {
            localDateLeave1 = localDate;
            hourEnd = hour;
            minuteEnd = minute;
            timeTypeEnd = timeType;
        }

        textview.setText(localDate.toString());
        startTimehour = hourStart + "";
        startTimeMinute = minuteStart + "";
        endTimehour = hourEnd + "";
        endTimeMinute = minuteEnd + "";
        // Single digits get a leading zero, so 9 becomes "09" and 14 stays "14". The padded
        // strings feed startTime and endTime and also the HH:mm strings handed to HhUtil in
        // countTime.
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
        startTime = localDateLeave.toString() + " " + startTimehour + ":" + startTimeMinute;
        endTime = localDateLeave1.toString() + " " + endTimehour + ":" + endTimeMinute;

        // countTime runs only when both lookups have returned data. Otherwise a toast asks for
        // manual entry and the amount fields keep their current text.
        if (rulesWorkList.size() > 0) {
            if (restDayLists.size() > 0) {

                countTime();
            } else {
                showToast("获取节假日失败，请手动输入请假时间");
            }
        } else {
            showToast("获取考勤班次，请手动输入请假时间");
        }

    }

    /**
     * 获取 考勤班次列表规则方法
     */
    void getRulesWork(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpApi.getInstance().post(this, "https://api.oa-server.example/oa/clockIn/getRulesWork", map, new BeanCallBack<String>(this) {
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
     * 获得节假日列表
     */
    void getRestDayList(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpApi.getInstance().post(this, "https://api.oa-server.example/oa/restRules/queryRestDayListByUser", map, new BeanCallBack<String>(this) {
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

    /**
     * Only RESULT_OK, which Android defines as -1, is handled, so a cancelled picker changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (-1 == resultCode) {
            if (requestCode == ADD_S) {
                if (data != null) {
                    // New approvers are checked by user name against a snapshot of the current
                    // list. The first duplicate shows a toast and returns, but picks before it in
                    // the same batch are already added. For example, with B already present and
                    // [A, B] returned, A is added and then the toast names B. Names repeated
                    // within one batch are not checked against each other.
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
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

                    } else if (userinfo != null && userinfo.size() > 0) {
                        for (int i = 0; i < userinfo.size(); i++) {
                            initSaveUserFragmentS(R.id.ll_user_s, userinfo.get(i));
                        }
                    }
                }


            } else if (requestCode == ADD_C) {

                if (data != null) {
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    // Copy recipients follow the same rule as approvers: name check against a
                    // snapshot, and the first duplicate stops the rest of the batch.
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

                    } else if (userinfo != null && userinfo.size() > 0) {
                        for (int i = 0; i < userinfo.size(); i++) {
                            initSaveUserFragmentC(R.id.ll_user_c, userinfo.get(i));
                        }
                    }
                }

            } else if (requestCode == FILERESULT) {
                // The picked URI is turned into a local path by HhUtil.getPath2uri. A path equal
                // to an existing attachment's getFilePath is refused, and updateMessage sets that
                // field to the full path once an upload reports back.
                Uri uri = data.getData();

                String filePath = HhUtil.getPath2uri(this, uri);
                for (int i = 0; i < enclosureBeanList.size(); i++) {
                    if (filePath != null && filePath.equals(enclosureBeanList.get(i).getFilePath())) {
                        showToast(filePath.substring(filePath.lastIndexOf("/") + 1) + "已上传");
                        return;
                    }
                }

                if (filePath != null) {
                    File file = new File(filePath);
                    // The limit is strictly under 5,000,000 bytes, so a file of exactly that size
                    // is refused. java.io.File.length returns 0 for a path that does not exist, so
                    // such a path passes this check.
                    if (file.length() < 5000000) {
                        gettoken(filePath);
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
     * 获取图片的token
     */
    void gettoken(String path) {
        Map<String, String> map = new HashMap<>();
        map.put("sourceType", "3");
        OkHttpApi.getInstance().post(this, "https://api.oa-server.example/sysCloudResource/getUploadToken", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("sysCloudResource/getUploadToken", response.getException().toString());
                LeaveAddActivity.this.onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body().getSystemCode() == 200) {
                    AddSP.EnclosureBean enclosureBean = new AddSP.EnclosureBean();
                    enclosureBean.setFileName(path);
                    initUploadFragment(R.id.ll_annex, enclosureBean, response.body().getMsg());
                } else {
                    LeaveAddActivity.this.onFailure(new ApiException(0, "上传失败,图片token错误"));
                }
            }
        });
    }

    /**
     * 初始化添加的审批人信息
     *
     * @param id       视图id
     * @param userinfo 审批人信息
     */

    void initSaveUserFragmentS(int id, SortModel.RowsBean userinfo) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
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
        itemUserInfos.add(itemfragment);
        listUserInfos.add(userinfo);
    }

    /**
     * 初始化添加的抄送人信息
     *
     * @param id       视图id
     * @param userinfo 抄送人信息
     */

    void initSaveUserFragmentC(int id, SortModel.RowsBean userinfo) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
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
     * 初始化上传文件信息
     *
     * @param id 视图id
     */

    void initUploadFragment(int id, AddSP.EnclosureBean userinfo, String token) {
        if (enclosureBeanList == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        UploadFragment itemfragment = new UploadFragment(this);
        Bundle arguments = new Bundle();
        arguments.putSerializable("enclosureBean", userinfo);
        arguments.putSerializable("token", token);
        itemfragment.setArguments(arguments);

        itemfragment.setMyListener(new UploadFragment.MyListener() {
            @Override
            public void sendMessage(AddSP.EnclosureBean userInfo) {

                // Called when the fragment's attachment is removed. It drops the first equal entry
                // from the list.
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
        enclosureBeanList.add(userinfo);
    }

    /**
     * 计算请假时间
     */
    void countTime() {
        List<Double> totalHour = new ArrayList<>();
        double hours = 0;
        double repair = 0;
        String computedStart = null;
        String computedEnd = null;

        double startJudge = 0;
        double endJudge = 0;
        int day = 0;
        double hourjr = 0;
        RulesWork startRulesWork = new RulesWork();
        RulesWork endRulesWork = new RulesWork();
        RulesWork jrRulesWork = new RulesWork();//jr
        // Finds the rule whose week matches the start or end date's Joda day of week, which runs
        // from 1 for Monday to 7 for Sunday. The last match wins, and with no match the value
        // stays a new, empty RulesWork.
        for (int i = 0; i < rulesWorkList.size(); i++) {
            if (rulesWorkList.get(i).getWeek() == (localDateLeave.getDayOfWeek())) {
                startRulesWork = rulesWorkList.get(i);
            }
            if (rulesWorkList.get(i).getWeek() == (localDateLeave1.getDayOfWeek())) {
                endRulesWork = rulesWorkList.get(i);
            }
        }
        // Steps one day (86,400,000 ms) at a time from the day after the start date while below
        // the end date's millis minus the end clock time from HhUtil.getTimeMillisHMs. Each such
        // day whose weekday has a rule adds that day's morning plus afternoon hours.
        for (long i = HhUtil.getTimeMillisL(localDateLeave.toString()) + 60 * 60 * 1000 * 24;
             i < HhUtil.getTimeMillisL(localDateLeave1.toString()) - HhUtil.getTimeMillisHMs(endTimehour + ":" + endTimeMinute + ":" + "00");
             i += 60 * 60 * 1000 * 24) {
            LocalDate localWeek = new LocalDate(i);

            for (int j = 0; j < rulesWorkList.size(); j++) {
                if (localWeek.getDayOfWeek() == rulesWorkList.get(j).getWeek()) {
                    long srt = HhUtil.getTimeMillisHM(rulesWorkList.get(j).getStartRestTime());
                    long swt = HhUtil.getTimeMillisHM(rulesWorkList.get(j).getStartWorkTime());
                    long ert = HhUtil.getTimeMillisHM(rulesWorkList.get(j).getEndRestTime());
                    long ewt = HhUtil.getTimeMillisHM(rulesWorkList.get(j).getEndWorkTime());

                    // Hours are the millisecond gap divided by 3,600,000 and rounded to one
                    // decimal. With a 09:00–12:00 morning and a 13:30–18:00 afternoon, and
                    // HhUtil.getTimeMillisHM keeping those clock times apart by their real gaps,
                    // amHour is 3.0, pmHour is 4.5 and 7.5 is added.
                    double amHour = div(srt - swt, (1000 * 60 * 60), 1);
                    double pmHour = div(ewt - ert, (1000 * 60 * 60), 1);
                    totalHour.add(amHour + pmHour);
                }
            }
        }
        // For day and half-day leave the rest-day window runs from the start date minus 28,800,000
        // ms (eight hours) to the end date. Hour leave replaces both bounds with the full start
        // and end timestamps.
        long _start = HhUtil.getTimeMillisL(localDateLeave.toString()) - 28800000;
        long _end = HhUtil.getTimeMillisL(localDateLeave1.toString());
        // Everything below needs a rule for the start weekday. Without one, hours and repair stay
        // 0, and both fields show "0.0".
        if (startRulesWork != null && startRulesWork.getStartWorkTime() != null) {
            String[] startAmWorkTimes = startRulesWork.getStartWorkTime().split(":");
            String[] startAmRestTimes = startRulesWork.getStartRestTime().split(":");
            String[] startPmWorkTimes = startRulesWork.getEndWorkTime().split(":");
            String[] startPmRestTimes = startRulesWork.getEndRestTime().split(":");
            // The end rule's times are split only when the end weekday has a shift. Otherwise they
            // stay null and the end day counts no hours.
            String[] endAmWorkTimes = endRulesWork.getStartWorkTime() != null ? endRulesWork.getStartWorkTime().split(":") : null;
            String[] endAmRestTimes = endRulesWork.getStartWorkTime() != null ? endRulesWork.getStartRestTime().split(":") : null;
            String[] endPmWorkTimes = endRulesWork.getStartWorkTime() != null ? endRulesWork.getEndWorkTime().split(":") : null;
            String[] endPmRestTimes = endRulesWork.getStartWorkTime() != null ? endRulesWork.getEndRestTime().split(":") : null;
            // These are the morning and afternoon lengths of the start day's shift. The end-day
            // values fall back to 0 when the end weekday has no rule.
            double currentStartAmHour = div(HhUtil.getTimeMillisHM(startRulesWork.getStartRestTime()) - HhUtil.getTimeMillisHM(startRulesWork.getStartWorkTime()), (1000 * 60 * 60), 1);
            double currentStartPmHour = div(HhUtil.getTimeMillisHM(startRulesWork.getEndWorkTime()) - HhUtil.getTimeMillisHM(startRulesWork.getEndRestTime()), (1000 * 60 * 60), 1);
            double currentEndAmHour = endRulesWork.getStartWorkTime() != null ? div(HhUtil.getTimeMillisHM(endRulesWork.getStartRestTime()) - HhUtil.getTimeMillisHM(endRulesWork.getStartWorkTime()), (1000 * 60 * 60), 1) : 0;
            double currentEndPmHour = endRulesWork.getStartWorkTime() != null ? div(HhUtil.getTimeMillisHM(endRulesWork.getStartRestTime()) - HhUtil.getTimeMillisHM(endRulesWork.getStartWorkTime()), (1000 * 60 * 60), 1) : 0;

            // For hour leave, startJudge is the working hours from the start clock time to the end
            // of that day's shift, clamped to shift edges. With shift 09:00–12:00 and 13:30–18:00,
            // a start at 10:00 gives 2.0 + 4.5 = 6.5, and a start at 16:00 gives 18:00 − 16:00 =
            // 2.0.
            if (leaveStatus.getUnit() == 2) {
                _start = HhUtil.getTimeMillisL(startTime);
                _end = HhUtil.getTimeMillisL(endTime);
                // The start is compared with the sign-in as minutes since midnight, so a start of
                // 10:00 against a sign-in at 09:30 counts as after sign-in.
                if (Integer.parseInt(startAmWorkTimes[0]) * 60 + Integer.parseInt(startAmWorkTimes[1]) <= hourStart * 60 + minuteStart) {//大于考勤AM签到
                    computedStart = startTimehour + ":" + startTimeMinute;
                    startJudge = div(HhUtil.getTimeMillisHM(startRulesWork.getStartRestTime() + "") - HhUtil.getTimeMillisHM(computedStart), (1000 * 60 * 60), 1) + currentStartPmHour;
                    Log.e(TAG, computedStart + "----" + startJudge + "大于考勤AM开始签到");

                    if ((Integer.parseInt(startAmRestTimes[0]) >= hourStart && Integer.parseInt(startAmRestTimes[1]) >= minuteStart)) {//小于考勤AM开始签退
                        computedStart = startTimehour + ":" + startTimeMinute;
                        startJudge = div(HhUtil.getTimeMillisHM(startRulesWork.getStartRestTime() + "") - HhUtil.getTimeMillisHM(computedStart), (1000 * 60 * 60), 1) + currentStartPmHour;
                        Log.e(TAG, computedStart + "----" + startJudge + "小于考勤AM开始签退大于考勤AM签到");
                    } else {
                        if (hourStart <= Integer.parseInt(startPmRestTimes[0])) {
                            if (Integer.parseInt(startPmRestTimes[1]) < minuteStart && Integer.parseInt(startPmRestTimes[0]) == hourStart) {
                                computedStart = startTimehour + ":" + startTimeMinute;
                                startJudge = div(HhUtil.getTimeMillisHM(startRulesWork.getEndWorkTime() + "") - HhUtil.getTimeMillisHM(computedStart), (1000 * 60 * 60), 1);
                                Log.e(TAG, computedStart + "----" + startJudge + "小于考勤PM签退大于考勤PM签到");
                            } else {//小于考勤PM签到大于考勤AM签退
                                computedStart = startRulesWork.getEndRestTime() + "";
                                startJudge = div(HhUtil.getTimeMillisHM(startRulesWork.getEndWorkTime() + "") - HhUtil.getTimeMillisHM(computedStart), (1000 * 60 * 60), 1);
                                Log.e(TAG, computedStart + "----" + startJudge + "小于考勤PM签到大于考勤AM签退");
                            }
                        } else if (hourStart <= Integer.parseInt(startPmWorkTimes[0])) {
                            if ( Integer.parseInt(startPmWorkTimes[1]) < minuteStart && hourStart == Integer.parseInt(startPmWorkTimes[0])) {
                                computedStart = startRulesWork.getEndWorkTime() + "";
                                startJudge = div(HhUtil.getTimeMillisHM(startRulesWork.getEndWorkTime() + "") - HhUtil.getTimeMillisHM(computedStart), (1000 * 60 * 60), 1);
                                Log.e(TAG, computedStart + "----" + startJudge + "大于考勤PM签退1");
                            } else {//小于考勤PM签退大于考勤PM签到
                                computedStart = startTimehour + ":" + startTimeMinute;
                                startJudge = div(HhUtil.getTimeMillisHM(startRulesWork.getEndWorkTime()) - HhUtil.getTimeMillisHM(computedStart), (1000 * 60 * 60), 1);
                                Log.e(TAG, computedStart + "----" + startJudge + "小于考勤PM签退大于考勤PM签到");
                            }

                        } else if (Integer.parseInt(startPmWorkTimes[0]) <= hourStart && Integer.parseInt(startPmWorkTimes[1]) <= minuteStart) {
                            computedStart = startRulesWork.getEndWorkTime() + "";
                            startJudge = div(HhUtil.getTimeMillisHM(startRulesWork.getEndWorkTime()) - HhUtil.getTimeMillisHM(computedStart), (1000 * 60 * 60), 1);
                            Log.e(TAG, computedStart + "----" + startJudge + "大于考勤PM签退2");
                        }
                    }

                } else {
                    computedStart = startRulesWork.getStartWorkTime();
                    startJudge = currentStartAmHour + currentStartPmHour;
                    Log.e(TAG, computedStart + "----" + startJudge + "小于考勤AM开始签到");
                }
                // endJudge is the working hours from that day's sign-in up to the end clock time.
                // With the example shift, an end at 15:00 falls into the afternoon branch: 15:00 −
                // 13:30 = 1.5, plus the 3.0 morning hours, gives 4.5, while an end at 10:00 gives
                // 1.0.
                if (endAmWorkTimes != null && (Integer.parseInt(endAmWorkTimes[0]) <= hourEnd && Integer.parseInt(endAmWorkTimes[1]) <= minuteEnd)) {//大于考勤AM签到
                    computedEnd = endTimehour + ":" + endTimeMinute;
                    endJudge = div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(endRulesWork.getStartWorkTime()), (1000 * 60 * 60), 1);
                    Log.e(TAG, computedEnd + "----end" + endJudge + "大于考勤AM开始签到");

                    if ((Integer.parseInt(endAmRestTimes[0]) >= hourEnd && Integer.parseInt(endAmRestTimes[1]) >= minuteEnd)) {//小于考勤AM开始签退
                        computedEnd = endTimehour + ":" + endTimeMinute;
                        endJudge = div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(endRulesWork.getStartWorkTime()), (1000 * 60 * 60), 1);
                        Log.e(TAG, computedEnd + "----end" + endJudge + "小于考勤AM开始签退大于考勤AM签到");
                    } else {
                        if (hourEnd <= Integer.parseInt(endPmRestTimes[0])) {
                            if (Integer.parseInt(endPmRestTimes[1]) < minuteEnd && Integer.parseInt(endPmRestTimes[0]) == hourEnd) {
                                computedEnd = endTimehour + ":" + endTimeMinute;
                                endJudge = div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(endRulesWork.getEndRestTime()), (1000 * 60 * 60), 1) + currentEndAmHour;
                                Log.e(TAG, computedEnd + "----end" + endJudge + "小于考勤PM签退大于考勤PM签到");
                            } else {//小于考勤PM签到大于考勤AM签退
                                computedEnd = endRulesWork.getEndRestTime();
                                endJudge = div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(endRulesWork.getEndRestTime()), (1000 * 60 * 60), 1) + currentEndAmHour;
                                Log.e(TAG, computedEnd + "----end" + endJudge + "小于考勤PM签到大于考勤AM签退");
                            }
                        } else if (hourEnd <= Integer.parseInt(endPmWorkTimes[0])) {
                            if (Integer.parseInt(endPmWorkTimes[1]) < minuteEnd && hourEnd == Integer.parseInt(endPmWorkTimes[0])) {
                                computedEnd = endRulesWork.getEndWorkTime();
                                endJudge = div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(endRulesWork.getEndRestTime()), (1000 * 60 * 60), 1) + currentEndAmHour;
                                Log.e(TAG, computedEnd + "----end" + endJudge + "大于考勤PM签退1");
                            } else {//小于考勤PM签退大于考勤PM签到
                                computedEnd = endTimehour + ":" + endTimeMinute;
                                endJudge = div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(endRulesWork.getEndRestTime()), (1000 * 60 * 60), 1) + currentEndAmHour;
                                Log.e(TAG, computedEnd + "----end" + endJudge + "小于考勤PM签退大于考勤PM签到");
                            }

                        } else if (Integer.parseInt(endPmWorkTimes[0]) <= hourEnd && Integer.parseInt(endPmWorkTimes[1]) <= minuteEnd) {
                            computedEnd = endRulesWork.getEndWorkTime();
                            endJudge = div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(endRulesWork.getEndRestTime()), (1000 * 60 * 60), 1) + currentEndAmHour;
                            Log.e(TAG, computedEnd + "----end" + endJudge + "大于考勤PM签退2");
                        }
                    }

                } else {//小于考勤AM开始签到
                    computedEnd = endRulesWork.getStartWorkTime();
                    endJudge = 0;
                    Log.e(TAG, computedEnd + "----end" + endJudge + "小于考勤AM开始签到");
                }

            }
            // Each rest day within the window whose weekday has a shift adds 1 to day and its
            // shift hours to hourjr. These are subtracted below so rest days inside the range are
            // not charged.
            for (int i = 0; i < restDayLists.size(); i++) {//遍历所有的节假日
                if (_start <= restDayLists.get(i).getSetDate() && restDayLists.get(i).getSetDate() <= _end) {
                    LocalDate week = new LocalDate(restDayLists.get(i).getSetDate());
                    // A rest day on a weekday without a shift (a weekend) is not a working day
                    // taken off, so it stays null and is skipped.
                    jrRulesWork = null;
                    // As in the start and end lookup, the last rule with a matching weekday wins.
                    for (int j = 0; j < rulesWorkList.size(); j++) {
                        if (rulesWorkList.get(j).getWeek() == (week.getDayOfWeek())) {

                            jrRulesWork = rulesWorkList.get(j);
                        }
                    }
                    if (jrRulesWork != null) {
                        double amHour = div(HhUtil.getTimeMillisHM(jrRulesWork.getEndWorkTime()) - HhUtil.getTimeMillisHM(jrRulesWork.getEndRestTime()), (1000 * 60 * 60), 1);
                        double pmHour = div(HhUtil.getTimeMillisHM(jrRulesWork.getStartRestTime()) - HhUtil.getTimeMillisHM(jrRulesWork.getStartWorkTime()), (1000 * 60 * 60), 1);

                        day++;
                        // hourjr is a double, so fractional shift hours are kept: 7.5 shift hours
                        // add 7.5.
                        hourjr += (amHour + pmHour);
                    }
                }
            }
            // startNum counts the start day as one working day when its rule has both work times.
            // endNum counts the end day only when it has both work times and is a different date,
            // so a single date is never counted twice.
            int startNum = 0;
            int endNum = 0;
            if (startRulesWork.getStartWorkTime() != null && !startRulesWork.getStartWorkTime().equals("") && startRulesWork.getEndWorkTime() != null && !startRulesWork.getEndWorkTime().equals("")) {
                startNum = 1;
            }
            if (endRulesWork.getStartWorkTime() != null && !endRulesWork.getStartWorkTime().equals("") && endRulesWork.getEndWorkTime() != null && !endRulesWork.getEndWorkTime().equals("")) {
                if (!localDateLeave.toString().equals(localDateLeave1.toString())) {
                    endNum = 1;
                }
            }

            if (totalHour.size() > 0) {
                for (int i = 0; i < totalHour.size(); i++) {
                    hours += totalHour.get(i);
                }
            }
            // For day leave the count is the in-between days with non-zero hours plus startNum and
            // endNum, minus rest days. A Monday-to-Friday leave on a five-day rule set, with
            // Tuesday to Thursday in totalHour and no rest days, gives 3 + 1 + 1 = 5.0, and a rest
            // day on Wednesday makes it 4.0.
            if (leaveStatus.getUnit() == 1) {//天
                int totalDay = 0;
                if (totalHour.size() > 0) {
                    for (int i = 0; i < totalHour.size(); i++) {
                        if (totalHour.get(i) != 0) {
                            totalDay++;
                        }
                    }
                    repair = totalDay + startNum + endNum - day;
                } else {
                    repair = (startNum + endNum - day);
                }
            } else if (leaveStatus.getUnit() == 2) {
                if (Double.isNaN(startJudge)) {
                    startJudge = 0;
                }
                if (Double.isNaN(endJudge)) {
                    endJudge = 0;
                }
                double halftime;
                double equalDay;
                // When in-between days exist, the total is their hours plus the two partial days,
                // minus rest-day hours.
                if (totalHour.size() > 0) {
                    hours = hours + startJudge + endJudge - hourjr;
                } else {
                    // Identical start and end timestamps give 0 hours.
                    if (startTime.equals(endTime)) {
                        hours = 0;
                    } else if (localDateLeave.toString().equals(localDateLeave1.toString())) {
                        halftime = div(HhUtil.getTimeMillisHM(endRulesWork.getEndRestTime() + "") - HhUtil.getTimeMillisHM(startRulesWork.getStartRestTime() + ""), (1000 * 60 * 60), 1);
                        equalDay = div(HhUtil.getTimeMillisHM(computedEnd) - HhUtil.getTimeMillisHM(computedStart), (1000 * 60 * 60), 1);
                        String[] computedStarts;
                        String[] computedEnds;
                        // An hour of 0 with a non-zero minute borrows the shift's sign-in hour for
                        // the start, or the start day's afternoon sign-in hour for the end. Only
                        // these arrays decide whether the lunch gap is subtracted.
                        if (hourStart == 0) {
                            if (minuteStart == 0) {
                                computedStarts = computedStart.split(":");
                            } else {
                                computedStarts = new String[]{startAmWorkTimes[0], startTimeMinute};
                            }
                        } else {
                            computedStarts = new String[]{startTimehour, startTimeMinute};
                        }
                        if (hourEnd == 0) {
                            if (minuteEnd == 0) {
                                computedEnds = computedEnd.split(":");
                            } else {
                                computedEnds = new String[]{startPmRestTimes[0], endTimeMinute};
                            }
                        } else {
                            computedEnds = new String[]{endTimehour, endTimeMinute};
                        }

                        // No lunch gap is subtracted when the range starts exactly at afternoon
                        // sign-in, or when it lies wholly inside the morning, for example 09:30 to
                        // 11:00, which counts 1.5.
                        if ((endPmRestTimes[0].equals(computedStarts[0]) && endPmRestTimes[1].equals(computedStarts[1]))) {
                            hours = equalDay - hourjr;
                        } else if ((Integer.parseInt(computedStarts[0]) >= Integer.parseInt(startAmWorkTimes[0]) && Integer.parseInt(computedStarts[1]) >= Integer.parseInt(startAmWorkTimes[1])) && (Integer.parseInt(computedEnds[0]) <= Integer.parseInt(startAmRestTimes[0]) && Integer.parseInt(computedEnds[1]) <= Integer.parseInt(startAmRestTimes[1]))) {
                            hours = equalDay - hourjr;
                        } else
                            if (Double.isNaN(equalDay - halftime) && equalDay - halftime - hourjr < 0) {
                                hours = 0;
                            } else {
                                hours = (equalDay - halftime - hourjr);
                            }
                    }else {
                        hours = startJudge + endJudge - hourjr;
                    }
                }
                Log.e(TAG, startJudge + "----" + endJudge + "startJudge----endJudge");

            } else if (leaveStatus.getUnit() == 3) {//半天
                int totalDay = 0;
                if (timeTypeStart == 0) {
                    if (timeTypeStart == timeTypeEnd) {
                        // A single date with both halves at index 0 has startNum 1 and endNum 0
                        // and no in-between days. That gives 1 − 0.5 = 0.5, and the check keeps a
                        // negative result at 0.
                        repair = 0.5;
                        if (totalHour.size() > 0) {
                            for (int i = 0; i < totalHour.size(); i++) {
                                if (totalHour.get(i) != 0) {
                                    totalDay++;
                                }
                            }
                            repair = totalDay + startNum + endNum - day - repair;
                        } else {
                            if (startNum + endNum - repair < 0) {
                                repair = 0;
                            } else {
                                repair = (startNum + endNum - repair - day);
                            }
                        }

                    } else {
                        // Every branch here leaves the deduction at 0. A single date from index 0
                        // to index 1 therefore counts 1 + 0 = 1.0 day.
                        repair = 0;
                        if (startRulesWork.getStartWorkTime() != null && startRulesWork.getEndWorkTime() != null && endRulesWork.getStartWorkTime() != null && endRulesWork.getEndWorkTime() != null) {
                            repair = 0;
                        } else if (startRulesWork.getStartWorkTime() == null || startRulesWork.getEndWorkTime() == null) {
                            if (endRulesWork.getStartWorkTime() == null || endRulesWork.getEndWorkTime() == null) {
                                repair = 0;
                            } else {
                                repair = 0;
                            }
                        }
                        if (totalHour.size() > 0) {
                            for (int i = 0; i < totalHour.size(); i++) {
                                if (totalHour.get(i) != 0) {
                                    totalDay++;
                                }
                            }
                            repair = totalDay + startNum + endNum - repair - day;
                        } else {
                            repair = (startNum + endNum - repair - day);
                        }

                    }
                } else if (timeTypeStart == 1) {
                    if (timeTypeStart == timeTypeEnd) {
                        // With equal indexes of 1, the deduction is 0.5. It drops to 0 when only
                        // the start day has a complete shift. A single date then counts 1 − 0.5 =
                        // 0.5.
                        repair = 0.5;
                        if (startRulesWork.getStartWorkTime() == null || startRulesWork.getEndWorkTime() == null || endRulesWork.getStartWorkTime() == null || endRulesWork.getEndWorkTime() == null) {
                            if (startRulesWork.getStartWorkTime() != null && startRulesWork.getEndWorkTime() != null) {
                                repair = 0;
                            } else if (endRulesWork.getStartWorkTime() != null && endRulesWork.getEndWorkTime() != null) {
                                repair = 0.5;
                            }
                        }
                        if (totalHour.size() > 0) {
                            for (int i = 0; i < totalHour.size(); i++) {
                                if (totalHour.get(i) != 0) {
                                    totalDay++;
                                }
                            }
                            repair = totalDay + startNum + endNum - repair - day;
                        } else {
                            if (startNum + endNum - repair < 0) {
                                repair = 0;
                            } else {
                                repair = (startNum + endNum - repair - day);
                            }
                        }
                    } else {
                        // A start at index 1 and an end at index 0 on the next working day give 1
                        // + 1 − 1.0 = 1.0. When one of the two days has empty work times, the
                        // deduction is 0.5 instead.
                        repair = 1.0;
                        if (startRulesWork.getStartWorkTime().equals("") || startRulesWork.getEndWorkTime().equals("") || endRulesWork.getStartWorkTime().equals("") || endRulesWork.getEndWorkTime().equals("")) {
                            if (!startRulesWork.getStartWorkTime().equals("") && !startRulesWork.getEndWorkTime().equals("")) {
                                repair = 0.5;
                            } else if (!endRulesWork.getStartWorkTime().equals("") && !endRulesWork.getEndWorkTime().equals("")) {
                                repair = 0.5;
                            }
                        }
                        if (totalHour.size() > 0) {
                            for (int i = 0; i < totalHour.size(); i++) {
                                if (totalHour.get(i) != 0) {
                                    totalDay++;
                                }
                            }
                            repair = totalDay + startNum + endNum - repair - day;
                        } else {
                            if (startNum + endNum - repair < 0) {
                                repair = 0;
                            } else {
                                repair = (startNum + endNum - repair - day);
                            }
                        }

                    }
                }
            }
        }

        // Both results are floored at 0, so rest days or an inverted range never show a negative
        // amount.
        if (hours < 0) {
            hours = 0;
        }
        if (repair < 0) {
            repair = 0;
        }
        // The doubles are written through string concatenation, so whole numbers appear as "5.0"
        // and the submit path parses them back with Double.parseDouble.
        textviewLeaveTime.setText(hours + "");
        textviewLeaveDay.setText(repair + "");
    }

    /**
     * Divides through BigDecimal built from Double.toString, so the quotient is rounded half-up to
     * the given number of decimals and binary fractions cannot creep in. For example, div(5400000,
     * 3600000, 1) is 1.5 and div(1000000, 3600000, 1) is 0.3. A negative scale throws, a zero
     * divisor throws ArithmeticException, and NaN input throws NumberFormatException from the
     * BigDecimal constructor. Every call in this class divides by 3,600,000.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Nulls the lists after the base teardown. Callbacks that arrive later from fragments or from
     * the token request test for null and then do nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        listUserInfoc = null;
        itemUserInfoc = null;
        itemUserInfos = null;
        listUserInfos = null;
        enclosureBeanList = null;
    }
}
