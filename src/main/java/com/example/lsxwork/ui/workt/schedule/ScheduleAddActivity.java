/*
 * A form for creating a schedule entry from a name, a date and a description, which it posts to
 * the server. The date comes from the "localDatere" extra, or today when that extra is missing.
 * Tapping the time row opens a date dialog, and the picked date overwrites the date text. The done
 * button checks the three fields in turn and posts them once all are filled. A system code of 200
 * sets RESULT_OK and closes the screen; any other outcome shows an error and keeps the form open.
 */
package com.example.lsxwork.ui.workt.schedule;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;

@RequiresApi(api = Build.VERSION_CODES.O)
public class ScheduleAddActivity extends BaseActivity {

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
     * The start date for both the form and the dialog; the dialog callback only changes the text,
     * so this value stays as init set it.
     */
    LocalDate localDateLeave;
    int hourStart;
    int minuteStart;
    String startTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scheduleadd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("新建日程");
        // A missing extra falls back to today, so the screen also works when opened without a
        // date.
        if (getIntent().getSerializableExtra("localDatere") != null) {
            localDateLeave = (LocalDate) getIntent().getSerializableExtra("localDatere");
        } else {
            localDateLeave = new LocalDate();
        }
        tvPunchcard.setVisibility(View.VISIBLE);
        tvPunchcard.setText("完成");
        // Turns the shared title-bar view into a text-styled done button.
        tvPunchcard.setTextColor(0xff3165ec);
        tvPunchcard.setBackgroundResource(R.color.white);
        tvPunchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first empty field, so each tap shows at most one toast; input
                // that is only whitespace counts as empty.
                if (textviewNoticeTitleAdd.getText().toString().trim().equals("")) {
                    showToast("请输入日程名称");
                } else if (textviewNoticeTime.getText().toString().trim().equals("")) {
                    showToast("请选择发布时间");
                } else if (textviewLeaveMatter.getText().toString().trim().equals("")) {
                    showToast("请输入日程说明");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("explain", textviewLeaveMatter.getText().toString().trim());
                    // Sends the date text as displayed, in the ISO form yyyy-MM-dd.
                    map.put("startTime", textviewNoticeTime.getText().toString().trim());
                    map.put("name", textviewNoticeTitleAdd.getText().toString().trim());
                    submitBuka(map);
                }

            }
        });
        // With the date prefilled, the form can be sent without opening the dialog.
        textviewNoticeTime.setText(localDateLeave.toString() + "");
    }

    @Override
    protected void loadData() {
        relativelayoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog always opens on localDateLeave, not on a date picked earlier, since
                // picks update only the text.
                Dialog dialog = HhUtil.getAlertDialogL(ScheduleAddActivity.this.mContext, localDateLeave, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate date, int type, int hour, int minute) {
                        // Writes the picked date into the text that the done button sends.
                        textviewNoticeTime.setText(date.toString() + "");
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    /**
     * Posts the raw map as the request fields and reads the response as a Resultlxs.
     */
    void submitBuka(Map map) {
        OkHttpApi.getInstance().post(this, "https://api.oa-backend.example/oa/schedule/save", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/schedule/save", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // Success needs both a body and system code 200; RESULT_OK then closes the screen
                // back to the caller.
                if (response.body() != null && response.body().getSystemCode() == 200) {
                    showToast("发布成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (response.body() == null) {
                    onFailure(new ApiException(505, "服务器异常"));
                } else {
                    // Prefers the server's message, and without one keeps the server's code paired
                    // with the generic text.
                    if (response.body().getMsg() != null) {
                        onFailure(new ApiException(response.body().getSystemCode(), response.body().getMsg()));
                    } else {
                        onFailure(new ApiException(response.body().getSystemCode(), "服务器异常"));
                    }
                }
            }
        });
    }
}
