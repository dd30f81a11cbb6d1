/*
 * Lets the user choose either a person or a department as a filter and returns that choice to the
 * activity that opened this screen. init labels the two radio buttons from the "username" and
 * "deptname" extras and preselects one. Tapping a button opens a picker activity for a result.
 * onActivityResult stores the returned bean and records which kind was picked in status. tv_right
 * then sends the bean and status back with RESULT_OK.
 */
package com.example.lsxwork.ui.crm.result;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.bean.DeptList;
import com.example.lsxwork.bean.SortModel;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ResultSearchActivity extends BaseActivity {
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.checkbox_user)
    RadioButton checkboxUser;
    @BindView(R.id.checkbox_dept)
    RadioButton checkboxDept;
    @BindView(R.id.group1)
    RadioGroup group1;
    /**
     * Request codes that tell onActivityResult which picker answered; they are also why the
     * returned bean is read as a person or a department.
     */
    final int USERRETURN = 9843;
    final int DEPTRETURN = 9844;
    SortModel.RowsBean userinfo;
    DeptList deptinfo;
    /**
     * 0 means nothing was picked on this screen, 1 means userinfo holds the pick and 2 means
     * deptinfo does. Only the kind picked last is returned.
     */
    int status;
    @Override
    protected void loadData() {

    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        status=0;
        checkboxUser.setText("按人查看    "+getIntent().getStringExtra("username"));
        checkboxDept.setText("按部门查看    "+getIntent().getStringExtra("deptname"));
        // The caller must pass a "deptname" extra. A non-empty name preselects the department
        // button, and an empty one preselects the person button.
        if (!getIntent().getStringExtra("deptname").equals("")){
            checkboxDept.setChecked(true);
        }else {
            checkboxUser.setChecked(true);
        }
    }


    @OnClick({R.id.checkbox_dept, R.id.checkbox_user, R.id.tv_punchcard,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkbox_user:
                // An incoming "status" of 1 opens CrmContactsListActivity; any other value,
                // including the default 0, opens CrmContactsTotalListActivity. type 1 asks the
                // picker for a person, and status is forwarded to it.
                if (getIntent().getIntExtra("status",0)==1){
                    Intent intent = new Intent(this, CrmContactsListActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("status",getIntent().getIntExtra("status",0));
                    startActivityForResult(intent, USERRETURN);
                }else {
                    Intent intent = new Intent(this, CrmContactsTotalListActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("status",getIntent().getIntExtra("status",0));
                    startActivityForResult(intent, USERRETURN);
                }

                break;
            case R.id.checkbox_dept:
                // Same picker split as for a person, but type 2 asks for a department and status
                // is not forwarded.
                if (getIntent().getIntExtra("status",0)==1){
                    Intent intent = new Intent(this, CrmContactsListActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, DEPTRETURN);
                }else {
                    Intent intent = new Intent(this, CrmContactsTotalListActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, DEPTRETURN);
                }
                break;
            case R.id.tv_punchcard:
                finish();
                break;
            case R.id.tv_right:
                // With nothing picked, the screen closes without setResult, so the caller receives
                // Android's default RESULT_CANCELED.
                if (status!=0){
                    Intent intent = new Intent();
                    if (status==1){
                        intent.putExtra("userinfo",userinfo);
                    }else {
                        intent.putExtra("deptinfo",deptinfo);
                    }
                    intent.putExtra("status",status);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or null data leaves status and any earlier selection unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == USERRETURN) {
                if (data!=null) {
                    // Picking a person after a department switches status to 1 but keeps deptinfo.
                    // status alone decides which bean tv_right sends back.
                    status = 1;
                    userinfo = (SortModel.RowsBean) data.getSerializableExtra("userinfo");
                    checkboxUser.setText("按人查看    "+userinfo.getUserName().toString());
                }
            } else if (requestCode == DEPTRETURN) {
                if (data != null) {
                    status = 2;
                    deptinfo = (DeptList) data.getSerializableExtra("deptinfo");
                    checkboxDept.setText("按部门查看    "+deptinfo.getName());
                }
            }
        }
    }
    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 turns off the closing animation each time this activity finishes.
        overridePendingTransition(0, 0);
    }
}
