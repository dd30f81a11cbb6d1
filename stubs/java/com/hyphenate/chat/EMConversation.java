/* Stand-in for the Hyphenate chat client's EMConversation (com.hyphenate.chat), which no registry here serves:
 * only the members the app calls. One user's messages with another, oldest first, kept in memory. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    /** The other user's name (the app uses the user id). */
    public String conversationId() {
        return conversationId;
    }

    void add(EMMessage message) {
        messages.add(message);
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
