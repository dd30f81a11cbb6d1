/* Stand-in for the JPush client's JPushInterface (cn.jpush.android.api), which no registry here serves: only
 * the members the app calls. There is no push service here: the alias is kept in the app's preferences, and
 * whoever plays the push service sends the broadcasts below to the app's JPushMessageReceiver. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** A custom message: extras EXTRA_MSG_ID, EXTRA_MESSAGE, EXTRA_TITLE, EXTRA_EXTRA. Goes to onMessage. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** The user opened a notification: extras EXTRA_NOTIFICATION_ID (int), EXTRA_NOTIFICATION_TITLE, EXTRA_ALERT,
     *  EXTRA_EXTRA. Goes to onNotifyMessageOpened. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** The user tapped an action button of a notification: the intent goes as it is to onMultiActionClicked. */
    public static final String ACTION_NOTIFICATION_CLICK_ACTION = "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION";

    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    /** Extras of a message or notification, a JSON object as text. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    /** Nothing to connect to here. */
    public static void init(Context context) {
    }

    /**
     * Remembers the alias this device receives pushes under (preferences "jpush", key "alias"); sequence only
     * tags the request.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        // Only stores the alias locally; the JPush client registers it with its server and reports
        // the outcome to onAliasOperatorResult, while no callback follows here.
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
