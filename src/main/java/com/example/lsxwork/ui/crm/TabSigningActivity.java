/*
 * Shows a signing screen whose pages come from the "menu" list in the launching Intent. Each
 * recognised name adds a SigningFragment and labels the next tab. Unlike TabResultActivity, labels
 * are placed in page order, so tab index equals page index and every tab-page lookup uses fixed
 * numbers. The header text view opens SigningAddActivity with request 9800. A RESULT_OK for that
 * request, or a "guihuan" event on RxBus, reloads each existing fragment.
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
import com.example.lsxwork.ui.crm.signing.SigningAddActivity;
import com.example.lsxwork.ui.crm.signing.SigningFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 签约
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class TabSigningActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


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
     * Pages in the order their menu entries appeared; positions here equal tab indexes.
     */
    private List<RxFragment> pagerFragments;
    private MyFragmentPagerAdapter pagerAdapter;
    private List<LxsMenu> menuList;
    /**
     * Page for "appMeSigning", built with argument 0; null when the menu lacks that entry.
     */
    SigningFragment signingFragment;
    /**
     * Page for "appTotalSigning", built with argument 1 whatever page position it lands at.
     */
    SigningFragment signingFragment1;
    @Override
    protected int getLayoutResId() {
        // Same four-tab layout as TabResultActivity; here only tabs 1 and 2 are ever labelled and
        // shown.
        return R.layout.layout_tab_four;
    }

    @Override
    protected void loadData() {

    }
    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("签约");

        // Only this screen makes the header text view visible and gives it a click action.
        tvPunchcard.setVisibility(View.VISIBLE);
        tvPunchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TabSigningActivity.this, SigningAddActivity.class);
                // 9800 is the request code that onActivityResult checks before reloading the
                // pages.
                startActivityForResult(intent,9800);
            }
        });

        List<String> listtop = new ArrayList<>();
        // Unchecked cast; a missing extra leaves the pager with no pages, though initPager still
        // highlights tab 1.
        menuList = (List<LxsMenu>) getIntent().getSerializableExtra("menu");
        pagerFragments = new ArrayList<>();
        if (menuList != null){
            for (int i = 0;i<menuList.size();i++){
                if (menuList.get(i).getName().equals("appMeSigning")){
                    listtop.add("我的签约");
                    // The label goes on the tab whose position matches the page added below.
                    (pagerFragments.isEmpty() ? rbTab1 : rbTab2).setText("我的签约");
                    (pagerFragments.isEmpty() ? relativelayoutRb1 : relativelayoutRb2).setVisibility(View.VISIBLE);
                    // The constructor argument follows the menu name, not the page position. With
                    // menu order all then mine, signingFragment1 becomes page 0 on tab 1 and
                    // signingFragment becomes page 1 on tab 2.
                    signingFragment = new SigningFragment(0);
                    pagerFragments.add(signingFragment);
                }else if (menuList.get(i).getName().equals("appTotalSigning")){
                    listtop.add("全部签约");
                    (pagerFragments.isEmpty() ? rbTab1 : rbTab2).setText("全部签约");
                    (pagerFragments.isEmpty() ? relativelayoutRb1 : relativelayoutRb2).setVisibility(View.VISIBLE);
                    signingFragment1 = new SigningFragment(1);
                    pagerFragments.add(signingFragment1);
                }
            }
        }
        // Set before initPager, so its setTabItem(0) call can reach onCheckedChanged, where the
        // current-item check leaves the pager on page 0.
        rgTab.setOnCheckedChangeListener(this);
        initPager();
        // For tag "guihuan" with data "1" or "2", each existing fragment reloads; the branches
        // differ only in call order, and any other data is ignored.
        mDisposable = RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg msg) throws Exception {
                if("guihuan".equals(msg.getTag())) {
                    if (msg.getData().equals("1")) {

                        if (signingFragment !=null){
                            signingFragment.loadData();
                        }                        if (signingFragment1 !=null){
                            signingFragment1.loadData();
                        }
                    } else if (msg.getData().equals("2")) {
                        if (signingFragment1 !=null){
                            signingFragment1.loadData();
                        }
                        if (signingFragment !=null){
                            signingFragment.loadData();
                        }

                    }

                }
            }
        });
    }

    private void initPager() {
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments);
        // Two pages on each side covers both possible pages, so neither is destroyed when
        // switching.
        vpContent.setOffscreenPageLimit(2);
        vpContent.setAdapter(pagerAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position passes straight through because labels were placed in page order.
                setTabItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Always starts on tab 1, the page-0 tab, whichever menu entry came first.
        setTabItem(0);

    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    /**
     * Checks exactly one of the four buttons and shows only that tab's indicator view; indexes
     * outside 0 to 3 change nothing.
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
     * Moves the pager to the page with the checked tab's index. The current-item check skips the
     * move when the pager is already there, as when setTabItem ran from onPageSelected.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rb_tab1){

            if (vpContent.getCurrentItem() != 0)
                vpContent.setCurrentItem(0);


        }else if (checkedId == R.id.rb_tab2){

            if (vpContent.getCurrentItem() != 1)
                vpContent.setCurrentItem(1);

        }else if (checkedId == R.id.rb_tab3){

            if (vpContent.getCurrentItem() != 2)
                vpContent.setCurrentItem(2);

        }else if (checkedId == R.id.rb_tab4){

            if (vpContent.getCurrentItem() != 3)
                vpContent.setCurrentItem(3);

        }

    }

    /**
     * A tap arrives here through the click binding and also reaches onCheckedChanged through the
     * RadioGroup. Both move to the same page, and this path sets the highlight itself.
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
    /**
     * Handles the return from the SigningAddActivity launch: on RESULT_OK for 9800, each existing
     * fragment reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK&& requestCode == 9800) {
            if (signingFragment !=null){
                signingFragment.loadData();
            }                        if (signingFragment1 !=null){
                signingFragment1.loadData();
            }

        }
    }

}
