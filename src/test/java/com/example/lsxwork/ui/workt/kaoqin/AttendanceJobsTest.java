/*
 * Robolectric tests that drive the attendance screens as the second user would. Each test first
 * fakes the phone's position through the shadowed LocationManager, then opens the screen through
 * JobTestBase's login and navigation helpers. The tests clock in and out at two sites, fall back
 * to a field clock-in when far from both, and seed last month's punches through the screen's
 * presenter. They then tap calendar cells at computed pixel positions, check the monthly summary's
 * counts and file and approve a missed-punch request from both accounts. Loading is asynchronous,
 * so every step that depends on a server answer polls with waitFor before it asserts.
 */
package com.example.lsxwork.ui.workt.kaoqin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.lsxwork.JobTestBase;
import com.example.lsxwork.R;
import com.example.lsxwork.bean.KaoqinSubmission;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.ui.fragment.AuditFragment;
import com.example.lsxwork.ui.workt.TabAuditActivity;
import com.example.lsxwork.ui.workt.approval.BukaSpDetailActivity;
import com.example.lsxwork.util.necer.calendar.MonthCalendar;

import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Clock in and out, field clock-in, the attendance calendar, the monthly summary
 * and a missed-punch request, as 李华 (13800000002) of 总部考勤组.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest extends JobTestBase {

    /** The phone's position, as Android's LocationManager reports it (the AMap stand-in reads it). */
    private static void at(double latitude, double longitude) {
        // The fix is written into Robolectric's shadow of the system LocationManager, so it must
        // be set before the screen asks for a position.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location must be enabled for the screen to work: the last test shows that with it off,
        // the screen opens a dialog instead of reading a position.
        shadowOf(lm).setLocationEnabled(true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        // The fix is stamped with the current time, as a fresh reading would be; only the GPS
        // provider's last location is set.
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Logs in as u2 (李华), opens 考勤 and waits for the day's record and a position fix. */
    private KaoqinActivity openAttendance() throws Exception {
        // openWorkItem logs in with the given phone and opens the named work item; next picks up
        // the activity that item started.
        KaoqinActivity k = next(openWorkItem("13800000002", "考勤"), KaoqinActivity.class);
        // Waits for three separate loads: the day's record, exactly two attendance sites, and a
        // first fix. A latitude of 0 is read as "no fix yet", which holds because no test places
        // the phone at latitude 0.
        waitFor(() -> k.kaoqin != null && k.addressList.size() == 2 && k.latitude != 0);
        return k;
    }

    /**
     * The id must belong to a TextView, or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * isShown is false when the view or any of its ancestors is hidden, so this checks what a user
     * would actually see.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    @Test
    public void clockInAtHeadOfficeAndOutAtCampus() throws Exception {
        // The position is set before opening, so the screen's first fix already lies inside the
        // head office's radius.
        at(30.2745, 120.1556); // about 60 m from 总部 (radius 300 m)
        KaoqinActivity k = openAttendance();
        assertEquals("考勤组:总部考勤组", text(k, R.id.textview_daka_kaoqin));
        // juli is the distance to the nearest site and distance is that site's radius. About 60 m
        // fits under 100, and 300 selects the head office.
        assertTrue(k.juli < 100 && k.distance == 300);

        // Taken before the tap, so the stored punch time can be bounded between this moment and
        // the moment after the reload.
        long before = System.currentTimeMillis();
        tap(k, R.id.img_daka);
        // A start status of 0 means no sign-in yet; any other value means the reloaded record
        // carries the punch.
        waitFor(() -> k.kaoqin.getStartWorkSignStatus() != 0);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        // The record reloaded from the stand-in holds the punch.
        assertTrue(k.kaoqin.getStartWorkSignTime() >= before && k.kaoqin.getStartWorkSignTime() <= System.currentTimeMillis());
        assertTrue(shown(k, R.id.relativelayout_5));
        assertTrue(text(k, R.id.textview_daka_qiandaotime).startsWith("签到时间:"));

        // Moving the fix changes the nearest site. The exact latitude match works because the same
        // double was set, and a radius of 200 confirms the campus was picked.
        at(30.2906, 120.0902); // the second site, 城西校区 (radius 200 m)
        waitFor(() -> k.latitude == 30.2906 && k.distance == 200);
        // The same button signs out once a sign-in exists.
        tap(k, R.id.img_daka);
        waitFor(() -> k.kaoqin.getEndWorkSignStatus() != 0);
        // After both punches the sign-out block shows and relativelayout_1 is hidden.
        assertTrue(shown(k, R.id.relativelayout_6));
        assertFalse(shown(k, R.id.relativelayout_1));
        assertTrue(text(k, R.id.textview_daka_qiantuitime).startsWith("签退时间:"));

        // The calendar shows today's record from the stand-in with both punches.
        tap(k, R.id.tv_punchcard);
        // The calendar opens from the toolbar icon.
        KaoqinRiliActivity rili = next(k, KaoqinRiliActivity.class);
        waitFor(() -> rili.kaoqin != null);
        // The labels are compared across the two screens rather than against fixed times, so the
        // minute the test runs at does not matter.
        assertEquals(text(k, R.id.textview_daka_qiandaotime), text(rili, R.id.textview_daka_qiandaotime));
        assertEquals(text(k, R.id.textview_daka_qiantuitime), text(rili, R.id.textview_daka_qiantuitime));
    }

    @Test
    public void clockInOutsideTheOfficeAsFieldWork() throws Exception {
        // About 8 km is beyond both radii, so tapping the punch button starts the field screen
        // instead of punching.
        at(30.2100, 120.2100); // some 8 km from both sites
        KaoqinActivity k = openAttendance();
        tap(k, R.id.img_daka);
        // The started intent is kept because the same intent is needed later to hand the field
        // screen's result back to the punch screen.
        Intent toField = shadowOf(k).getNextStartedActivity();
        KaoqinWActivity w = start(KaoqinWActivity.class, toField);
        assertTrue(text(w, R.id.textview_kaoqinw_status).startsWith("外勤"));
        // (?s) lets . match line breaks in the position text. The distance must be exactly four
        // digits, which fits about 8000 m.
        assertTrue(text(w, R.id.textview_kaoqinw_position).matches("(?s).*距最近考勤地点: \\d{4}米"));

        tap(w, R.id.btn_kaoqinw_sign);
        // With no field address the sign is refused with a toast, and the screen stays open.
        assertEquals("请填写外勤地点", ShadowToast.getTextOfLatestToast());
        assertFalse(w.isFinishing());

        enter(w, R.id.edit_kaoqinw_address, "滨江区客户公司");
        enter(w, R.id.edit_kaoqinw_remarks, "上门培训");
        tap(w, R.id.btn_kaoqinw_sign);
        waitFor(w::isFinishing);
        // A successful field sign finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());

        // Robolectric does not deliver results by itself, so the result is fed back against the
        // original intent, and the punch screen then reloads its record.
        shadowOf(k).receiveResult(toField, Activity.RESULT_OK, null);
        waitFor(() -> k.kaoqin.getStartWorkSignStatus() != 0);
        // The typed address replaces the location label, and the remarks are stored on the day's
        // record.
        assertEquals("滨江区客户公司", text(k, R.id.textview_daka_dingwei));
        assertEquals("上门培训", k.kaoqin.getStartWorkSignRemarks());
        assertTrue(text(k, R.id.textview_daka_qiandao_status).startsWith("外勤"));
    }

    /** The n-th working day (Monday to Friday) from the 10th of the month; seeded holidays all fall before it. */
    private static LocalDate workday(LocalDate month, int n) {
        // Weekend days are skipped without using up n, because the || stops before n-- is
        // evaluated. For example, if the 10th is a Saturday and n is 1, the loop steps to Sunday
        // and then Monday, spends n on Monday, and returns Tuesday. With n at most 3 the result
        // stays well inside the month.
        LocalDate d = month.withDayOfMonth(10);
        while (d.getDayOfWeek() > DateTimeConstants.FRIDAY || n-- > 0) d = d.plusDays(1);
        return d;
    }

    /** Stores a past day's punches through the screen's presenter (the app cannot punch for another day). */
    private static void punch(KaoqinActivity k, LocalDate day, String in, int inStatus, String inAddress, String out, int outStatus) throws Exception {
        // Builds the record that the punch button would send, with each punch time given as epoch
        // milliseconds in a string.
        KaoqinSubmission s = new KaoqinSubmission();
        s.setSignDate(day.toString());
        s.setStartWorkSignStatus(inStatus);
        // The local time is placed on the given day in the default time zone.
        s.setStartWorkSignTime(day.toDateTime(LocalTime.parse(in)).getMillis() + "");
        s.setStartWorkSignAddress(inAddress);
        // With no sign-out time, only the sign-in is stored, leaving the day with a missing
        // sign-out.
        if (out != null) {
            s.setEndWorkSignStatus(outStatus);
            s.setEndWorkSignTime(day.toDateTime(LocalTime.parse(out)).getMillis() + "");
            // The sign-out reuses the sign-in address, so both punches of a seeded day share one
            // place.
            s.setEndWorkSignAddress(inAddress);
        }
        // Cleared first so that the wait below sees the dialog raised by this call, not one left
        // over from an earlier punch.
        k.mAlertDialog = null;
        k.mPresenter.sign(s);
        // The dialog appearing is the only signal that the presenter's request has been answered.
        waitFor(() -> k.mAlertDialog != null);
    }

    /** Taps a day of the month calendar where a finger would. */
    private static void tapDay(MonthCalendar cal, LocalDate day) {
        // Weeks start on Sunday. getDayOfWeek runs from 1 (Monday) to 7 (Sunday), so %7 maps
        // Sunday to 0 and the grid starts on the Sunday on or before the 1st. For example, if the
        // 1st is a Wednesday the grid starts 3 days earlier, and the 10th becomes cell 12: column
        // 5, row 1.
        LocalDate first = day.withDayOfMonth(1);
        int cell = Days.daysBetween(first.minusDays(first.getDayOfWeek() % 7), day).getDays();
        // A weekday header of 30 dp is taken off the top, converted to pixels.
        float header = cal.getResources().getDisplayMetrics().density * 30;
        float x = (cell % 7 + 0.5f) * cal.getWidth() / 7;
        // The space under the header is split into six week rows, and the tap lands at the centre
        // of the cell.
        float y = header + (cell / 7 + 0.5f) * (cal.getHeight() - header) / 6;
        cal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        cal.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Down and up at one point make a tap; idling the main looper runs the click and the day
        // selection it posts.
        ShadowLooper.idleMainLooper();
    }

    private static void showDay(KaoqinRiliActivity rili, LocalDate day) throws Exception {
        tapDay(rili.miui10Calendar, day);
        // Waiting for the record's sign date to equal the tapped day keeps a slower answer for an
        // earlier day from passing the check.
        waitFor(() -> rili.kaoqin != null && new LocalDate(rili.kaoqin.getSignDate()).equals(day));
    }

    /** From 考勤, the calendar's toolbar icon, then the arrow back to last month. */
    private static KaoqinRiliActivity lastMonthInCalendar(KaoqinActivity k) throws Exception {
        tap(k, R.id.tv_punchcard);
        KaoqinRiliActivity rili = next(k, KaoqinRiliActivity.class);
        waitFor(() -> rili.kaoqin != null);
        // The left arrow pages back one month, and the month being queried follows as yyyy-MM.
        tap(rili, R.id.img_left);
        assertEquals(new LocalDate().minusMonths(1).toString("yyyy-MM"), rili.queryClockInDate);
        // The page change selects a day of last month and fetches it; let that answer land first.
        waitFor(() -> new LocalDate(rili.kaoqin.getSignDate()).equals(rili.localDatereturn));
        return rili;
    }

    @Test
    @Config(qualifiers = "h760dp") // a phone tall enough to show the whole summary
    public void calendarShowsLastMonthsDaysAndTheMonthlySummary() throws Exception {
        at(30.2745, 120.1556);
        KaoqinActivity k = openAttendance();
        // Four consecutive working days from last month's 10th; each one seeds a different case.
        LocalDate month = new LocalDate().minusMonths(1);
        LocalDate normal = workday(month, 0), lateEarly = workday(month, 1), field = workday(month, 2), none = workday(month, 3);
        // Status 1 is a normal punch, 2 is late on sign-in and early on sign-out, and 4 is a field
        // punch, as the calendar's labels below show.
        punch(k, normal, "08:52", 1, "总部", "18:05", 1);
        punch(k, lateEarly, "09:21", 2, "城西校区", "17:30", 2);
        // The field day gets no sign-out, so it should count one missing punch.
        punch(k, field, "08:40", 4, "滨江区客户公司", null, 0);

        KaoqinRiliActivity rili = lastMonthInCalendar(k);

        showDay(rili, normal);
        assertEquals("签到时间:08:52", text(rili, R.id.textview_daka_qiandaotime));
        assertEquals("签退时间:18:05", text(rili, R.id.textview_daka_qiantuitime));
        assertEquals("总部", text(rili, R.id.textview_daka_dingwei));
        // A normal punch shows no status label at all.
        assertFalse(shown(rili, R.id.textview_daka_qiandao_status));

        showDay(rili, lateEarly);
        assertEquals("迟到", text(rili, R.id.textview_daka_qiandao_status));
        assertEquals("早退", text(rili, R.id.textview_daka_qiantui_status));
        assertEquals("城西校区", text(rili, R.id.textview_daka_dingwei_qiantui));

        showDay(rili, field);
        assertEquals("外勤", text(rili, R.id.textview_daka_qiandao_status));
        // The field day shows a missing sign-out marker, and the sign-out block stays hidden.
        assertTrue(shown(rili, R.id.textview_queka1));
        assertFalse(shown(rili, R.id.relativelayout_6));

        showDay(rili, none);
        // A working day with no punches shows both missing markers and both request links.
        assertTrue(shown(rili, R.id.textview_queka) && shown(rili, R.id.textview_queka1));
        assertTrue(shown(rili, R.id.textview_daka_shenqing) && shown(rili, R.id.textview_daka_shenqing_1));
        // A Sunday has no shift: no missing punch, no request link.
        showDay(rili, none.minusDays(none.getDayOfWeek()));
        assertEquals("考勤班次: ", text(rili, R.id.textview_daka_banci));
        assertFalse(shown(rili, R.id.textview_queka) || shown(rili, R.id.textview_daka_shenqing));

        // 月汇总 counts last month: three days at work, one late, one early, one field punch, and
        // every working day without a punch is two missing punches, plus the field day's sign-out.
        tapText(rili, "月汇总");
        StatisticsActivity stats = next(rili, StatisticsActivity.class);
        // The summary has seven rows once it has loaded.
        waitFor(() -> stats.adapter.getData().size() == 7);
        assertEquals(month.toString("yyyy-MM"), text(stats, R.id.textview_statistics_month));
        // The texts come out as label, value, label, value, so each value sits at the index of its
        // label plus one.
        List<String> rows = texts(stats.recyclerView);
        assertEquals("总部考勤组", rows.get(rows.indexOf("考勤组") + 1));
        assertEquals("3天", rows.get(rows.indexOf("出勤天数") + 1));
        assertEquals("1次", rows.get(rows.indexOf("迟到") + 1));
        assertEquals("1次", rows.get(rows.indexOf("早退") + 1));
        assertEquals("1次", rows.get(rows.indexOf("外勤") + 1));
        int rest = Integer.parseInt(rows.get(rows.indexOf("休息天数") + 1).replace("天", ""));
        // Every month has at least 8 Saturdays and Sundays.
        assertTrue(rest >= 8);
        int days = month.dayOfMonth().getMaximumValue();
        // Working days without a punch count 2 each, plus 1 for the field day. For example, a
        // 30-day month with 9 rest days has 21 working days, 18 of them unpunched, giving 37. The
        // int is summed before "次" is appended.
        assertEquals(2 * (days - rest - 3) + 1 + "次", rows.get(rows.indexOf("缺卡") + 1));
    }

    @Test
    public void applyForAMissedSignIn() throws Exception {
        at(30.2745, 120.1556);
        KaoqinRiliActivity rili = lastMonthInCalendar(openAttendance());
        // The first working day from last month's 10th.
        LocalDate day = workday(new LocalDate().minusMonths(1), 0);
        showDay(rili, day);
        // The sign-in request link opens the missed-punch form for that day.
        tap(rili, R.id.textview_daka_shenqing);
        BukaActivity buka = next(rili, BukaActivity.class);
        assertEquals("补卡班次:标准班", text(buka, R.id.textview_buka_banci));
        assertEquals("上班时间:09:00", text(buka, R.id.textview_buka_banci_time));
        // The request time starts with the chosen day's date.
        assertTrue(text(buka, R.id.textview_buka_time).startsWith(day.toString()));

        // The checks run in a fixed order: first a reason is required, then an approver.
        tap(buka, R.id.btn_change);
        assertEquals("请说明缺卡原因", ShadowToast.getTextOfLatestToast());
        enter(buka, R.id.edit_buka, "外出培训，忘记打卡");
        tap(buka, R.id.btn_change);
        assertEquals("请选择审批人", ShadowToast.getTextOfLatestToast());

        // The approver picker's answer is built by hand: a list of one RowsBean under the
        // "userinfo" extra, fed back against the intent the picker was started with.
        tap(buka, R.id.img_save_add_s);
        SortModel.RowsBean approver = new SortModel.RowsBean();
        approver.setId("u1");
        approver.setUserName("张明");
        shadowOf(buka).receiveResult(shadowOf(buka).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("userinfo", new ArrayList<>(Collections.singletonList(approver))));
        settle();
        assertTrue(texts(buka.findViewById(R.id.ll_user_s)).contains("张明"));
        tap(buka, R.id.btn_change);
        waitFor(buka::isFinishing);
        assertEquals("补卡申请成功", ShadowToast.getTextOfLatestToast());

        // 李华 finds it among her applications; 张明, her approver, agrees on its detail screen.
        TabAuditActivity mine = next(openWorkItem("13800000002", "审批"), TabAuditActivity.class);
        // The list is picked by the end of its fragment's endpoint URL, so the applicant's own
        // list and the approver's pending list are told apart.
        waitFor(() -> texts(list(mine, "getSponsorList")).containsAll(asList("李华的补卡申请", "补卡申请", "审批中")));
        // The approver's account logs in next.
        TabAuditActivity boss = next(openWorkItem("13800000001", "审批"), TabAuditActivity.class);
        waitFor(() -> findText(list(boss, "getWaitList"), "李华的补卡申请") != null);
        BukaSpDetailActivity detail = openRow(boss, findText(list(boss, "getWaitList"), "李华的补卡申请"), BukaSpDetailActivity.class);
        waitFor(() -> texts(detail).contains("外出培训，忘记打卡"));
        assertTrue(texts(detail).containsAll(asList("李华", "签到", "张明")));
        tap(detail, R.id.btn_agree);
        // Agreeing asks for confirmation; the positive button sends the decision.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals("审核提交完成", ShadowToast.getTextOfLatestToast());
        TabAuditActivity again = next(openWorkItem("13800000002", "审批"), TabAuditActivity.class);
        // Back in the applicant's list, the request now shows as approved.
        waitFor(() -> texts(list(again, "getSponsorList")).containsAll(asList("李华的补卡申请", "已通过")));
    }

    /** One of 审批中心's lists, by the end of its endpoint's path. */
    private static View list(TabAuditActivity tab, String endpoint) {
        // Searches the support FragmentManager for the AuditFragment whose URL ends with the
        // endpoint and returns its root view. If none matches, it fails the test with the
        // endpoint's name.
        for (android.support.v4.app.Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof AuditFragment && ((AuditFragment) f).getUrl().endsWith(endpoint)) return f.getView();
        }
        throw new AssertionError("no list " + endpoint);
    }

    /** Touches the list row holding v (the list takes taps as touches) and brings up the screen it opens. */
    private static <T extends Activity> T openRow(TabAuditActivity tab, View v, Class<T> type) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // getLeft and getTop are relative to the RecyclerView, so this is the row's centre in the
        // coordinates that the RecyclerView's touch events use.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        ((View) v.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ((View) v.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // The row's touch starts an activity; next returns it as the requested type.
        return next(tab, type);
    }

    @Test
    public void withLocationOffThePunchScreenAsksForItAndCancelCloses() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location is disabled before the screen opens, so the screen raises its dialog at launch.
        shadowOf(lm).setLocationEnabled(false);
        KaoqinActivity k = next(openWorkItem("13800000002", "考勤"), KaoqinActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请打卡获取位置信息功能，GPS", shadowOf(dialog).getMessage().toString());
        // The negative button closes the screen; idling the looper runs the work the click posts.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(k.isFinishing());
    }
}
