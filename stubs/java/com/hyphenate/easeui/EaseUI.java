/* Stand-in for EaseUI's EaseUI (com.hyphenate.easeui), which no registry here serves: only the members the app
 * calls. */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    /** Gives the nickname and avatar shown for a chat user name. */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** There is no chat client to set up here. */
    public boolean init(Context context, EMOptions options) {
        return true;
    }

    private EaseUserProfileProvider userProvider;

    /** EaseConversationListFragment asks it for the names of its rows. */
    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }
}
