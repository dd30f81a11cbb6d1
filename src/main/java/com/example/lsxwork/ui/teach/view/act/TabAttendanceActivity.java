/*
 * Holds the class attendance screen on a ViewPager with a four-tab radio strip. Only one page is
 * added, an `AttendanceFragment` built with 0, and the tab strip is hidden. Three paths keep the
 * tabs and the page in step: swiping runs `setTabItem`, a checked radio button moves the pager,
 * and a tapped radio button does both. A result with request code 9800 and `RESULT_OK` makes the
 * fragment reload its data.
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
import com.example.lsxwork.ui.teach.attendance.AttendanceFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 教学考勤
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class TabAttendanceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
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
    private List<LxsMenu> menuList;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Backs the pager adapter; it holds only the attendance fragment, so positions 1 to 3 have no
     * page.
     */
    private List<RxFragment> pagerFragments;
    /**
     * Kept as a field so `onActivityResult` can reach the fragment to reload it.
     */
    AttendanceFragment attendanceFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_tab_four;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("上课考勤");
        List<RxFragment> fragments=new ArrayList<>();
        // Unchecked cast of the intent extra; the result is null if the extra was not supplied.
        menuList = (List<LxsMenu>) getIntent().getSerializableExtra("menu");
        pagerFragments= new ArrayList<>();
        attendanceFragment=new AttendanceFragment(0);
        pagerFragments.add(attendanceFragment);
        // The listener is registered before `initPager`. When `setTabItem(0)` checks `rbTab1`,
        // `onCheckedChanged` fires, sees the pager already at 0 and does nothing.
        rgTab.setOnCheckedChangeListener(this);
        initPager();
        // Hidden because there is only one page to switch to.
        rgTab.setVisibility(View.GONE);
        // Subscribes to `EventMsg` on the bus with a consumer that does nothing; the subscription
        // is stored in `mDisposable`.
        mDisposable= RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
            }
        });

    }

    private void initPager() {

        pagerAdapter=new MyFragmentPagerAdapter(getSupportFragmentManager(),pagerFragments);

        // Keeps up to two pages on each side of the current one alive; with a single page this has
        // no effect.
        vpContent.setOffscreenPageLimit(2);
        vpContent.setAdapter(pagerAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio strip in step when the page changes by swiping.
                setTabItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // `onPageSelected` does not fire for the initial page, so the first tab is marked by hand.
        setTabItem(0);
    }

    /**
     * Checks the radio button at the given position, shows its underline view and sets the other
     * three to INVISIBLE, which keeps their layout space. A position outside 0 to 3 changes
     * nothing.
     */
    void setTabItem(int position) {

        if (position==0){


            rbTab1.setChecked(true);
            rbTab2.setChecked(false);
            rbTab3.setChecked(false);
            rbTab4.setChecked(false);

            viewTab1.setVisibility(View.VISIBLE);
            viewTab2.setVisibility(View.INVISIBLE);
            viewTab3.setVisibility(View.INVISIBLE);
            viewTab4.setVisibility(View.INVISIBLE);
        }else if (position==1){
            rbTab1.setChecked(false);
            rbTab2.setChecked(true);
            rbTab3.setChecked(false);
            rbTab4.setChecked(false);

            viewTab1.setVisibility(View.INVISIBLE);
            viewTab2.setVisibility(View.VISIBLE);
            viewTab3.setVisibility(View.INVISIBLE);
            viewTab4.setVisibility(View.INVISIBLE);
        }else if (position==2){
            rbTab1.setChecked(false);
            rbTab2.setChecked(false);
            rbTab3.setChecked(true);
            rbTab4.setChecked(false);

            viewTab1.setVisibility(View.INVISIBLE);
            viewTab2.setVisibility(View.INVISIBLE);
            viewTab3.setVisibility(View.VISIBLE);
            viewTab4.setVisibility(View.INVISIBLE);
        }else if (position==3){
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
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The argument is the id of the newly checked button. The pager moves only when it is on a
        // different page, which ends the loop `setCurrentItem` → `onPageSelected` → `setTabItem` →
        // `setChecked` → this method, because by then the current item already matches.
        if (i==R.id.rb_tab1){
            if (vpContent.getCurrentItem()!=0){
                vpContent.setCurrentItem(0);
            }

        }else if (i==R.id.rb_tab2){
            if (vpContent.getCurrentItem()!=1){
                vpContent.setCurrentItem(1);
            }
        }else if (i==R.id.rb_tab3){
            if (vpContent.getCurrentItem()!=2){
                vpContent.setCurrentItem(2);
            }
        }else if (i==R.id.rb_tab4){
            if (vpContent.getCurrentItem()!=3){
                vpContent.setCurrentItem(3);
            }
        }
    }

    @OnClick({R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3, R.id.rb_tab4})
    public void onViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.rb_tab1:
                // ViewPager clamps the requested item to the adapter's range, so with one page
                // every tab leaves the pager at 0; `setTabItem` is still called because the
                // clamped call does not select a new page.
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

        if (resultCode==RESULT_OK){
            // Only a successful result with request code 9800 reloads the attendance list; any
            // other code or result is ignored.
            if (requestCode==9800){
               if (attendanceFragment!=null){
                   attendanceFragment.loadData();
               }
            }
        }
    }
}
