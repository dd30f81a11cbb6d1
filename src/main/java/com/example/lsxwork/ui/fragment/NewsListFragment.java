/*
 * Shows the chat list screen: a header row for notifications sits above an embedded Hyphenate
 * conversation list. init wires the search and header clicks and subscribes to RxBus events that
 * rewrite the header's message and time. loadData copies the stored UserList rows into SortItem
 * entries and installs a profile provider that resolves avatars and nicknames from the same table.
 * It then embeds an EaseConversationListFragment whose row clicks open a chat with the matching
 * user. setMsgNumber and setNews update the same header views, and the visibility hint sets the
 * flag that getShow returns.
 */
package com.example.lsxwork.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseDFragmentK;
import com.example.lsxwork.bean.HttpJpush;
import com.example.lsxwork.bean.JPush;
import com.example.lsxwork.bean.UserList;
import com.example.lsxwork.event.EventMsg;
import com.example.lsxwork.event.RxBus;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.im.EaseContacts;
import com.example.lsxwork.ui.im.EaseIMActivity;
import com.example.lsxwork.ui.tab.NewsTabActivity;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.view.CircleImageView;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.SortItem;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.util.DateUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

@SuppressLint("MissingSuperCall")
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NewsListFragment extends BaseDFragmentK {
    @BindView(R.id.chat_list)
    FrameLayout chatList;
    @BindView(R.id.img_me_shearch)
    ImageView imgMeShearch;
    @BindView(R.id.list_itease_layout)
    RelativeLayout listIteaseLayout;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @BindView(R.id.avatar_container)
    RelativeLayout avatarContainer;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.msg_state)
    ImageView msgState;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.mentioned)
    TextView mentioned;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.status_right)
    TextView statusRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Assigned only in loadData, so refresh must not run before loadData has built this list.
     */
    private EaseConversationListFragment conversationFragment;
    /**
     * Rewritten with a fresh full-table query each time the profile provider looks up a user, not
     * only in loadData.
     */
    List<UserList> newsList;
    List<SortItem> sortItemList;
    private Disposable mDisposable;
/**
 * Mirrors the last visibility hint: true while the fragment is shown as the visible page, false
 * otherwise.
 */
boolean isResume=false;
    public boolean getShow() {
        return isResume;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    public void refresh() {
        conversationFragment.refresh();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //搜索框，打开搜索
        imgMeShearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ContactsSearchActivity.class);
                intent.putExtra("status", 22);
                startActivity(intent);
            }
        });
        //新消息推送
        mDisposable = RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                // Only events tagged "yyxiaoxi" are handled. The event data's toString is parsed
                // as JSON into a JPush, and its time is read as epoch milliseconds by the Date
                // constructor. Title and content are joined with no separator here, unlike the
                // bracketed title that setNews and setMsgNumber write.
                if ("yyxiaoxi".equals(eventMsg.getTag())) {
                    JPush jPush = JSON.parseObject(eventMsg.getData().toString(), JPush.class);
                    unreadMsgNumber.setVisibility(View.VISIBLE);
                    message.setText(jPush.getTitle() + jPush.getContent());
                    time.setText(DateUtils.getTimestampString(new Date(jPush.getTime())));
                }
            }
        });
        //点击头像获取通知
        listIteaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewsTabActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        // Every stored UserList row becomes one SortItem, copying ids, name, phone and avatar in
        // stored order. An empty table gives an empty list, not null.
        newsList = LitePal.findAll(UserList.class);
        sortItemList = new ArrayList<>();
        if (newsList != null && newsList.size() > 0) {
            for (int i = 0; i < newsList.size(); i++) {
                SortItem sortItem = new SortItem();
                sortItem.setIds(newsList.get(i).getIds());
                sortItem.setUserName(newsList.get(i).getUserName());
                sortItem.setPhone(newsList.get(i).getPhone());
                sortItem.setAvatar(newsList.get(i).getAvatar());
                sortItemList.add(sortItem);
            }
        }
        // 获取头像和名称
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                EaseUser easeUser = new EaseUser(username);
                newsList = LitePal.findAll(UserList.class);
                if (newsList != null && newsList.size() > 0) {
                    for (int i = 0; i < newsList.size(); i++) {
                        if (username.equals(newsList.get(i).getIds())) {
                            easeUser.setAvatar(newsList.get(i).getAvatar());
                            easeUser.setNickname(newsList.get(i).getUserName());
                        }
                    }
                }
                return easeUser;
            }
        });
        conversationFragment = new EaseConversationListFragment(sortItemList);
        conversationFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onListItemClicked(EMConversation conversation) {
                Intent intent = new Intent(getActivity(), EaseContacts.class);
                getActivity().startActivity(intent);
            }
        });
        // Added through the activity's fragment manager into the chat_list container. The commit
        // is queued, so the list is not attached the moment this line returns.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.chat_list, conversationFragment).commit();
        conversationFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                String asd = conversation.conversationId();//ID
                // The conversation id is matched against the ids column. For example, id "1001"
                // with one matching row sends userId and username "1001", usernamel set to that
                // row's name, and user set to the row itself. With no match, only userId and
                // username "1001" are sent.
                List<UserList> newsList = LitePal.where("ids = ?", asd).find(UserList.class);
                Intent intent = new Intent(getActivity(), EaseIMActivity.class);
                intent.putExtra("userId", conversation.conversationId());
                if (newsList!=null&&newsList.size()>0){
                    intent.putExtra("username", conversation.conversationId());
                    intent.putExtra("usernamel", newsList.get(0).getUserName()
                                                         .toString());
                    intent.putExtra("user", newsList.get(0));
                }else {
                    intent.putExtra("username", ""+asd);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the exception's message as a toast before calling ldDismiss.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both branches together just copy isVisibleToUser into isResume.
        if (isVisibleToUser) {
            isResume = true;

        } else {
            isResume = false;
        }
    }

    /**
     * Only the first row is shown: its title in brackets, then its message, then its creation time
     * read as epoch milliseconds. Null or empty rows hide the unread badge and clear the message
     * and time.
     */
    public void setMsgNumber(HttpJpush jpush) {
        if (jpush.getRows() != null && jpush.getRows().size()>0){
            unreadMsgNumber.setVisibility(View.VISIBLE);
            message.setText("["+jpush.getRows().get(0).getTitle()+"] "+jpush.getRows().get(0).getMsg());
            time.setText(DateUtils.getTimestampString(new Date(jpush.getRows().get(0).getCreationTime())));
        }else {
            unreadMsgNumber.setVisibility(View.GONE);
            message.setText("");
            time.setText("");
        }
    }
@Override
public void onDestroy() {
    super.onDestroy();
    // The disposable is handed back only when RxBus reports that it has an observer.
    if (RxBus.getInstance().isObserver()) {
        RxBus.getInstance().unregister(mDisposable);
    }
}

    /**
     * Always shows the unread badge and the bracketed title with the content, but leaves the time
     * as it is. An empty status hides statusRight, and any other value is shown in it.
     */
    public void setNews(String title, String content, String status) {
        unreadMsgNumber.setVisibility(View.VISIBLE);
            message.setText("["+title+"] "+content);
        if (!status.equals("")){
            statusRight.setText(status);
            statusRight.setVisibility(View.VISIBLE);

        }else {
            statusRight.setVisibility(View.GONE);
        }
    }
}
