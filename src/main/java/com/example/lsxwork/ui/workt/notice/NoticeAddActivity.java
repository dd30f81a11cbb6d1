/*
 * Collects a notice's title, content, recipients and an optional scheduled publish time, then
 * posts them as an AddNotice to the save endpoint. The spinner sets status, which decides whether
 * the time row is shown and whether a time is required. The time dialog feeds setTime, which keeps
 * the chosen date, hour and minute so the dialog reopens at them. Recipients come back from the
 * contact search screen through onActivityResult. initSaveUserFragmentS both shows each recipient
 * as a fragment and appends it to listUserInfos, the list the 完成 button reads to build the
 * receiver list. On a successful post the screen finishes with RESULT_OK.
 */
package com.example.lsxwork.ui.workt.notice;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AddNotice;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.fragment.SaveUserFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 发公告
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class NoticeAddActivity extends BaseActivity {
    @BindView(R.id.textview_notice_title_add)
    EditText textviewNoticeTitleAdd;
    @BindView(R.id.textview_leave_type)
    TextView textviewLeaveType;
    @BindView(R.id.textview_notice_content_add)
    EditText textviewNoticeContentAdd;
    @BindView(R.id.textview_notice_time)
    TextView textviewNoticeTime;
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    @BindView(R.id.img_save_add_s)
    ImageView imgSaveAddS;
    @BindView(R.id.relativelayout_time)
    RelativeLayout relativeLayoutTime;
    @BindView(R.id.spinner)
    Spinner spinner;
    //通知范围
    List<SortModel.RowsBean> listUserInfos;
    //定时发布日期
    LocalDate localDateLeave;

    /**
     * Request code for the contact search screen; onActivityResult handles results only under this
     * code.
     */
    public static final int ADD_S = 9678;
    /**
     * Selected spinner position: 0 means publish now and any other value means timed. The request
     * sends status + 1, so position 1 goes out as 2.
     */
    int status;
    /**
     * Last text written by setTime, in the form yyyy-MM-dd HH:mm.
     */
    String startTime;
    /**
     * Hour and minute last picked. Both start at 0, so the first dialog opens at 00:00 on today's
     * date.
     */
    int hourStart;
    int minuteStart;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_noticeadd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("发公告");
        tvPunchcard.setVisibility(View.VISIBLE);
        tvPunchcard.setText("完成");
        tvPunchcard.setTextColor(Color.rgb(0x31,0x65,0xEC));
        tvPunchcard.setBackgroundResource(com.example.lsxwork.R.color.white);
        tvPunchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, so only one toast shows.
                // Because of trim(), a title or content made only of spaces counts as empty.
                if (textviewNoticeTitleAdd.getText().toString().trim().equals("")) {
                    showToast("请输入标题");
                } else if (textviewNoticeContentAdd.getText().toString().trim().equals("")) {
                    showToast("请输入信息内容");
                } else if (listUserInfos.size() == 0) {
                    showToast("请选择通知范围");
                } else if (status == 1 && textviewNoticeTime.getText().toString().trim().equals("")) {
                    showToast("请选择发布时间");
                } else {
                    // Each chosen user becomes a ReceiverListBean holding only their id, in the
                    // order the users were added.
                    List<AddNotice.ReceiverListBean> clist = new ArrayList<>();
                    for (int i = 0; i < listUserInfos.size(); i++) {
                        AddNotice.ReceiverListBean approvalListBean = new AddNotice.ReceiverListBean();
                        approvalListBean.setReceiver(listUserInfos.get(i).getId());
                        clist.add(approvalListBean);
                    }
                    AddNotice addNotice = new AddNotice();
                    // The shown time has minute precision, so ':00' adds the seconds: a value
                    // ending in 09:05 is sent ending in 09:05:00.
                    if (status == 1)
                        addNotice.setTimingTime(textviewNoticeTime.getText().toString().trim() + ":00");
                    // Content is sent untrimmed, unlike the title.
                    addNotice.setContent(textviewNoticeContentAdd.getText().toString());
                    addNotice.setType(1);
                    addNotice.setStatus(status + 1);
                    addNotice.setTitle(textviewNoticeTitleAdd.getText().toString().trim());
                    addNotice.setReceiverList(clist);
                    submitBuka(addNotice);
                }
            }
        });
        // The lists are created before any click or result can run, so the size check in the
        // button listener finds a list while the screen is alive.
        listUserInfos = new ArrayList<>();
        itemUserInfos = new ArrayList<>();
        // new LocalDate() is today in the default time zone. It stays the dialog's starting date
        // until a date is picked.
        localDateLeave = new LocalDate();

        imgSaveAddS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoticeAddActivity.this, ContactsSearchActivity.class);
                // The picked users come back in onActivityResult under ADD_S.
                startActivityForResult(intent, ADD_S);
            }
        });

        relativeLayoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                HhUtil.getAlertDialog(mContext, 1, localDateLeave,
                        1, hourStart, minuteStart, new HhUtil.DateListener() {
                            @Override
                            public void onReturnDate(LocalDate date, int type, int hour, int minute) {
                                // Stores the picked values so that reopening the dialog starts
                                // from them.
                                setTime(textviewNoticeTime, date, hour, minute);
                            }
                        }).show();
            }
        });
        //下拉框水平偏移
        spinner.setDropDownHorizontalOffset(50);
        //下拉框垂直偏移
        spinner.setDropDownVerticalOffset(120);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 hides the time row. Any other position shows it and makes a time
                // required on submit.
                status = i;
                if (status == 0) {
                    relativeLayoutTime.setVisibility(View.GONE);
                } else {
                    relativeLayoutTime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Uses the same format that setTime produces, so the submit step can append seconds in
        // either case.
        textviewNoticeTime.setText(HhUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
    }

    /**
     * Zero-pads the hour and minute to two digits: hour 9 and minute 5 give "09:05", and hour 14
     * and minute 30 give "14:30". The date part is LocalDate.toString(), which is ISO yyyy-MM-dd.
     */
    void setTime(TextView tvtime, LocalDate localDate, int hour, int minute) {
        localDateLeave = localDate;
        hourStart = hour;
        minuteStart = minute;
        String startTimehour = "" + hourStart;
        String startTimeMinute = "" + minuteStart;
        if (hourStart < 10) {
            startTimehour = "0" + hourStart;
        }
        if (minuteStart < 10) {
            startTimeMinute = "0" + minuteStart;
        }
        startTime = localDateLeave.toString() + " " + startTimehour + ":" + startTimeMinute;
        tvtime.setText(startTime);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    /**
     * Shared failure path for the post: shows the message and calls ldDismiss.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    /**
     * Posts the notice. Any transport error is reported to the user with code 505 and a generic
     * message.
     */
    void submitBuka(AddNotice addNotice) {
        OkHttpApi.getInstance().post(NoticeAddActivity.this, "https://api.oa-notice.example/oa/notice/saveOrUpdate", addNotice, new BeanCallBack<Resultlxs>(NoticeAddActivity.this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/notice/saveOrUpdate", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // Only systemCode 200 counts as success. Otherwise the server's msg is shown when
                // present, or else a generic message with the server's code.
                if (response.body() != null && response.body().getSystemCode() == 200) {
                    showToast("发布成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (response.body() == null) {
                    onFailure(new ApiException(505, "服务器异常"));
                } else if (response.body().getMsg() != null) {
                    onFailure(new ApiException(response.body().getSystemCode(), response.body().getMsg()));
                } else {
                    onFailure(new ApiException(response.body().getSystemCode(), "服务器异常"));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled picks are ignored.
        if (-1 == resultCode) {
            switch (requestCode) {
                case ADD_S:
                    if (data != null) {
                        // The picker returns a serialized list of users under "userinfo".
                        List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                        // When users are already chosen, each picked user is compared by user name
                        // against a snapshot of the current list.
                        if (listUserInfos != null && listUserInfos.size() > 0 && userinfo != null && userinfo.size() > 0) {
                            List<SortModel.RowsBean> list = new ArrayList<>(listUserInfos);
                            for (int i = 0; i < userinfo.size(); i++) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (userinfo.get(i).getUserName().toString().equals(list.get(j).getUserName().toString())) {
                                        showToast("已添加过" + userinfo.get(i).getUserName().toString());
                                        // Returning ends the whole batch: picked users before the
                                        // duplicate are already added and those after it are not.
                                        // Users within one batch are never compared with each
                                        // other, because the snapshot excludes them.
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
                    break;
            }
        }
    }

    /**
     * Adds one SaveUserFragment to the given container, passing the user and type "s" as
     * arguments. It records the fragment and the user together, so itemUserInfos and listUserInfos
     * grow in step.
     */
    void initSaveUserFragmentS(int id, SortModel.RowsBean rowsBean) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this);
        Bundle args = new Bundle();
        args.putSerializable("userinfo", rowsBean);
        args.putSerializable("type", "s");
        itemfragment.setArguments(args);
        transaction.add(id, itemfragment);
        transaction.commit();
        itemUserInfos.add(itemfragment);
        listUserInfos.add(rowsBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both lists are dropped when the screen is destroyed.
        itemUserInfos = null;
        listUserInfos = null;
    }
}
