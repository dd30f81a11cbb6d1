/* Stand-in for the Hyphenate chat client's EMClient (com.hyphenate.chat), which no registry here serves: only
 * the members the app calls. There is no chat server here: a login succeeds locally. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Reports success to the callback at once: there is no server to log in to. */
    public void login(String username, String password, EMCallBack callback) {
        callback.onSuccess();
    }

    /** Nothing to log out of here. */
    public void logout(boolean unbindToken) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
