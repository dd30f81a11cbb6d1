/*
 * Lets a teacher view and change the attendance of one timetable entry. loadData starts two
 * independent requests with the same "ktableId" extra. The presenter's result reaches
 * detailSuccess, which fills only the header text, while getDetail posts directly and fills the
 * editable list adapter. Pressing btnChange copies each adapter row's status, id and
 * timetable-student id as strings into AddKTableDetail objects, and setApproval posts them. On
 * success the screen sets RESULT_OK and closes; errors go to onFailure, which shows a toast.
 */
package com.example.lsxwork.ui.teach.ktable;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AddKTableDetail;
import com.example.lsxwork.bean.KTableDetail;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.ui.adapter.KtableDetailListEAdapter;
import com.example.lsxwork.ui.teach.contract.KTableDetailContract;
import com.example.lsxwork.ui.teach.presenter.KTableDetailPresenter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课表考勤
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class KTableDetailEditActivity extends BaseActivity<KTableDetailPresenter> implements KTableDetailContract.IView {
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;//打卡考勤

    @BindView(R.id.textview_ketable_course)
    TextView textviewKetableCourse;//课程名称
    @BindView(R.id.textview_ketable_class)
    TextView textviewKetableClass;//上课班级
    @BindView(R.id.textview_ketable_teach)
    TextView textviewKetableTeach;//任课老师
    @BindView(R.id.textview_ketable_classroom)
    TextView textviewKetableClassroom;//教室
    @BindView(R.id.textview_ketable_time)
    TextView textviewKetableTime;//上课日期
    @BindView(R.id.textview_ketable_time_hm)
    TextView textviewKetableTimeHm;//上课时长
    @BindView(R.id.textview_ketable_total)
    TextView textviewKetableTotal;//应到人数
    @BindView(R.id.textview_ketable_absent)
    TextView textviewKetableAbsent;//考勤人 数
    @BindView(R.id.textview_ketable_absent_n)
    TextView textviewKetableAbsentN;//缺勤人数
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btn_change)
    Button btnChange;

    /**
     * Holds the rows returned by getAttendanceList. Whatever values its rows hold when btnChange
     * is pressed are what get submitted.
     */
    KtableDetailListEAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ktabledetail_edit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("查看考勤");
        /**RecyclerView**/
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        mAdapter = new KtableDetailListEAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one AddKTableDetail per adapter row, in adapter order. An empty adapter
                // posts an empty list.
                List<AddKTableDetail>list=new ArrayList<>();
                for (int i = 0; i <mAdapter.getData().size(); i++) {
                    AddKTableDetail sdd=new AddKTableDetail();
                    // Each value is converted to text by appending "", so a status of 1 is sent as
                    // "1".
                    sdd.setAttendanceStatus(mAdapter.getData().get(i).getAttendanceStatus()+"");
                    sdd.setId(mAdapter.getData().get(i).getId()+"");
                    sdd.setTimetableStudentId(mAdapter.getData().get(i).getTimetableStudentId()+"");
                    list.add(sdd);
                }

                setApproval(list);
            }
        });
    }
    /**
     * Posts the rows to upAttendanceList. The callback either reports the server's message through
     * onFailure or closes the screen.
     */
    void  setApproval(List<AddKTableDetail> list){
        OkHttpApi.getInstance().post(this, "https://api.school.example/edu/attendance/upAttendanceList",list, new BeanCallBack<Resultlxs>(this,true) {



            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                // Logs the exception, then reports it through onFailure with code 505 and a
                // generic server-error message.
                Mylog.INSTANCE.e("crm/customerInvite/save", response.getException().toString());
                onFailure(new ApiException(505,"服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // Any systemCode other than 200 is a failure. The server's msg is shown when it is
                // non-null and non-empty; otherwise the generic message is shown.
                if (response.body().getSystemCode() != 200) {
                    if (response.body().getMsg() != null && !response.body().getMsg().equals("")) {

                        onFailure(new ApiException(0, response.body().getMsg()));
                    } else {
                        onFailure(new ApiException(0, "服务器异常"));
                    }
                } else {
                    showToast("提交成功");
                    // RESULT_OK tells the starting screen the submission went through, before
                    // finish closes this one.
                    setResult(RESULT_OK);
                    finish();
                }

            }
        });
    }

    @Override
    protected void loadData() {
        // The two requests fill different views, so it does not matter which answer arrives first.
        mPresenter.getKtableDetail("edu/timetable/getDetail", getIntent().getStringExtra("ktableId"));
        getDetail(getIntent().getStringExtra("ktableId"));
        attendanceCount = 0;
    }

    @Override
    public KTableDetailPresenter initPresenter() {
        return new KTableDetailPresenter();
    }

    @Override
    public void onFailure(ApiException e) {
        // Shows the error's message, then calls ldDismiss.
        showToast(e.getMsg());
        ldDismiss();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    int attendanceCount;

    @SuppressLint("SetTextI18n")
    @Override
    public void detailSuccess(KTableDetail kTableDetail) {
        textviewKetableCourse.setText(kTableDetail.getCurriculumName());
        textviewKetableClass.setText(kTableDetail.getGradeName());
        textviewKetableTeach.setText(kTableDetail.getTeacherName());
        textviewKetableClassroom.setText(kTableDetail.getClassroomName());
        textviewKetableTime.setText(HhUtil.longToDate(kTableDetail.getCurriculumDate(), ""));
        textviewKetableTimeHm.setText(kTableDetail.getClassHourStart() + "-" + kTableDetail.getClassHourEnd());
        // Unlike the read-only screen, this one sets no list and no attended or absent counts
        // here; the list comes from getDetail.
        textviewKetableTotal.setText(kTableDetail.getAllStudentCount() + "");
    }
    /**
     * Sends {"timetableId": id} to getAttendanceList and expects a JSON array of attendance rows
     * as plain text.
     */
    void getDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("timetableId", id);
        OkHttpApi.getInstance().post(this, "https://api.school.example/edu/attendance/getAttendanceList", map, new BeanCallBack<String>(this,true) {


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/getDetails", response.getException().toString());
                onFailure(new ApiException(505,"服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {

                super.onSuccess(response);
                // A null body leaves the adapter's current data unchanged.
                if(response.body()!=null){
                    // fastjson parses the body into AttendListBean objects, which then replace
                    // everything in the adapter.
                    List<KTableDetail.AttendListBean> dd=JSON.parseArray(response.body(),KTableDetail.AttendListBean.class);
                    mAdapter.setNewData(dd);
                }

            }
        });
    }
}
