/* Stand-in for the Hyphenate chat client's EMConversation (com.hyphenate.chat), which no registry here serves:
 * only the member the app calls. With no chat server no conversation exists here. */
package com.hyphenate.chat;

public class EMConversation {
    private final String conversationId;

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    /** The other user's name (the app uses the user id). */
    public String conversationId() {
        return conversationId;
    }
}
