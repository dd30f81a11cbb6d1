/*
 * Shows one timetable entry and its attendance, read-only. init sets up an empty list and adapter.
 * loadData asks the presenter for the entry named by the "ktableId" intent extra, and the
 * presenter hands the result to detailSuccess, which fills the text views and the list.
 * attendanceCount is shared between the two: loadData resets it to zero, and detailSuccess adds
 * one for each attendance row whose status is 1, then derives the absent count from it.
 */
package com.example.lsxwork.ui.teach.ktable;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.KTableDetail;
import com.example.lsxwork.ui.adapter.KtableDetailListAdapter;
import com.example.lsxwork.ui.teach.contract.KTableDetailContract;
import com.example.lsxwork.ui.teach.presenter.KTableDetailPresenter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;

import java.util.ArrayList;

/**
 * 课表考勤
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class KTableDetailActivity extends BaseActivity<KTableDetailPresenter> implements KTableDetailContract.IView {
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

    /**
     * Starts with an empty list in init; detailSuccess replaces its data with the attendance rows
     * through setNewData.
     */
    KtableDetailListAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ktabledetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("查看考勤");
        /**RecyclerView**/
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is off, so the list sends no nested scroll events to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size, so it can skip a full relayout when the data changes.
        recyclerView.setHasFixedSize(true);
        mAdapter = new KtableDetailListAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // The id is read from the "ktableId" extra of the starting intent and passed on as it is,
        // including when the extra is absent and the value is null.
        mPresenter.getKtableDetail("edu/timetable/getDetail", getIntent().getStringExtra("ktableId"));
        attendanceCount = 0;
    }

    @Override
    public KTableDetailPresenter initPresenter() {
        return new KTableDetailPresenter();
    }

    /**
     * A failed load leaves the screen as it is, and no message is shown.
     */
    @Override
    public void onFailure(ApiException e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Number of rows with attendance status 1. It is reset in loadData and increased only in
     * detailSuccess.
     */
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
        // Appending "" turns the number into text. setText with a bare int would treat it as a
        // string resource id.
        textviewKetableTotal.setText(kTableDetail.getAllStudentCount() + "");
        // With a null or empty attendance list, the adapter keeps its empty list and the attended
        // and absent views are left unset.
        if (kTableDetail.getAttendList() != null && kTableDetail.getAttendList().size() > 0) {
            for (int i = 0; i < kTableDetail.getAttendList().size(); i++) {
                // Status 1 counts as attended, and every other value counts toward the absent
                // figure below.
                if (kTableDetail.getAttendList().get(i).getAttendanceStatus() == 1) {
                    attendanceCount++;
                }
            }
            mAdapter.setNewData(kTableDetail.getAttendList());
            textviewKetableAbsent.setText(attendanceCount + "");
            // Absent equals rows minus attended. For example, 30 rows with 27 at status 1 show 27
            // attended and 3 absent.
            textviewKetableAbsentN.setText((kTableDetail.getAttendList().size() - attendanceCount) + "");
        }


    }
}
