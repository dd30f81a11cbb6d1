/* Stand-in for the Hyphenate chat client's EMTextMessageBody (com.hyphenate.chat), which no registry here
 * serves: a text message's content. */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
