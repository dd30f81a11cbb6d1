/* Stand-in for the Hyphenate chat client's EMChatManager (com.hyphenate.chat), which no registry here serves:
 * only the members the app and the EaseConversationListFragment stand-in call. Conversations live in memory;
 * with no chat server none arrive, so the list is empty. */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    /** They are already in memory: nothing to load. */
    public void loadAllConversations() {
    }

    /** Conversations by id. */
    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }
}
