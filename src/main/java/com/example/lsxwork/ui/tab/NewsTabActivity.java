/*
 * Hosts two NewsApplyFragment pages, built with 1 and 2, in a ViewPager whose tabs are a
 * two-button RadioGroup with an underline indicator. Checking a radio button moves the pager, and
 * a page change reported through the indicator checks the matching button. Each direction tests
 * the current state first, so the two listeners do not keep triggering each other. Tab labels come
 * from string resources, and the back button and title are set in loadData.
 */
package com.example.lsxwork.ui.tab;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.ui.adapter.MyFragmentPagerAdapter;
import com.example.lsxwork.ui.fragment.NewsApplyFragment;
import com.example.lsxwork.util.view.UnderlinePageIndicator;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsTabActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rb_tab1)
    RadioButton rbTab1;
    @BindView(R.id.rb_tab2)
    RadioButton rbTab2;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.indicator)
    UnderlinePageIndicator indicator;
    private List<RxFragment> pagerFragments;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Pages 0 and 1 of the pager, matching rbTab1 and rbTab2 in that order.
     */
    NewsApplyFragment newsApplyFragment, newsApplyFragmenty;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_tab_two;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void init(Bundle savedInstanceState) {
        List<String> listtop = new ArrayList<>();
        listtop.add(getString(R.string.unread));
        listtop.add(getString(R.string.total));
        rbTab1.setText(listtop.get(0));
        rbTab2.setText(listtop.get(1));

        // Registering this activity as the group's check listener makes onCheckedChanged the path
        // from tab taps to paging.
        rgTab = (RadioGroup) findViewById(R.id.rg_tab);
        rgTab.setOnCheckedChangeListener(this);
        newsApplyFragment = new NewsApplyFragment(1);
        newsApplyFragmenty = new NewsApplyFragment(2);
        initPager();//初始化page页
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void loadData() {
        showBack();
        setTitle("应用消息");
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    private void initPager() {
        pagerFragments = new ArrayList<>();
        pagerFragments.add(newsApplyFragment);
        pagerFragments.add(newsApplyFragmenty);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments);
        // With only two pages, a limit of 1 keeps both pages alive at once.
        vpContent.setOffscreenPageLimit(1);
        vpContent.setAdapter(pagerAdapter);
        indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
        indicator.setFades(false);
        // The indicator is styled first and then attached to the pager it underlines.
        indicator.setSelectedColor(getResources().getColor(R.color.forum_active_color));

        indicator.setViewPager(vpContent);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Child index i must be the i-th RadioButton of the group. The checked test avoids
                // a setChecked that would call back into onCheckedChanged.
                if (!((RadioButton) rgTab.getChildAt(i)).isChecked()) {
                    ((RadioButton) (rgTab.getChildAt(i))).setChecked(true);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_tab1:
                // Skipping setCurrentItem when the page is already shown ends the round trip
                // started when onPageSelected checks this button.
                if (vpContent.getCurrentItem() != 0) {
                    vpContent.setCurrentItem(0);
                }
                break;
            case R.id.rb_tab2:
                if (vpContent.getCurrentItem() != 1) {
                    vpContent.setCurrentItem(1);
                }
                break;
            // Any other id leaves the pager where it is.
            default:
                break;
        }
    }


}
