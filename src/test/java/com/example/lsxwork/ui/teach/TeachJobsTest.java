/*
 * Drives the teacher's teaching screens end to end in Robolectric, on a tall screen so that long
 * lists can show all their rows. Each test opens a work item with the TEACHER login, follows the
 * started activity with next, and then waits on list text, because lists load asynchronously. The
 * private helpers read that text: lessonDay builds the date label of a lesson row, dated counts
 * such rows, and row finds the recycler child that holds a text. Screens that finish with a result
 * hand it back through receiveResult, so the list behind them refreshes before the next assertions
 * run.
 */
package com.example.lsxwork.ui.teach;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lsxwork.JobTestBase;
import com.example.lsxwork.R;
import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.fragment.WorktFragment;
import com.example.lsxwork.ui.teach.attendance.AttendanceFragment;
import com.example.lsxwork.ui.teach.classt.ClassDetailActivity;
import com.example.lsxwork.ui.teach.classt.ClassFragment;
import com.example.lsxwork.ui.teach.ktable.KTableDetailActivity;
import com.example.lsxwork.ui.teach.ktable.KTableDetailEditActivity;
import com.example.lsxwork.ui.teach.ktable.KTableFragment;
import com.example.lsxwork.ui.teach.leavea.LeaveAuditDetailActivity;
import com.example.lsxwork.ui.teach.leavea.LeaveAuditFragment;
import com.example.lsxwork.ui.teach.student.StudentDetailActivity;
import com.example.lsxwork.ui.teach.student.StudentFragment;
import com.example.lsxwork.ui.teach.summary.SummaryListActivity;
import com.example.lsxwork.ui.teach.view.act.TabAttendanceActivity;
import com.example.lsxwork.ui.teach.view.act.TabClassActivity;
import com.example.lsxwork.ui.teach.view.act.TabKTableActivity;
import com.example.lsxwork.ui.teach.view.act.TabLeaveaAuditActivity;
import com.example.lsxwork.ui.teach.view.act.TabStudentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teaching jobs, as the seeded teacher 陈静 (u5) runs them from the work tab. The
 * seed puts her lessons 硬笔书法周末班 and 软笔书法提高班 today, 硬笔书法周末班 a week ago (attendance
 * taken: 王小明, 李小红 present, 张小军 absent) and a week ahead; 国画一对一 today is 李华's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TeachJobsTest extends JobTestBase {
    /**
     * The login that every test passes to openWorkItem or uses to start its screens.
     */
    private static final String TEACHER = "13800000005";

    /** The page of this fragment class shown in a tab screen, once its list has this text. */
    private static <F extends Fragment> View page(FragmentActivity a, Class<F> type, String text) throws Exception {
        // Both parts are checked on each poll because the fragment can be attached before its view
        // or its list data exists.
        try {
            waitFor(() -> shownFragment(a, type) != null && findText(shownFragment(a, type).getView(), text) != null);
        } catch (AssertionError e) {
            // The failed wait is rethrown with every text on the screen, so that a failure shows
            // what the list held instead of a bare timeout.
            throw new AssertionError(text + " not in " + texts(a));
        }
        // Looked up again instead of reusing the value from the wait, since the fragment is found
        // by type on each call.
        return shownFragment(a, type).getView();
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is not in the current layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String day(int offset) {
        // ISO form from LocalDate.toString, e.g. offset -7 on 2026-12-14 gives "2026-12-07",
        // matching the plain date fields on detail screens.
        return LocalDate.now().plusDays(offset).toString();
    }

    /** A lesson's date as its row shows it, e.g. "2026-12-14 (星期一)". */
    private static String lessonDay(int offset) {
        // getDayOfWeek().getValue() runs from Monday = 1 to Sunday = 7, so subtracting 1 indexes
        // the seven weekday characters; for a Monday, index 0 gives "一".
        return day(offset) + " (星期" + "一二三四五六日".charAt(LocalDate.now().plusDays(offset).getDayOfWeek().getValue() - 1) + ")";
    }

    /** How many texts under v start with this date (the rows of lessons on that day or month). */
    private static long dated(View v, String date) {
        // Requiring a closing ")" keeps only texts in the lessonDay form, so a bare date field is
        // not counted; an empty date counts every such row.
        return texts(v).stream().filter(t -> t.startsWith(date) && t.endsWith(")")).count();
    }

    /** The list row (the recycler's child) that shows this text. */
    private static View row(View list, String text) {
        View v = findText(list, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static void tapWork(MainActivity main, String title) {
        // Taps inside the work tab's fragment view, not the whole activity, so only the work grid
        // is searched.
        tapText(shownFragment(main, WorktFragment.class).getView(), title);
    }

    @Test
    public void timetableMineAndAllByWeekThenALessonWithItsAttendance() throws Exception {
        MainActivity main = openWorkItem(TEACHER, "课表");
        TabKTableActivity tab = next(main, TabKTableActivity.class);
        View mine = page(tab, KTableFragment.class, "软笔书法提高班");
        assertTrue(texts(mine).containsAll(Arrays.asList("硬笔书法周末班", "09:00-10:30", "14:00-15:30")));
        // Both of the teacher's lessons today fall in the current week, so exactly two rows carry
        // today's label.
        assertEquals(2, dated(mine, lessonDay(0)));
        assertNull(findText(mine, "国画一对一"));

        tapText(mine, "下一周");
        // The next week holds only the weekly lesson a week ahead, so the other class disappears
        // while the +7 row appears.
        waitFor(() -> findText(mine, "软笔书法提高班") == null && findText(mine, lessonDay(7)) != null);
        tapText(mine, "本周");
        // Returning to this week must bring back both of today's rows.
        waitFor(() -> dated(mine, lessonDay(0)) == 2);

        tapText(tab, "全部课表");
        // The all view adds the lesson taught by another teacher, which the mine view above must
        // not show.
        View all = page(tab, KTableFragment.class, "国画一对一");
        assertTrue(texts(all).containsAll(Arrays.asList("硬笔书法周末班", "软笔书法提高班", "李华", "陈静", "国画室")));
        tapText(all, "上一周");
        // One week back only the lesson with recorded attendance exists, so the other teacher's
        // lesson is gone.
        waitFor(() -> findText(all, "国画一对一") == null && findText(all, lessonDay(-7)) != null);
        tapText(all, lessonDay(-7));

        KTableDetailActivity detail = next(tab, KTableDetailActivity.class);
        // Waits for a student name because the student list loads after the header fields.
        waitFor(() -> findText(detail.getWindow().getDecorView(), "张小军") != null);
        assertEquals("硬笔书法", text(detail, R.id.textview_ketable_course));
        assertEquals(day(-7), text(detail, R.id.textview_ketable_time));
        assertEquals("09:00-10:30", text(detail, R.id.textview_ketable_time_hm));
        // Three students in all, with the seeded attendance split two and one across the next two
        // fields.
        assertEquals("3", text(detail, R.id.textview_ketable_total));
        assertEquals("2", text(detail, R.id.textview_ketable_absent));
        assertEquals("1", text(detail, R.id.textview_ketable_absent_n));
        // The student seeded as absent is marked by the red badge in their row.
        assertEquals(View.VISIBLE, row(detail.findViewById(R.id.recyclerView), "张小军").findViewById(R.id.unread_msg_number_red).getVisibility());
    }

    @Test
    public void takeClassAttendanceAndTheLessonDetailShowsIt() throws Exception {
        MainActivity main = openWorkItem(TEACHER, "上课考勤");
        TabAttendanceActivity tab = next(main, TabAttendanceActivity.class);
        View list = page(tab, AttendanceFragment.class, "硬笔书法周末班");
        assertTrue(texts(list).contains("软笔书法提高班"));
        assertNull(findText(list, "国画一对一"));
        // Today's weekly lesson is opened for editing its attendance.
        tapText(list, "硬笔书法周末班");

        KTableDetailEditActivity edit = next(tab, KTableDetailEditActivity.class);
        View students = edit.findViewById(R.id.recyclerView);
        // Also waits for the total, since the header and the student list may be filled at
        // different times.
        waitFor(() -> findText(students, "张小军") != null && "3".equals(text(edit, R.id.textview_ketable_total)));
        // One row gets checkbox_n alone, another gets checkbox_n then checkbox_s; the saved detail
        // below tells the two apart by badge.
        row(students, "李小红").findViewById(R.id.checkbox_n).performClick();
        row(students, "张小军").findViewById(R.id.checkbox_n).performClick();
        row(students, "张小军").findViewById(R.id.checkbox_s).performClick();
        tap(edit, R.id.btn_change);
        // The edit screen finishes only after a successful submit, which the toast then confirms.
        waitFor(edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not return results by itself, so the OK result is delivered to the tab
        // with the intent that started the edit screen.
        shadowOf(tab).receiveResult(shadowOf(tab).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        // Goes back through the main screen's work tab to reach the timetable, where the saved
        // attendance must show.
        tapWork(main, "课表");
        TabKTableActivity ktable = next(main, TabKTableActivity.class);
        tapText(page(ktable, KTableFragment.class, "硬笔书法周末班"), "硬笔书法周末班");
        KTableDetailActivity detail = next(ktable, KTableDetailActivity.class);
        waitFor(() -> findText(detail.getWindow().getDecorView(), "李小红") != null);
        assertEquals("2", text(detail, R.id.textview_ketable_absent));
        assertEquals("1", text(detail, R.id.textview_ketable_absent_n));
        View saved = detail.findViewById(R.id.recyclerView);
        // The row clicked with checkbox_n alone shows the red badge, and the row clicked twice
        // shows the other badge.
        assertEquals(View.VISIBLE, row(saved, "李小红").findViewById(R.id.unread_msg_number_red).getVisibility());
        assertEquals(View.VISIBLE, row(saved, "张小军").findViewById(R.id.unread_msg_number).getVisibility());
    }

    @Test
    public void reviewStudentLeaveByApprovalStatus() throws Exception {
        MainActivity main = openWorkItem(TEACHER, "请假审核");
        TabLeaveaAuditActivity tab = next(main, TabLeaveaAuditActivity.class);
        // The pending list opens first; two students have leave awaiting review, and the absent
        // name must not be listed there.
        View pending = page(tab, LeaveAuditFragment.class, "李小红");
        assertTrue(texts(pending).contains("张小军"));
        assertNull(findText(pending, "周小雨"));
        tapText(tab, "已审核");
        View done = page(tab, LeaveAuditFragment.class, "张小军");
        // The already reviewed list holds one of them and not the other, so the two lists are told
        // apart before any review.
        assertNull(findText(done, "李小红"));

        tapText(tab, "待我审核");
        tapText(pending, "李小红");
        LeaveAuditDetailActivity detail = next(tab, LeaveAuditDetailActivity.class);
        waitFor(() -> "李小红".equals(text(detail, R.id.textview_leaveaudit_student)));
        assertEquals("硬笔书法", text(detail, R.id.textview_leaveaudit_course));
        // The leave date uses a space and the weekday word, unlike the bracketed form lessonDay
        // builds.
        assertTrue(text(detail, R.id.textview_leaveaudit_date).startsWith(day(0) + " 星期"));
        assertEquals("09:00-10:30", text(detail, R.id.textview_leaveaudit_time));

        tap(detail, R.id.btn_agree);
        AlertDialog remarks = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(remarks).getView()).getChildAt(0)).setText("好好休息");
        remarks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals("审核提交完成", ShadowToast.getTextOfLatestToast());
        shadowOf(tab).receiveResult(shadowOf(tab).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // After the result arrives, the approved leave moves from the pending list to the reviewed
        // list.
        waitFor(() -> findText(pending, "李小红") == null && findText(done, "李小红") != null);
        // The leave that was not reviewed stays pending.
        assertTrue(texts(pending).contains("张小军"));
    }

    @Test
    public void classesMineAndAllThenAClassWithItsTimetableAndStudents() throws Exception {
        MainActivity main = openWorkItem(TEACHER, "班级");
        TabClassActivity tab = next(main, TabClassActivity.class);
        View mine = page(tab, ClassFragment.class, "软笔书法提高班");
        assertTrue(texts(mine).containsAll(Arrays.asList("硬笔书法周末班", "集体班")));
        assertNull(findText(mine, "国画一对一"));
        tapText(tab, "全部班级");
        View all = page(tab, ClassFragment.class, "国画一对一");
        assertTrue(texts(all).contains("一对一"));
        tapText(tab, "我的班级");

        EditText search = mine.findViewById(R.id.filter_edit);
        search.setText("钢琴");
        // A term that matches none of the teacher's classes empties the list.
        waitFor(() -> findText(mine, "硬笔书法周末班") == null);
        tapText(mine, "一对一");
        // With the list filtered, tapping that text must start no activity.
        assertNull(shadowOf(tab).getNextStartedActivity());
        search.setText("硬笔");
        // Only the class matching the new term remains.
        waitFor(() -> findText(mine, "软笔书法提高班") == null && findText(mine, "硬笔书法周末班") != null);
        tapText(mine, "硬笔书法周末班");

        ClassDetailActivity detail = next(tab, ClassDetailActivity.class);
        // Waits for both the students and the lesson a week ahead, since the class detail loads
        // its lists separately.
        waitFor(() -> texts(detail).contains("王小明") && findText(detail.getWindow().getDecorView(), lessonDay(7)) != null);
        assertEquals("硬笔书法周末班", text(detail, R.id.textview_customer_name));
        assertEquals("集体班", text(detail, R.id.textview_customer_addtime));
        assertEquals("陈静", text(detail, R.id.textview_customer_founder));
        List<String> shown = texts(detail);
        // An empty date counts every bracketed lesson row: the class's lessons a week ago, today
        // and a week ahead make 3.
        assertEquals(3, dated(detail.getWindow().getDecorView(), ""));
        assertTrue(shown.containsAll(Arrays.asList("李小红", "张小军")));
        assertFalse(shown.contains("赵小宇"));

        tapText(detail, "李小红");
        StudentDetailActivity student = next(detail, StudentDetailActivity.class);
        waitFor(() -> "李小红".equals(text(student, R.id.textview_student_name)));
        // The lesson list is reached through its tab, and last week's lesson shows the same count
        // as in the first test.
        tapText(detail, "课表信息");
        tapText(detail, lessonDay(-7));
        KTableDetailActivity lesson = next(detail, KTableDetailActivity.class);
        waitFor(() -> "2".equals(text(lesson, R.id.textview_ketable_absent)));
    }

    @Test
    public void studentsMineAndAllSearchedThenOneStudent() throws Exception {
        MainActivity main = openWorkItem(TEACHER, "学生");
        TabStudentActivity tab = next(main, TabStudentActivity.class);
        View mine = page(tab, StudentFragment.class, "赵小宇");
        assertTrue(texts(mine).containsAll(Arrays.asList("王小明", "李小红", "张小军", "13900000001")));
        assertNull(findText(mine, "周小雨"));
        tapText(tab, "全部学生");
        View all = page(tab, StudentFragment.class, "周小雨");

        EditText search = all.findViewById(R.id.filter_edit);
        search.setText("13900000004");
        // Searching by phone number removes the other students from the list.
        waitFor(() -> findText(all, "王小明") == null);
        tapText(all, "周小雨");
        StudentDetailActivity detail = next(tab, StudentDetailActivity.class);
        waitFor(() -> "周小雨".equals(text(detail, R.id.textview_student_name)));
        assertEquals("XY004", text(detail, R.id.textview_student_code));
        assertEquals("女", text(detail, R.id.textview_student_sex));
        assertEquals("周强", text(detail, R.id.textview_student_pt));
        assertEquals("国画一对一", text(detail, R.id.textview_student_grade));
        assertEquals("绘画", text(detail, R.id.textview_student_speciality));
        assertEquals("正常", text(detail, R.id.textview_student_status));
        assertEquals("11", text(detail, R.id.textview_student_age));
        search.setText("");
        // Clearing the search must bring back the whole list.
        waitFor(() -> findText(all, "王小明") != null && findText(all, "周小雨") != null);
    }

    @Test
    public void timetableTabsBuiltAgainKeepTheirQuery() throws Exception {
        // The timetable intent is started through startRebuilt, and both tab pages must still load
        // their lists.
        TabKTableActivity tab = startRebuilt(TabKTableActivity.class, shadowOf(openWorkItem(TEACHER, "课表")).getNextStartedActivity());
        page(tab, KTableFragment.class, "软笔书法提高班");
        tapText(tab, "全部课表");
        page(tab, KTableFragment.class, "国画一对一");
    }

    @Test
    public void teachingHoursDetailLoadsEveryPage() throws Exception {
        SummaryListActivity summary = next(openWorkItem(TEACHER, "课时汇总"), SummaryListActivity.class);
        settle();
        // One row a page, so that the month's lessons (two of them today) take several pages.
        summary.setPageSize(1);
        tapText(summary, "本月");
        int rows = 0;
        // The seeded lessons are today twice, a week ago and a week ahead; only those in the
        // current month are counted, e.g. on the 3rd the one a week ago falls in the previous
        // month, giving 3.
        for (int offset : new int[]{0, 0, -7, 7}) rows += YearMonth.from(LocalDate.now().plusDays(offset)).equals(YearMonth.now()) ? 1 : 0;
        final int lessons = rows;
        // YearMonth prints as "2026-12", so adding "-" matches only rows dated in this month.
        waitFor(() -> dated(summary.findViewById(R.id.recyclerView), YearMonth.now() + "-") == lessons);
    }

    @Test
    public void teachingHoursPerMonthComputedFromTimetableAndAttendance() throws Exception {
        MainActivity main = openWorkItem(TEACHER, "课时汇总");
        SummaryListActivity summary = next(main, SummaryListActivity.class);
        YearMonth now = YearMonth.now();
        for (YearMonth month : new YearMonth[]{now, now.minusMonths(1)}) {
            // The first pass uses the same object as now, so only the second pass taps back one
            // month.
            if (month != now) tapText(summary, "上月");
            int lessons = 0, signed = 0;
            for (int offset : new int[]{0, 0, -7, 7}) lessons += YearMonth.from(LocalDate.now().plusDays(offset)).equals(month) ? 1 : 0;
            // Only the lesson a week ago has attendance, so the signed count is 1 in its month and
            // 0 otherwise.
            signed += YearMonth.from(LocalDate.now().minusDays(7)).equals(month) ? 1 : 0;
            final int rows = lessons;
            // The course field shows the month's lesson count, and the list must have the same
            // number of dated rows.
            waitFor(() -> text(summary, R.id.textview_ketable_course).equals(String.valueOf(rows))
                    && dated(summary.findViewById(R.id.recyclerView), month + "-") == rows);
            assertEquals(String.valueOf(signed), text(summary, R.id.textview_ketable_time));
        }
        // After stepping back, the month label shows the previous month.
        assertEquals(now.minusMonths(1).toString(), text(summary, R.id.textview_zhou_time));
    }

    @Test
    public void aReviewedLeaveIsRefusedASecondReviewAndShowsNoButtons() throws Exception {
        MainActivity main = openWorkItem(TEACHER, "请假审核");
        TabLeaveaAuditActivity tab = next(main, TabLeaveaAuditActivity.class);
        View pending = page(tab, LeaveAuditFragment.class, "张小军");
        tapText(pending, "张小军");
        Intent toDetail = shadowOf(tab).getNextStartedActivity();
        LeaveAuditDetailActivity first = start(LeaveAuditDetailActivity.class, toDetail);
        // The same intent is started twice, so two detail screens show the same pending leave.
        LeaveAuditDetailActivity stale = start(LeaveAuditDetailActivity.class, toDetail);
        // Waits until both screens show their review buttons, so both loaded the leave while it
        // was still pending.
        waitFor(() -> first.findViewById(R.id.btn_refuse).isShown() && stale.findViewById(R.id.btn_agree).isShown());

        tap(first, R.id.btn_refuse);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(first::isFinishing);
        tap(stale, R.id.btn_agree);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second screen's review is refused by this toast, and that screen stays open.
        waitFor(() -> "该请假已审核".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());

        shadowOf(tab).receiveResult(toDetail, Activity.RESULT_OK, null);
        tapText(tab, "已审核");
        // The reviewed leave is the one for the lesson a week ahead, so that date identifies its
        // row.
        View done = page(tab, LeaveAuditFragment.class, lessonDay(7));
        waitFor(() -> findText(pending, "张小军") == null);
        tapText(done, lessonDay(7));
        LeaveAuditDetailActivity reviewed = next(tab, LeaveAuditDetailActivity.class);
        waitFor(() -> "张小军".equals(text(reviewed, R.id.textview_leaveaudit_student)));
        // A reviewed leave shows neither review button.
        assertFalse(reviewed.findViewById(R.id.btn_agree).isShown() || reviewed.findViewById(R.id.btn_refuse).isShown());
    }
}
