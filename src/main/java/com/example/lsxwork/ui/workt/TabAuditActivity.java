/*
 * Shows up to four approval-list tabs in a ViewPager, each page an AuditFragment, with a
 * radio-button tab strip above it. init reads the menu list from the launching Intent and creates
 * a fragment only for recognised entries. Each new fragment is appended to pagerFragments, so page
 * order follows menu order while each tab keeps a fixed index 0 to 3. tabOfPage turns a page into
 * that fixed index, and setTabItem draws the checked state for it; swipes, radio checks and radio
 * clicks all go through these. A popup menu stores a filter in status and reloads one visible
 * fragment, and a successful return from the add screen reloads every created fragment.
 */
package com.example.lsxwork.ui.workt;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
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
import com.example.lsxwork.ui.adapter.MyFragmentPagerAdapter;
import com.example.lsxwork.ui.fragment.AuditFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

//审批中心
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TabAuditActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    @BindView(R.id.rb_tab1)
    RadioButton rbTab1;
    @BindView(R.id.view_tab1)
    View viewTab1;
    @BindView(R.id.relativelayout_rb1)
    RelativeLayout relativelayoutRb1;
    @BindView(R.id.rb_tab2)
    RadioButton rbTab2;
    @BindView(R.id.view_tab2)
    View viewTab2;
    @BindView(R.id.relativelayout_rb2)
    RelativeLayout relativelayoutRb2;
    @BindView(R.id.rb_tab3)
    RadioButton rbTab3;
    @BindView(R.id.view_tab3)
    View viewTab3;
    @BindView(R.id.relativelayout_rb3)
    RelativeLayout relativelayoutRb3;
    @BindView(R.id.rb_tab4)
    RadioButton rbTab4;
    @BindView(R.id.view_tab4)
    View viewTab4;
    @BindView(R.id.relativelayout_rb4)
    RelativeLayout relativelayoutRb4;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.img_screen)
    ImageView imgScreen;

    /**
     * Filter value chosen in the popup menu; empty means no filter. It reaches a fragment only
     * when a menu item is picked.
     */
    public String status = "";

    /**
     * Holds only the fragments that were created, in menu order, so its size is 0 to 4 and a
     * position here is not a tab index.
     */
    private List<RxFragment> pagerFragments;
    private MyFragmentPagerAdapter pagerAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Each stays null unless its menu entry was present; tabOfPage compares pages to these by
     * reference to find their tab.
     */
    AuditFragment auditFragment1;
    AuditFragment auditFragment2;
    AuditFragment auditFragment3;
    AuditFragment auditFragment4;
    /**
     * Read from the "menu" extra; when it is absent no tab is created and the pager stays empty.
     */
    private List<LxsMenu> menuList;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_tab_four_screen;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        showBack();
        setTitle("审批中心");
        tvPunchcard.setVisibility(View.VISIBLE);
        tvPunchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(TabAuditActivity.this, com.example.lsxwork.ui.workt.AuditActivity.class);
                // Request code 9800 is matched in onActivityResult so the lists reload after this
                // screen finishes with RESULT_OK.
                startActivityForResult(intent2, 9800);
            }
        });
        menuList = (List<LxsMenu>) getIntent().getSerializableExtra("menu");

        List<String> listtop = new ArrayList<>();
        pagerFragments = new ArrayList<>();

        // Names other than the four keys are ignored. If a key repeats, a second fragment is
        // appended and the field points to the newest one, so tabOfPage maps the older page to -1.
        if (menuList != null) {
            for (int i = 0; i < menuList.size(); i++) {
                if (menuList.get(i).getName().equals("appApproval_apply")) {
                    listtop.add(getString(R.string.audit1));
                    // Reads back the label just appended to listtop, so the button shows the text
                    // for its own tab.
                    rbTab1.setText(listtop.get(listtop.size() - 1));
                    relativelayoutRb1.setVisibility(View.VISIBLE);
                    // The third argument equals this tab's fixed index: 0 here, then 1, 2 and 3
                    // below.
                    auditFragment1 = new AuditFragment("oa/application/getSponsorList", 1, 0);
                    pagerFragments.add(auditFragment1);
                } else if (menuList.get(i).getName().equals("appApproval_mesp")) {
                    listtop.add(getString(R.string.audit2));
                    rbTab2.setText(listtop.get(listtop.size() - 1));
                    relativelayoutRb2.setVisibility(View.VISIBLE);
                    auditFragment2 = new AuditFragment("oa/application/getWaitList", 2, 1);
                    pagerFragments.add(auditFragment2);
                } else if (menuList.get(i).getName().equals("appApproval_sprecord")) {
                    listtop.add(getString(R.string.audit3));
                    rbTab3.setText(listtop.get(listtop.size() - 1));
                    relativelayoutRb3.setVisibility(View.VISIBLE);
                    auditFragment3 = new AuditFragment("oa/application/getProcessedList", 1, 2);
                    pagerFragments.add(auditFragment3);
                } else if (menuList.get(i).getName().equals("appApproval_copyme")) {
                    listtop.add(getString(R.string.audit4));
                    rbTab4.setText(listtop.get(listtop.size() - 1));
                    relativelayoutRb4.setVisibility(View.VISIBLE);
                    auditFragment4 = new AuditFragment("oa/application/getCarbonCopyList", 1, 3);
                    pagerFragments.add(auditFragment4);
                }
            }
        }
        rgTab = findViewById(R.id.rg_tab);
        // The setChecked calls in setTabItem come back through this listener, so onCheckedChanged
        // has to tolerate checks it did not start.
        rgTab.setOnCheckedChangeListener(this);
        initPager();
        imgScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v);
            }
        });
    }

    /**
     * Must run after init has filled pagerFragments, because the adapter is built on that list. It
     * then marks the first page's tab; with no pages tabOfPage gives -1 and no tab is checked.
     */
    private void initPager() {
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments);

        // With at most four pages, a limit of 3 keeps every page within range of the current one,
        // so none is torn down when the user moves between tabs.
        vpContent.setOffscreenPageLimit(3);
        vpContent.setAdapter(pagerAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes land here and the page is mapped to its fixed tab. For example, with menu
                // order copyme then apply, page 0 is auditFragment4, so tab 3 gets checked.
                setTabItem(tabOfPage(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //默认选择第一页
        setTabItem(tabOfPage(0));
    }

    /**
     * Returns the fixed tab index 0 to 3 of the fragment at a pager position, or -1 if none.
     */
    private int tabOfPage(int position) {
        // Guards the empty pager and out-of-range positions, so callers may pass any index.
        if (position < 0 || position >= pagerFragments.size()) {
            return -1;
        }
        RxFragment fragment = pagerFragments.get(position);
        // Compared by reference rather than by type, because all four pages are AuditFragment
        // instances.
        if (fragment == auditFragment1) {
            return 0;
        } else if (fragment == auditFragment2) {
            return 1;
        } else if (fragment == auditFragment3) {
            return 2;
        } else if (fragment == auditFragment4) {
            return 3;
        }
        return -1;
    }

    private void showPopupMenu(View view) {
        // 这里的view代表popupMenu需要依附的view
        PopupMenu popupMenu = new PopupMenu(this, view);
        // 加载菜单布局
        popupMenu.getMenuInflater().inflate(R.menu.sp_menu, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                //                   空:全部 2:财务  1:人事
                if (item.getItemId() == R.id.total) {
                    status = "";
                } else if (item.getItemId() == R.id.caiwu) {
                    status = "2";
                } else if (item.getItemId() == R.id.renshi) {
                    status = "1";
                }
                // Only the first fragment in tab order whose getResume() returns true gets the
                // filter and reloads. If none does, status is stored but nothing reloads.
                if (auditFragment1 != null && auditFragment1.getResume()) {
                    auditFragment1.setTypeS(status);
                    auditFragment1.loadData();
                } else if (auditFragment2 != null && auditFragment2.getResume()) {
                    auditFragment2.setTypeS(status);
                    auditFragment2.loadData();

                } else if (auditFragment3 != null && auditFragment3.getResume()) {
                    auditFragment3.setTypeS(status);
                    auditFragment3.loadData();
                } else if (auditFragment4 != null && auditFragment4.getResume()) {
                    auditFragment4.setTypeS(status);
                    auditFragment4.loadData();

                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
        popupMenu.show();
    }

    /**
     * Takes a fixed tab index, not a pager position, and checks that tab's radio button while
     * showing only its indicator view. Any other value, such as -1 from tabOfPage, leaves the
     * strip unchanged.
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


    /**
     * Left empty: each fragment fetches its own list through its loadData.
     */
    @Override
    protected void loadData() {
    }


    /**
     * The activity uses no presenter and returns null here.
     */
    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }


    /**
     * Runs for user checks and for the checks setTabItem makes. The page is found with indexOf
     * because page and tab indices differ, and setCurrentItem is skipped when the pager already
     * shows that page.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rb_tab1) {
            if (vpContent.getCurrentItem() != pagerFragments.indexOf(auditFragment1)) {
                vpContent.setCurrentItem(pagerFragments.indexOf(auditFragment1));
                setTabItem(0);
            }
        } else if (i == R.id.rb_tab2) {
            if (vpContent.getCurrentItem() != pagerFragments.indexOf(auditFragment2)) {
                vpContent.setCurrentItem(pagerFragments.indexOf(auditFragment2));
                setTabItem(1);
            }
        } else if (i == R.id.rb_tab3) {
            if (vpContent.getCurrentItem() != pagerFragments.indexOf(auditFragment3)) {
                vpContent.setCurrentItem(pagerFragments.indexOf(auditFragment3));
                setTabItem(2);
            }
        } else if (i == R.id.rb_tab4) {
            if (vpContent.getCurrentItem() != pagerFragments.indexOf(auditFragment4)) {
                vpContent.setCurrentItem(pagerFragments.indexOf(auditFragment4));
                setTabItem(3);
            }
        }
    }

    /**
     * ButterKnife click binding on the same four buttons. Unlike onCheckedChanged, it sets the
     * page and redraws the tab even when that page is already showing.
     */
    @OnClick({R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3, R.id.rb_tab4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_tab1:
                vpContent.setCurrentItem(pagerFragments.indexOf(auditFragment1));
                setTabItem(0);
                break;
            case R.id.rb_tab2:
                vpContent.setCurrentItem(pagerFragments.indexOf(auditFragment2));
                setTabItem(1);

                break;
            case R.id.rb_tab3:
                vpContent.setCurrentItem(pagerFragments.indexOf(auditFragment3));
                setTabItem(2);

                break;
            case R.id.rb_tab4:
                vpContent.setCurrentItem(pagerFragments.indexOf(auditFragment4));
                setTabItem(3);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add screen's request code 9800 with RESULT_OK gets here. Every created fragment
        // reloads, not just the visible one.
        if (resultCode == RESULT_OK && requestCode == 9800) {
            if (auditFragment1 != null) {
                auditFragment1.loadData();
            }
            if (auditFragment2 != null) {
                auditFragment2.loadData();
            }
            if (auditFragment3 != null) {
                auditFragment3.loadData();
            }
            if (auditFragment4 != null) {
                auditFragment4.loadData();
            }
        }
    }

}
