/* Stand-in for the JPush client's JPushMessage (cn.jpush.android.api), which no registry here serves: the app
 * only names the type (tag/alias/mobile-number results of JPushMessageReceiver); no such results exist here. */
package cn.jpush.android.api;

/**
 * Empty here, unlike JPush's JPushMessage, which carries alias, tags, sequence and error code.
 */
public class JPushMessage {
}
