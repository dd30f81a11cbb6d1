/*
 * Robolectric tests of work reports, run as the first user against seeded reports. Each test opens
 * the reports screen, switches among its four tabs (own, reviewed, to review, copied) and reads
 * the shown list as flat texts. Rows are opened with a real touch, because the lists react to
 * touches and not to clicks. Child screens finish with a result, which finishInto hands back to
 * the list screen so that it reloads. The static helpers are also used by AttachmentJobsTest.
 */
package com.example.lsxwork.ui.workt.statement;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.example.lsxwork.JobTestBase;
import com.example.lsxwork.R;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.contacts.ContactsSearchDActivity;
import com.example.lsxwork.ui.fragment.StatementFragment;
import com.example.lsxwork.ui.workt.TabStatementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Work reports against the server stand-in (seeded reports s1–s6). */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest extends JobTestBase {

    /** Logs in and opens 工作汇报; returns it once the first tab's list has come. */
    TabStatementActivity openReports(String phone) throws Exception {
        TabStatementActivity tabs = next(openWorkItem(phone, "工作汇报"), TabStatementActivity.class);
        // The first tab's list loads asynchronously; an empty list means it has not arrived yet.
        waitFor(() -> list(tabs).size() > 0);
        return tabs;
    }

    /** The texts of the shown tab's list. */
    static List<String> list(TabStatementActivity tabs) {
        // Reads the fragment currently shown, so the result follows whichever tab was tapped last.
        StatementFragment f = shownFragment(tabs, StatementFragment.class);
        return texts(f.getView().findViewById(R.id.recyclerView));
    }

    static List<String> showTab(TabStatementActivity tabs, int radio, String expected) throws Exception {
        tap(tabs, radio);
        // Switching tabs reloads the list, so the wait for a known title makes sure the new tab's
        // data has arrived before the list is read.
        waitFor(() -> list(tabs).contains(expected));
        return list(tabs);
    }

    /** Taps a row of the shown list; the screen it starts comes up. */
    static <T extends Activity> T openRow(TabStatementActivity tabs, String title, Class<T> type) {
        tapRow(shownFragment(tabs, StatementFragment.class).getView(), title);
        T screen = next(tabs, type);
        // Idling lets the new screen finish its start-up work before the caller uses it.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** A finger's tap on the list row that shows the text (the lists take touches, not clicks). */
    public static void tapRow(View root, String text) {
        View row = findText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // getLeft and getTop are relative to the RecyclerView, so the touch lands on the row's
        // centre.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Down and up share one timestamp from the uptime clock, which makes a tap rather than a
        // long press.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /** What the finished screen returns, handed back to the list screen as the system would. */
    static void finishInto(TabStatementActivity tabs, Activity done) throws Exception {
        // The result is read only after the screen finishes. It is matched to the original request
        // through the intent the screen was started with.
        waitFor(done::isFinishing);
        shadowOf(tabs).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    static void confirm(String button) {
        // Taps the labelled button in the most recent dialog's window.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void browseMineReviewedToReviewCopiedWithTypeFilter() throws Exception {
        TabStatementActivity tabs = openReports("13800000001");
        // The toolbar title is shown as soon as the reports screen opens.
        assertEquals("工作总结", ((android.widget.TextView) tabs.findViewById(R.id.toolbar_title)).getText().toString());
        List<String> mine = list(tabs);
        // Each row gives a title followed by its status, so both appear among the list's texts.
        assertTrue(mine.toString(), mine.containsAll(Arrays.asList("张明2024-04月报", "待批阅", "张明2024-05-03日报", "已批阅")));
        // In the first tab, the April monthly comes before the May daily.
        assertTrue(mine.indexOf("张明2024-04月报") < mine.indexOf("张明2024-05-03日报"));
        // The first two texts of the reviewed tab are its first row's title and status.
        assertEquals(Arrays.asList("王芳2024-04-29~2024-05-03周报", "已批阅"),
                showTab(tabs, R.id.rb_tab2, "王芳2024-04-29~2024-05-03周报").subList(0, 2));
        List<String> toReview = showTab(tabs, R.id.rb_tab3, "李华2024-05-07日报");
        assertTrue(toReview.toString(), toReview.contains("陈静2024-05-06~2024-05-08周报"));
        assertTrue(showTab(tabs, R.id.rb_tab4, "赵强2024-04月报").size() > 0);

        // The type filter, on the shown tab: weeklies waiting for me.
        tap(tabs, R.id.rb_tab3);
        tap(tabs, R.id.img_screen);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the weekly item, as a tap on that menu
        // entry would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.zhoubao));
        // The daily disappearing shows the filter has been applied; the weekly is still listed.
        waitFor(() -> !list(tabs).contains("李华2024-05-07日报"));
        assertTrue(list(tabs).contains("陈静2024-05-06~2024-05-08周报"));
    }

    @Test
    public void writeWeeklyReportWithReviewerAndCopies() throws Exception {
        TabStatementActivity tabs = openReports("13800000001");
        tap(tabs, R.id.tv_punchcard);
        StatementAddActivity add = next(tabs, StatementAddActivity.class);
        ((Spinner) add.findViewById(R.id.spinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(add).containsAll(Arrays.asList("本周总结", "下周计划")));
        String title = ((android.widget.TextView) add.findViewById(R.id.textview_leave_title)).getText().toString();
        assertTrue(title, title.startsWith("张明") && title.endsWith("周报"));

        tap(add, R.id.btn_agree);
        // An empty summary is refused with a toast before anything is sent.
        assertEquals("请输入总结", toast());
        enter(add, R.id.textview_leave_zongjie, "完成三个班的排课");
        enter(add, R.id.textview_leave_jihua, "招聘两名助教");
        pickReviewer(add, "李华");
        pickCopies(add, "王芳", "陈静");
        // The chosen copies are shown joined by a comma.
        assertTrue(texts(add).contains("王芳,陈静"));
        tap(add, R.id.btn_agree);
        finishInto(tabs, add);
        assertEquals("提交成功", toast());

        // The list reloads it from the stand-in, and the editor shows what was stored.
        waitFor(() -> list(tabs).contains(title));
        StatementAddActivity stored = openRow(tabs, title, StatementAddActivity.class);
        waitFor(() -> texts(stored).contains("完成三个班的排课"));
        // The stored report opens in the editor in view mode, showing an edit button.
        assertTrue(texts(stored).containsAll(Arrays.asList("招聘两名助教", "李华", "王芳,陈静", "周报", "编辑")));
    }

    /** The reviewer picked in the single-choice picker, handed back to the form. */
    static void pickReviewer(StatementAddActivity add, String name) throws Exception {
        tap(add, R.id.relativelayout_sp);
        // Peeking leaves the intent in place, so next can still build the picker from it; it is
        // also kept to return the picker's result.
        Intent started = shadowOf(add).peekNextStartedActivityForResult().intent;
        ContactsSearchDActivity picker = next(add, ContactsSearchDActivity.class);
        waitFor(() -> findText(picker.getWindow().getDecorView(), name) != null);
        tapText(picker, name);
        // A tap on a name is enough; the picker's result code and intent are handed straight back
        // to the form.
        shadowOf(add).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    void pickCopies(StatementAddActivity add, String... names) throws Exception {
        tap(add, R.id.relativelayout_copy);
        Intent started = shadowOf(add).peekNextStartedActivityForResult().intent;
        ContactsSearchActivity picker = next(add, ContactsSearchActivity.class);
        for (String name : names) {
            waitFor(() -> findText(picker.getWindow().getDecorView(), name) != null);
            View row = findText(picker.getWindow().getDecorView(), name);
            while (row.findViewById(R.id.checkbox) == null) row = (View) row.getParent();
            row.findViewById(R.id.checkbox).performClick();
        }
        // The multi-choice picker returns its selection only on 确定.
        tapText(picker, "确定");
        shadowOf(add).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void editMyReportNotYetReviewed() throws Exception {
        TabStatementActivity tabs = openReports("13800000001");
        StatementAddActivity edit = openRow(tabs, "张明2024-04月报", StatementAddActivity.class);
        waitFor(() -> texts(edit).contains("招生完成八成"));
        assertTrue(texts(edit).containsAll(Arrays.asList("月报", "2024-04", "开拓新校区", "李华", "赵强", "编辑")));
        // A report that is still waiting for review opens with its fields disabled.
        assertFalse(edit.findViewById(R.id.textview_leave_zongjie).isEnabled());

        tap(edit, R.id.btn_agree);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the edit dialog enables the fields.
        assertTrue(edit.findViewById(R.id.textview_leave_zongjie).isEnabled());
        enter(edit, R.id.textview_leave_zongjie, "招生完成九成");
        // A single space counts as no plan.
        enter(edit, R.id.textview_leave_jihua, " ");
        tapText(edit, "更新");
        assertEquals("请输入计划", toast());
        enter(edit, R.id.textview_leave_jihua, "开拓城东校区");
        tapText(edit, "更新");
        finishInto(tabs, edit);

        // Saved in place: still one report of that title, still waiting, with the new text.
        waitFor(() -> !list(tabs).isEmpty());
        // Exactly one report with this title means the update replaced the report instead of
        // adding a new one.
        assertEquals(1, list(tabs).stream().filter("张明2024-04月报"::equals).count());
        StatementAddActivity again = openRow(tabs, "张明2024-04月报", StatementAddActivity.class);
        waitFor(() -> texts(again).contains("招生完成九成"));
        // The copied person is kept through the update.
        assertTrue(texts(again).containsAll(Arrays.asList("开拓城东校区", "赵强")));
    }

    @Test
    public void reviewReportMovesToReviewedTab() throws Exception {
        TabStatementActivity tabs = openReports("13800000001");
        showTab(tabs, R.id.rb_tab3, "李华2024-05-07日报");
        StatementDetailActivity detail = openRow(tabs, "李华2024-05-07日报", StatementDetailActivity.class);
        waitFor(() -> texts(detail).contains("排好下周课表"));
        assertTrue(texts(detail).containsAll(Arrays.asList("日报", "李华", "核对学员考勤", "张明", "王芳", "未批阅", "批阅")));

        // Agreeing marks the report as reviewed and finishes the detail screen.
        tap(detail, R.id.btn_agree);
        finishInto(tabs, detail);
        assertEquals("批阅成功", toast());
        // A reviewed report leaves the to-review tab and shows up in the reviewed tab.
        waitFor(() -> !list(tabs).contains("李华2024-05-07日报"));
        showTab(tabs, R.id.rb_tab2, "李华2024-05-07日报");
        StatementDetailActivity reviewed = openRow(tabs, "李华2024-05-07日报", StatementDetailActivity.class);
        waitFor(() -> texts(reviewed).contains("已批阅"));
        // Once reviewed, the detail hides the review button and shows the review time.
        assertEquals(View.GONE, reviewed.findViewById(R.id.btn_agree).getVisibility());
        assertEquals(View.VISIBLE, reviewed.findViewById(R.id.textview_statement_sytime).getVisibility());
    }

    @Test
    public void deleteFromDetailAndFromEditor() throws Exception {
        TabStatementActivity tabs = openReports("13800000001");
        showTab(tabs, R.id.rb_tab3, "陈静2024-05-06~2024-05-08周报");
        StatementDetailActivity detail = openRow(tabs, "陈静2024-05-06~2024-05-08周报", StatementDetailActivity.class);
        waitFor(() -> texts(detail).contains("整理学员档案"));
        // On the detail screen the refuse button deletes the report, after a confirmation.
        tap(detail, R.id.btn_refuse);
        confirm("确定");
        finishInto(tabs, detail);
        assertEquals("删除成功", toast());
        waitFor(() -> !list(tabs).contains("陈静2024-05-06~2024-05-08周报"));

        tap(tabs, R.id.rb_tab1);
        StatementAddActivity edit = openRow(tabs, "张明2024-04月报", StatementAddActivity.class);
        waitFor(() -> texts(edit).contains("招生完成八成"));
        // The editor's refuse button deletes the report too.
        tap(edit, R.id.btn_refuse);
        confirm("确定");
        finishInto(tabs, edit);
        waitFor(() -> !list(tabs).contains("张明2024-04月报"));
        // Only the deleted report is gone; the user's other report remains.
        assertTrue(list(tabs).contains("张明2024-05-03日报"));
    }

    @Test
    public void reviewedReportsOpenReadOnlyAndOnlyTheReviewerMayReview() throws Exception {
        TabStatementActivity tabs = openReports("13800000001");
        // My reviewed report opens the detail, not the editor, with its review time and no buttons.
        StatementDetailActivity mine = openRow(tabs, "张明2024-05-03日报", StatementDetailActivity.class);
        waitFor(() -> texts(mine).contains("已批阅"));
        assertTrue(texts(mine).containsAll(Arrays.asList("审定季度预算", "李华")));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.textview_statement_sytime).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.btn_refuse).getVisibility());

        // A report copied to me that another person reviews: the stand-in refuses my review.
        showTab(tabs, R.id.rb_tab4, "赵强2024-04月报");
        StatementDetailActivity copied = openRow(tabs, "赵强2024-04月报", StatementDetailActivity.class);
        waitFor(() -> texts(copied).contains("盘点办公用品"));
        tap(copied, R.id.btn_agree);
        // The server refuses a review from a user who is not the reviewer, and the screen stays
        // open.
        waitFor(() -> "服务器异常".equals(toast()));
        assertFalse(copied.isFinishing());
    }
}
