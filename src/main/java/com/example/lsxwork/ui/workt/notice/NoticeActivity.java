package com.example.lsxwork.ui.workt.notice;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.bean.LxsMenu;
import com.example.lsxwork.ui.adapter.MyFragmentPagerAdapter;
import com.example.lsxwork.ui.fragment.NoticeFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

//公告
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NoticeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    TextView tvPunchcard;
    RadioGroup rgTab;
    ViewPager vpContent;
    private List<RadioButton> tabs = new ArrayList<>();
    private List<RxFragment> pagerFragments = new ArrayList<>();
    private List<LxsMenu> menuList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("公告");
        tvPunchcard = findViewById(R.id.tv_punchcard);
        rgTab = findViewById(R.id.rg_tab);
        vpContent = findViewById(R.id.vp_content);
        RadioButton rbTab1 = findViewById(R.id.rb_tab1);
        menuList = (List<LxsMenu>) getIntent().getSerializableExtra("menu");
        if (menuList != null) {
            for (int i = 0; i < menuList.size(); i++) {
                String name = menuList.get(i).getName();
                if (name.equals("appNotice_list") && tabs.size() == 0) {
                    // type 0: notices sent to me; opening one marks it received
                    rbTab1.setText("公告列表");
                    rbTab1.setVisibility(View.VISIBLE);
                    tabs.add(rbTab1);
                    pagerFragments.add(new NoticeFragment("oa/notice/queryPage", 0));
                } else if (name.equals("appNotice_add")) {
                    // 发公告
                    tvPunchcard.setVisibility(View.VISIBLE);
                    tvPunchcard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(NoticeActivity.this, NoticeAddActivity.class), 9800);
                        }
                    });
                }
            }
        }
        vpContent.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments));
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.get(position).setChecked(true);
            }
        });
        rgTab.setOnCheckedChangeListener(this);
        if (tabs.size() > 0) {
            tabs.get(0).setChecked(true);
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
        int position = tabs.indexOf(findViewById(checkedId));
        if (position >= 0 && vpContent.getCurrentItem() != position) {
            vpContent.setCurrentItem(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a new notice was published
        if (resultCode == RESULT_OK && requestCode == 9800) {
            for (int i = 0; i < pagerFragments.size(); i++) {
                ((NoticeFragment) pagerFragments.get(i)).loadData();
            }
        }
    }
}
