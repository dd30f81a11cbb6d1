/* Stand-in for the JPush client's CustomMessage (cn.jpush.android.api), which no registry here serves: the
 * fields the app reads. */
package cn.jpush.android.api;

/**
 * Has fewer fields than JPush's CustomMessage, such as contentType.
 */
public class CustomMessage {
    public String messageId;
    public String message;
    public String title;
    /** JSON object as text. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
