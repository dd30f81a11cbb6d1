/* Stand-in for the Hyphenate chat client's EMChatManager (com.hyphenate.chat), which no registry here serves:
 * only the member the app calls. There is no chat server here, so there are no conversations. */
package com.hyphenate.chat;

public class EMChatManager {

    /** No chat server, so no conversations to load. */
    public void loadAllConversations() {
    }
}
