/*
 * Builds the notice screen from the menu list passed in the intent: an appNotice_list entry adds
 * one NoticeFragment page on the first tab, and an appNotice_add entry shows the publish button.
 * Publishing opens NoticeAddActivity with request code 9800, and a RESULT_OK for that code makes
 * every page reload.
 */
package com.example.lsxwork.ui.workt.notice;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.bean.LxsMenu;
import com.example.lsxwork.ui.adapter.MyFragmentPagerAdapter;
import com.example.lsxwork.ui.fragment.NoticeFragment;

import java.util.ArrayList;
import java.util.List;

//公告
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NoticeActivity extends BaseActivity {

    TextView tvPunchcard;
    ViewPager vpContent;
    /**
     * The one page, 公告列表, when the menu has it.
     */
    private List<NoticeFragment> pagerFragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("公告");
        tvPunchcard = findViewById(R.id.tv_punchcard);
        vpContent = findViewById(R.id.vp_content);
        RadioButton rbTab1 = findViewById(R.id.rb_tab1);
        List<LxsMenu> menuList = (List<LxsMenu>) getIntent().getSerializableExtra("menu");
        // With no menu extra, the pager gets an empty list, so no page is shown and no tab is made
        // visible.
        if (menuList != null) {
            for (int i = 0; i < menuList.size(); i++) {
                String name = menuList.get(i).getName();
                // The size check keeps a repeated appNotice_list entry from adding a second page.
                if (name.equals("appNotice_list") && pagerFragments.size() == 0) {
                    // type 0: notices sent to me; opening one marks it received
                    rbTab1.setText("公告列表");
                    rbTab1.setVisibility(View.VISIBLE);
                    rbTab1.setChecked(true);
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
        // The adapter gets the list after the loop, so it sees every page that was added.
        vpContent.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments));
    }

    @Override
    protected void loadData() {
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a new notice was published
        if (resultCode == RESULT_OK && requestCode == 9800) {
            for (int i = 0; i < pagerFragments.size(); i++) {
                // Every page reloads, not only the visible one.
                pagerFragments.get(i).loadData();
            }
        }
    }
}
