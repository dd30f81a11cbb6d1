/*
 * Shows one class's details: a header with name, type and teacher, and a two-page pager of
 * ClassFragmentList switched by radio tabs, with the timetable on page 0 and the students on page
 * 1. loadData sends three presenter requests keyed by the "classid" intent extra. The answers
 * arrive in detailSuccess, KtableSuccessT and studentSuccessT, which fill the header or push data
 * into the matching page fragment. init must build both fragments and the adapter before those
 * answers come back. A result with RESULT_OK and request code 9800 reloads the timetable and
 * student lists. The tab code handles four buttons, though init makes only the first two
 * containers visible.
 */
package com.example.lsxwork.ui.teach.classt;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.ClassDetail;
import com.example.lsxwork.bean.KTable;
import com.example.lsxwork.bean.StudentList;
import com.example.lsxwork.ui.adapter.MyFragmentPagerAdapter;
import com.example.lsxwork.ui.teach.contract.ClassDetailContract;
import com.example.lsxwork.ui.teach.presenter.ClassDetailPresenter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.AutoHeightViewPager;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.O)
public class ClassDetailActivity extends BaseActivity<ClassDetailPresenter> implements ClassDetailContract.IView {
    @BindView(R.id.textview_customer_name)
    TextView textviewCustomerName;
    @BindView(R.id.textview_customer_founder)
    TextView textviewCustomerFounder;
    @BindView(R.id.textview_customer_addtime)
    TextView textviewCustomerAddtime;
    @BindView(R.id.rb_tab1)
    RadioButton rbTab1;
    @BindView(R.id.view_tab1)
    View viewTab1;
    @BindView(R.id.rb_tab2)
    RadioButton rbTab2;
    @BindView(R.id.view_tab2)
    View viewTab2;
    @BindView(R.id.rb_tab3)
    RadioButton rbTab3;
    @BindView(R.id.view_tab3)
    View viewTab3;
    @BindView(R.id.rb_tab4)
    RadioButton rbTab4;
    @BindView(R.id.view_tab4)
    View viewTab4;
    @BindView(R.id.relativelayout_rb1)
    RelativeLayout relativelayoutRb1;
    @BindView(R.id.relativelayout_rb2)
    RelativeLayout relativelayoutRb2;
    @BindView(R.id.relativelayout_rb3)
    RelativeLayout relativelayoutRb3;
    @BindView(R.id.relativelayout_rb4)
    RelativeLayout relativelayoutRb4;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.vp_content)
    AutoHeightViewPager vpContent;

    private List<RxFragment> pagerFragments;
    private MyFragmentPagerAdapter pagerAdapter;
    ClassFragmentList fragmentListqy;//学员信息
    ClassFragmentList fragmentlistgj;//课表信息
    int tabPosition;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_classdetail;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("查看班级");

        // Labels are added in page order, and only the first two tab containers are made visible
        // here.
        List<String> listtop = new ArrayList<>();
        listtop.add("课表信息");
        relativelayoutRb1.setVisibility(View.VISIBLE);
        listtop.add("学员信息");
        relativelayoutRb2.setVisibility(View.VISIBLE);
        rbTab1.setText(listtop.get(0));
        rbTab2.setText(listtop.get(1));

        pagerFragments = new ArrayList<>();
        // After recreation the fragment manager brings back the old ClassFragmentList instances.
        // Removing them first lets the pager show the new instances held in the fields, which are
        // the ones the success callbacks write to.
        if (savedInstanceState != null) {
            FragmentTransaction restoredPages = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof ClassFragmentList) {
                    restoredPages.remove(restored);
                }
            }
            // commitNow runs the removal at once, so it has finished before initPager sets the
            // adapter.
            restoredPages.commitNow();
        }
        // Each fragment gets the pager and its own page index; index 0 takes timetable data and
        // index 1 takes student data.
        fragmentlistgj = new ClassFragmentList(vpContent, 0);
        fragmentListqy = new ClassFragmentList(vpContent, 1);

        pagerFragments.add(fragmentlistgj);
        pagerFragments.add(fragmentListqy);

        initPager();//初始化page页


    }

    @Override
    protected void loadData() {
        // The requests go out once the pager's first layout has made the pages that take the
        // answers.
        vpContent.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.getClassDetail("edu/grade/get", getIntent().getStringExtra("classid"));
                mPresenter.getKtableListT("edu/timetable/query", "", "", "", getIntent().getStringExtra("classid"), "", "", "", "", 0, 1000);
                mPresenter.getStudentListT("edu/grade/queryStudentByGrade", getIntent().getStringExtra("classid"), 0, 1000);
            }
        });
        //获取班级信息

    }


    private void initPager() {
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments);
        // A limit of 2 keeps both pages alive, so each can take its data while the other tab is
        // shown.
        vpContent.setOffscreenPageLimit(2);
        vpContent.setAdapter(pagerAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Both the pager height and the tab marks follow the newly selected page index.
                vpContent.resetHeight(i);
                setTabItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The page listener was added after setAdapter, so the first tab's state is set here
        // directly.
        setTabItem(0);
        vpContent.setScrollble(false);
    }

    /**
     * Checks exactly one of the four buttons and shows only its underline. tabPosition records the
     * index, and any value outside 0..3 changes nothing but tabPosition.
     */
    void setTabItem(int i) {
        tabPosition = i;

        if (i == 0) {
            rbTab1.setChecked(true);
            rbTab2.setChecked(false);
            rbTab3.setChecked(false);
            rbTab4.setChecked(false);

            viewTab1.setVisibility(View.VISIBLE);
            viewTab2.setVisibility(View.INVISIBLE);
            viewTab3.setVisibility(View.INVISIBLE);
            viewTab4.setVisibility(View.INVISIBLE);
        } else if (i == 1) {
            rbTab1.setChecked(false);
            rbTab2.setChecked(true);
            rbTab3.setChecked(false);
            rbTab4.setChecked(false);

            viewTab1.setVisibility(View.INVISIBLE);
            viewTab2.setVisibility(View.VISIBLE);
            viewTab3.setVisibility(View.INVISIBLE);
            viewTab4.setVisibility(View.INVISIBLE);
        } else if (i == 2) {
            rbTab1.setChecked(false);
            rbTab2.setChecked(false);
            rbTab3.setChecked(true);
            rbTab4.setChecked(false);

            viewTab1.setVisibility(View.INVISIBLE);
            viewTab2.setVisibility(View.INVISIBLE);
            viewTab3.setVisibility(View.VISIBLE);
            viewTab4.setVisibility(View.INVISIBLE);
        } else if (i == 3) {
            rbTab1.setChecked(false);
            rbTab2.setChecked(false);
            rbTab3.setChecked(false);
            rbTab4.setChecked(true);

            viewTab1.setVisibility(View.INVISIBLE);
            viewTab2.setVisibility(View.INVISIBLE);
            viewTab3.setVisibility(View.INVISIBLE);
            viewTab4.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Moves the pager and updates the tabs directly. If the page really changes, onPageSelected
     * then calls setTabItem again with the same index.
     */
    @OnClick({R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3, R.id.rb_tab4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_tab1:
                vpContent.setCurrentItem(0);
                setTabItem(0);
                break;
            case R.id.rb_tab2:
                vpContent.setCurrentItem(1);
                setTabItem(1);
                break;

            case R.id.rb_tab3:
                vpContent.setCurrentItem(2);
                setTabItem(2);
                break;

            case R.id.rb_tab4:
                vpContent.setCurrentItem(3);
                setTabItem(3);
                break;

        }
    }

    @Override
    public ClassDetailPresenter initPresenter() {
        return new ClassDetailPresenter();
    }

    /**
     * Shows the error's message and closes any loading dialog.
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

    @Override
    public void detailSuccess(ClassDetail studentDetail) {
        textviewCustomerName.setText(studentDetail.getName());
        // A type of 1 shows the group-class label, and every other value shows the one-to-one
        // label.
        textviewCustomerAddtime.setText(studentDetail.getType() == 1 ? "集体班" : "一对一");
        textviewCustomerFounder.setText(studentDetail.getTeacherName());
    }

    @Override
    public void KtableSuccessT(KTable kTable) {
        // Timetable results go to the fragment built with index 0, the first page.
        fragmentlistgj.setDataF(kTable);
    }

    @Override
    public void studentSuccessT(StudentList studentList) {
        // Student results go to the fragment built with index 1, the second page.
        fragmentListqy.setDataS(studentList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with RESULT_OK and request code 9800 triggers the reload. Both requests
        // reuse the class id extra that loadData sent.
        if (resultCode == RESULT_OK) {
            //刷新课表和学员列表
            if (requestCode == 9800) {
                if (fragmentListqy != null) {
                    mPresenter.getKtableListT("edu/timetable/query", "", "", "", getIntent().getStringExtra("classid"), "", "", "", "", 0, 1000);
                }
                if (fragmentlistgj != null) {
                    mPresenter.getStudentListT("edu/grade/queryStudentByGrade", getIntent().getStringExtra("classid"), 0, 1000);
                }
            }
        }
    }
}
