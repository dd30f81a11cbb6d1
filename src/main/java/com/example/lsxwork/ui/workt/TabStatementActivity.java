/*
 * Shows up to four work-summary tabs in a ViewPager, each page a StatementFragment, with a
 * radio-button tab strip above it. init builds the pages from the "menu" Intent extra, so page
 * order follows menu order while each tab keeps a fixed index 0 to 3. tabOf maps a page to that
 * index and pageOf maps a fragment back to its page. Swipes and radio clicks redraw the strip
 * through setTabItem, while a radio check only moves the pager and leaves the redraw to
 * onPageSelected. The popup menu filters one visible list by report type, and a successful return
 * from the add screen reloads every created list.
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
import com.example.lsxwork.ui.fragment.StatementFragment;
import com.example.lsxwork.ui.workt.statement.StatementAddActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

//工作总结
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TabStatementActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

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
     * Report-type filter chosen in the popup; empty shows all types.
     */
    public String status = "";
    public int fragmentShow=0;

    /**
     * Holds only the fragments that were created, 0 to 4 of them in menu order, so a position here
     * is not a tab index.
     */
    private List<RxFragment> pagerFragments;
    private MyFragmentPagerAdapter pagerAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Each stays null unless its menu entry arrived; tabOf compares pages to these by reference.
     */
    StatementFragment StatementFragment1;
    StatementFragment StatementFragment2;
    StatementFragment StatementFragment3;
    StatementFragment StatementFragment4;
    private List<LxsMenu> menuList;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_tab_four_screen;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("工作总结");
        tvPunchcard.setVisibility(View.VISIBLE);
        tvPunchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(TabStatementActivity.this, StatementAddActivity.class);
                // Request code 9800 is matched in onActivityResult so the lists reload once the
                // add screen returns RESULT_OK.
                startActivityForResult(intent,9800);
            }
        });
        menuList= (List<LxsMenu>) getIntent().getSerializableExtra("menu");

        List<String> listtop = new ArrayList<>();
        pagerFragments = new ArrayList<>();

        // A missing extra leaves pagerFragments empty. Unknown names are skipped, and a repeated
        // key appends another page and repoints the field, so tabOf returns -1 for the older page.
        if (menuList!=null){
            for (int i = 0; i < menuList.size(); i++) {
                if(menuList.get(i).getName().equals("appStatement_mylist") ){
                    listtop.add(getString(R.string.statement1));
                    // Reads back the label just appended to listtop, so each button gets its own
                    // tab's text.
                    rbTab1.setText(listtop.get(listtop.size() - 1));
                    relativelayoutRb1.setVisibility(View.VISIBLE);
                    // The constructor argument equals this tab's fixed index, 0 to 3 across the
                    // four branches.
                    StatementFragment1 = new StatementFragment(0);
                    pagerFragments.add(StatementFragment1);
                }else if(menuList.get(i).getName().equals("appStatement_mark") ){
                    listtop.add(getString(R.string.statement2));
                    rbTab2.setText(listtop.get(listtop.size() - 1));
                    relativelayoutRb2.setVisibility(View.VISIBLE);
                    StatementFragment2 = new StatementFragment(1);
                    pagerFragments.add(StatementFragment2);
                }else if(menuList.get(i).getName().equals("appStatement_unmark") ) {
                    listtop.add(getString(R.string.statement3));
                    rbTab3.setText(listtop.get(listtop.size() - 1));
                    relativelayoutRb3.setVisibility(View.VISIBLE);
                    StatementFragment3 = new StatementFragment(2);
                    pagerFragments.add(StatementFragment3);
                }else if(menuList.get(i).getName().equals("appStatement_copyme") ) {
                    listtop.add(getString(R.string.statement4));
                    rbTab4.setText(listtop.get(listtop.size() - 1));
                    relativelayoutRb4.setVisibility(View.VISIBLE);
                    StatementFragment4 = new StatementFragment(3);
                    pagerFragments.add(StatementFragment4);
                }
            }
        }
        // Reset so every list starts unfiltered each time the activity is built.
        status = "";
        // The setChecked calls in setTabItem come back through this listener as well as user
        // checks.
        rgTab.setOnCheckedChangeListener(this);

        initPager();
        imgScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v);
            }
        });
    }

    private void showPopupMenu(View view) {
        // 这里的view代表popupMenu需要依附的view
        PopupMenu popupMenu = new PopupMenu(this, view);
        // 加载菜单布局
        popupMenu.getMenuInflater().inflate(R.menu.statement_menu, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //                   空:全部 1:日报 2:周报 3:月报
                if(item.getItemId()==R.id.total){
                    status="";
                }else if(item.getItemId()==R.id.ribao){
                    status="1";
                }else if(item.getItemId()==R.id.zhoubao){
                    status="2";
                }else if(item.getItemId()==R.id.yuebao){
                    status="3";
                }

                // Only the first fragment in tab order whose getResume() returns true gets the
                // filter and reloads. If none does, status is kept but nothing reloads.
                if (StatementFragment1!=null&&StatementFragment1.getResume()){
                    StatementFragment1.setTypeS(status);
                    StatementFragment1.loadData();
                }else if (StatementFragment2!=null&&StatementFragment2.getResume()){
                    StatementFragment2.setTypeS(status);
                    StatementFragment2.loadData();

                }else if (StatementFragment3!=null&&StatementFragment3.getResume()){
                    StatementFragment3.setTypeS(status);
                    StatementFragment3.loadData();
                }else if (StatementFragment4!=null&&StatementFragment4.getResume()){
                    StatementFragment4.setTypeS(status);
                    StatementFragment4.loadData();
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
     * Must run after init has filled pagerFragments. With no pages the adapter is never created
     * and stays null, so the pager gets no adapter, and tabOf(0) gives -1, which leaves every tab
     * unchecked.
     */
    private void initPager() {
        if (pagerFragments != null && pagerFragments.size() > 0) {
            pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments);
        }

        // With at most four pages, a limit of 3 keeps every page within range of the current one,
        // so none is torn down when switching tabs.
        vpContent.setOffscreenPageLimit(3);
        vpContent.setAdapter(pagerAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes land here and the page is mapped to its fixed tab. For example, with menu
                // order mark then mylist, page 0 is StatementFragment2, so tab 1 gets checked.
                setTabItem(tabOf(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //默认选择第一页
        setTabItem(tabOf(0));
    }

    /**
     * Takes a fixed tab index, not a pager position, and checks that tab's radio button while
     * showing only its indicator view. Any other value, such as -1 from tabOf, changes nothing.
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
     * Maps a pager position to the fixed tab 0 to 3 by comparing the page with the four fields by
     * reference. A null list, an out-of-range position or an unmatched page all give -1.
     */
    private int tabOf(int position) {
        if (pagerFragments == null || position < 0 || position >= pagerFragments.size()) {
            return -1;
        }
        RxFragment f = pagerFragments.get(position);
        if (f == StatementFragment1) return 0;
        if (f == StatementFragment2) return 1;
        if (f == StatementFragment3) return 2;
        if (f == StatementFragment4) return 3;
        return -1;
    }

    /**
     * Returns the page of a fragment, or -1 when it was never created, because the list only ever
     * holds created fragments.
     */
    private int pageOf(StatementFragment fragment) {
        return pagerFragments.indexOf(fragment);
    }

    /**
     * Left empty: each fragment loads its own list through its loadData.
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
     * Only moves the pager; the strip is redrawn by onPageSelected when the page changes. The page
     * comes from pageOf because tab and page indices differ, and setCurrentItem is skipped when
     * the pager already shows that page.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rb_tab1) {
            if (vpContent.getCurrentItem() != pageOf(StatementFragment1)) {
                vpContent.setCurrentItem(pageOf(StatementFragment1));

            }
        } else if (i == R.id.rb_tab2) {
            if (vpContent.getCurrentItem() != pageOf(StatementFragment2)) {
                vpContent.setCurrentItem(pageOf(StatementFragment2));

            }
        } else if (i == R.id.rb_tab3) {
            if (vpContent.getCurrentItem() != pageOf(StatementFragment3)) {
                vpContent.setCurrentItem(pageOf(StatementFragment3));

            }
        } else if (i == R.id.rb_tab4) {
            if (vpContent.getCurrentItem() != pageOf(StatementFragment4)) {
                vpContent.setCurrentItem(pageOf(StatementFragment4));

            }
        }
    }

    /**
     * ButterKnife click binding on the same four buttons. Unlike onCheckedChanged, it also redraws
     * the tab itself, even when the page is already showing.
     */
    @OnClick({R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3, R.id.rb_tab4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_tab1:
                vpContent.setCurrentItem(pageOf(StatementFragment1));
                setTabItem(0);
                break;
            case R.id.rb_tab2:
                vpContent.setCurrentItem(pageOf(StatementFragment2));
                setTabItem(1);

                break;
            case R.id.rb_tab3:
                vpContent.setCurrentItem(pageOf(StatementFragment3));
                setTabItem(2);

                break;
            case R.id.rb_tab4:
                vpContent.setCurrentItem(pageOf(StatementFragment4));
                setTabItem(3);

                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9800 from the add screen with RESULT_OK triggers this. Every created
        // list reloads, not just the visible one.
        if (resultCode==RESULT_OK&&requestCode==9800){
            if (StatementFragment1!=null){
                StatementFragment1.loadData();
            }
            if (StatementFragment2!=null){
                StatementFragment2.loadData();
            }
            if (StatementFragment3!=null){
                StatementFragment3.loadData();
            }
            if (StatementFragment4!=null){
                StatementFragment4.loadData();
            }
        }
    }
}
