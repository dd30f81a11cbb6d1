/* Stand-in for EaseUI's EaseConversationListFragment (com.hyphenate.easeui.ui), which no registry here serves:
 * only the members the app calls. Its view is built in code: one row per conversation of the chat client
 * (named by the user profile provider, else by the contacts given, else by the id), or "暂无会话". */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.SortItem;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    private List<SortItem> contacts = new ArrayList<>();
    private EaseConversationListItemClickListener listener;
    private LinearLayout rows;

    /** For the system, when it re-creates the fragment. */
    public EaseConversationListFragment() {
    }

    public EaseConversationListFragment(List<SortItem> contacts) {
        if (contacts != null) {
            this.contacts = contacts;
        }
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(rows);
        refresh();
        return scroll;
    }

    /** Rebuilds the rows from the chat client's conversations (nothing to do before the view exists). */
    public void refresh() {
        if (rows == null) {
            return;
        }
        rows.removeAllViews();
        Collection<EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations().values();
        if (conversations.isEmpty()) {
            rows.addView(row("暂无会话"));
        }
        for (final EMConversation conversation : conversations) {
            TextView row = row(name(conversation.conversationId()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onListItemClicked(conversation);
                    }
                }
            });
            rows.addView(row);
        }
    }

    private String name(String id) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider != null ? provider.getUser(id) : null;
        if (user != null && user.getNickname() != null) {
            return user.getNickname();
        }
        for (SortItem contact : contacts) {
            if (id.equals(contact.getIds()) && contact.getUserName() != null) {
                return contact.getUserName();
            }
        }
        return id;
    }

    private TextView row(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }
}
