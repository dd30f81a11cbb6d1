/*
 * Shows a performance screen whose pages come from the menu list in the launching Intent's "menu"
 * extra. Each recognised menu name reveals and labels one tab and adds a ResultFragment to the
 * pager. Buttons and pages stay in step both ways: a tapped or checked button moves the pager, and
 * a selected page checks its button through setTabItem. Tabs 2 and 3 find their page with indexOf,
 * and a page finds its tab by comparing fragment identity, because missing tabs shift page
 * positions. Each existing fragment reloads when a "guihuan" event arrives on RxBus or when
 * request 9800 returns RESULT_OK.
 */
package com.example.lsxwork.ui.crm;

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
import com.example.lsxwork.ui.crm.result.ResultFragment;
import com.example.lsxwork.util.view.ScrollViewPager;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 业绩
 */

@RequiresApi(api = Build.VERSION_CODES.O)
public class TabResultActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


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
    ScrollViewPager vpContent;
    @BindView(R.id.relativelayout_rb1)
    RelativeLayout relativelayoutRb1;
    @BindView(R.id.relativelayout_rb2)
    RelativeLayout relativelayoutRb2;
    @BindView(R.id.relativelayout_rb3)
    RelativeLayout relativelayoutRb3;
    @BindView(R.id.relativelayout_rb4)
    RelativeLayout relativelayoutRb4;


    /**
     * The adapter is built on this list, so positions in it are the pager positions that
     * setCurrentItem and onPageSelected use.
     */
    private List<RxFragment> pagerFragments;
    private MyFragmentPagerAdapter pagerAdapter;
    private List<LxsMenu> menuList;
    /**
     * One fragment per tab, null when its menu entry is absent; the page listener compares these
     * by identity and the reload paths skip the null ones.
     */
    ResultFragment assetsFragment1;
    ResultFragment assetsFragment2;
    ResultFragment assetsFragment3;
    /**
     * True once "appInviteResult" has been seen, which makes initPager start on tab 1.
     */
    boolean isSX;
    boolean isTotal;
    @Override
    protected int getLayoutResId() {
        // Same four-tab layout as TabSigningActivity; only tabs 1 to 3 are ever shown from here.
        return R.layout.layout_tab_four;
    }

    @Override
    protected void loadData() {

    }
    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("业绩");
        isTotal = false;
        isSX = false;
        List<String> listtop = new ArrayList<>();

        // Unchecked cast; a missing extra leaves this null, so no tab is revealed and the pager
        // gets no pages.
        menuList = (List<LxsMenu>) getIntent().getSerializableExtra("menu");

        // Pages keep the tabs' order (mine, department, all) whatever the menu's order.
        pagerFragments = new ArrayList<>();
        if (menuList != null){
            for (int i = 0;i<menuList.size();i++){
                // Other names are ignored; a repeated name builds another fragment, adds another
                // page and points the field at the newest one.
                if (menuList.get(i).getName().equals("appInviteResult")){
                    listtop.add("我的业绩");
                    rbTab1.setText("我的业绩");
                    relativelayoutRb1.setVisibility(View.VISIBLE);
                    assetsFragment1 = new ResultFragment(0);
                    pagerFragments.add(0, assetsFragment1);
                    isSX = true;
                } else   if (menuList.get(i).getName().equals("appTalkResult")){
                    listtop.add("部门业绩");
                    rbTab2.setText("部门业绩");
                    relativelayoutRb2.setVisibility(View.VISIBLE);
                    assetsFragment2 = new ResultFragment(1);
                    // Goes after the first page only when that page is tab 1's. With menu order
                    // all, department, mine: all gives [F3], department goes to 0 giving [F2, F3],
                    // then mine goes to 0 giving [F1, F2, F3].
                    pagerFragments.add(assetsFragment1 == null ? 0 : 1, assetsFragment2);
                }else   if (menuList.get(i).getName().equals("appTotalResult")){
                    isTotal = true;
                    listtop.add("全部业绩");
                    rbTab3.setText("全部业绩");
                    relativelayoutRb3.setVisibility(View.VISIBLE);
                    assetsFragment3 = new ResultFragment(2);
                    // Appended, and the other two are always inserted at index 0 or 1, so this
                    // page ends up last.
                    pagerFragments.add(assetsFragment3);
                }
            }
        }

        rgTab.setOnCheckedChangeListener(this);
        initPager();
        // The subscription is kept in mDisposable. For data "1" and "2" the branches do the same
        // thing, and any other data is ignored.
        mDisposable = RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg msg) throws Exception {
                if("guihuan".equals(msg.getTag())) {
                    if (msg.getData().equals("1")) {
                        if (assetsFragment2 !=null){
                            assetsFragment2.loadData();
                        }
                        if (assetsFragment1 !=null){
                            assetsFragment1.loadData();
                        }
                        if (assetsFragment3 !=null){
                            assetsFragment3.loadData();
                        }                    } else if (msg.getData().equals("2")) {
                        if (assetsFragment2 !=null){
                            assetsFragment2.loadData();
                        }
                        if (assetsFragment1 !=null){
                            assetsFragment1.loadData();
                        }
                        if (assetsFragment3 !=null){
                            assetsFragment3.loadData();
                        }                     }

                }
            }
        });
    }

    private void initPager() {
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments);
        // Two pages on each side covers all three possible pages, so none is destroyed while
        // switching tabs.
        vpContent.setOffscreenPageLimit(2);
        vpContent.setAdapter(pagerAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps by identity, not position: with pages [F2, F3], position 0 is F2 and gives
                // setTabItem(1). Any page that is neither F1 nor F2 gives 2.
                setTabItem(pagerFragments.get(position) == assetsFragment1 ? 0
                        : pagerFragments.get(position) == assetsFragment2 ? 1 : 2);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab 0 is highlighted only when "appInviteResult" was present; otherwise the tab of the
        // first page is highlighted.
        if (isSX){
            setTabItem(0);
        }else if (!pagerFragments.isEmpty()){
            // With no pages nothing is highlighted; with menu entries department and all, page 0
            // is F2 and tab 2 is highlighted.
            setTabItem(pagerFragments.get(0) == assetsFragment2 ? 1 : 2);
        }

        vpContent.setScroll(false);

    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    /**
     * Checks exactly one of the four buttons and shows only that tab's indicator view; 0 to 3
     * select tabs 1 to 4, and any other value changes nothing.
     */
    void setTabItem(int position){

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

        }else if (position == 2){
            rbTab1.setChecked(false);
            rbTab2.setChecked(false);
            rbTab3.setChecked(true);
            rbTab4.setChecked(false);
            viewTab1.setVisibility(View.INVISIBLE);
            viewTab2.setVisibility(View.INVISIBLE);
            viewTab3.setVisibility(View.VISIBLE);
            viewTab4.setVisibility(View.INVISIBLE);
        }else if (position == 3){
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
     * Moves the pager to the checked tab's page. The current-item test skips setCurrentItem when
     * the pager is already there, as when the check came from onPageSelected through setTabItem.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rb_tab1){

            // Page 0 is used directly because tab 1's fragment, when present, is always inserted
            // first.
            if (vpContent.getCurrentItem() != 0)
                vpContent.setCurrentItem(0);
        }else if (checkedId == R.id.rb_tab2){

            // indexOf gives the page's actual position: with pages [F2, F3], tab 2 maps to 0 and
            // tab 3 to 1.
            if (vpContent.getCurrentItem() != pagerFragments.indexOf(assetsFragment2))
                vpContent.setCurrentItem(pagerFragments.indexOf(assetsFragment2));

        }else if (checkedId == R.id.rb_tab3){

            if (vpContent.getCurrentItem() != pagerFragments.indexOf(assetsFragment3))
                vpContent.setCurrentItem(pagerFragments.indexOf(assetsFragment3));

        }else if (checkedId == R.id.rb_tab4){

            if (vpContent.getCurrentItem() != 3)
                vpContent.setCurrentItem(3);

        }

    }


    /**
     * A tap reaches this handler and also reaches onCheckedChanged through the RadioGroup; both
     * move to the same page, and this path sets the highlight itself.
     */
    @OnClick({R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3, R.id.rb_tab4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_tab1:
                vpContent.setCurrentItem(0);
                setTabItem(0);
                break;
            case R.id.rb_tab2:
                isSX = true;
                vpContent.setCurrentItem(pagerFragments.indexOf(assetsFragment2));
                setTabItem(1);
                break;
            case R.id.rb_tab3:
                vpContent.setCurrentItem(pagerFragments.indexOf(assetsFragment3));
                setTabItem(2);
                break;
            case R.id.rb_tab4:
                vpContent.setCurrentItem(3);
                setTabItem(3);
                break;
        }
    }
    /**
     * On RESULT_OK for request 9800, each existing fragment reloads, the same as for the RxBus
     * event.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK&& requestCode == 9800) {
            if (assetsFragment2 !=null){
                assetsFragment2.loadData();
            }
            if (assetsFragment1 !=null){
                assetsFragment1.loadData();
            }
            if (assetsFragment3 !=null){
                assetsFragment3.loadData();
            }
        }
    }
}
