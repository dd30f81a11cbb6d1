/*
 * Shows a leave-audit screen whose pages come from a menu list passed in the launching intent
 * under the key "menu". init turns each matching menu entry into a LeaveAuditFragment page, shows
 * the matching tab container, then initPager gives the page list to a ViewPager. The tabs and the
 * pager stay in step both ways: a swipe calls setTabItem to check the matching radio button and
 * show its indicator view, while a tab click or a group check change moves the pager. When an OK
 * result with request code 9800 comes back, each audit fragment that was created reloads its data.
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
import com.example.lsxwork.ui.teach.leavea.LeaveAuditFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the class for lint as needing API level O or later at its use sites.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
//请假审核
public class TabLeaveaAuditActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    /**
     * Pages in pager order; init fills this before initPager builds the adapter from it.
     */
    private List<RxFragment> pagerFragments;
    private MyFragmentPagerAdapter pagerAdapter;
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
     * Menu entries from the intent; when the extra is missing this is null and no page is added.
     */
    private List<LxsMenu> menuList;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_tab_four;
    }

    /**
     * Kept so onActivityResult can reload them; each one stays null if its menu entry is absent.
     */
    LeaveAuditFragment leaveAuditFragment;
    LeaveAuditFragment leaveAuditFragment1;

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("请假审核");
        List<String> listtop = new ArrayList<>();
        // Unchecked cast: an extra that is not a List throws ClassCastException here, while the
        // element type is only checked when entries are read.
        menuList = (List<LxsMenu>) getIntent().getSerializableExtra("menu");
        pagerFragments = new ArrayList<>();
        if (menuList != null) {
            for (int i = 0; i < menuList.size(); i++) {
                // The pending-audit page is always put at pager index 0, so each page's index
                // matches the tab it shows on.
                if (menuList.get(i).getName().equals("appMyLeaveAudit")) {
                    listtop.add("待我审核");
                    // The label is set directly, as for the audited tab.
                    rbTab1.setText("待我审核");
                    relativelayoutRb1.setVisibility(View.VISIBLE);
                    leaveAuditFragment = new LeaveAuditFragment(0);
                    pagerFragments.add(0, leaveAuditFragment);
                } else if (menuList.get(i).getName().equals("appAudited")) {
                    listtop.add("已审核");
                    rbTab2.setText("已审核");
                    relativelayoutRb2.setVisibility(View.VISIBLE);
                    leaveAuditFragment1 = new LeaveAuditFragment(1);
                    // Added at the end, so the pending page still comes first; e.g. menu
                    // [appAudited, appMyLeaveAudit] gives [audited] after the first pass and
                    // [pending, audited] after the second.
                    pagerFragments.add(leaveAuditFragment1);
                }

            }
        }
        // onCheckedChanged moves the pager only when the pager is not already on the chosen page,
        // so a check made by setTabItem does not start a loop.
        rgTab.setOnCheckedChangeListener(this);
        initPager();
        mDisposable = RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg msg) throws Exception {
            }
        });

    }

    private void initPager() {
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments);
        // Keeps two pages on each side of the current one attached, so switching tabs does not
        // tear down neighbouring fragments' views.
        vpContent.setOffscreenPageLimit(2);
        vpContent.setAdapter(pagerAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes reach the tab strip only through this callback.
                setTabItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Starting state: first tab checked and its indicator shown, to match pager page 0.
        setTabItem(0);
    }

    /**
     * Checks exactly one of the four buttons and shows only its indicator; the rest become
     * INVISIBLE rather than GONE, so the row keeps its layout. Any index outside 0..3 changes
     * nothing.
     */
    void setTabItem(int i) {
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

    @Override
    protected void loadData() {

    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each branch moves the pager only when it is not already on that page; moving fires
        // onPageSelected, whose setTabItem re-checks the same button, and this guard ends that
        // round trip.
        if (i == R.id.rb_tab1 && vpContent.getCurrentItem() != 0) {
            vpContent.setCurrentItem(0);
        } else if (i == R.id.rb_tab2 && vpContent.getCurrentItem() != 1) {
            vpContent.setCurrentItem(1);
        } else if (i == R.id.rb_tab3 && vpContent.getCurrentItem() != 2) {
            vpContent.setCurrentItem(2);
        } else if (i == R.id.rb_tab4 && vpContent.getCurrentItem() != 3) {
            vpContent.setCurrentItem(3);
        }
    }

    /**
     * Called from the binding's debounced click listeners. setTabItem is called directly because
     * setCurrentItem on the page already shown fires no onPageSelected, so the tab strip would not
     * be refreshed otherwise.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 9800 triggers a reload, and each page reloads only if
        // init created it.
        if (resultCode == RESULT_OK && requestCode == 9800) {
            if (leaveAuditFragment != null)
                leaveAuditFragment.loadData();
            if (leaveAuditFragment1 != null)
                leaveAuditFragment1.loadData();

        }

    }
}
