/*
 * Shows one schedule entry loaded from the server, read-only at first, and lets the user edit or
 * delete it from a popup menu on the top-right view. loadData reads the "schedule" extra and
 * getDetail fills the name, time and explanation fields from the response. Picking edit enables
 * those fields and turns the top-right view into a "完成" (done) button; that button validates the
 * fields and calls submitBuka, which restores the read-only state on success. Picking the other
 * item confirms through the shared dialog, then delDetail posts the id and finishes the activity
 * with RESULT_OK. All three requests share the error path onFailure, and the edit and delete
 * handlers use the id of the schedule set in loadData.
 */
package com.example.lsxwork.ui.workt.schedule;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.bean.ScheduleDetail;
import com.example.lsxwork.bean.ScheduleList;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * The five view fields are filled by ScheduleDetailActivity_ViewBinding. The screen reuses the
 * schedule-add layout, with its inputs disabled until edit mode.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class ScheduleDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    @BindView(R.id.textview_notice_title_add)
    EditText textviewNoticeTitleAdd;
    @BindView(R.id.textview_notice_time)
    TextView textviewNoticeTime;
    @BindView(R.id.relativelayout_time)
    RelativeLayout relativelayoutTime;
    @BindView(R.id.textview_leave_matter)
    EditText textviewLeaveMatter;
    /**
     * Built once in init as non-cancelable and passed to HhUtil.showDialog for the delete
     * confirmation. The cancel callback dismisses this field, because its own parameter is named
     * dialogInterface.
     */
    Dialog dialog;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scheduleadd;
    }

  @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("日程详情");
        dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The "localDatere" extra is optional. Without it the Joda LocalDate constructor gives
        // today's date. The value only sets where the date picker starts.
        if (getIntent().getSerializableExtra("localDatere") != null) {
            localDateLeave = (LocalDate) getIntent().getSerializableExtra("localDatere");
        } else {
            localDateLeave = new LocalDate();
        }
        tvPunchcard.setVisibility(View.VISIBLE);
        tvPunchcard.setBackgroundResource(R.mipmap.icon_do);
        // This listener is replaced by the done-button listener in edit mode, and an equivalent
        // one is set again after a successful save.
        tvPunchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v);
            }
        });

        relativelayoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the picked date is used, written as LocalDate.toString (yyyy-MM-dd). index,
                // hour and min are ignored. localDateLeave is not changed here, so the picker
                // starts from the same date each time it opens.
                HhUtil.getAlertDialogL(mContext, localDateLeave, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate date, int index, int hour, int min) {
                        textviewNoticeTime.setText(date.toString());
                    }
                }).show();
            }
        });
        // The fields start read-only. Only the edit menu item enables them again.
        textviewNoticeTitleAdd.setEnabled(false);
        relativelayoutTime.setEnabled(false);
        textviewLeaveMatter.setEnabled(false);
    }

    /**
     * Holds the last non-null body returned by getDetail.
     */
    ScheduleDetail scheduleDetail;

    @Override
    protected void loadData() {
        // The "schedule" extra must be present. Its id drives the detail load, the save and the
        // delete, and a missing extra makes getId throw a NullPointerException.
        schedule = (ScheduleList) getIntent().getSerializableExtra("schedule");
        getDetail(schedule.getId());
    }

    int hourStart;
    int minuteStart;
    String startTime;
    /**
     * Start date for the picker, set in init.
     */
    LocalDate localDateLeave;
    ScheduleList schedule;

    /**
     * Inflates schedule_menu and reacts to the chosen item. The edit item switches to edit mode,
     * and any other item asks to confirm a delete.
     */
    private void showPopupMenu(View view) {
        // 这里的view代表popupMenu需要依附的view
        final PopupMenu popupMenu = new PopupMenu(this, view);
        // 获取布局文件
        popupMenu.getMenuInflater().inflate(R.menu.schedule_menu, popupMenu.getMenu());
        popupMenu.show();
        // 通过上面这几行代码，就可以把控件显示出来了
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // 控件每个item的点击事件
// 这里的item是MenuItem 可以根据MenuItem的id来区分那个item被点击啦
                if (item.getItemId() == R.id.edit) {
                    // Enters edit mode. The icon background is swapped for white with opaque blue
                    // text (ARGB 0xFF3165EC), and the click listener now saves instead of opening
                    // the menu.
                    textviewNoticeTitleAdd.setEnabled(true);
                    relativelayoutTime.setEnabled(true);
                    textviewLeaveMatter.setEnabled(true);
                    tvPunchcard.setText("完成");
                    tvPunchcard.setTextColor(0xFF3165EC);
                    tvPunchcard.setBackgroundResource(R.color.white);
                    tvPunchcard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The checks run in order: name, then time, then explanation. Each
                            // value is trimmed first, so a name of "   " counts as empty. The
                            // first empty field shows its toast and nothing is sent.
                            if (textviewNoticeTitleAdd.getText().toString().trim().equals("")) {
                                showToast("请输入日程名称");
                            } else if (textviewNoticeTime.getText().toString().trim().equals("")) {
                                showToast("请选择发布时间");
                            } else if (textviewLeaveMatter.getText().toString().trim().equals("")) {
                                showToast("请输入日程说明");
                            } else {
                                // The schedule id comes from the intent. startTime is sent as the
                                // text currently shown, which is either the loaded, formatted
                                // start time or a yyyy-MM-dd date from the picker.
                                Map<String, String> map = new HashMap<>();
                                map.put("id", schedule.getId());
                                map.put("explain", textviewLeaveMatter.getText().toString().trim());
                                map.put("startTime", textviewNoticeTime.getText().toString().trim());
                                map.put("name", textviewNoticeTitleAdd.getText().toString().trim());
                                submitBuka(map);

                            }
                        }
                    });
                } else {
                    // Reached for every menu item other than edit. Confirming posts the delete;
                    // cancelling only closes the dialog.
                    HhUtil.showDialog(dialog, ScheduleDetailActivity.this, "提示", "确定要删除日程吗?", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delDetail(schedule.getId());
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialog.dismiss();
                        }
                    });

                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                // 控件消失时的事件
            }
        });
        popupMenu.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.edit:
                showToast("edit");
                break;
            case R.id.delete:
                showToast("delete");
                break;
        }
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        // No presenter is used. Every request is made directly in this class through OkHttpApi.
        return null;
    }

    /**
     * Posts the edited fields. A systemCode of 200 puts the screen back into read-only mode, in
     * the same way init sets it up. A null body is reported as 505 with a generic message. Any
     * other code is reported with the server's msg, or with the generic message when msg is null.
     */
    void submitBuka(Map map) {
        OkHttpApi.getInstance().post(this, "https://api.backend.example/oa/schedule/revamp", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                // Transport-level errors are logged with the request path as the tag. They are
                // then shown as code 505 through onFailure.
                Mylog.INSTANCE.e("oa/schedule/revamp", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                // super.onSuccess runs before the body is inspected, so the base callback's own
                // handling comes first.
                super.onSuccess(response);
                if (response.body() != null && response.body().getSystemCode() == 200) {
                    showToast("修改成功");
                    textviewNoticeTitleAdd.setEnabled(false);
                    relativelayoutTime.setEnabled(false);
                    textviewLeaveMatter.setEnabled(false);
                    // Clearing the "完成" text and restoring the icon background makes the view look
                    // as it did in init.
                    tvPunchcard.setText("");
                    tvPunchcard.setVisibility(View.VISIBLE);
                    tvPunchcard.setBackgroundResource(R.mipmap.icon_do);
                    tvPunchcard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPopupMenu(v);
                        }
                    });
                } else if (response.body() == null) {
                    onFailure(new ApiException(505, "服务器异常"));
                } else {
                    if (response.body().getMsg() != null) {
                        onFailure(new ApiException(response.body().getSystemCode(), response.body().getMsg()));
                    } else {
                        onFailure(new ApiException(response.body().getSystemCode(), "服务器异常"));
                    }

                }

            }
        });
    }

    void setTime(TextView textView, LocalDate date, int hour, int minute) {
        localDateLeave = date;
        hourStart = hour + 1;
        minuteStart = minute;
        String startTimehour = hourStart + "";
        String startTimeMinute = minuteStart + "";
        if (hourStart < 10) {
            startTimehour = "0" + hourStart;
        }
        if (minuteStart < 10) {
            startTimeMinute = "0" + minuteStart;
        }
        startTime = localDateLeave.toString() + " " + startTimehour + ":" + startTimeMinute;
        textView.setText(startTime);
        hourStart -= 1;
    }

    /**
     * Posts only the id. On systemCode 200 it sets RESULT_OK and closes the screen, so the calling
     * activity can react to the deletion.
     */
    void delDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpApi.getInstance().post(this, "https://api.backend.example/oa/schedule/del", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/schedule/del", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body() != null && response.body().getSystemCode() == 200) {
                    showToast("删除成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
    /**
     * Shared by all three requests. It shows the exception's message as a toast, then calls
     * ldDismiss.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }
    /**
     * Loads the schedule by id and fills the three fields. The stored startTime is a long,
     * converted to text by HhUtil.longToDate.
     */
    void getDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpApi.getInstance().post(this, "https://api.backend.example/oa/schedule/getDetails", map, new BeanCallBack<ScheduleDetail>(this, true) {
            @Override
            public void onError(Response<ScheduleDetail> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/schedule/getDetails", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<ScheduleDetail> response) {
                super.onSuccess(response);
                // A null body leaves the fields unchanged.
                if (response.body() != null) {
                    scheduleDetail = response.body();
                    textviewNoticeTitleAdd.setText(scheduleDetail.getName());
                    textviewNoticeTime.setText(HhUtil.longToDate(scheduleDetail.getStartTime(), ""));
                    textviewLeaveMatter.setText(scheduleDetail.getExplain());
                }
            }
        });
    }
}
