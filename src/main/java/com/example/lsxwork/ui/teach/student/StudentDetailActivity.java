/*
 * Shows one student's record read-only. loadData asks the presenter from initPresenter to fetch
 * the record for the "studentId" intent extra, and the presenter replies through detailSuccess or
 * onFailure. detailSuccess copies values from the result's student and customer parts into the
 * bound TextViews, turning coded numbers into Chinese labels and joining lists into
 * comma-separated text. The TextView fields are set by the matching view-binding class and stay
 * null until that binding has run.
 */
package com.example.lsxwork.ui.teach.student;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.StudentDetail;
import com.example.lsxwork.ui.teach.contract.StudentDetailContract;
import com.example.lsxwork.ui.teach.presenter.StudentDetailPresenter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;

/**
 * The annotation marks this screen as needing API level 26 or newer, so lint flags any launch of
 * it from code that may run on older devices.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class StudentDetailActivity extends BaseActivity<StudentDetailPresenter> implements StudentDetailContract.IView {

    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    @BindView(R.id.textview_student_code)
    TextView textviewStudentCode;
    @BindView(R.id.textview_student_name)
    TextView textviewStudentName;
    @BindView(R.id.textview_student_sex)
    TextView textviewStudentSex;
    @BindView(R.id.textview_student_pt)
    TextView textviewStudentPt;
    @BindView(R.id.textview_student_phone)
    TextView textviewStudentPhone;
    @BindView(R.id.textview_student_phone1)
    TextView textviewStudentPhone1;
    @BindView(R.id.textview_student_height)
    TextView textviewStudentHeight;
    @BindView(R.id.textview_student_weight)
    TextView textviewStudentWeight;
    @BindView(R.id.textview_student_school)
    TextView textviewStudentSchool;
    @BindView(R.id.textview_student_btime)
    TextView textviewStudentBtime;
    @BindView(R.id.textview_student_address)
    TextView textviewStudentAddress;
    @BindView(R.id.textview_student_speciality)
    TextView textviewStudentSpeciality;
    @BindView(R.id.textview_student_remarks)
    TextView textviewStudentRemarks;
    @BindView(R.id.textview_student_adduser)
    TextView textviewStudentAdduser;
    @BindView(R.id.textview_student_addtime)
    TextView textviewStudentAddtime;
    @BindView(R.id.textview_student_founder)
    TextView textviewStudentFounder;
    @BindView(R.id.textview_student_source)
    TextView textviewStudentSource;
    @BindView(R.id.textview_student_status)
    TextView textviewStudentStatus;
    @BindView(R.id.textview_student_age)
    TextView textviewStudentAge;
    @BindView(R.id.textview_student_grade)
    TextView textviewStudentGrade;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_studentdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("查看学生");
    }

    @Override
    protected void loadData() {
        // The endpoint path and the id go to the presenter together; if the intent has no
        // "studentId" extra, getStringExtra returns null and that null is passed on.
        mPresenter.getStudentDetail("edu/student/getStudent",getIntent().getStringExtra("studentId"));
    }

    @Override
    public StudentDetailPresenter initPresenter() {
        return new StudentDetailPresenter();
    }

    /**
     * Both loading callbacks are required by the view contract but are empty, so nothing on screen
     * changes when a request starts or ends.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shows the error's message as a toast and then calls ldDismiss; the values already on screen
     * are left as they were.
     */
    @Override
    public void onFailure(ApiException error) {
        showToast(error.getMsg());
        ldDismiss();
    }

    /**
     * The suppression silences lint's warning about passing literal or concatenated text to
     * setText.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void detailSuccess(StudentDetail result) {

        textviewStudentCode.setText(result.getStudent().getCustomerCode());
        textviewStudentName.setText(result.getStudent().getCustomerName());
        // Only code 1 maps to 男; every other value, including 0, shows 女.
        textviewStudentSex.setText(result.getCustomer().getSex()==1?"男":"女");
        textviewStudentPt.setText(result.getCustomer().getAccompanyUser());
        textviewStudentPhone.setText(result.getCustomer().getPhone());
        textviewStudentPhone1.setText(result.getCustomer().getAccompanyUserPhone());
        // A height of "0" is shown as blank rather than as a zero, and the weight below follows
        // the same rule.
        textviewStudentHeight.setText(result.getCustomer().getHeight().equals("0")?"":result.getCustomer().getHeight());
        textviewStudentWeight.setText(result.getCustomer().getWeight().equals("0")?"":result.getCustomer().getWeight());
        textviewStudentSchool.setText(result.getCustomer().getSchool());
        textviewStudentBtime.setText(HhUtil.longToDate(result.getCustomer().getBirthday(),""));
        textviewStudentAddress.setText(result.getCustomer().getAddress());
        textviewStudentRemarks.setText(result.getCustomer().getRemarks());
        textviewStudentAdduser.setText(result.getCustomer().getCreatorName());
        textviewStudentAddtime.setText(HhUtil.longToDate(result.getCustomer().getCreateTime(),""));
        textviewStudentSource.setText(result.getCustomer().getCustomerSourceName());
        // When the grade list is null or empty, this block is skipped and the TextView keeps the
        // text the layout gave it.
        if(result.getGradeList()!=null&&result.getGradeList().size()>0){
            String grade = "";
            // Names "A", "B", "C" build "A", then "A,B", then "A,B,C". A comma is added only once
            // grade is non-empty, so if the first name is empty, the next name starts the string
            // with no leading comma.
            for(int i=0;i<result.getGradeList().size();i++){
                if(grade.equals("")){
                    grade = result.getGradeList().get(i).getName();
                }else {
                    grade = grade + "," + result.getGradeList().get(i).getName();
                }
            }
            textviewStudentGrade.setText(grade);
        }
        // Status 1 shows 正常 and 2 shows 延期; any other value, including 0 or an unknown code, falls
        // through to 已退费.
        if(result.getStudent().getStudentStatus()==1){
            textviewStudentStatus.setText("正常");
        }else if(result.getStudent().getStudentStatus()==2){
            textviewStudentStatus.setText("延期");
        }else {
            textviewStudentStatus.setText("已退费");
        }
        // Concatenating "" turns the age into text. An int passed straight to setText would select
        // the overload that reads it as a string resource id.
        textviewStudentAge.setText(result.getStudent().getAge()+"");
        // Talents are joined the same way as grades, and the speciality view is left untouched
        // when the list is null or empty.
        if(result.getCustomer().getTalentList()!=null&&result.getCustomer().getTalentList().size()>0){
            String speciality = "";
            for(int i=0;i<result.getCustomer().getTalentList().size();i++){
                if(speciality.equals("")){
                    speciality = result.getCustomer().getTalentList().get(i).getName();
                }else {
                    speciality = speciality + "," + result.getCustomer().getTalentList().get(i).getName();
                }
            }
            textviewStudentSpeciality.setText(speciality);
        }
        // The founder view lists the user names of the customer's invite users, joined by commas;
        // for example, users "X" and "Y" give "X,Y".
        if(result.getCustomer().getInviteUserList()!=null&&result.getCustomer().getInviteUserList().size()>0){
            String user = "";
            for (int i=0;i<result.getCustomer().getInviteUserList().size();i++){
                if(user.equals("")){
                    user = result.getCustomer().getInviteUserList().get(i).getUserName();
                }else {
                    user = user + "," + result.getCustomer().getInviteUserList().get(i).getUserName();
                }
            }
            textviewStudentFounder.setText(user);
        }
    }
}
