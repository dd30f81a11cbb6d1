/*
 * Drives the notice, schedule and asset screens under Robolectric at a fixed screen size, acting
 * as a user would and checking both the widgets and the server's JSON. Each test logs in through
 * openWorkItem and moves from screen to screen with next. It hands each finished screen's result
 * back with back, which lets the screen that started it reload. The helpers find a list row by its
 * text, tap it with raw touch events, or answer a dialog, popup menu or people picker. The ask
 * method queries the server directly over HTTP, both to seed data before a screen opens and to
 * confirm what a screen saved.
 */
package com.example.lsxwork.ui.workt;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.lsxwork.JobTestBase;
import com.example.lsxwork.R;
import com.example.lsxwork.ui.contacts.ContactsSearchDActivity;
import com.example.lsxwork.ui.fragment.AssetsFragment;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.example.lsxwork.ui.workt.assets.AssetsAddActivity;
import com.example.lsxwork.ui.workt.assets.AssetsBorrowAddActivity;
import com.example.lsxwork.ui.workt.assets.AssetsDetailActivity;
import com.example.lsxwork.ui.workt.assets.AssetsReturnAddActivity;
import com.example.lsxwork.ui.workt.notice.NoticeActivity;
import com.example.lsxwork.ui.workt.notice.NoticeAddActivity;
import com.example.lsxwork.ui.workt.notice.NoticeDetailActivity;
import com.example.lsxwork.ui.workt.schedule.ScheduleActivity;
import com.example.lsxwork.ui.workt.schedule.ScheduleAddActivity;
import com.example.lsxwork.ui.workt.schedule.ScheduleDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices, schedule and assets against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OfficeJobsTest extends JobTestBase {
    /**
     * Login phones of two seeded users, passed to openWorkItem and ask; tests use U4 for data that
     * U1 must not see or may not act on.
     */
    private static final String U1 = "13800000001", U4 = "13800000004";

    // ---- notices -------------------------------------------------------------------------

    @Test
    public void readNoticesAndOpenOne() throws Exception {
        NoticeActivity notices = next(openWorkItem(U1, "公告"), NoticeActivity.class);
        View list = notices.findViewById(R.id.vp_content);
        waitFor(() -> findText(list, "暑期班招生工作安排") != null);
        // Compares positions in the flattened list texts, so this passes only when the first
        // notice is rendered above the second.
        assertTrue(texts(list).indexOf("暑期班招生工作安排") < texts(list).indexOf("关于开展消防演练的通知"));
        // The notice list reacts to touches rather than clicks, so a plain performClick on the row
        // would not open it.
        tapRow(list, "关于开展消防演练的通知");
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        waitFor(() -> "关于开展消防演练的通知".equals(text(detail, R.id.textview_notice_title_add)));
        // Receivers are shown as one comma-joined string; a later test expects them in the order
        // they were picked.
        assertEquals("张明,李华", text(detail, R.id.textview_leave_sp_name));
        // opening it as a receiver marks it received
        waitFor(() -> "1".equals(receiver(ask(U1, "oa/notice/get", "id", "n1"), "u1").get("status").getAsString()));
        // The other receiver stays at "0", so opening the notice changes only the opener's entry.
        assertEquals("0", receiver(ask(U1, "oa/notice/get", "id", "n1"), "u2").get("status").getAsString());
    }

    @Test
    public void publishNotice() throws Exception {
        NoticeActivity notices = next(openWorkItem(U1, "公告"), NoticeActivity.class);
        // tv_punchcard is the toolbar action: on the list it opens the add form, and on the form
        // it submits.
        tap(notices, R.id.tv_punchcard);
        NoticeAddActivity add = next(notices, NoticeAddActivity.class);
        tap(add, R.id.tv_punchcard);
        // With an empty title the check runs at once and shows a toast without any request, so no
        // wait is needed.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        enter(add, R.id.textview_notice_title_add, "端午节放假安排");
        enter(add, R.id.textview_notice_content_add, "6月10日放假一天。");
        // img_save_add_s starts the people picker; pick must follow straight away because it reads
        // that started intent.
        tap(add, R.id.img_save_add_s);
        pick(add, "李华", "张明");
        tap(add, R.id.tv_punchcard);
        // The save request is asynchronous, so the test waits until the form finishes itself
        // before checking the toast.
        waitFor(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Without this result hand-off the list would not reload and the new notice would never
        // appear.
        back(notices, add);
        View list = notices.findViewById(R.id.vp_content);
        waitFor(() -> findText(list, "端午节放假安排") != null);
        tapRow(list, "端午节放假安排");
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        // The names follow the picking order, which is the reverse of the seeded notice's order.
        waitFor(() -> "李华,张明".equals(text(detail, R.id.textview_leave_sp_name)));
        // each receiver has an app message that opens the notice
        JsonObject message = ask("13800000002", "sys/message/management/getList").getAsJsonObject().getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("端午节放假安排", message.get("title").getAsString());
        assertEquals("2", message.get("type").getAsString());
    }

    @Test
    public void noticeNeedsContentAndReceiversAndKeepsItsPublishTime() throws Exception {
        NoticeActivity notices = next(openWorkItem(U1, "公告"), NoticeActivity.class);
        tap(notices, R.id.tv_punchcard);
        NoticeAddActivity add = next(notices, NoticeAddActivity.class);
        enter(add, R.id.textview_notice_title_add, "期末考试安排");
        tap(add, R.id.tv_punchcard);
        assertEquals("请输入信息内容", ShadowToast.getTextOfLatestToast());
        enter(add, R.id.textview_notice_content_add, "考试安排见附表。");
        tap(add, R.id.tv_punchcard);
        assertEquals("请选择通知范围", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.img_save_add_s);
        pick(add, "张明");
        // 定时发布 at the hour picked, which the picker reopens on
        ((Spinner) add.findViewById(R.id.spinner)).setSelection(1);
        // Runs the spinner's selection callback, which shows the time row that is otherwise
        // hidden.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, add.findViewById(R.id.relativelayout_time).getVisibility());
        tap(add, R.id.relativelayout_time);
        // One dialog holds both a DatePicker and a TimePicker, and find returns the first view of
        // each class inside it.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) find(picker, DatePicker.class)).updateDate(2030, 0, 15);
        ((TimePicker) find(picker, TimePicker.class)).setHour(23);
        ((TimePicker) find(picker, TimePicker.class)).setMinute(5);
        // The month argument of updateDate above is zero-based, so 0 is shown as 01 in the text
        // field below.
        tapText(picker, "确定");
        // The field is formatted as year-month-day and hour:minute, with the minute zero-padded (5
        // becomes 05).
        assertEquals("2030-01-15 23:05", text(add, R.id.textview_notice_time));
        tap(add, R.id.relativelayout_time);
        // When reopened, the picker starts at the hour chosen before (23) and not at the current
        // time.
        assertEquals(23, ((TimePicker) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TimePicker.class)).getHour());
        // Confirms again without changes, so the stored time must survive a second pass through
        // the dialog.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(add, R.id.tv_punchcard);
        waitFor(add::isFinishing);
        back(notices, add);
        View list = notices.findViewById(R.id.vp_content);
        waitFor(() -> findText(list, "期末考试安排") != null);
        tapRow(list, "期末考试安排");
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        // The detail must show the chosen publish time rather than the moment of submission.
        waitFor(() -> "2030-01-15 23:05".equals(text(detail, R.id.textview_notice_time)));
    }

    // ---- schedule ------------------------------------------------------------------------

    @Test
    public void scheduleShowsOnlyTheChosenDay() throws Exception {
        // LocalDate.toString gives an ISO year-month-day string in the default zone, the form the
        // server's startTime takes here.
        LocalDate today = new LocalDate();
        // Seeds entries straight through the API: two today, one a month later, and one owned by
        // U4 that U1 must not see.
        ask(U1, "oa/schedule/save", "name", "教研周会", "startTime", today.toString(), "explain", "三楼会议室");
        ask(U1, "oa/schedule/save", "name", "家长开放日", "startTime", today.toString(), "explain", "接待家长");
        ask(U1, "oa/schedule/save", "name", "月度总结", "startTime", today.plusMonths(1).toString(), "explain", "交总结");
        ask(U4, "oa/schedule/save", "name", "赵强的日程", "startTime", today.toString(), "explain", "别人的");
        ScheduleActivity schedule = next(openWorkItem(U1, "日程"), ScheduleActivity.class);
        View list = schedule.findViewById(R.id.recyclerView);
        waitFor(() -> findText(list, "教研周会") != null && findText(list, "家长开放日") != null);
        // Only the chosen day's entries for the logged-in user are shown: the next month's entry
        // and U4's entry stay out.
        assertNull(findText(list, "月度总结"));
        assertNull(findText(list, "赵强的日程"));
        // img_right moves the calendar one month on; the test expects next month's entry to show
        // and today's to leave.
        tap(schedule, R.id.img_right);
        waitFor(() -> findText(list, "月度总结") != null);
        assertNull(findText(list, "教研周会"));
    }

    @Test
    public void addScheduleEntries() throws Exception {
        ScheduleActivity schedule = next(openWorkItem(U1, "日程"), ScheduleActivity.class);
        // Each pass opens a fresh add form and hands its result back, so the list reloads before
        // the next entry is added.
        for (String name : new String[]{"备课", "听课"}) {
            tap(schedule, R.id.tv_punchcard);
            ScheduleAddActivity add = next(schedule, ScheduleAddActivity.class);
            // The date field starts at today, in the same ISO format LocalDate.toString produces.
            assertEquals(new LocalDate().toString(), text(add, R.id.textview_notice_time));
            // An empty name is rejected on the client with a toast, before any request.
            tap(add, R.id.tv_punchcard);
            assertEquals("请输入日程名称", ShadowToast.getTextOfLatestToast());
            enter(add, R.id.textview_notice_title_add, name);
            enter(add, R.id.textview_leave_matter, name + "：初二数学");
            tap(add, R.id.tv_punchcard);
            waitFor(add::isFinishing);
            back(schedule, add);
        }
        View list = schedule.findViewById(R.id.recyclerView);
        waitFor(() -> findText(list, "备课") != null && findText(list, "听课") != null);
    }

    @Test
    public void editAndDeleteScheduleEntry() throws Exception {
        ask(U1, "oa/schedule/save", "name", "教研周会", "startTime", new LocalDate().toString(), "explain", "三楼会议室");
        ScheduleActivity schedule = next(openWorkItem(U1, "日程"), ScheduleActivity.class);
        View list = schedule.findViewById(R.id.recyclerView);
        waitFor(() -> findText(list, "教研周会") != null);
        // Unlike the notice list, the schedule list accepts plain clicks, so tapText is enough.
        tapText(list, "教研周会");
        ScheduleDetailActivity detail = next(schedule, ScheduleDetailActivity.class);
        waitFor(() -> "三楼会议室".equals(text(detail, R.id.textview_leave_matter)));
        // Detail fields are read-only until the edit menu item enables them.
        assertFalse(detail.findViewById(R.id.textview_notice_title_add).isEnabled());
        menu(detail, R.id.edit);
        // A name of only a space is refused with the same toast as an empty name.
        enter(detail, R.id.textview_notice_title_add, " ");
        tap(detail, R.id.tv_punchcard);
        assertEquals("请输入日程名称", ShadowToast.getTextOfLatestToast());
        enter(detail, R.id.textview_notice_title_add, "教研周会（改在五楼）");
        tap(detail, R.id.tv_punchcard);
        // After a successful edit the detail stays open, so the test waits for the toast rather
        // than for finishing.
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test finishes the detail itself so that back can hand a result to the list, which
        // then reloads.
        detail.finish();
        back(schedule, detail);
        waitFor(() -> findText(list, "教研周会（改在五楼）") != null);

        tapText(list, "教研周会（改在五楼）");
        ScheduleDetailActivity again = next(schedule, ScheduleDetailActivity.class);
        menu(again, R.id.delete);
        // The delete confirmation has no remark field, so null skips typing.
        confirm(null);
        waitFor(again::isFinishing);
        back(schedule, again);
        waitFor(() -> findText(list, "教研周会（改在五楼）") == null);
    }

    @Test
    public void scheduleEditOnAnExpiredSessionAsksForALogin() throws Exception {
        ask(U1, "oa/schedule/save", "name", "教研周会", "startTime", new LocalDate().toString(), "explain", "三楼会议室");
        ScheduleActivity schedule = next(openWorkItem(U1, "日程"), ScheduleActivity.class);
        View list = schedule.findViewById(R.id.recyclerView);
        waitFor(() -> findText(list, "教研周会") != null);
        tapText(list, "教研周会");
        ScheduleDetailActivity detail = next(schedule, ScheduleDetailActivity.class);
        waitFor(() -> "三楼会议室".equals(text(detail, R.id.textview_leave_matter)));
        menu(detail, R.id.edit);
        // Sessions expire after the screen has loaded, so only the save request meets the expired
        // token.
        server.expireSessions();
        tap(detail, R.id.tv_punchcard);
        waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        // A failed save on an expired session is expected to start the login screen for a result.
        assertEquals(LoginActivityK.class.getName(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // ---- assets --------------------------------------------------------------------------

    @Test
    public void browseAssetTabsAndViewOne() throws Exception {
        TabAssetsActivity assets = next(openWorkItem(U1, "资产管理"), TabAssetsActivity.class);
        // texts covers the whole activity, so this checks the four tab labels.
        assertTrue(texts(assets).containsAll(java.util.Arrays.asList("申领列表", "我的资产", "我的借用", "资产报废")));
        // tab finds pages by AssetsFragment status, not by position; each page loads on its own,
        // so the test waits for both.
        waitFor(() -> findText(tab(assets, 3), "会议桌") != null && findText(tab(assets, 2), "激光打印机 M1136") != null);
        // Status 0 lists every asset that is not scrapped, so the scrapped desk from status 3 is
        // missing from it.
        assertTrue(texts(tab(assets, 0)).containsAll(java.util.Arrays.asList("笔记本电脑 ThinkPad X1", "投影仪 EB-X51", "激光打印机 M1136")));
        assertNull(findText(tab(assets, 0), "会议桌"));
        // For U1, status 1 lists the idle projector but not the printer that is in use.
        assertNotNull(findText(tab(assets, 1), "投影仪 EB-X51"));
        assertNull(findText(tab(assets, 1), "激光打印机 M1136"));
        tapText(tab(assets, 0), "激光打印机 M1136");
        AssetsDetailActivity detail = next(assets, AssetsDetailActivity.class);
        waitFor(() -> "ZC-003".equals(text(detail, R.id.textview_assets_code)));
        assertEquals("使用中", text(detail, R.id.textview_assets_status));
        // The action button of an asset in use reads as a return.
        assertEquals("归还", text(detail, R.id.btn_agree));
    }

    @Test
    public void assetTabsBuiltAgainShowTheirLists() throws Exception {
        // startRebuilt builds the activity again from the intent the work grid started; the tabs
        // must still fill their lists.
        TabAssetsActivity assets = startRebuilt(TabAssetsActivity.class, shadowOf(openWorkItem(U1, "资产管理")).getNextStartedActivity());
        waitFor(() -> findText(tab(assets, 3), "会议桌") != null && findText(tab(assets, 2), "激光打印机 M1136") != null);
    }

    @Test
    public void borrowAsset() throws Exception {
        TabAssetsActivity assets = next(openWorkItem(U1, "资产管理"), TabAssetsActivity.class);
        waitFor(() -> findText(tab(assets, 1), "投影仪 EB-X51") != null);
        // The borrow button sits inside the row, so the row is found first and the button clicked
        // directly.
        rowOf(tab(assets, 1), "投影仪 EB-X51").findViewById(R.id.btn_jieyong).performClick();
        AssetsBorrowAddActivity borrow = next(assets, AssetsBorrowAddActivity.class);
        assertEquals("投影仪 EB-X51", text(borrow, R.id.textview_leave_title));
        // btn_change submits; with no borrower picked it stops at a toast.
        tap(borrow, R.id.btn_change);
        assertEquals("请选择借用人", ShadowToast.getTextOfLatestToast());
        // relativelayout_sp opens the single-choice picker, where pick taps the name rather than
        // ticking a box.
        tap(borrow, R.id.relativelayout_sp);
        pick(borrow, "张明");
        tap(borrow, R.id.btn_change);
        waitFor(borrow::isFinishing);
        assertEquals("借用成功", ShadowToast.getTextOfLatestToast());
        back(assets, borrow);
        // After borrowing, the asset must appear in status 2 and its status-0 row must show it in
        // use, both in one poll.
        waitFor(() -> findText(tab(assets, 2), "投影仪 EB-X51") != null
                && texts(rowOf(tab(assets, 0), "投影仪 EB-X51")).contains("使用中"));
    }

    @Test
    public void returnAsset() throws Exception {
        TabAssetsActivity assets = next(openWorkItem(U1, "资产管理"), TabAssetsActivity.class);
        waitFor(() -> findText(tab(assets, 2), "激光打印机 M1136") != null);
        // The return button is on the row in status 2, the borrowed list.
        rowOf(tab(assets, 2), "激光打印机 M1136").findViewById(R.id.btn_guihuan).performClick();
        AssetsReturnAddActivity giveBack = next(assets, AssetsReturnAddActivity.class);
        tap(giveBack, R.id.btn_change);
        assertEquals("请选择归还人", ShadowToast.getTextOfLatestToast());
        tap(giveBack, R.id.relativelayout_sp);
        pick(giveBack, "张明");
        tap(giveBack, R.id.btn_change);
        waitFor(giveBack::isFinishing);
        assertEquals("归还成功", ShadowToast.getTextOfLatestToast());
        back(assets, giveBack);
        // Two separate waits, because the two tabs may reload at different times.
        waitFor(() -> findText(tab(assets, 2), "激光打印机 M1136") == null);
        waitFor(() -> texts(rowOf(tab(assets, 0), "激光打印机 M1136")).contains("空闲"));
    }

    @Test
    public void scrapRestoreAndDeleteAssets() throws Exception {
        TabAssetsActivity assets = next(openWorkItem(U1, "资产管理"), TabAssetsActivity.class);
        waitFor(() -> findText(tab(assets, 1), "笔记本电脑 ThinkPad X1") != null);
        // scrap from the row: it leaves the claimable tab for the scrapped one
        rowOf(tab(assets, 1), "笔记本电脑 ThinkPad X1").findViewById(R.id.btn_baofei).performClick();
        // The scrap dialog has a text field, and the reason is typed into it before confirming.
        confirm("屏幕损坏");
        waitFor(() -> findText(tab(assets, 3), "笔记本电脑 ThinkPad X1") != null);
        assertEquals("报废成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> findText(tab(assets, 0), "笔记本电脑 ThinkPad X1") == null);
        // restore it from the scrapped tab: back to claimable
        rowOf(tab(assets, 3), "笔记本电脑 ThinkPad X1").findViewById(R.id.btn_huanyuan).performClick();
        // Restore needs no remark, so the dialog is only confirmed.
        confirm(null);
        waitFor(() -> findText(tab(assets, 0), "笔记本电脑 ThinkPad X1") != null);
        waitFor(() -> findText(tab(assets, 3), "笔记本电脑 ThinkPad X1") == null);
        assertEquals("还原成功", ShadowToast.getTextOfLatestToast());
        // delete one from its detail
        tapText(tab(assets, 1), "投影仪 EB-X51");
        AssetsDetailActivity detail = next(assets, AssetsDetailActivity.class);
        // Waiting for the idle status ensures the detail has loaded before its buttons are used.
        waitFor(() -> "闲置中".equals(text(detail, R.id.textview_assets_status)));
        // On an idle asset's detail, btn_refuse deletes the asset after a confirmation.
        tap(detail, R.id.btn_refuse);
        confirm(null);
        waitFor(detail::isFinishing);
        back(assets, detail);
        // A deleted asset leaves both the full list and the claimable list.
        waitFor(() -> findText(tab(assets, 0), "投影仪 EB-X51") == null && findText(tab(assets, 1), "投影仪 EB-X51") == null);
    }

    @Test
    public void assetInUseIsNeitherLentAgainNorScrapped() throws Exception {
        // Logs in as U4, whose claimable tab lists the printer that is already in use.
        TabAssetsActivity assets = next(openWorkItem(U4, "资产管理"), TabAssetsActivity.class);
        waitFor(() -> findText(tab(assets, 1), "激光打印机 M1136") != null);
        rowOf(tab(assets, 1), "激光打印机 M1136").findViewById(R.id.btn_baofei).performClick();
        // Confirms with an empty remark; the server refuses to scrap an asset in use, and the app
        // shows a general error toast.
        confirm("");
        waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast so that the next wait cannot pass on this old message.
        ShadowToast.reset();
        rowOf(tab(assets, 1), "激光打印机 M1136").findViewById(R.id.btn_jieyong).performClick();
        AssetsBorrowAddActivity borrow = next(assets, AssetsBorrowAddActivity.class);
        tap(borrow, R.id.relativelayout_sp);
        pick(borrow, "王芳");
        tap(borrow, R.id.btn_change);
        waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        // When the borrow fails, the form stays open for another try.
        assertFalse(borrow.isFinishing());
        tapText(tab(assets, 0), "激光打印机 M1136");
        AssetsDetailActivity detail = next(assets, AssetsDetailActivity.class);
        // Neither refused action changed the asset, so it still shows as in use.
        waitFor(() -> "使用中".equals(text(detail, R.id.textview_assets_status)));
    }

    @Test
    public void newAssetFormOpensFromTheAddButton() throws Exception {
        TabAssetsActivity assets = next(openWorkItem(U1, "资产管理"), TabAssetsActivity.class);
        tap(assets, R.id.tv_punchcard);
        AssetsAddActivity add = next(assets, AssetsAddActivity.class);
        // Only checks that the add form opens with its heading and title field; nothing is
        // submitted.
        assertTrue(texts(add).contains("新增资产"));
        assertNotNull(add.findViewById(R.id.textview_assets_title));
    }

    // ---- helpers -------------------------------------------------------------------------

    private static String text(Activity a, int id) {
        // Casts to TextView, so the id must name a view of that kind in the activity's layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The page of the assets screen for this AssetsFragment status. */
    private static View tab(TabAssetsActivity a, int status) {
        // Searches every fragment attached to the activity; it throws an AssertionError if no page
        // has this status.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AssetsFragment && ((AssetsFragment) f).getStatus() == status) return f.getView();
        }
        throw new AssertionError("no tab " + status);
    }

    /** The list row that shows this text. */
    private static View rowOf(View root, String text) {
        // The assertion message lists every text under root, which shows what was listed instead.
        View row = findText(root, text);
        assertNotNull("\"" + text + "\" is not listed: " + texts(root), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** A finger's tap on the list row showing this text (lists that watch touches, not clicks). */
    private static void tapRow(View root, String text) {
        View row = rowOf(root, text);
        // getLeft and getTop are relative to the parent, which is the list that receives the
        // events, so this is the row's centre in list coordinates: a row at left 0 with width 400
        // gets x 200.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        ViewGroup list = (ViewGroup) row.getParent();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows 50 ms after the down at the same point, so the list reads it as a
        // short tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the queued main-thread work, such as the click handler and any started activity.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the toolbar menu of the screen and chooses an item. */
    private static void menu(Activity a, int item) {
        // The toolbar action shows a popup menu here, and the latest one is taken from the shadow.
        tap(a, R.id.tv_punchcard);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu listener directly with the item, instead of clicking a menu view that
        // Robolectric does not lay out.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    /** Answers the latest dialog with "确定", after typing the remark into it when one is given. */
    private static void confirm(String remark) {
        // Uses the most recent dialog, so it must be called right after the action that opened it.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // find returns the first EditText in the dialog, which holds the remark.
        if (remark != null) edit(root).setText(remark);
        tapText(root, "确定");
    }

    private static EditText edit(View v) {
        return (EditText) find(v, EditText.class);
    }

    /** Hands a finished screen's result back to the screen that started it, as the system does. */
    private static void back(Activity parent, Activity child) {
        // Passes the child's own intent, result code and result data, and idles so the parent's
        // onActivityResult runs.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Brings up the people picker the screen started, picks these people and hands them back. */
    private static void pick(Activity from, String... names) throws Exception {
        // Takes the intent the screen started last, so the tap that opens the picker must come
        // just before this call.
        Intent i = shadowOf(from).getNextStartedActivity();
        // Builds the picker from the class named in that intent, so both picker kinds go through
        // one path.
        Activity picker = start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        View list = picker.findViewById(R.id.recyclerView);
        for (String name : names) {
            enter(picker, R.id.edit_contacts_search, name);
            // Each name is typed into the search box, and the test waits until the filtered list
            // shows it.
            waitFor(() -> findText(list, name) != null);
            // The single picker returns on a tap of the name; the multi-select picker instead
            // needs its checkbox ticked.
            if (picker instanceof ContactsSearchDActivity) tapText(list, name);
            else ((CheckBox) rowOf(list, name).findViewById(R.id.checkbox)).setChecked(true);
        }
        // Only the multi-select picker needs its confirm action to finish.
        if (!(picker instanceof ContactsSearchDActivity)) tap(picker, R.id.tv_punchcard);
        // Returns the choice to the form the picker came from.
        back(from, picker);
    }

    /** What the stand-in answers a user (logged in by phone) for a form request. */
    private JsonElement ask(String phone, String path, String... keyValues) throws Exception {
        // Each call makes a new client and logs in again with the shared test password, so calls
        // do not share a session.
        OkHttpClient http = new OkHttpClient();
        FormBody login = new FormBody.Builder().add("loginName", phone).add("password", "123456").build();
        String token = JsonParser.parseString(http.newCall(new Request.Builder().url(server.url() + "/login").post(login).build())
                .execute().body().string()).getAsJsonObject().get("token").getAsString();
        FormBody.Builder form = new FormBody.Builder();
        // keyValues holds name, value pairs; an odd count makes k + 1 run past the end.
        for (int k = 0; k < keyValues.length; k += 2) form.add(keyValues[k], keyValues[k + 1]);
        // The token goes into the Authorization header as is, with no scheme prefix.
        Request r = new Request.Builder().url(server.url() + "/" + path).header("Authorization", token).post(form.build()).build();
        return JsonParser.parseString(http.newCall(r).execute().body().string());
    }

    /**
     * Picks the entry in the notice's receiverList whose receiver id matches, and throws an
     * AssertionError when there is none.
     */
    private static JsonObject receiver(JsonElement notice, String userId) {
        for (JsonElement e : notice.getAsJsonObject().getAsJsonArray("receiverList")) {
            if (e.getAsJsonObject().get("receiver").getAsString().equals(userId)) return e.getAsJsonObject();
        }
        throw new AssertionError("no receiver " + userId);
    }
}
