/* Stand-in for the Hyphenate chat client's EMMessage (com.hyphenate.chat), which no registry here serves: only
 * the members the app calls. A text message from the current user to another. */
package com.hyphenate.chat;

public class EMMessage {
    public enum Direct { SEND, RECEIVE }

    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final long msgTime = System.currentTimeMillis();

    private EMMessage(String from, String to, EMMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content));
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** SEND when the current user sent it. */
    public Direct direct() {
        // Worked out on each call from the current login, so one stored message reads SEND for its
        // sender and RECEIVE for its receiver.
        return from != null && from.equals(EMClient.getInstance().getCurrentUser()) ? Direct.SEND : Direct.RECEIVE;
    }
}
