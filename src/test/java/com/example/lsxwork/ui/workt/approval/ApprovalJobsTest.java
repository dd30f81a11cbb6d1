/*
 * Exercises the approval centre end to end: opening its four lists, filing each kind of
 * application, and approving or refusing on the detail screens. Filing goes through a chain of
 * screens, from the list screen to the start menu to the form, and for leave through a leave-type
 * list as well. The opened deque records that chain, so submit can hand each finished screen's
 * result down to the one below it. The helpers reproduce the user's input through dialogs, people
 * pickers and focus changes, and several totals on the forms are counted only when a field loses
 * focus. A test may log in as several of the seeded users in turn through approvals.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.lsxwork.JobTestBase;
import com.example.lsxwork.R;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.contacts.ContactsSearchDActivity;
import com.example.lsxwork.ui.fragment.AuditFragment;
import com.example.lsxwork.ui.workt.AuditActivity;
import com.example.lsxwork.ui.workt.TabAuditActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Filing each kind of application from 审批中心 → 发起申请, following it in the four lists,
 * and approving or refusing it on its detail screen, against the server stand-in. Seeded users:
 * 陈静 (13800000005) files, 李华 (…02) and 张明 (…01) approve, 王芳 (…03) gets copies.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobsTest extends JobTestBase {
    /**
     * Login phones of the seeded users who file, approve and receive copies.
     */
    static final String FILER = "13800000005", LIHUA = "13800000002", ZHANGMING = "13800000001", WANGFANG = "13800000003";
    /** The screens from 审批中心 to the open form, which hand a submitted form's result back. */
    private final ArrayDeque<Activity> opened = new ArrayDeque<>();

    @Test
    public void myListsAndTheCategoryFilter() throws Exception {
        // approvals logs in as the given user and opens the approval centre with its list
        // fragments.
        TabAuditActivity tab = approvals(LIHUA);
        // rowsOf returns every text in a list, including type and status labels, so "已通过" matches
        // a status and not a title.
        waitFor(() -> rowsOf(tab, "getWaitList").containsAll(asList("陈静的请假", "王芳的报销"))
                && rowsOf(tab, "getProcessedList").containsAll(asList("陈静的元旦加班", "已通过")));
        // An approver's sponsor list holds only applications that the approver filed.
        assertFalse(rowsOf(tab, "getSponsorList").contains("陈静的请假"));
        // Shows the second list; the filter applies to the list on screen.
        tap(tab, R.id.rb_tab2);
        filter(tab, R.id.caiwu);
        // The finance filter hides the leave application from the waiting list.
        waitFor(() -> !rowsOf(tab, "getWaitList").contains("陈静的请假"));
        // Each row shows its type label and status as well as its title.
        assertTrue(rowsOf(tab, "getWaitList").containsAll(asList("王芳的报销", "报销申请", "审批中")));
        filter(tab, R.id.renshi);
        waitFor(() -> !rowsOf(tab, "getWaitList").contains("王芳的报销"));
        assertTrue(rowsOf(tab, "getWaitList").containsAll(asList("陈静的请假", "请假申请")));

        // A second login in the same test, as the user who only receives copies.
        TabAuditActivity copied = approvals(WANGFANG);
        waitFor(() -> rowsOf(copied, "getCarbonCopyList").contains("陈静的请假") && rowsOf(copied, "getSponsorList").contains("王芳的报销"));
        // The copied user is not an approver, so the application stays out of that user's waiting
        // list.
        assertFalse(rowsOf(copied, "getWaitList").contains("陈静的请假"));
    }

    @Test
    public void approversDecideInTurnAndTheApplicationMovesToProcessed() throws Exception {
        TabAuditActivity lihua = approvals(LIHUA);
        waitFor(() -> rowsOf(lihua, "getWaitList").contains("陈静的请假"));
        // openRow taps the row with touch events and returns the detail it starts.
        LeaveSpDetailActivity leave = openRow(lihua, "getWaitList", "陈静的请假", LeaveSpDetailActivity.class);
        waitFor(() -> texts(leave).contains("家中有事"));
        // The copy recipient is shown with two leading spaces, and the test expects that exact
        // text.
        assertTrue(texts(leave).containsAll(asList("年假", "2.0天", "陈静", "  王芳", "李华", "张明")));
        // decide waits for the detail to close with the success toast.
        decide(leave, R.id.btn_agree, "同意，注意安全");
        // Hands the detail's result to the list screen so its lists reload.
        returnTo(lihua, leave);
        // After the first approver decides, the application moves from waiting to processed for
        // that approver.
        waitFor(() -> rowsOf(lihua, "getProcessedList").contains("陈静的请假") && !rowsOf(lihua, "getWaitList").contains("陈静的请假"));

        TabAuditActivity zhang = approvals(ZHANGMING);
        waitFor(() -> rowsOf(zhang, "getWaitList").contains("陈静的请假"));
        LeaveSpDetailActivity again = openRow(zhang, "getWaitList", "陈静的请假", LeaveSpDetailActivity.class);
        // The next approver sees the earlier decision as the approver's name with the outcome in
        // brackets.
        waitFor(() -> texts(again).contains("李华(同意)"));
        assertTrue(texts(again).contains("备注:同意，注意安全"));
        // A refusal from the second approver settles the application as refused.
        decide(again, R.id.btn_refuse, "人手不足");

        TabAuditActivity filer = approvals(FILER);
        // rowOf returns null for a missing text, so the poll can run until the row appears.
        waitFor(() -> rowOf(findText(listView(filer, "getSponsorList"), "陈静的请假")) != null);
        assertTrue(texts(rowOf(findText(listView(filer, "getSponsorList"), "陈静的请假"))).contains("已拒绝"));
        LeaveSpDetailActivity mine = openRow(filer, "getSponsorList", "陈静的请假", LeaveSpDetailActivity.class);
        waitFor(() -> texts(mine).contains("张明(拒绝)"));
        assertTrue(texts(mine).contains("备注:人手不足"));
        // The filer sees the decided application without the agree button.
        assertEquals(View.GONE, mine.findViewById(R.id.btn_agree).getVisibility());
    }

    @Test
    public void travelAndRegularisationOpenTheirOwnDetail() throws Exception {
        TabAuditActivity tab = approvals(LIHUA);
        waitFor(() -> rowsOf(tab, "getWaitList").contains("王芳的出差"));
        TravelSpDetailActivity travel = openRow(tab, "getWaitList", "王芳的出差", TravelSpDetailActivity.class);
        waitFor(() -> texts(travel).contains("参加上海教育装备展"));
        assertTrue(texts(travel).containsAll(asList("杭州", "上海", "3.0天", "王芳", "  张明")));
        // An empty remark is accepted.
        decide(travel, R.id.btn_agree, "");
        returnTo(tab, travel);
        waitFor(() -> rowsOf(tab, "getProcessedList").contains("王芳的出差"));

        // An application already in the processed list opens with no decision buttons.
        BeComeSpDetailActivity become = openRow(tab, "getProcessedList", "陈静的转正", BeComeSpDetailActivity.class);
        waitFor(() -> texts(become).contains("独立完成两个班的教学"));
        assertTrue(texts(become).containsAll(asList("3月", "希望多参加教研", "李华(同意)", "备注:表现良好")));
        assertEquals(View.GONE, become.findViewById(R.id.btn_agree).getVisibility());
    }

    @Test
    public void leaveInDaysCountsOnlyTheWorkingDays() throws Exception {
        TabAuditActivity tab = approvals(FILER);
        LeaveAddActivity form = leaveForm(tab, "年假", LeaveAddActivity.class);
        tap(form, R.id.textview_leave_starttime);
        pickDate(new LocalDate(2026, 9, 30));
        tap(form, R.id.textview_leave_endtime);
        pickDate(new LocalDate(2026, 10, 8));
        // The span picked here runs over several rest days, and the form is expected to count only
        // the working days in it as 2.0; leaveForm loads the rest days before this.
        assertEquals("2.0", ((TextView) form.findViewById(R.id.textview_leave_day)).getText().toString());
        // Approvers are picked before the reason is typed, so the missing reason is the check that
        // fails next.
        pick(form, R.id.img_save_add_s, "李华");
        tap(form, R.id.btn_change);
        assertEquals("请说明请假事由", ShadowToast.getTextOfLatestToast());
        enter(form, R.id.textview_leave_matter, "回老家办理房产手续");
        // Overwrites the default title with a custom one.
        enter(form, R.id.textview_leave_title, "陈静的国庆请假");
        // img_save_add_c picks the copy recipients, where img_save_add_s picks the approvers.
        pick(form, R.id.img_save_add_c, "王芳");
        submit(form);

        waitFor(() -> rowsOf(tab, "getSponsorList").contains("陈静的国庆请假"));
        LeaveSpDetailActivity detail = openRow(tab, "getSponsorList", "陈静的国庆请假", LeaveSpDetailActivity.class);
        waitFor(() -> texts(detail).contains("回老家办理房产手续"));
        assertTrue(texts(detail).containsAll(asList("年假", "2.0天", "2026-09-30", "2026-10-08", "李华", "  王芳")));
    }

    @Test
    public void overtimeOverTwoDaysAddsUpTheDaysHours() throws Exception {
        TabAuditActivity tab = approvals(FILER);
        OverTimeAddActivity form = newForm(tab, R.id.textview_audit_overtime, OverTimeAddActivity.class);
        tap(form, R.id.textview_leave_starttime);
        pickDate(new LocalDate(2025, 1, 4));
        tap(form, R.id.textview_leave_endtime);
        // The end dialog offers a short list of days following the start, and index 1 is the
        // second, giving a two-day span.
        pickDay(1);
        ViewGroup days = form.findViewById(R.id.ll_user_time);
        // The form adds one hours row per day in the span.
        assertEquals(2, days.getChildCount());
        hours(form, days.getChildAt(0), "3");
        hours(form, days.getChildAt(1), "4.5");
        // The total is the sum of the day rows once each has lost focus: 3 + 4.5 = 7.5.
        assertEquals("7.5", ((TextView) form.findViewById(R.id.textview_leave_time)).getText().toString());
        tap(form, R.id.btn_change);
        assertEquals("请说明加班原因", ShadowToast.getTextOfLatestToast());
        enter(form, R.id.textview_leave_matter, "周末招生咨询会");
        pick(form, R.id.img_save_add_s, "李华", "张明");
        pick(form, R.id.img_save_add_c, "王芳");
        submit(form);

        waitFor(() -> rowsOf(tab, "getSponsorList").contains("陈静的加班"));
        OverTimeSpDetailActivity detail = openRow(tab, "getSponsorList", "陈静的加班", OverTimeSpDetailActivity.class);
        waitFor(() -> texts(detail).contains("周末招生咨询会"));
        // The detail lists both days with their own hours as well as the total.
        assertTrue(texts(detail).containsAll(asList("7.5", "2025-01-04", "2025-01-05", "3", "4.5", "李华", "张明", "  王芳")));

        // A second overtime in the same run, its day picked again while its hours field has the focus: its own total.
        OverTimeAddActivity second = newForm(tab, R.id.textview_audit_overtime, OverTimeAddActivity.class);
        tap(second, R.id.textview_leave_starttime);
        pickDate(new LocalDate(2025, 1, 10));
        // This first day row's hour field keeps focus while the start day is picked again, so its
        // focus-loss count never runs for it.
        EditText first = second.findViewById(R.id.ll_user_time).findViewById(R.id.hour);
        first.requestFocus();
        first.setText("2");
        // Picking the start again rebuilds the day rows, so the 2 typed above must not count.
        tap(second, R.id.textview_leave_starttime);
        pickDate(new LocalDate(2025, 1, 11));
        hours(second, ((ViewGroup) second.findViewById(R.id.ll_user_time)).getChildAt(0), "4");
        // Only the new day's 4 hours count, shown with one decimal place.
        assertEquals("4.0", ((TextView) second.findViewById(R.id.textview_leave_time)).getText().toString());
        enter(second, R.id.textview_leave_matter, "期末阅卷");
        enter(second, R.id.textview_leave_title, "陈静的阅卷加班");
        pick(second, R.id.img_save_add_s, "李华");
        submit(second);
        waitFor(() -> rowsOf(tab, "getSponsorList").contains("陈静的阅卷加班"));
        OverTimeSpDetailActivity secondDetail = openRow(tab, "getSponsorList", "陈静的阅卷加班", OverTimeSpDetailActivity.class);
        waitFor(() -> texts(secondDetail).contains("期末阅卷"));
        assertTrue(texts(secondDetail).containsAll(asList("4.0", "2025-01-11")));
        // The replaced day no longer appears on the detail.
        assertFalse(texts(secondDetail).contains("2025-01-10"));
    }

    @Test
    public void goingOutNeedsItsHours() throws Exception {
        TabAuditActivity tab = approvals(FILER);
        GoOutAddActivity form = newForm(tab, R.id.textview_audit_goout, GoOutAddActivity.class);
        tap(form, R.id.textview_leave_starttime);
        pickDate(new LocalDate(2025, 1, 6));
        tap(form, R.id.textview_leave_endtime);
        pickDate(new LocalDate(2025, 1, 7));
        enter(form, R.id.textview_leave_matter, "走访合作学校");
        pick(form, R.id.img_save_add_s, "李华");
        tap(form, R.id.btn_change);
        // Going out needs its hours typed, and without them the form stops at this toast.
        assertEquals("输入请假小时", ShadowToast.getTextOfLatestToast());
        enter(form, R.id.textview_leave_time, "6");
        submit(form);

        waitFor(() -> rowsOf(tab, "getSponsorList").contains("陈静的外出"));
        GoOutSpDetailActivity detail = openRow(tab, "getSponsorList", "陈静的外出", GoOutSpDetailActivity.class);
        waitFor(() -> texts(detail).contains("走访合作学校"));
        assertTrue(texts(detail).containsAll(asList("2025-01-06", "2025-01-07", "李华", "陈静")));
        // The detail shows the hours with two decimals, so 6 becomes 6.00.
        assertTrue(texts(detail).contains("6.00"));
    }

    @Test
    public void paymentWithAttachmentsShowsThemOnItsDetail() throws Exception {
        TabAuditActivity tab = approvals(FILER);
        PaymentAddActivity form = newForm(tab, R.id.textview_audit_payment, PaymentAddActivity.class);
        enter(form, R.id.textview_leave_matter, "支付教材印刷费");
        enter(form, R.id.textview_reserve_price, "12800");
        enter(form, R.id.textview_reserve_account, "6217000010002000");
        enter(form, R.id.textview_reserve_bank, "建设银行");
        pick(form, R.id.img_save_add_s, "李华");
        tap(form, R.id.btn_change);
        // The payee is the last required field checked, after the approvers.
        assertEquals("请输入收款人", ShadowToast.getTextOfLatestToast());
        enter(form, R.id.textview_reserve_people, "星光印刷厂");
        // Each attachment uploads as soon as it is picked, and attach waits for the upload toast.
        attach(form, "报价单.pdf");
        attach(form, "印刷合同.docx");
        submit(form);

        waitFor(() -> rowsOf(tab, "getSponsorList").contains("陈静的付款"));
        PaymentSpDetailActivity detail = openRow(tab, "getSponsorList", "陈静的付款", PaymentSpDetailActivity.class);
        waitFor(() -> texts(detail).contains("星光印刷厂"));
        assertTrue(texts(detail).containsAll(asList("支付教材印刷费", "建设银行", "6217000010002000", "报价单.pdf", "印刷合同.docx")));
    }

    @Test
    public void reimbursementTotalsItsLinesAndKeepsItsAttachment() throws Exception {
        TabAuditActivity tab = approvals(FILER);
        BaoXiaoAddActivity form = newForm(tab, R.id.textview_audit_baoxiao, BaoXiaoAddActivity.class);
        // amount moves focus away after typing, which adds the value to the total.
        amount(form, form.findViewById(R.id.textview_reserve_price), "120.5");
        enter(form, R.id.textview_reserve_detail, "教具采购");
        // linearlayout_price adds a second expense line under ll_user_price.
        tap(form, R.id.linearlayout_price);
        View line = ((ViewGroup) form.findViewById(R.id.ll_user_price)).getChildAt(0);
        amount(form, line.findViewById(R.id.textview_reserve_price), "80");
        pick(form, R.id.img_save_add_s, "李华");
        tap(form, R.id.btn_change);
        // The added line has an amount but no description, so submission stops here.
        assertEquals("请输入费用明细", ShadowToast.getTextOfLatestToast());
        ((EditText) line.findViewById(R.id.textview_reserve_detail)).setText("市内交通");
        // Both lines are in the total with two decimals: 120.5 + 80 = 200.50.
        assertEquals("200.50", ((TextView) form.findViewById(R.id.textview_price_total)).getText().toString());
        attach(form, "发票.jpg");
        submit(form);

        waitFor(() -> rowsOf(tab, "getSponsorList").contains("陈静的报销"));
        BaoXiaoSpDetailActivity detail = openRow(tab, "getSponsorList", "陈静的报销", BaoXiaoSpDetailActivity.class);
        waitFor(() -> texts(detail).contains("教具采购"));
        assertTrue(texts(detail).containsAll(asList("120.50", "80.00", "市内交通", "发票.jpg")));
        // Only requires some text on the detail to contain 200.5, whatever its formatting; the
        // message lists every text on failure.
        assertTrue(texts(detail).toString(), texts(detail).stream().anyMatch(t -> t.contains("200.5")));
    }

    @Test
    public void reimbursementSentWhileItsAmountIsStillBeingTypedCountsIt() throws Exception {
        TabAuditActivity tab = approvals(FILER);
        BaoXiaoAddActivity form = newForm(tab, R.id.textview_audit_baoxiao, BaoXiaoAddActivity.class);
        enter(form, R.id.textview_reserve_detail, "教具采购");
        pick(form, R.id.img_save_add_s, "李华");
        EditText price = form.findViewById(R.id.textview_reserve_price);
        // Focus stays in the amount field, so the focus-loss count never runs before submit.
        price.requestFocus();
        price.setText("120.5");
        submit(form);
        waitFor(() -> rowsOf(tab, "getSponsorList").contains("陈静的报销"));
        BaoXiaoSpDetailActivity detail = openRow(tab, "getSponsorList", "陈静的报销", BaoXiaoSpDetailActivity.class);
        waitFor(() -> texts(detail).contains("教具采购"));
        // The submitted total still includes the amount typed into the focused field, 120.5 shown
        // as 120.50.
        assertEquals("120.50", ((TextView) detail.findViewById(R.id.textview_price_total)).getText().toString());
    }

    @Test
    public void reimbursementDetailBuiltAgainShowsEachLineOnce() throws Exception {
        TabAuditActivity tab = approvals(LIHUA);
        waitFor(() -> rowsOf(tab, "getWaitList").contains("王芳的报销"));
        // Builds the detail again from the intent of the one the list opened.
        BaoXiaoSpDetailActivity detail = startRebuilt(BaoXiaoSpDetailActivity.class,
                openRow(tab, "getWaitList", "王芳的报销", BaoXiaoSpDetailActivity.class).getIntent());
        waitFor(() -> texts(detail).contains("客户餐费"));
        // After the rebuild each expense line and each approver appears once, not twice.
        assertEquals(1, java.util.Collections.frequency(texts(detail), "客户餐费"));
        assertEquals(1, java.util.Collections.frequency(texts(detail), "李华"));
    }

    @Test
    public void recruitmentForAPostFromTheList() throws Exception {
        TabAuditActivity tab = approvals(FILER);
        RecruitAddActivity form = newForm(tab, R.id.textview_audit_recruit, RecruitAddActivity.class);
        Spinner posts = form.findViewById(R.id.spinner);
        // The post list loads asynchronously, so the test waits for its five entries and then
        // picks the last one.
        waitFor(() -> posts.getCount() == 5);
        posts.setSelection(4);
        ShadowLooper.idleMainLooper();
        enter(form, R.id.textview_leave_matter, "本科以上，两年教学经验");
        pick(form, R.id.img_save_add_s, "李华", "张明");
        enter(form, R.id.textview_reserve_account, "2");
        tap(form, R.id.btn_change);
        // A headcount is typed but the current staff count is not, which this toast reports.
        assertEquals("输入岗位现有人数", ShadowToast.getTextOfLatestToast());
        enter(form, R.id.textview_reserve_account1, "6");
        tap(form, R.id.textview_leave_starttime);
        pickDate(new LocalDate(2025, 3, 1));
        submit(form);

        waitFor(() -> rowsOf(tab, "getSponsorList").contains("陈静的招聘"));
        RecruitSpDetailActivity detail = openRow(tab, "getSponsorList", "陈静的招聘", RecruitSpDetailActivity.class);
        waitFor(() -> texts(detail).contains("讲师"));
        // The chosen post appears on the detail, together with both counts and the start date.
        assertTrue(texts(detail).containsAll(asList("2", "6", "2025-03-01", "本科以上，两年教学经验", "李华", "张明")));
    }

    @Test
    public void pettyCashNeedsItsSponsorAndReachesTheApprover() throws Exception {
        final TabAuditActivity tab = approvals(FILER);
        ReserveAddActivity form = newForm(tab, R.id.textview_audit_reserve, ReserveAddActivity.class);
        enter(form, R.id.textview_leave_matter, "培训场地押金");
        enter(form, R.id.textview_reserve_price, "3000");
        enter(form, R.id.textview_reserve_account, "6222020200001234");
        enter(form, R.id.textview_reserve_bank, "工商银行");
        pick(form, R.id.img_save_add_s, "李华");
        tap(form, R.id.btn_change);
        // A petty-cash form also needs its applicant, which the single picker provides.
        assertEquals("请选择申请人", ShadowToast.getTextOfLatestToast());
        pickOne(form, R.id.relativelayout_sq, "陈静");
        // Choosing the applicant fills the title as that name followed by the form's suffix.
        assertEquals("陈静的备用金", ((TextView) form.findViewById(R.id.textview_leave_title)).getText().toString());
        submit(form);
        waitFor(() -> rowsOf(tab, "getSponsorList").contains("陈静的备用金"));
        // The filer's row carries the petty-cash type label.
        assertTrue(rowsOf(tab, "getSponsorList").contains("备用金申请"));

        TabAuditActivity approver = approvals(LIHUA);
        waitFor(() -> rowsOf(approver, "getWaitList").contains("陈静的备用金"));
        ReserveSpDetailActivity detail = openRow(approver, "getWaitList", "陈静的备用金", ReserveSpDetailActivity.class);
        waitFor(() -> texts(detail).contains("3000"));
        assertTrue(texts(detail).containsAll(asList("工商银行", "6222020200001234", "培训场地押金", "陈静")));
    }

    @Test
    public void leaveHoursLeaveOutRestDaysAndOnlyTheApproverWhoseTurnItIsDecides() throws Exception {
        TabAuditActivity tab = approvals(FILER);
        LeaveAddXActivity form = leaveForm(tab, "事假", LeaveAddXActivity.class);
        tap(form, R.id.textview_leave_starttime);
        pickDateTime(new LocalDate(2026, 9, 30), 10, 0);
        tap(form, R.id.textview_leave_endtime);
        pickDateTime(new LocalDate(2026, 10, 8), 12, 0);
        // From 10:00 on the start day to 12:00 on the end day, rest days left out, the form counts
        // 2.0 + 4.5 + 3 = 9.5 hours; the start day's morning counts from the chosen hour.
        assertEquals("9.5", ((TextView) form.findViewById(R.id.textview_leave_time)).getText().toString());
        // From 09:30 the start day's morning counts from there: 2.5 + 4.5 + 3.
        tap(form, R.id.textview_leave_starttime);
        pickDateTime(new LocalDate(2026, 9, 30), 9, 30);
        tap(form, R.id.textview_leave_endtime);
        pickDateTime(new LocalDate(2026, 10, 8), 12, 0);
        assertEquals("10.0", ((TextView) form.findViewById(R.id.textview_leave_time)).getText().toString());

        // 张明 opens 陈静's leave from a message before 李华, the first approver, has decided.
        login(ZHANGMING);
        // Opens the seeded leave as a message would, by its detail id and status, rather than from
        // a list.
        Intent fromMessage = new Intent(form, LeaveSpDetailActivity.class).putExtra("detailId", "s1").putExtra("status", 2);
        LeaveSpDetailActivity early = Robolectric.buildActivity(LeaveSpDetailActivity.class, fromMessage).setup().get();
        waitFor(() -> texts(early).contains("家中有事"));
        // Uses remark and not decide, because here the screen is expected to stay open.
        remark(early, R.id.btn_agree, "同意");
        // Acting out of turn is refused with this toast, and the detail does not close.
        waitFor(() -> "无权审批".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(early.isFinishing());
    }

    // ---- the user's steps ----------------------------------------------------------------

    /** Logs in and opens 审批 from the work grid: 审批中心. */
    private TabAuditActivity approvals(String phone) throws Exception {
        return next(openWorkItem(phone, "审批"), TabAuditActivity.class);
    }

    /** 审批中心 → 发起申请 → the kind of application: its form (or, for leave, the leave types). */
    private <T extends Activity> T newForm(TabAuditActivity tab, int kind, Class<T> form) {
        // tv_punchcard on the approval centre opens the menu of application kinds.
        tap(tab, R.id.tv_punchcard);
        AuditActivity audit = next(tab, AuditActivity.class);
        tap(audit, kind);
        // Pushes the list screen and then the menu, so the menu is on top and is the first to
        // receive the form's result.
        opened.push(tab);
        opened.push(audit);
        return next(audit, form);
    }

    /** 发起申请 → 请假 → the leave type: its form, with the work rules and rest days loaded. */
    private <T extends Activity> T leaveForm(TabAuditActivity tab, String type, Class<T> form) throws Exception {
        // The leave entry opens the list of leave types, and the leave type picked there opens the
        // form.
        LeaveStatusListActivity types = newForm(tab, R.id.textview_audit_leave, LeaveStatusListActivity.class);
        waitFor(() -> texts(types).containsAll(asList("年假", "事假", "病假", "调休")));
        // The types screen goes on top of the deque, so submit hands results through it as well.
        opened.push(types);
        tapText(types, type);
        T screen = next(types, form);
        // settle lets the form's loads finish, such as the work rules and rest days.
        settle();
        return screen;
    }

    /** Opens the picker with the add button, searches and ticks each person, confirms and hands the choice back. */
    private static void pick(Activity form, int add, String... names) throws Exception {
        tap(form, add);
        ContactsSearchActivity picker = next(form, ContactsSearchActivity.class);
        // Waits until the first name has loaded in the picker before searching for it.
        waitFor(() -> findText(picker.getWindow().getDecorView(), names[0]) != null);
        for (String name : names) {
            enter(picker, R.id.edit_contacts_search, name);
            // Idles so the search filter applies before the row is looked up.
            ShadowLooper.idleMainLooper();
            // Clicks the checkbox in the filtered row that shows the name.
            rowOf(findText(picker.findViewById(R.id.recyclerView), name)).findViewById(R.id.checkbox).performClick();
        }
        // Confirms the ticked people; the picker closes with them as its result.
        tap(picker, R.id.tv_punchcard);
        returnTo(form, picker);
    }

    /** The single picker: a tap on the person returns them. */
    private static void pickOne(Activity form, int add, String name) throws Exception {
        tap(form, add);
        ContactsSearchDActivity picker = next(form, ContactsSearchDActivity.class);
        // Waits for the name to load, then a tap returns that person and closes the picker.
        waitFor(() -> findText(picker.getWindow().getDecorView(), name) != null);
        tapText(picker, name);
        returnTo(form, picker);
    }

    /** Submits the form; it closes with RESULT_OK, which goes back down to 审批中心. */
    private void submit(Activity form) throws Exception {
        tap(form, R.id.btn_change);
        waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Walks the chain down: with the list, menu and form it hands the form to the menu, then
        // the menu to the list, and stops once the deque is empty; returnTo asserts that each
        // screen is finishing.
        for (Activity child = form; !opened.isEmpty(); child = opened.pop()) returnTo(opened.peek(), child);
    }

    /** Picks a file that the test writes (as a file manager would return it); it is uploaded at once. */
    private static void attach(Activity form, String name) throws Exception {
        // The file is written into the app's cache dir, so it exists when the form reads the
        // returned Uri.
        File file = new File(form.getCacheDir(), name);
        Files.write(file.toPath(), ("附件 " + name).getBytes(StandardCharsets.UTF_8));
        tap(form, R.id.textview_leave_annex);
        Intent chooser = shadowOf(form).getNextStartedActivity();
        // The annex button must start a chooser, whose result is then supplied as a file Uri.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the upload toast so that later toast checks do not see it.
        ShadowToast.reset();
    }

    /** Types an amount into a field that adds it to the total when it loses the focus. */
    private static void amount(Activity form, EditText field, String amount) {
        field.requestFocus();
        field.setText(amount);
        // Moving focus to the title field triggers the amount field's focus-loss handler.
        form.findViewById(R.id.textview_leave_title).requestFocus();
    }

    /** Sets the date in the date dialog that is up and confirms it. */
    private static void pickDate(LocalDate date) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = (DatePicker) find(dialog.getWindow().getDecorView(), DatePicker.class);
        // DatePicker months start at 0 and Joda months at 1, so month 9 is passed as 8.
        picker.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        // Confirms with the dialog's positive button, then idles so the form's date callback runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void remark(Activity detail, int button, String remark) {
        tap(detail, button);
        // Takes the dialog the button opened and types the remark into its first EditText.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(remark);
        // Confirms without idling or waiting; callers wait for the outcome.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Sets the date and the time of day in the dialog that is up and confirms it. */
    private static void pickDateTime(LocalDate date, int hour, int minute) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker time = (TimePicker) find(dialog.getWindow().getDecorView(), TimePicker.class);
        // The time pickers sit in the same dialog as the date picker, so the time is set first and
        // pickDate confirms both.
        time.setHour(hour);
        time.setMinute(minute);
        pickDate(date);
    }

    /** Picks the index-th day in the dialog that offers a few days, and confirms it. */
    private static void pickDay(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) find(dialog.getWindow().getDecorView(), NumberPicker.class)).setValue(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types a day's overtime hours: the field counts them when it loses the focus. */
    private static void hours(Activity form, View day, String hours) {
        EditText field = day.findViewById(R.id.hour);
        field.requestFocus();
        field.setText(hours);
        // Moving focus to the reason field makes the hour field add its value to the total.
        form.findViewById(R.id.textview_leave_matter).requestFocus();
    }

    /** Agrees or refuses on a detail screen with a remark in the dialog; the screen closes. */
    private static void decide(Activity detail, int button, String remark) throws Exception {
        remark(detail, button, remark);
        waitFor(detail::isFinishing);
        // After a decision the detail closes with this toast.
        assertEquals("审核提交完成", ShadowToast.getTextOfLatestToast());
    }

    /** The category filter of 审批中心 (全部 / 财务 / 人事), applied to the shown list. */
    private static void filter(TabAuditActivity tab, int item) {
        // img_screen opens the filter popup, and its listener is called with the chosen item;
        // callers then wait for the reload.
        tap(tab, R.id.img_screen);
        android.widget.PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /** Gives the parent the result the finished child set, as the system would. */
    private static void returnTo(Activity parent, Activity child) {
        // Fails at once if the child has not finished, rather than handing back a result that was
        // never set.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The texts of one of 审批中心's lists, by the end of its endpoint's path. */
    private static List<String> rowsOf(TabAuditActivity tab, String list) {
        // The texts of every row in the list, including titles, type labels and statuses.
        return texts(listView(tab, list));
    }

    private static View listView(TabAuditActivity tab, String list) {
        for (android.support.v4.app.Fragment f : tab.getSupportFragmentManager().getFragments()) {
            // Finds the list fragment whose endpoint URL ends with the given path, and throws an
            // AssertionError if none is attached.
            if (f instanceof AuditFragment && ((AuditFragment) f).getUrl().endsWith(list)) return f.getView();
        }
        throw new AssertionError("no list " + list);
    }

    /** Taps the list row showing text (the list takes taps as touches) and brings up the detail. */
    private static <T extends Activity> T openRow(TabAuditActivity tab, String list, String text, Class<T> type) {
        // The row must already be shown: rowOf returns null for a missing text, and getParent
        // would then throw.
        View row = rowOf(findText(listView(tab, list), text));
        RecyclerView rv = (RecyclerView) row.getParent();
        // The row's centre in the RecyclerView's coordinates, since getLeft and getTop are
        // relative to it.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows 10 ms after the down, which the list reads as a tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // next takes the detail screen the tap started and checks its class.
        return next(tab, type);
    }

    /** The list row (or picker row) that holds v; null for null. */
    private static View rowOf(View v) {
        // Returning null lets callers poll for a row that is not listed yet.
        if (v == null) return null;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
