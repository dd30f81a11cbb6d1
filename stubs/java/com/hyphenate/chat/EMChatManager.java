/* Stand-in for the Hyphenate chat client's EMChatManager (com.hyphenate.chat), which no registry here serves:
 * only the members the app calls. It plays the chat server too, in memory: a message sent is put in the
 * sender's conversation with the receiver and in the receiver's conversation with the sender, so a colleague
 * who logs in on this machine finds it. Nothing leaves the machine. */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    /** Each user's conversations, by the other user's name. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();

    /** Everything is in memory already. */
    public void loadAllConversations() {
    }

    public synchronized void sendMessage(EMMessage message) {
        conversation(message.getFrom(), message.getTo()).add(message);
        if (!message.getTo().equals(message.getFrom())) {
            conversation(message.getTo(), message.getFrom()).add(message);
        }
    }

    /** The current user's conversation with that user, or null when they have exchanged nothing. */
    public synchronized EMConversation getConversation(String username) {
        return of(EMClient.getInstance().getCurrentUser()).get(username);
    }

    /** The current user's conversations, by the other user's name. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(of(EMClient.getInstance().getCurrentUser()));
    }

    private Map<String, EMConversation> of(String user) {
        Map<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    private EMConversation conversation(String owner, String other) {
        EMConversation c = of(owner).get(other);
        if (c == null) {
            c = new EMConversation(other);
            of(owner).put(other, c);
        }
        return c;
    }
}
