/*
 * Tabbed asset screen whose tabs come from the menu list passed in the intent. Each recognised
 * menu name fills the next of four fixed RadioButtons and adds an AssetsFragment for the matching
 * status. The RadioGroup and the ViewPager keep each other in step through the index in tabs. A
 * "guihuan" event on RxBus, or a 9800 result, makes every page reload.
 */
package com.example.lsxwork.ui.workt;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.bean.LxsMenu;
import com.example.lsxwork.event.EventMsg;
import com.example.lsxwork.event.RxBus;
import com.example.lsxwork.ui.adapter.MyFragmentPagerAdapter;
import com.example.lsxwork.ui.fragment.AssetsFragment;
import com.example.lsxwork.ui.workt.assets.AssetsAddActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

//资产管理
@RequiresApi(api = Build.VERSION_CODES.O)
public class TabAssetsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    RadioGroup rgTab;
    ViewPager vpContent;
    /**
     * The shown tabs and their pages, in menu order: tab i shows page i.
     */
    private List<RadioButton> tabs = new ArrayList<>();
    private List<AssetsFragment> pagerFragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tabassets;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("资产管理");
        rgTab = findViewById(R.id.rg_tab);
        vpContent = findViewById(R.id.vp_content);
        // 新增资产
        findViewById(R.id.tv_punchcard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TabAssetsActivity.this, AssetsAddActivity.class));
            }
        });
        // Only four tab slots exist. Each accepted menu entry takes the next unused one, so a
        // fifth match is dropped.
        RadioButton[] buttons = {findViewById(R.id.rb_tab1), findViewById(R.id.rb_tab2),
                findViewById(R.id.rb_tab3), findViewById(R.id.rb_tab4)};
        // Unchecked cast: the extra is assumed to be a List of LxsMenu. With no extra, no tab is
        // shown and the pager is empty.
        List<LxsMenu> menuList = (List<LxsMenu>) getIntent().getSerializableExtra("menu");
        if (menuList != null) {
            // The loop stops at four tabs, and unrecognised names take no slot. For example, a
            // menu of [appAssets_my, other, appAssets_scrap] makes rb_tab1 show 我的资产 and rb_tab2
            // show 资产报废.
            for (int i = 0; i < menuList.size() && tabs.size() < buttons.length; i++) {
                // 0 申领列表, 1 我的资产, 2 我的借用, 3 资产报废
                String name = menuList.get(i).getName();
                if (name.equals("appAssets_apply")) {
                    addTab(buttons[tabs.size()], "申领列表", 0);
                } else if (name.equals("appAssets_my")) {
                    addTab(buttons[tabs.size()], "我的资产", 1);
                } else if (name.equals("appAssets_borrow")) {
                    addTab(buttons[tabs.size()], "我的借用", 2);
                } else if (name.equals("appAssets_scrap")) {
                    addTab(buttons[tabs.size()], "资产报废", 3);
                }
            }
        }
        // With at most four pages, a limit of 3 on each side keeps every page attached, so no page
        // is destroyed while swiping between them.
        vpContent.setOffscreenPageLimit(3);
        vpContent.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments));
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping checks the matching tab. That fires onCheckedChanged, which finds the
                // pager already on that page and does not move it.
                tabs.get(position).setChecked(true);
            }
        });
        rgTab.setOnCheckedChangeListener(this);
        // Checking the first tab selects page 0 through onCheckedChanged. With no tabs, nothing is
        // checked.
        if (tabs.size() > 0) {
            tabs.get(0).setChecked(true);
        }
        // 借用、归还、还原、删除、报废 change more than one list
        mDisposable = RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg msg) throws Exception {
                if ("guihuan".equals(msg.getTag())) {
                    reload();
                }
            }
        });
    }

    /**
     * Adding the button and the fragment together keeps both lists the same length, which
     * onPageSelected and onCheckedChanged rely on.
     */
    private void addTab(RadioButton button, String title, int status) {
        button.setText(title);
        button.setVisibility(View.VISIBLE);
        tabs.add(button);
        pagerFragments.add(new AssetsFragment(status));
    }

    private void reload() {
        // Calls loadData on every fragment directly, whether or not it is the current page.
        for (int i = 0; i < pagerFragments.size(); i++) {
            pagerFragments.get(i).loadData();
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
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // indexOf returns -1 for a button that is not a shown tab, and the check ignores it. The
        // currentItem test stops a loop with onPageSelected.
        int position = tabs.indexOf(findViewById(checkedId));
        if (position >= 0 && vpContent.getCurrentItem() != position) {
            vpContent.setCurrentItem(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 9800) {
            reload();
        }
    }
}
