/* Stand-in for EaseUI's EaseConversationListFragment (com.hyphenate.easeui.ui), which no registry here serves:
 * only the members the app calls. It lists the current user's conversations from the chat stand-in
 * (EMChatManager), newest first: the other user's nickname (from EaseUI's user profile provider), the last
 * message and its time; a row tap goes to the listener. With no conversation it says "暂无会话". */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.SortItem;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    private EaseConversationListItemClickListener listener;
    private LinearLayout list;

    /** For the system, when it re-creates the fragment. */
    public EaseConversationListFragment() {
    }

    /** contacts are the app's colleagues; the rows' names come from EaseUI's user profile provider. */
    public EaseConversationListFragment(List<SortItem> contacts) {
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Rebuilds the rows from the chat stand-in's conversations. */
    public void refresh() {
        // The rows are rebuilt at once on the calling thread, so callers must be on the main
        // thread; EaseUI's refresh posts to a main-thread handler instead.
        if (list == null) return;
        list.removeAllViews();
        // Conversations with no messages are kept here, unlike EaseUI, which leaves them out
        // before it sorts by the last message's time.
        List<EMConversation> conversations = new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values());
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        if (conversations.isEmpty()) {
            TextView empty = new TextView(getContext());
            empty.setText("暂无会话");
            empty.setPadding(pad, pad, pad, pad);
            list.addView(empty);
        }
        for (final EMConversation c : conversations) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            TextView name = new TextView(getContext());
            name.setText(nickname(c.conversationId()));
            TextView last = new TextView(getContext());
            // Every last message is cast to a text body in this stub; EaseUI instead shows a
            // digest for images, voice and the other kinds.
            last.setText(((EMTextMessageBody) c.getLastMessage().getBody()).getMessage() + "  "
                    + DateUtils.getTimestampString(new Date(c.getLastMessage().getMsgTime())));
            row.addView(name);
            row.addView(last);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onListItemClicked(c);
                }
            });
            list.addView(row);
        }
    }

    private static String nickname(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(username);
        return user == null || user.getNickname() == null ? username : user.getNickname();
    }
}
