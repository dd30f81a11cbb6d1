/* Stand-in for EaseUI's EaseConversationListFragment (com.hyphenate.easeui.ui), which no registry here serves:
 * only the members the app calls. With no chat server there are no conversations, so its view says
 * "暂无会话". */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.SortItem;

import java.util.List;

public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    /** For the system, when it re-creates the fragment. */
    public EaseConversationListFragment() {
    }

    /** contacts would name the conversations' users; there are no conversations here. */
    public EaseConversationListFragment(List<SortItem> contacts) {
    }

    /** There are no conversation rows to click here. */
    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(getContext());
        empty.setText("暂无会话");
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        empty.setPadding(pad, pad, pad, pad);
        return empty;
    }

    /** The conversations never change here: nothing to rebuild. */
    public void refresh() {
    }
}
