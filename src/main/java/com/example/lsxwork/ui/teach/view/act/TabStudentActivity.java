/*
 * Shows a student screen with up to two list pages in a ViewPager, built from the menu list passed
 * in the intent under "menu": an "appMyStudent" entry adds a StudentFragment(0) at the front, and
 * an "appTotalStudent" entry appends a StudentFragment(1). The radio buttons and the pager keep
 * each other in step: a tab click or check change moves the pager, and a page change marks the
 * matching tab through setTabItem. The two fragment fields are shared by the event subscription
 * and onActivityResult, which reload whichever fragments exist. The pager is set up only after the
 * fragment list is complete, since the adapter receives that list.
 */
package com.example.lsxwork.ui.teach.view.act;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.bean.LxsMenu;
import com.example.lsxwork.event.EventMsg;
import com.example.lsxwork.event.RxBus;
import com.example.lsxwork.ui.adapter.MyFragmentPagerAdapter;
import com.example.lsxwork.ui.teach.student.StudentFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the activity as needing API level 26 (Android O) or higher, so lint flags uses of it from
 * code that may run on older levels.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class TabStudentActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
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
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.relativelayout_rb1)
    RelativeLayout relativelayoutRb1;
    @BindView(R.id.relativelayout_rb2)
    RelativeLayout relativelayoutRb2;
    @BindView(R.id.relativelayout_rb3)
    RelativeLayout relativelayoutRb3;
    @BindView(R.id.relativelayout_rb4)
    RelativeLayout relativelayoutRb4;

    /**
     * The my-students and all-students pages; each stays null when the menu lacks its entry, which
     * is why every reload checks for null first. If an entry repeats, the field keeps the last
     * fragment created.
     */
    StudentFragment studentFragment, studentFragment1;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Pages in display order; the index in this list is the page number that setTabItem and the
     * tab handlers work with.
     */
    private List<RxFragment> pagerFragments;
    private List<LxsMenu> menuList;

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        // The four-tab layout whose views the binding class looks up; only tabs one and two are
        // labelled and shown by init.
        return R.layout.layout_tab_four;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("学生");
        List<String> listtop = new ArrayList<>();
        // Unchecked cast: the extra is expected to be a serialized List of LxsMenu; if it is
        // absent, menuList is null and no page is created.
        menuList = (List<LxsMenu>) getIntent().getSerializableExtra("menu");
        pagerFragments = new ArrayList<>();
        if (menuList != null) {
            // My students are always page 0; the all-students list moves to the first tab when
            // it is the only page.
            for (int i = 0; i < menuList.size(); i++) {
                if (menuList.get(i).getName().equals("appMyStudent")) {
                    listtop.add("我的学生");
                    rbTab1.setText("我的学生");
                    relativelayoutRb1.setVisibility(View.VISIBLE);
                    studentFragment = new StudentFragment(0);
                    // Inserting at index 0 keeps this page first whatever the menu order: for
                    // [appTotalStudent, appMyStudent] the list goes from [StudentFragment(1)] to
                    // [StudentFragment(0), StudentFragment(1)].
                    pagerFragments.add(0, studentFragment);

                } else if (menuList.get(i).getName().equals("appTotalStudent")) {
                    listtop.add("全部学生");
                    rbTab2.setText("全部学生");
                    relativelayoutRb2.setVisibility(View.VISIBLE);
                    studentFragment1 = new StudentFragment(1);
                    pagerFragments.add(studentFragment1);
                }
            }
        }
        // Tab one is the button that leads to page 0, so relabelling it and hiding tab two keeps
        // the only visible tab pointed at the only page.
        if(studentFragment==null&&studentFragment1!=null){
            rbTab1.setText("全部学生");
            relativelayoutRb1.setVisibility(View.VISIBLE);
            relativelayoutRb2.setVisibility(View.GONE);
        }

        rgTab.setOnCheckedChangeListener(this);
        initPager();
        // Reload the student lists when a "guihuan" event arrives
        mDisposable=RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                if ("guihuan".equals(eventMsg.getTag())) {
                    // Data "1" and "2" both reload both lists and differ only in which fragment
                    // reloads first; any other data, or any other tag, is ignored.
                    if (eventMsg.getData().equals("1")) {
                       if (studentFragment!=null){
                           studentFragment.loadData();
                       }
                       if (studentFragment1!=null){
                           studentFragment1.loadData();
                       }
                    } else if (eventMsg.getData().equals("2")) {

                        if (studentFragment1!=null){
                            studentFragment1.loadData();
                        }
                        if (studentFragment!=null){
                            studentFragment.loadData();
                        }
                    }
                }
            }
        });
    }

    private void initPager() {
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments);
        // Keeps up to two pages on each side of the current one alive, so switching between the
        // student pages does not destroy either fragment.
        vpContent.setOffscreenPageLimit(2);
        vpContent.setAdapter(pagerAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator in step when the user swipes between pages.
                setTabItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });

        // Marks tab one at start to match the pager's first page; this runs even when the fragment
        // list is empty.
        setTabItem(0);
    }

    /**
     * Checks exactly one of the four buttons and shows only its underline view; the others become
     * INVISIBLE, which keeps their space in the layout. Positions outside 0 to 3 change nothing.
     */
    void setTabItem(int position) {
        if (position == 0) {
            rbTab1.setChecked(true);
            rbTab2.setChecked(false);
            rbTab3.setChecked(false);
            rbTab4.setChecked(false);
            viewTab1.setVisibility(View.VISIBLE);
            viewTab2.setVisibility(View.INVISIBLE);
            viewTab3.setVisibility(View.INVISIBLE);
            viewTab4.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            rbTab1.setChecked(false);
            rbTab2.setChecked(true);
            rbTab3.setChecked(false);
            rbTab4.setChecked(false);
            viewTab1.setVisibility(View.INVISIBLE);
            viewTab2.setVisibility(View.VISIBLE);
            viewTab3.setVisibility(View.INVISIBLE);
            viewTab4.setVisibility(View.INVISIBLE);
        } else if (position == 2) {
            rbTab1.setChecked(false);
            rbTab2.setChecked(false);
            rbTab3.setChecked(true);
            rbTab4.setChecked(false);
            viewTab1.setVisibility(View.INVISIBLE);
            viewTab2.setVisibility(View.INVISIBLE);
            viewTab3.setVisibility(View.VISIBLE);
            viewTab4.setVisibility(View.INVISIBLE);
        } else if (position == 3) {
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

    @Override
    protected void loadData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the id of the newly checked button. The current-item check skips a redundant
        // setCurrentItem when the check was itself caused by a page change through setTabItem.
        if (i == R.id.rb_tab1) {
            if (vpContent.getCurrentItem() != 0) {
                vpContent.setCurrentItem(0);
            }

        } else if (i == R.id.rb_tab2) {
            if (vpContent.getCurrentItem() != 1) {
                vpContent.setCurrentItem(1);
            }

        } else if (i == R.id.rb_tab3) {
            if (vpContent.getCurrentItem() != 2) {
                vpContent.setCurrentItem(2);
            }

        } else if (i == R.id.rb_tab4) {
            if (vpContent.getCurrentItem() != 3) {
                vpContent.setCurrentItem(3);
            }

        }
    }

    @OnClick({R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3, R.id.rb_tab4})
    public void onViewClicked(View view) {
        // A click sets both the page and the indicator directly, so the tab is marked even if the
        // pager was already on that page.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 9800 reloads the lists; any other result gets
        // only the base class handling above.
        if (resultCode == RESULT_OK && requestCode == 9800) {
            if (studentFragment!=null){
                studentFragment.loadData();
            }
            if (studentFragment1!=null){
                studentFragment1.loadData();
            }
        }
    }
}
