/*
 * init finds the views, reads the leave id and the list status, and hides both approval buttons.
 * loadData posts the id, fills in student, course, date and time, and shows the buttons only when
 * status is 0. A button tap takes code 2 or 3 from which button was pressed and asks for a remark
 * in a dialog. setApproval then posts the id, remark and code, and a systemCode of 200 closes the
 * screen with RESULT_OK. Both requests report failures through onFailure.
 */
package com.example.lsxwork.ui.teach.leavea;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.LeaveAduit;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 请假审核详情: one student leave ("detailId") loaded from edu/studentLeave/get. From the 待我审核
 * list ("status" 0) it can be agreed or refused with a remark through edu/studentLeave/approval
 * (status "2" agree, "3" refuse, as oa/application/approval); RESULT_OK reloads the lists.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class LeaveAuditDetailActivity extends BaseActivity implements View.OnClickListener {

    TextView textviewStudent;
    TextView textviewCourse;
    TextView textviewDate;
    TextView textviewTime;
    Button btnAgree;
    Button btnRefuse;
    /**
     * Sent as id to both endpoints. A missing extra would be posted as null.
     */
    String detailId;
    /**
     * Defaults to 1 when absent, so only a caller that explicitly passes 0 gets the approval
     * buttons.
     */
    int status;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_leaveauditdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("请假详情");
        textviewStudent = findViewById(R.id.textview_leaveaudit_student);
        textviewCourse = findViewById(R.id.textview_leaveaudit_course);
        textviewDate = findViewById(R.id.textview_leaveaudit_date);
        textviewTime = findViewById(R.id.textview_leaveaudit_time);
        btnAgree = findViewById(R.id.btn_agree);
        btnRefuse = findViewById(R.id.btn_refuse);
        btnAgree.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
        detailId = getIntent().getStringExtra("detailId");
        status = getIntent().getIntExtra("status", 1);
        // The buttons start hidden so nothing can be approved before the record loads, or ever
        // when status is not 0.
        btnAgree.setVisibility(View.GONE);
        btnRefuse.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", detailId);
        // The body is requested as a raw String and parsed below with fastjson into a single
        // RowsBean.
        OkHttpApi.getInstance().post(this, "https://api.school.example/edu/studentLeave/get", map, new BeanCallBack<String>(this, true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network errors also go through onFailure, so the loading dialog is dismissed and
                // a toast is shown.
                Mylog.INSTANCE.e("edu/studentLeave/get", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                LeaveAduit.RowsBean leave = response.body() != null ? JSON.parseObject(response.body(), LeaveAduit.RowsBean.class) : null;
                // A body that parses but has no id is treated as empty. An object carrying only
                // error fields, for example, ends here with a toast.
                if (leave == null || leave.getId() == null) {
                    onFailure(new ApiException(0, "数据返回为空"));
                    return;
                }
                textviewStudent.setText(leave.getStudentName());
                textviewCourse.setText(leave.getCourseName());
                // curriculumDate is a millisecond value formatted as yyyy-MM-dd, followed by a
                // space and the week text as the server sent it.
                textviewDate.setText(HhUtil.longToDate(leave.getCurriculumDate(), "yyyy-MM-dd") + " " + leave.getWeek());
                // Start and end are joined with a hyphen exactly as received, with no
                // reformatting.
                textviewTime.setText(leave.getStartTime() + "-" + leave.getEndTime());
                // The check runs only after the data arrives, so a failed or empty load never
                // shows the buttons.
                if (status == 0) {
                    btnAgree.setVisibility(View.VISIBLE);
                    btnRefuse.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the agree button counts as refuse. In init, only the two buttons
        // register this listener.
        final String approval = v.getId() == R.id.btn_agree ? "2" : "3";
        // approval is final, so the dialog callback sends the choice made at tap time, whichever
        // button is tapped afterwards.
        HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
            @Override
            public void onReturnString(String string) {
                setApproval(string, approval);
            }
        });
    }

    /**
     * feedbackf carries the remark text from the dialog, and status carries the code 2 or 3.
     */
    void setApproval(String feedbackf, String approval) {
        Map<String, String> map = new HashMap<>();
        map.put("id", detailId);
        map.put("feedbackf", feedbackf);
        map.put("status", approval);
        OkHttpApi.getInstance().post(this, "https://api.school.example/edu/studentLeave/approval", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("edu/studentLeave/approval", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // Success is judged by the body's systemCode of 200, not by the HTTP status. Any
                // other code falls through to the message branches.
                if (response.body() != null && response.body().getSystemCode() == 200) {
                    showToast("审核提交完成");
                    // RESULT_OK is set before finish so the calling list learns an approval
                    // happened and reloads.
                    setResult(RESULT_OK);
                    finish();
                } else if (response.body() != null && response.body().getMsg() != null && !response.body().getMsg().equals("")) {
                    onFailure(new ApiException(0, response.body().getMsg()));
                } else {
                    onFailure(new ApiException(0, "服务器异常"));
                }
            }
        });
    }

    /**
     * Shared by both requests. It shows the message and dismisses the loading dialog, and the
     * screen stays open.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }
}
