/*
 * Shows a class screen whose pages come from the permission menu in the "menu" extra: an own-class
 * ClassFragment(0) when "appMyClass" is present and a full-class ClassFragment(1) when
 * "appTotalClass" is present, each revealing its tab slot. A ViewPager holds the pages and a
 * four-slot radio bar mirrors it. firstTab() offsets page positions into tab slots, so a lone
 * full-class page still lights the second tab. Radio checks and clicks move the pager, page
 * changes repaint the bar through setTabItem, and an RxBus "guihuan" event or an OK result for
 * request 9800 reloads whichever fragments exist.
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
import com.example.lsxwork.ui.teach.classt.ClassFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Marked as needing API level 26 or higher.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class TabClassActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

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
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    @BindView(R.id.relativelayout_rb1)
    RelativeLayout relativelayoutRb1;
    @BindView(R.id.relativelayout_rb2)
    RelativeLayout relativelayoutRb2;
    @BindView(R.id.relativelayout_rb3)
    RelativeLayout relativelayoutRb3;
    @BindView(R.id.relativelayout_rb4)
    RelativeLayout relativelayoutRb4;
    /**
     * Own-class page first, then the full-class page; the adapter and the tab index math both read
     * this order.
     */
    private List<RxFragment> pagerFragments;
    /**
     * Created once in initPager from pagerFragments, which init has fully filled by then.
     */
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Permission entries from the "menu" extra; null when the extra is missing, which skips the
     * loop and leaves the pager with no pages.
     */
    private List<LxsMenu> menuList;
    @Override
    protected int getLayoutResId() {
        // Four-slot tab layout, also used by the timetable screen; this screen labels and reveals
        // only the first two slots.
        return R.layout.layout_tab_four;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        showBack();
        setTitle("班级");
        List<String> listtop = new ArrayList<>();
        // If the extra is not a List, this cast throws ClassCastException; element types are only
        // checked when getName runs below.
        menuList=(List<LxsMenu>) getIntent().getSerializableExtra("menu");
        pagerFragments = new ArrayList<>();
        if(menuList!=null){
            for(int i=0;i<menuList.size();i++){
                // Menu order does not matter: the own-class page is inserted at index 0 and the
                // full-class page is appended, so [appTotalClass, appMyClass] still gives [own,
                // full]. A repeated name adds another page, and the field keeps the newest
                // fragment.
                if(menuList.get(i).getName().equals("appMyClass")){
                    //判断有无权限,添加权限
                    listtop.add("我的班级");
                    rbTab1.setText("我的班级");
                    relativelayoutRb1.setVisibility(View.VISIBLE);
                    classFragment = new ClassFragment(0);
                    pagerFragments.add(0, classFragment);
                }else if(menuList.get(i).getName().equals("appTotalClass")){
                    listtop.add("全部班级");
                    rbTab2.setText("全部班级");
                    relativelayoutRb2.setVisibility(View.VISIBLE);
                    classFragment1=new ClassFragment(1);
                    pagerFragments.add(classFragment1);
                }
            }
        }
        // Registered before initPager so the radio group already routes checks to the pager when
        // the first setTabItem runs.
        rgTab.setOnCheckedChangeListener(this);
        initPager();
        // Kept in the inherited mDisposable. Data "1" and "2" both reload every existing page and
        // differ only in which reloads first; any other data is ignored.
        mDisposable= RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg msg) throws Exception {
                if ("guihuan".equals(msg.getTag()) ) {
                    if(msg.getData().equals("1")){
                        // A fragment is null when its menu name was absent, so each reload is
                        // guarded.
                        if(classFragment!=null) {
                            classFragment.loadData();
                        }
                        if(classFragment1!=null){
                            classFragment1.loadData();
                        }
                    }else if(msg.getData().equals("2")){
                        if(classFragment1!=null){
                            classFragment1.loadData();
                        }
                        if(classFragment!=null) {
                            classFragment.loadData();
                        }
                    }
                }
            }
        });
    }


    private void initPager() {
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments);
        // With one page of each kind at most, a limit of 2 keeps the off-screen page alive instead
        // of rebuilding it.
        vpContent.setOffscreenPageLimit(2);
        vpContent.setAdapter(pagerAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts a page position into a tab slot: with only the full-class page, page 0
                // + firstTab() 1 = slot 1, so rbTab2 is checked.
                setTabItem(position + firstTab());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Forces the first shown tab's checked state and underline even when no page change event
        // fires for the initial page.
        setTabItem(firstTab());
    }

    /**
     * Gives the tab slot of page 0. It is 0 when the own-class page exists; otherwise it is 1,
     * because the full-class page then sits at page 0 but keeps the second tab. Pages map to slots
     * by adding this value, and slots map to pages by subtracting it.
     */
    private int firstTab() {
        return classFragment == null ? 1 : 0;
    }
    //改变顶部导航
    void setTabItem(int position) {
        // Checks exactly one radio button and shows only its underline; a position outside 0..3
        // leaves the bar unchanged.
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
        }else if (position == 3) {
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
     * Empty: each ClassFragment loads its own list, and this class only calls their loadData to
     * refresh.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }
    //单选点击监听
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button to a page, the inverse of firstTab's offset: rb_tab2 goes to
        // page 1 when both pages exist and to page 0 with only the full-class page. Skipping when
        // the pager is already there keeps a check made by setTabItem after a swipe from setting
        // the page again.
        if (checkedId == R.id.rb_tab1 && vpContent.getCurrentItem() != 0) {
            vpContent.setCurrentItem(0);
        } else if (checkedId == R.id.rb_tab2 && vpContent.getCurrentItem() != 1 - firstTab()) {
            vpContent.setCurrentItem(1 - firstTab());
        } else if (checkedId == R.id.rb_tab3 && vpContent.getCurrentItem() != 2) {
            vpContent.setCurrentItem(2);
        }else if (checkedId == R.id.rb_tab4 && vpContent.getCurrentItem() != 3) {
            vpContent.setCurrentItem(3);
        }
    }

    @OnClick({R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3,R.id.rb_tab4})
    public void onViewClicked(View view) {
        // Moves the pager and repaints the bar directly, so a click updates the tabs even without
        // a group change event. rb_tab2 passes slot 1 to setTabItem but page 1 - firstTab() to the
        // pager.
        switch (view.getId()) {
            case R.id.rb_tab1:
                vpContent.setCurrentItem(0);
                setTabItem(0);
                break;
            case R.id.rb_tab2:
                vpContent.setCurrentItem(1 - firstTab());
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
            default:
                break;
        }
    }
    /**
     * Own-class page, or null when "appMyClass" was not in the menu; firstTab() reads this.
     */
    ClassFragment classFragment;
    /**
     * Full-class page, or null when "appTotalClass" was not in the menu.
     */
    ClassFragment classFragment1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 9800 reloads, and it reloads every existing page; other
        // results get only the super call.
        if(resultCode==RESULT_OK&&requestCode==9800){
            if(classFragment!=null){
                classFragment.loadData();
            }
            if(classFragment1!=null){
                classFragment1.loadData();
            }
        }
    }
}
