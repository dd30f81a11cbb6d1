package com.example.lsxwork.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.HttpJpush;
import com.example.lsxwork.bean.LxsMenu;
import com.example.lsxwork.ui.adapter.MyFragmentPagerAdapter;
import com.example.lsxwork.ui.fragment.ContactsFragment;
import com.example.lsxwork.ui.fragment.CrmFragment;
import com.example.lsxwork.ui.fragment.MeFragment;
import com.example.lsxwork.ui.fragment.NewsListFragment;
import com.example.lsxwork.ui.fragment.WorktFragment;
import com.example.lsxwork.util.view.ScrollViewPager;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面：消息、通讯录、工作台、CRM、我的 five tabs over a pager that does not swipe; the tab bar
 * switches pages. While it is in the foreground, push messages reach it as a local broadcast.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class MainActivity extends BaseActivity {

    private static final String MESSAGE_RECEIVED_ACTION = "com.example.lsxwork.MESSAGE_RECEIVED_ACTION";

    /**
     * Read by MyJPushMessageReceiver: true while this screen is resumed.
     */
    public static boolean isForeground = false;

    @BindView(R.id.img_main_study_icon)
    ImageView mImgMainStudyIcon;
    @BindView(R.id.textView_main_study)
    TextView mTextViewMainStudy;
    @BindView(R.id.linearLayout_main_study)
    LinearLayout mLinearLayoutMainStudy;
    @BindView(R.id.img_main_room_icon)
    ImageView mImgMainRoomIcon;
    @BindView(R.id.textView_main_room)
    TextView mTextViewMainRoom;
    @BindView(R.id.linearLayout_main_room)
    LinearLayout mLinearLayoutMainRoom;
    @BindView(R.id.img_main_user_icon)
    ImageView mImgMainUserIcon;
    @BindView(R.id.textView_main_user)
    TextView mTextViewMainUser;
    @BindView(R.id.linearLayout_main_user)
    LinearLayout mLinearLayoutMainUser;
    @BindView(R.id.vp_content)
    ScrollViewPager mVpContent;
    @BindView(R.id.img_main_task_icon)
    ImageView mImgMainTaskIcon;
    @BindView(R.id.textView_task_room)
    TextView mTextViewTaskRoom;
    @BindView(R.id.linearLayout_main_task)
    LinearLayout mLinearLayoutMainTask;
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @BindView(R.id.img_main_crm_icon)
    ImageView imgMainCrmIcon;
    @BindView(R.id.textView_task_crm)
    TextView textViewTaskCrm;
    @BindView(R.id.linearLayout_main_crm)
    LinearLayout linearLayoutMainCrm;

    private List<RxFragment> pagerFragments;
    private NewsListFragment newsListFragment;
    private CrmFragment crmFragment;
    /**
     * The tab layouts in page order.
     */
    private LinearLayout[] tabs;
    private MessageReceiver mMessageReceiver;
    /**
     * The last answer for the unread messages, for the message list's row if it comes before the
     * pager has made that page.
     */
    private HttpJpush unread;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        newsListFragment = new NewsListFragment();
        crmFragment = new CrmFragment(new ArrayList<LxsMenu>());
        pagerFragments = new ArrayList<>();
        pagerFragments.add(newsListFragment);
        pagerFragments.add(new ContactsFragment());
        pagerFragments.add(new WorktFragment());
        pagerFragments.add(crmFragment);
        pagerFragments.add(new MeFragment());
        tabs = new LinearLayout[]{mLinearLayoutMainStudy, mLinearLayoutMainRoom, mLinearLayoutMainTask,
                linearLayoutMainCrm, mLinearLayoutMainUser};
        mVpContent.setOffscreenPageLimit(pagerFragments.size() - 1);
        mVpContent.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments));
        mVpContent.setScroll(false);
        selectTab(0);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f == newsListFragment && unread != null) {
                    newsListFragment.setMsgNumber(unread);
                }
            }
        }, false);

        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * The CRM tab shows the "appCrm" children of the user's app menu, the same nodes the work tab
     * embeds.
     */
    @Override
    protected void loadData() {
        Map<String, String> params = new HashMap<>();
        OkHttpApi.getInstance().post(this, "https://api.company.example/sys/menu/queryUserAppMenu", params, new BeanCallBack<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (response.body() == null) {
                    return;
                }
                List<LxsMenu> menu = JSON.parseArray(response.body(), LxsMenu.class);
                if (menu == null) {
                    return;
                }
                for (LxsMenu app : menu) {
                    if ("APP".equals(app.getName()) && app.getChildren() != null) {
                        for (LxsMenu node : app.getChildren()) {
                            if ("appCrm".equals(node.getName()) && node.getChildren() != null) {
                                setCrmMenu(node.getChildren());
                            }
                        }
                    }
                }
            }
        });
    }

    private void setCrmMenu(List<LxsMenu> menu) {
        // Not yet created: its own loadData builds the grid from this list.
        crmFragment.setWorkMenu(menu);
        if (crmFragment.getView() != null) {
            RecyclerView recyclerView = crmFragment.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            crmFragment.setMenu(menu);
        }
    }

    @OnClick({R.id.linearLayout_main_study, R.id.linearLayout_main_room, R.id.linearLayout_main_user, R.id.linearLayout_main_task, R.id.linearLayout_main_crm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_main_study:
                selectTab(0);
                break;
            case R.id.linearLayout_main_room:
                selectTab(1);
                break;
            case R.id.linearLayout_main_task:
                selectTab(2);
                break;
            case R.id.linearLayout_main_crm:
                selectTab(3);
                break;
            case R.id.linearLayout_main_user:
                selectTab(4);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the page and marks its tab selected; the selected state switches the tab's icon and
     * label (the layout's selectors).
     */
    private void selectTab(int position) {
        mVpContent.setCurrentItem(position, false);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        loadUnread(true);
    }

    /**
     * The unread app messages (status 1): their number on the messages tab badge and, with
     * newestInRow, the newest in the message list's application-message row. Read again whenever
     * this screen comes back, as after reading messages, and when a push message arrives.
     */
    private void loadUnread(final boolean newestInRow) {
        Map<String, String> params = new HashMap<>();
        params.put("pageOn", "1");
        params.put("pageSize", "1000");
        params.put("status", "1");
        OkHttpApi.getInstance().post(this, "https://api.worksuite.example/sys/message/management/getList", params, new BeanCallBack<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (response.body() == null) {
                    return;
                }
                HttpJpush answer = JSON.parseObject(response.body(), HttpJpush.class);
                int count = answer.getRows() == null ? 0 : answer.getRows().size();
                unreadMsgNumber.setText(String.valueOf(count));
                unreadMsgNumber.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                if (newestInRow) {
                    unread = answer;
                    if (newsListFragment.getView() != null) {
                        newsListFragment.setMsgNumber(unread);
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * A push message while this screen is showing: shown in the message list's application-message
     * row, and the badge is counted again.
     */
    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            String status = "";
            String extras = intent.getStringExtra("extras");
            if (extras != null) {
                try {
                    status = new JSONObject(extras).optString("status");
                } catch (JSONException e) {
                    status = "";
                }
            }
            loadUnread(false);
            if (newsListFragment.getView() != null) {
                newsListFragment.setNews(title == null ? "" : title, content == null ? "" : content, status);
            }
        }
    }
}
