/*
 * Drives the messaging jobs end to end against the StandInServer, using JobTestBase's login, wait
 * and tap helpers. It covers application messages raised by approvals and their unread and read
 * lists, JPush broadcasts handed to the app's receiver, and opened notifications leading to the
 * screen they name. It also covers system notifications while the main screen is paused, and chat
 * between two logged-in staff. Messages reach the app either as intents built here and broadcast
 * to the app's package, or through the server's notify method called by reflection. Robolectric
 * does not pass results between activities by itself, so returnTo replays each picker's result
 * into the screen that started it.
 */
package com.example.lsxwork.ui.fragment;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.lsxwork.JobTestBase;
import com.google.gson.JsonObject;
import com.example.lsxwork.R;
import com.example.lsxwork.bean.JPush;
import com.example.lsxwork.server.StandInServer;
import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.contacts.ContactsJobsTest;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.contacts.ContactsSearchDActivity;
import com.example.lsxwork.ui.contacts.UserDetailActivity;
import com.example.lsxwork.ui.im.EaseIMActivity;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.example.lsxwork.ui.tab.NewsTabActivity;
import com.example.lsxwork.ui.workt.AuditActivity;
import com.example.lsxwork.ui.workt.TabAuditActivity;
import com.example.lsxwork.ui.workt.approval.LeaveSpDetailActivity;
import com.example.lsxwork.ui.workt.approval.ReserveAddActivity;
import com.example.lsxwork.ui.workt.approval.ReserveSpDetailActivity;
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

