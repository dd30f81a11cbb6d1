package com.example.lsxwork.ui.fragment;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.lsxwork.JobTestBase;
import com.example.lsxwork.R;
import com.example.lsxwork.bean.JPush;
import com.example.lsxwork.server.StandInServer;
import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.contacts.UserDetailActivity;
import com.example.lsxwork.ui.im.EaseIMActivity;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.example.lsxwork.ui.workt.approval.LeaveSpDetailActivity;
import com.example.lsxwork.ui.workt.notice.NoticeDetailActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: app messages, push notifications and chat (J13–J15). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MessagesJobsTest extends JobTestBase {

    /** The push service hands a broadcast to the app's JPush receiver. */
    private static void push(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
    }

    private static Intent customMessage(String id, String title, String content, String extras) {
        return new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MSG_ID, id)
                .putExtra(JPushInterface.EXTRA_TITLE, title).putExtra(JPushInterface.EXTRA_MESSAGE, content)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }

    private static Intent notificationOpened(String title, String extras) {
        return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title).putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }

    /** An app message as a module of the stand-in makes it (StandInServer.notify). */
    private void notify(String receiverId, String type, String objType, String objId, String title, String msg) throws Exception {
        Method notify = StandInServer.class.getDeclaredMethod("notify", String.class, String.class, String.class,
                String.class, String.class, String.class, String.class);
        notify.setAccessible(true);
        notify.invoke(server, receiverId, type, objType, objId, "", title, msg);
    }

    /** As login(phone), with the main screen's controller, to take it to the background and back. */
    private ActivityController<MainActivity> loginScreen(String phone) throws Exception {
        LoginActivityK login = openLogin();
        type(login, phone, "123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    private static TextView badge(MainActivity main) {
        return main.findViewById(R.id.linearLayout_main_study).findViewById(R.id.unread_msg_number);
    }

    @Test
    public void j14PushMessageReachesMainScreenAndNotificationOpensItsItem() throws Exception {
        MainActivity main = login("13800000001");
        notify("u1", "1", "9", "1701", "请假申请", "李华提交了请假申请");
        push(customMessage("m1", "请假申请", "李华提交了请假申请", "{\"title\":\"请假申请\",\"status\":\"待审批\"}"));
        waitFor(() -> badge(main).getVisibility() == View.VISIBLE);
        // The main screen shows it in the application-message row and counts it on the badge.
        assertEquals("1", badge(main).getText().toString());
        NewsListFragment news = shownFragment(main, NewsListFragment.class);
        assertEquals("[请假申请] 李华提交了请假申请", ((TextView) news.getView().findViewById(R.id.message)).getText().toString());
        assertEquals("待审批", ((TextView) news.getView().findViewById(R.id.status_right)).getText().toString());
        List<JPush> stored = LitePal.where("jPid = ?", "m1").find(JPush.class);
        assertEquals("u1", stored.get(0).getUserid());

        // Opening the notification opens the application it names, for approval.
        push(notificationOpened("请假申请", "{\"type\":\"1\",\"objType\":\"9\",\"objId\":\"1701\"}"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LeaveSpDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1701", open.getStringExtra("detailId"));
        assertEquals(2, open.getIntExtra("status", 0));
        push(notificationOpened("公告", "{\"type\":\"2\",\"objType\":\"\",\"objId\":\"1702\"}"));
        open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1702", open.getStringExtra("noticeid"));
    }

    @Test
    public void j15ChatWithAColleague() throws Exception {
        // 张明 opens 李华 in the directory and sends her two messages.
        MainActivity main = login("13800000001");
        openTab(main, R.id.linearLayout_main_room);
        waitFor(() -> findText(shownFragment(main, ContactsFragment.class).getView(), "李华") != null);
        tapText(shownFragment(main, ContactsFragment.class).getView(), "李华");
        UserDetailActivity detail = next(main, UserDetailActivity.class);
        waitFor(() -> findText(detail.getWindow().getDecorView(), "教务部") != null);
        tap(detail, R.id.btn_change);
        EaseIMActivity chat = next(detail, EaseIMActivity.class);
        assertEquals("李华", ((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString());
        tap(chat, R.id.btn_im_send);
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        for (String text : new String[]{"明天九点开会", "带上报表"}) {
            enter(chat, R.id.edit_im_message, text);
            tap(chat, R.id.btn_im_send);
        }
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(texts(chat).containsAll(Arrays.asList("明天九点开会", "带上报表")));
        assertEquals("", ((TextView) chat.findViewById(R.id.edit_im_message)).getText().toString());

        // 李华 finds the conversation in her message list, opens it and answers.
        MainActivity hers = login("13800000002");
        waitFor(() -> findText(shownFragment(hers, NewsListFragment.class).getView(), "张明") != null);
        NewsListFragment list = shownFragment(hers, NewsListFragment.class);
        assertTrue(texts(list.getView()).stream().anyMatch(t -> t.startsWith("带上报表")));
        tapText(list.getView(), "张明");
        EaseIMActivity reply = next(hers, EaseIMActivity.class);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView messages = reply.findViewById(R.id.recyclerView);
        assertEquals("明天九点开会", ((TextView) messages.getChildAt(0).findViewById(R.id.tv_msg_left)).getText().toString());
        enter(reply, R.id.edit_im_message, "收到");
        tap(reply, R.id.btn_im_send);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("收到", ((TextView) messages.getChildAt(2).findViewById(R.id.tv_msg_right)).getText().toString());
        // The chat stand-in holds the three messages in the conversation.
        assertEquals(3, EMClient.getInstance().chatManager().getConversation("u1").getAllMessages().size());
    }

    @Test
    public void pushWhileTheMainScreenIsAwayBecomesASystemNotification() throws Exception {
        loginScreen("13800000005").pause();
        push(customMessage("m2", "报销申请", "陈静提交了报销申请", "{\"title\":\"报销申请\"}"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        assertEquals("报销申请", shadowOf(shadowOf(nm).getNotification(1)).getContentTitle().toString());
        assertEquals("陈静提交了报销申请", shadowOf(shadowOf(nm).getNotification(1)).getContentText().toString());
    }
}
