/* Stand-in for the JPush client's CmdMessage (cn.jpush.android.api), which no registry here serves: the app
 * only names the type (JPushMessageReceiver.onCommandResult); no command results exist here. */
package cn.jpush.android.api;

/**
 * Empty here, unlike JPush's CmdMessage, which carries result fields.
 */
public class CmdMessage {
}
