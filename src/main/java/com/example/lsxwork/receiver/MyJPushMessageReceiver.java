/*
 * Receives push events from the JPush SDK, stores incoming custom messages as JPush records and
 * turns push events into app UI. Custom messages enter through onMessage, which saves a record and
 * then hands the message to processCustomMessage. That method sends a local broadcast while
 * MainActivity.isForeground is true, and otherwise posts a system notification. Opened
 * notifications enter through onNotifyMessageOpened, which parses the notification extras into a
 * JPush bean and starts a detail activity chosen first by type and then by objType.
 * onMultiActionClicked only logs the action and extras through printBundle, and the tag, alias and
 * command callbacks only delegate to the superclass.
 */
package com.example.lsxwork.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.bean.JPush;
import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.workt.approval.BaoXiaoSpDetailActivity;
import com.example.lsxwork.ui.workt.approval.BeComeSpDetailActivity;
import com.example.lsxwork.ui.workt.approval.BukaSpDetailActivity;
import com.example.lsxwork.ui.workt.approval.GoOutSpDetailActivity;
import com.example.lsxwork.ui.workt.approval.LeaveSpDetailActivity;
import com.example.lsxwork.ui.workt.approval.OverTimeSpDetailActivity;
import com.example.lsxwork.ui.workt.approval.PaymentSpDetailActivity;
import com.example.lsxwork.ui.workt.approval.RecruitSpDetailActivity;
import com.example.lsxwork.ui.workt.approval.ReserveSpDetailActivity;
import com.example.lsxwork.ui.workt.approval.TravelSpDetailActivity;
import com.example.lsxwork.ui.workt.assets.AssetsDetailActivity;
import com.example.lsxwork.ui.workt.notice.NoticeDetailActivity;
import com.example.lsxwork.ui.workt.statement.StatementDetailActivity;
import com.example.lsxwork.util.ExampleUtil;
import com.example.lsxwork.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    /**
     * Shared log tag for every Logger and Log call in this receiver.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        // Each action is compared against JPush's intent action strings, and most branches only
        // log. Anything thrown inside the try block is caught and dropped, including the exception
        // from printBundle when the intent carries no extras.
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyJPushMessageReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged here; nothing stores it.
                String jPushId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyJPushMessageReceiver] 接收Registration Id : " + jPushId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyJPushMessageReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // This is the only branch with a visible effect: a short toast.
                ToastUtils.showShort(context, "来了来了");
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyJPushMessageReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the key is absent, so a missing id logs as 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyJPushMessageReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyJPushMessageReceiver] 用户点击打开了通知");

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyJPushMessageReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the intent lacks the connection extra.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyJPushMessageReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyJPushMessageReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    /**
     * 此方法用于接收其他自定义消息
     */
    @RequiresApi(api = 26)
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // The title is read from the "title" key of the extra JSON. If extra is empty, is not JSON
        // or lacks that key, getString throws, the exception is swallowed and asd stays "".
        // Example: extra {"title":"Leave"} gives "Leave"; extra {"id":1} gives "".
        Log.e(TAG, "[onMessage] " + customMessage);
        String asd = "";
        if (!ExampleUtil.isEmpty(customMessage.extra)) {
            try {
                JSONObject extraJson = new JSONObject(customMessage.extra);
                asd = extraJson.getString("title");
            } catch (JSONException e) {

            }
        }
        // The record is built and saved before processCustomMessage runs, so it is stored whether
        // the message later goes out as a broadcast or as a notification. Time is the receipt time
        // in milliseconds, and the user id comes from the "pre_userid" shared preference.
        JPush jPush = new JPush();
        jPush.setjPid(customMessage.messageId);
        jPush.setContent(customMessage.message);
        jPush.setTitle(asd);
        jPush.setTypeflag(0);
        jPush.setTime(System.currentTimeMillis());
        jPush.setUserid(BaseApplication.getInstance().getSharedPreferencesValue("pre_userid"));
        jPush.setStatus("未通过");
        jPush.save();
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        // Command results need no handling here, so the call only delegates.
        super.onCommandResult(context, cmdMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        // fastjson maps the extras' keys onto JPush fields such as type, objType and objId. When
        // parsing yields null, an empty bean is used instead.
        JPush jPush = JSON.parseObject(message.notificationExtras, JPush.class);
        if (jPush == null) {
            jPush = new JPush();
        }
        // The raw extras string is kept on the bean next to the parsed fields.
        jPush.setJson(message.notificationExtras);

        // The int notification id becomes a string through concatenation, e.g. 42 becomes "42".
        // Unlike in onMessage, this bean is never saved; it only drives navigation.
        jPush.setjPid(message.notificationId + "");
        jPush.setContent(message.notificationContent);
        jPush.setTitle(message.notificationTitle);
        jPush.setTypeflag(0);
        jPush.setTime(System.currentTimeMillis());
        jPush.setUserid(BaseApplication.getInstance().getSharedPreferencesValue("pre_userid"));
        // Dispatch checks type against "4", "3" and "2" first, and reads objType only when type
        // matches none of them. Example: type "1" with objType "9" opens the leave detail, while
        // type "2" opens the notice detail whatever objType holds. When no branch matches, no
        // activity starts.
        if (jPush.getType().equals("4")) {//资产详情

            Intent i = new Intent(context, AssetsDetailActivity.class);
            i.putExtra("detailId", jPush.getObjId());
            // NEW_TASK is needed because the context is not an Activity. REORDER_TO_FRONT brings
            // an already running instance of the activity forward instead of stacking a new one.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(i);
        } else if (jPush.getType().equals("3")) {//报表详情

            Intent i = new Intent(context, StatementDetailActivity.class);
            i.putExtra("detailId", jPush.getObjId());
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(i);
        } else if (jPush.getType().equals("2")) {//公告详情

            Intent i = new Intent(context, NoticeDetailActivity.class);
            // The notice screen reads its id from "noticeid", unlike the "detailId" key the other
            // screens use.
            i.putExtra("noticeid", jPush.getObjId());
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(i);
        } else if (jPush.getObjType().equals("9")) {//假

            Intent i = new Intent(context, LeaveSpDetailActivity.class);
            i.putExtra("detailId", jPush.getObjId());
            // Every approval branch also passes an int "status" extra of 2, on top of the id.
            i.putExtra("status", 2);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(i);
        } else if (jPush.getObjType().equals("2")) {//加班

            Intent i = new Intent(context, OverTimeSpDetailActivity.class);
            i.putExtra("detailId", jPush.getObjId());
            i.putExtra("status", 2);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(i);
        } else if (jPush.getObjType().equals("5")) {//外出

            Intent i = new Intent(context, GoOutSpDetailActivity.class);
            i.putExtra("detailId", jPush.getObjId());
            i.putExtra("status", 2);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(i);
        } else if (jPush.getObjType().equals("6")) {//出差

            Intent i = new Intent(context, TravelSpDetailActivity.class);
            i.putExtra("detailId", jPush.getObjId());
            i.putExtra("status", 2);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(i);
        } else if (jPush.getObjType().equals("1")) {//预订

            Intent i = new Intent(context, ReserveSpDetailActivity.class);
            i.putExtra("detailId", jPush.getObjId());
            i.putExtra("status", 2);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(i);
        } else if (jPush.getObjType().equals("3")) {//付款

            Intent i = new Intent(context, PaymentSpDetailActivity.class);
            i.putExtra("detailId", jPush.getObjId());
            i.putExtra("status", 2);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(i);
        } else if (jPush.getObjType().equals("4")) {//报销

            Intent i = new Intent(context, BaoXiaoSpDetailActivity.class);
            i.putExtra("detailId", jPush.getObjId());
            i.putExtra("status", 2);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(i);
        } else if (jPush.getObjType().equals("7")) {//招聘

            Intent i = new Intent(context, RecruitSpDetailActivity.class);
            i.putExtra("detailId", jPush.getObjId());
            i.putExtra("status", 2);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(i);
        } else if (jPush.getObjType().equals("8")) {//转正

            Intent i = new Intent(context, BeComeSpDetailActivity.class);
            i.putExtra("detailId", jPush.getObjId());
            i.putExtra("status", 2);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(i);
        } else if (jPush.getObjType().equals("10")) {//补卡

            Intent i = new Intent(context, BukaSpDetailActivity.class);
            i.putExtra("detailId", jPush.getObjId());
            i.putExtra("status", 2);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(i);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per bundle key, each starting with a newline. The notification id and
        // connection flag are read with typed getters so their values print correctly.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA is logged and left out of the output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level key of the EXTRA JSON gets its own line. Example:
                    // {"a":"1","b":"2"} produces "key:cn.jpush.android.EXTRA, value: [a - 1]" and
                    // a matching line for b. Invalid JSON logs an error and adds nothing for this
                    // key.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key is printed through the generic getter and string concatenation, so
                // a null value prints as "null".
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Tag, alias and mobile-number results are not handled in this receiver; each of these
        // callbacks only delegates to the superclass.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * 统一处理自定义消息
     */
    @RequiresApi(api = 26)
    private void processCustomMessage(Context context, CustomMessage jPushMessage) {
        // thistitle is filled only in the notification branch, and stays "" when extras give no
        // title.
        String thistitle = "";
        String message = jPushMessage.message;
        String extras = jPushMessage.extra;
        // The static MainActivity.isForeground flag decides the branch: broadcast to the visible
        // screen, or a system notification.
        if (MainActivity.isForeground) {//在前台就发广播给MainActivity，否则显示到通知栏
            String pid = jPushMessage.messageId;
            String content = jPushMessage.message;
            String title = jPushMessage.title;

            // The action string must match the one MainActivity registers for.
            // LocalBroadcastManager delivers only inside this app's process.
            Intent msgIntent = new Intent("com.example.lsxwork.MESSAGE_RECEIVED_ACTION");//发广播，MainActivity里面注册

            msgIntent.putExtra("message",  message);

            // This second put under "message" replaces the earlier one, so receivers get the
            // message id under "message" and the text under "content".
            msgIntent.putExtra("message", pid);
            msgIntent.putExtra("content", content);
            msgIntent.putExtra("title", title);
            // Extras are attached only when they are non-empty, parse as JSON and contain "title".
            // A missing title makes getString throw, which skips the put, and the length check
            // then requires at least one key.
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    extraJson.getString("title");
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            // Delivery is synchronous to nothing here; receivers run on the main thread after this
            // returns.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        } else {
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    // As in onMessage, a missing or unparsable title leaves the notification title
                    // "".
                    thistitle = extraJson.getString("title");
                } catch (JSONException e) {

                }
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification shows the extras title and the raw message text, stamped with the
            // current time.
            Notification notification = new NotificationCompat.Builder(context)
                    .setContentTitle(thistitle)
                    .setContentText(message)
                    .setWhen(System.currentTimeMillis()) //设置通知时间
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_background))
                    .build();
            // Auto-cancel removes the notification from the shade once it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // A fixed id of 1 means each new notification replaces the previous one. Example: two
            // messages arriving in the background leave only the second visible.
            int notifiId = 1;
            notificationManager.notify(notifiId, notification);
        }
    }


}
