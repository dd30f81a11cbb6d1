/*
 * Runs the customer screen as up to three swipeable pages, one per customer list the "menu" extra
 * grants: created, followed and all. init builds the pages and tab labels from that list, then
 * initPager attaches them to the ViewPager and highlights the first tab. The tab highlight and the
 * pager stay in step in both directions. onPageSelected calls setTabItem, and a tab check or click
 * moves the pager through onCheckedChanged or onViewClicked. The three fragment fields are shared
 * by all of these, and each is null when its menu entry is absent. Every reload path, whether the
 * RxBus event or a successful add-customer result, calls loadData on each non-null fragment.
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
import com.example.lsxwork.ui.crm.customer.CustomerAddActivity;
import com.example.lsxwork.ui.crm.customer.CustomerFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.O)
public class TabCustomerActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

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
     * True only when the menu holds "appTotalCustomer". It is sent to the add screen as "istotal"
     * and passed to every page through setFlag.
     */
    boolean isTotal ;
    /**
     * True when the created-customers page exists, which puts it at page 0. initPager reads it to
     * choose the first highlighted tab.
     */
    boolean isSX ;
    private List<LxsMenu> menuList;
    /**
     * Page order for the adapter, in which indexOf maps the followed and all-customer fragments to
     * their page numbers.
     */
    private List<RxFragment> pagerFragments;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Null unless their menu entry was seen. Pages are matched to tabs by comparing references
     * with these fields.
     */
    CustomerFragment assetsFragment1,assetsFragment2,assetsFragment3;
    @Override
    protected int getLayoutResId() {
        return R.layout.layout_tab_four;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("客户");
        isTotal = false;
        isSX = false;
        tvPunchcard.setVisibility(View.VISIBLE);
        // Opens the add-customer form with request code 9800, which onActivityResult matches to
        // reload the lists afterwards.
        tvPunchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TabCustomerActivity.this, CustomerAddActivity.class);
                intent.putExtra("istotal",isTotal);
                startActivityForResult(intent,9800);
            }
        });
        List<String> listtop = new ArrayList<>();
        // A missing extra leaves menuList null, so no page or tab is set up and the pager gets an
        // empty adapter.
        menuList = (List<LxsMenu>) getIntent().getSerializableExtra("menu");
        pagerFragments = new ArrayList<>();
        if (menuList != null) {
            for (int i = 0; i < menuList.size(); i++) {
                // Pages keep the tabs' order (created, followed, all) whatever the menu's order. A
                // duplicate entry adds another fragment and overwrites the field, leaving only the
                // last instance reachable for reloads.
                if (menuList.get(i).getName().equals("appFoundCustomer")) {
                    listtop.add("我创建的客户");
                    rbTab1.setText("我创建的客户");
                    relativelayoutRb1.setVisibility(View.VISIBLE);
                    assetsFragment1 = new CustomerFragment(0);
                    pagerFragments.add(0, assetsFragment1);
                    isSX = true;
                } else if (menuList.get(i).getName().equals("appFollowCustomer")) {
                    listtop.add("我跟进的客户");
                    rbTab2.setText("我跟进的客户");
                    relativelayoutRb2.setVisibility(View.VISIBLE);
                    assetsFragment2 = new CustomerFragment(1);
                    pagerFragments.add(assetsFragment1 == null ? 0 : 1, assetsFragment2);

                } else if (menuList.get(i).getName().equals("appTotalCustomer")) {
                    isTotal = true;
                    listtop.add("全部客户");
                    rbTab3.setText("全部客户");
                    relativelayoutRb3.setVisibility(View.VISIBLE);
                    assetsFragment3 = new CustomerFragment(2);
                    pagerFragments.add(assetsFragment3);
                }

            }
            // This runs after the whole menu is read because isTotal can turn true on any entry.
            // Setting the flag inside the first loop would give pages created before
            // "appTotalCustomer" the old false value.
            for (int i = 0; i < pagerFragments.size(); i++) {
                ((CustomerFragment) pagerFragments.get(i)).setFlag(isTotal);
            }
        }
        rgTab.setOnCheckedChangeListener(this);
        initPager();

        // Any "guihuan" event whose data is "1" or "2" reloads every existing page. Other data, or
        // another tag, is ignored.
        mDisposable = RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg msg) throws Exception {
                if ("guihuan".equals(msg.getTag())) {
                    if (msg.getData().equals("1")) {
                        if (assetsFragment2!=null) {
                            assetsFragment2.loadData();
                        }
                        if (assetsFragment1!=null) {
                            assetsFragment1.loadData();
                        }
                        if (assetsFragment3!=null) {
                            assetsFragment3.loadData();
                        }
                    } else if (msg.getData().equals("2")) {

                        if (assetsFragment2!=null) {
                            assetsFragment2.loadData();
                        }
                        if (assetsFragment1!=null) {
                            assetsFragment1.loadData();
                        }
                        if (assetsFragment3!=null) {
                            assetsFragment3.loadData();
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    /**
     * The adapter shares the pagerFragments list itself, so the page order fixed in init is the
     * adapter's order.
     */
    private void initPager() {
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments);
        // With at most three pages, a limit of two keeps every page alive from any position, so
        // fragments reloaded through the fields are the ones on screen.
        vpContent.setOffscreenPageLimit(2);
        vpContent.setAdapter(pagerAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the selected page back to its tab by identity, not by position. For
                // example, with only followed and all granted, the pages are [fragment2,
                // fragment3], so selecting page 1 finds fragment3 and highlights tab 2.
                setTabItem(pagerFragments.get(position) == assetsFragment1 ? 0
                        : pagerFragments.get(position) == assetsFragment2 ? 1 : 2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only the tab highlight is set here, on the tab of page 0; the pager itself stays there.
        if (isSX) {
            setTabItem(0);
        } else if (!pagerFragments.isEmpty()) {
            // Without the created page, page 0 is either the followed list (tab 1) or the all list
            // (tab 2). An empty list leaves every tab unhighlighted.
            setTabItem(pagerFragments.get(0) == assetsFragment2 ? 1 : 2);
        }
    }


    /**
     * Checks exactly one of the four radio buttons and shows only that tab's underline. A position
     * outside 0 to 3 changes nothing.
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
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rb_tab1) {
            // The guard avoids a redundant page change when the check came from setTabItem after
            // the pager had already moved.
            if (vpContent.getCurrentItem() != 0) {
                vpContent.setCurrentItem(0);
            }
        } else if (checkedId == R.id.rb_tab2) {
            if (vpContent.getCurrentItem() != pagerFragments.indexOf(assetsFragment2)) {
                vpContent.setCurrentItem(pagerFragments.indexOf(assetsFragment2));
            }
        } else if (checkedId == R.id.rb_tab3) {
            if (vpContent.getCurrentItem() != pagerFragments.indexOf(assetsFragment3)) {
                vpContent.setCurrentItem(pagerFragments.indexOf(assetsFragment3));
            }
        } else if (checkedId == R.id.rb_tab4) {
            if (vpContent.getCurrentItem() != 3) {
                vpContent.setCurrentItem(3);
            }
        }
    }



    /**
     * Clicks reach this method through the binding's debounced listeners. It sets the page and the
     * highlight together instead of relying on the group's check callback.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK. Only a completed add from the form started with 9800 triggers
        // the reload; a cancelled form leaves the lists as they are.
        if (resultCode==-1 && requestCode==9800){
            if (assetsFragment2!=null) {
                assetsFragment2.loadData();
            }
            if (assetsFragment1!=null) {
                assetsFragment1.loadData();
            }
            if (assetsFragment3!=null) {
                assetsFragment3.loadData();
            }
        }
    }
}
