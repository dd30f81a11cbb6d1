/* Stand-in for the Hyphenate chat client's EMClient (com.hyphenate.chat), which no registry here serves: only
 * the members the app calls. There is no chat server here: a login succeeds locally and names the user whose
 * conversations EMChatManager shows; nothing leaves the machine. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Reports success to the callback at once: there is no server to log in to. */
    public void login(String username, String password, EMCallBack callback) {
        // The password is ignored and the callback runs on the calling thread, not on a background
        // thread as in the real client.
        currentUser = username;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    /** The user name of the last login, null after a logout. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