/** App messages, push notifications and chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MessagesJobsTest extends JobTestBase {

    /** The push service hands a broadcast to the app's JPush receiver. */
    private static void push(Intent intent) {
        // Limiting the broadcast to the app's package means only its own receivers get it. Idling
        // the main looper then runs onReceive and whatever it posts, so the caller can assert on
        // the effects straight away.
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
    }

    private static Intent customMessage(String id, String title, String content, String extras) {
        // A custom message. The JSON in EXTRA_EXTRA carries the title and, when given, a status
        // that the main screen shows beside the message.
        return new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MSG_ID, id)
                .putExtra(JPushInterface.EXTRA_TITLE, title).putExtra(JPushInterface.EXTRA_MESSAGE, content)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }

    private static Intent notificationOpened(String title, String extras) {
        // An opened notification with a fixed id of 7. Its JSON extras give type, objType and
        // objId, which together pick the screen to open.
        return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title).putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }

    /** An app message as a module of the stand-in makes it (StandInServer.notify). */
    private JsonObject notify(String receiverId, String type, String objType, String objId, String path, String title) throws Exception {
        // The method is looked up by its seven String parameters and made accessible, so the test
        // can call it whatever its access level.
        Method notify = StandInServer.class.getDeclaredMethod("notify", String.class, String.class, String.class,
                String.class, String.class, String.class, String.class);
        notify.setAccessible(true);
        // The content passed last is the title followed by 的消息, e.g. 消防演练 gives 消防演练的消息. The
        // JsonObject the server returns is handed back to the caller.
        return (JsonObject) notify.invoke(server, receiverId, type, objType, objId, path, title, title + "的消息");
    }

    /** As login(phone), with the main screen's controller, to take it to the background and back. */
    private ActivityController<MainActivity> loginScreen(String phone) throws Exception {
        LoginActivityK login = openLogin();
        type(login, phone, "123456");
        login.findViewById(R.id.btn_login).performClick();
        // The main screen is not started by the login screen under Robolectric. The test waits
        // until the login screen has asked for it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Building MainActivity from that intent gives the test the controller, so it can pause
        // and resume the screen later.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    private static TextView badge(MainActivity main) {
        // The unread count on the main screen, found inside the linearLayout_main_study item.
        return main.findViewById(R.id.linearLayout_main_study).findViewById(R.id.unread_msg_number);
    }

    @Test
    public void readApplicationMessagesAndOpenTheirItems() throws Exception {
        // 陈静 files two petty-cash applications, for herself and for 赵强, with 张明 to approve.
        TabAuditActivity audit = next(openWorkItem("13800000005", "审批"), TabAuditActivity.class);
        // Filed in this order, so 赵强's is the later message and the one the main screen's row
        // shows.
        fileReserve(audit, "陈静", "2000");
        fileReserve(audit, "赵强", "800");

        ActivityController<MainActivity> screen = loginScreen("13800000001");
        MainActivity main = screen.get();
        // The badge reaches 2, one message per application, once 张明's main screen has loaded its
        // count.
        waitFor(() -> "2".equals(badge(main).getText().toString()));
        NewsListFragment news = shownFragment(main, NewsListFragment.class);
        // The row shows the newest message as [title] content.
        assertEquals("[赵强的备用金] 赵强的备用金申请待您审批", ((TextView) news.getView().findViewById(R.id.message)).getText().toString());
        tapText(news.getView(), "应用消息");
        NewsTabActivity tabs = next(main, NewsTabActivity.class);
        waitFor(() -> findText(tabs.getWindow().getDecorView(), "陈静的备用金申请待您审批") != null);
        // Type 1 is the unread list. It holds both messages, each marked 未读.
        RecyclerView unread = list(tabs, 1);
        assertTrue(texts(unread).containsAll(Arrays.asList("赵强的备用金", "陈静的备用金", "未读")));

        // Opening one brings up its application for approval and marks the message read.
        ContactsJobsTest.touchRow(unread, "赵强的备用金");
        ReserveSpDetailActivity detail = next(tabs, ReserveSpDetailActivity.class);
        waitFor(() -> texts(detail).contains("800"));
        // The detail opens with status 2 in its intent and shows the amount, the applicant and the
        // approver.
        assertEquals(2, detail.getIntent().getIntExtra("status", 0));
        assertTrue(texts(detail).containsAll(Arrays.asList("赵强", "张明")));
        // Opening the row takes it off the unread list.
        waitFor(() -> findText(unread, "赵强的备用金") == null);
        // Pausing and resuming the main screen makes it fetch the count again, which has now
        // dropped to 1.
        screen.pause().resume();
        waitFor(() -> "1".equals(badge(main).getText().toString()));
        // The read one is in 全部 now, as the stand-in lists it again.
        tapText(news.getView(), "应用消息");
        NewsTabActivity again = next(main, NewsTabActivity.class);
        // rb_tab2 switches to the type 2 list. It holds the read message marked 已读, but not 陈静's
        // message, which is still unread.
        tap(again, R.id.rb_tab2);
        waitFor(() -> findText(list(again, 2), "赵强的备用金") != null);
        assertTrue(texts(list(again, 2)).contains("已读"));
        assertEquals(null, findText(list(again, 2), "陈静的备用金"));
    }

    /** The list of NewsApplyFragment(type) on the message tabs. */
    private static RecyclerView list(NewsTabActivity tabs, int type) {
        // Looks through every fragment the tab screen holds and picks the NewsApplyFragment whose
        // getType matches. Throwing AssertionError keeps a missing list reported as a test
        // failure.
        for (android.support.v4.app.Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsApplyFragment && ((NewsApplyFragment) f).getType() == type) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no list " + type);
    }

    /** 审批 → 发起申请 → 备用金: 张明 to approve, the applicant picked, submitted. */
    private static void fileReserve(TabAuditActivity audit, String applicant, String amount) throws Exception {
        // tv_punchcard on the audit screen opens the list of application kinds.
        tap(audit, R.id.tv_punchcard);
        AuditActivity kinds = next(audit, AuditActivity.class);
        tap(kinds, R.id.textview_audit_reserve);
        ReserveAddActivity form = next(kinds, ReserveAddActivity.class);
        enter(form, R.id.textview_leave_matter, "购买教具");
        enter(form, R.id.textview_reserve_price, amount);
        enter(form, R.id.textview_reserve_account, "6222020200001234");
        enter(form, R.id.textview_reserve_bank, "工商银行");
        // img_save_add_s opens the approver picker.
        tap(form, R.id.img_save_add_s);
        ContactsSearchActivity approver = next(form, ContactsSearchActivity.class);
        // Waits for the picker's list to load before filtering it by name.
        waitFor(() -> findText(approver.getWindow().getDecorView(), "张明") != null);
        enter(approver, R.id.edit_contacts_search, "张明");
        ShadowLooper.idleMainLooper();
        ((View) findText(approver.findViewById(R.id.recyclerView), "张明").getParent().getParent()).findViewById(R.id.checkbox).performClick();
        // tv_punchcard here confirms the pick. returnTo then hands the picker's result back to the
        // form.
        tap(approver, R.id.tv_punchcard);
        returnTo(form, approver);
        tap(form, R.id.relativelayout_sq);
        ContactsSearchDActivity sponsor = next(form, ContactsSearchDActivity.class);
        // The applicant picker chooses by a tap on the name, with no confirm step.
        waitFor(() -> findText(sponsor.getWindow().getDecorView(), applicant) != null);
        tapText(sponsor, applicant);
        returnTo(form, sponsor);
        tap(form, R.id.btn_change);
        // Waiting for the form to finish means the application has been submitted before the
        // caller goes on.
        waitFor(form::isFinishing);
    }

    private static void returnTo(android.app.Activity parent, android.app.Activity child) {
        // Delivers the child's result code and result intent to the parent as if the child had
        // finished, matched by the intent the child was started with. Idling then runs what the
        // parent does with the result.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pushMessageReachesMainScreenAndNotificationOpensItsItem() throws Exception {
        // 李华 is next to approve 陈静's seeded leave application s1; the push service tells her.
        MainActivity main = login("13800000002");
        // Lets the main screen finish loading before the push arrives.
        settle();
        push(customMessage("m1", "陈静的请假", "陈静的请假申请待您审批", "{\"title\":\"陈静的请假\",\"status\":\"待审批\"}"));
        // The main screen shows it in the application-message row; the receiver stored it.
        NewsListFragment news = shownFragment(main, NewsListFragment.class);
        // The row shows the title and content from the message, and status_right shows the status
        // taken from its JSON extras.
        assertEquals("[陈静的请假] 陈静的请假申请待您审批", ((TextView) news.getView().findViewById(R.id.message)).getText().toString());
        assertEquals("待审批", ((TextView) news.getView().findViewById(R.id.status_right)).getText().toString());
        // The receiver saved the message under its message id, together with the id of the user
        // logged in at the time, u2 for 李华.
        List<JPush> stored = LitePal.where("jPid = ?", "m1").find(JPush.class);
        assertEquals("u2", stored.get(0).getUserid());

        // Opening the notification opens the application it names, for approval.
        push(notificationOpened("陈静的请假", "{\"type\":\"1\",\"objType\":\"9\",\"objId\":\"s1\"}"));
        // The receiver starts the screen from the application rather than from an activity. So the
        // started intent is read from the application's shadow, and start launches it.
        LeaveSpDetailActivity detail = start(LeaveSpDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> texts(detail).contains("陈静"));
        // The agree button shows because 李华 is the next approver of s1.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_agree).getVisibility());
        // Type 2 with an empty objType opens the notice whose id is objId.
        push(notificationOpened("公告", "{\"type\":\"2\",\"objType\":\"\",\"objId\":\"n1\"}"));
        NoticeDetailActivity notice = start(NoticeDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> texts(notice).contains("关于开展消防演练的通知"));
    }

    @Test
    public void chatWithAColleague() throws Exception {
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
        // Sending with an empty input is refused with a toast, and no message is sent.
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        for (String text : new String[]{"明天九点开会", "带上报表"}) {
            enter(chat, R.id.edit_im_message, text);
            tap(chat, R.id.btn_im_send);
        }
        // Advances the main looper's clock by 100 ms so that work posted with a delay runs before
        // the checks.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(texts(chat).containsAll(Arrays.asList("明天九点开会", "带上报表")));
        // The input is cleared after each send.
        assertEquals("", ((TextView) chat.findViewById(R.id.edit_im_message)).getText().toString());

        // 李华 finds the conversation in her message list, opens it and answers.
        MainActivity hers = login("13800000002");
        waitFor(() -> findText(shownFragment(hers, NewsListFragment.class).getView(), "张明") != null);
        NewsListFragment list = shownFragment(hers, NewsListFragment.class);
        // Matched by prefix, so any text that follows the last message in the conversation preview
        // does not matter.
        assertTrue(texts(list.getView()).stream().anyMatch(t -> t.startsWith("带上报表")));
        tapText(list.getView(), "张明");
        EaseIMActivity reply = next(hers, EaseIMActivity.class);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView messages = reply.findViewById(R.id.recyclerView);
        // Child 0 is the first message, on the left as a received one.
        assertEquals("明天九点开会", ((TextView) messages.getChildAt(0).findViewById(R.id.tv_msg_left)).getText().toString());
        enter(reply, R.id.edit_im_message, "收到");
        tap(reply, R.id.btn_im_send);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Child 2 is her reply, on the right as a sent one, after the two received messages.
        assertEquals("收到", ((TextView) messages.getChildAt(2).findViewById(R.id.tv_msg_right)).getText().toString());
        // The chat stand-in holds the three messages in the conversation.
        assertEquals(3, EMClient.getInstance().chatManager().getConversation("u1").getAllMessages().size());
    }

    /** Each kind of message opens its own screen; a message whose item was deleted opens none. */
    @Test
    public void messagesOpenTheScreenOfWhatTheyAreAbout() throws Exception {
        // Five messages for u3, one per kind. The arguments are receiver, type, objType, objId,
        // path and title.
        notify("u3", "2", "", "n1", "", "消防演练");
        notify("u3", "3", "", "s1", "ccreport_detail", "李华的日报");
        notify("u3", "4", "", "a1", "", "投影仪");
        // Type 1 messages concern applications, and objType picks the application kind. Together
        // with the path, it decides the screen and whether the item opens as a copy.
        notify("u3", "1", "9", "1801", "carbonCopy", "陈静的请假");
        // The objStatus of 1 added to this message goes with the deleted-item toast checked at the
        // end.
        notify("u3", "1", "2", "1802", "approval", "已撤回的加班").addProperty("objStatus", "1");
        MainActivity main = login("13800000003");
        // The badge counts all five messages.
        waitFor(() -> "5".equals(badge(main).getText().toString()));
        tapText(shownFragment(main, NewsListFragment.class).getView(), "应用消息");
        NewsTabActivity tabs = next(main, NewsTabActivity.class);
        waitFor(() -> findText(list(tabs, 1), "消防演练") != null);
        // Each entry holds the row title, the screen class its tap starts, the extra holding the
        // id, and the expected id.
        String[][] opens = {{"消防演练", "NoticeDetailActivity", "noticeid", "n1"},
                {"李华的日报", "StatementDetailActivity", "detailId", "s1"},
                {"投影仪", "AssetsDetailActivity", "detailId", "a1"},
                {"陈静的请假", "LeaveSpDetailActivity", "detailId", "1801"}};
        for (String[] o : opens) {
            ContactsJobsTest.touchRow(list(tabs, 1), o[0]);
            // getNextStartedActivity consumes the intent, so each pass sees only the one its own
            // tap started.
            Intent open = shadowOf(tabs).getNextStartedActivity();
            assertTrue(open.getComponent().getClassName().endsWith(o[1]));
            // The copy check that follows reads 0 for a missing extra. So the notice and asset
            // rows are expected to carry no copy flag, and the report and leave rows 99.
            assertEquals(o[3], open.getStringExtra(o[2]));
            // Copies open without the approval buttons.
            assertEquals(o[0].equals("消防演练") || o[0].equals("投影仪") ? 0 : 99, open.getIntExtra("copy", 0));
        }
        ContactsJobsTest.touchRow(list(tabs, 1), "已撤回的加班");
        assertEquals("该信息已被删除", ShadowToast.getTextOfLatestToast());
        // Nothing was started, because the last pass already consumed its own intent.
        assertEquals(null, shadowOf(tabs).getNextStartedActivity());
    }

    @Test
    public void pushWhileTheMainScreenIsAwayBecomesASystemNotification() throws Exception {
        // Pausing right after login leaves the main screen in the background when the push
        // arrives.
        loginScreen("13800000005").pause();
        push(customMessage("m2", "报销申请", "陈静提交了报销申请", "{\"title\":\"报销申请\"}"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver posts exactly one system notification, under id 1, carrying the message's
        // title and content.
        assertEquals(1, shadowOf(nm).size());
        assertEquals("报销申请", shadowOf(shadowOf(nm).getNotification(1)).getContentTitle().toString());
        assertEquals("陈静提交了报销申请", shadowOf(shadowOf(nm).getNotification(1)).getContentText().toString());
    }
}
