package com.example.lsxwork.ui.crm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.lsxwork.JobTestBase;
import com.example.lsxwork.R;
import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.SelectListActivity;
import com.example.lsxwork.ui.crm.customer.CustomerAddActivity;
import com.example.lsxwork.ui.crm.customer.CustomerDetailActivity;
import com.example.lsxwork.ui.crm.customer.CustomerFragment;
import com.example.lsxwork.ui.crm.customer.FollowAddActivity;
import com.example.lsxwork.ui.crm.result.CrmContactsListActivity;
import com.example.lsxwork.ui.crm.result.CrmContactsTotalListActivity;
import com.example.lsxwork.ui.crm.result.ResultFragment;
import com.example.lsxwork.ui.crm.result.ResultSearchActivity;
import com.example.lsxwork.ui.crm.signing.SigningAddActivity;
import com.example.lsxwork.ui.crm.signing.SigningDetailActivity;
import com.example.lsxwork.ui.crm.signing.SigningFragment;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.contacts.ContactsSearchDActivity;
import com.example.lsxwork.bean.FileBean;
import com.example.lsxwork.bean.LxsMenu;
import com.example.lsxwork.ui.fragment.CrmFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customers, follow-ups, signings and sales results. */
@RunWith(RobolectricTestRunner.class)
public class CrmJobsTest extends JobTestBase {
    /** 王芳, 市场部: created the seeded customer 周小米, followed her up and signed her. */
    static final String WANG = "13800000003";
    /** 张明, 总经办, the department all others sit under. */
    static final String ZHANG = "13800000001";

    /**
     * Covers the customer tab screen for WANG: its three lists, a name search in the third list,
     * and opening one customer's detail.
     */
    @Test
    public void browseSearchAndOpenACustomer() throws Exception {
        final TabCustomerActivity tab = crm(WANG, "客户", TabCustomerActivity.class);
        // The three lists hold 1 + 1 + 2 rows, so a total of 4 is reached only after every page's
        // request has answered.
        waitFor(() -> rows(tab.assetsFragment1.getView()).size() + rows(tab.assetsFragment2.getView()).size()
                + rows(tab.assetsFragment3.getView()).size() == 4);
        assertTrue(texts(tab).containsAll(Arrays.asList("我创建的客户", "我跟进的客户", "全部客户")));
        assertEquals(Arrays.asList("周小米"), rows(tab.assetsFragment1.getView()));
        assertEquals(Arrays.asList("周小米"), rows(tab.assetsFragment2.getView()));
        assertEquals(Arrays.asList("吴天乐", "周小米"), rows(tab.assetsFragment3.getView()));

        // A search in all customers, by part of a name.
        ((TextView) tab.assetsFragment3.getView().findViewById(R.id.filter_edit)).setText("吴");
        // Typing into the filter box starts a new query, and waitFor runs the looper until the
        // all-customers list holds only the match.
        waitFor(() -> rows(tab.assetsFragment3.getView()).equals(Arrays.asList("吴天乐")));

        tapText(tab.assetsFragment1.getView(), "周小米");
        // next() reads the intent the tab screen started last, which is the detail of the tapped
        // row.
        final CustomerDetailActivity detail = next(tab, CustomerDetailActivity.class);
        // The code, the follow-up text and the signing text are all awaited before the full field
        // list is checked.
        waitFor(() -> texts(detail).contains("KH001") && texts(detail).contains("电话介绍英语启蒙课")
                && texts(detail).contains("少儿英语启蒙"));
        // The entry with two leading spaces is a different text from the plain name, and both must
        // be on screen.
        assertTrue(texts(detail).containsAll(Arrays.asList("周小米", "王芳", "  王芳", "电话沟通", "新签", "4800", "4500",
                "实验小学", "钢琴", "地推活动", "意向客户", "市场部公海", "女")));
    }

    /**
     * Both screens are built a second time from saved state. BaseActivity drops saved fragments,
     * so what the rebuilt screens show must come from their own loads.
     */
    @Test
    public void customerAndSigningScreensBuiltAgainShowTheirData() throws Exception {
        final TabCustomerActivity tab = crm(WANG, "客户", TabCustomerActivity.class);
        waitFor(() -> rows(tab.assetsFragment1.getView()).contains("周小米"));
        tapText(tab.assetsFragment1.getView(), "周小米");
        // startRebuilt lets the first instance's requests finish before recreating, so the wait
        // below checks what the recreated screen loaded.
        final CustomerDetailActivity detail = startRebuilt(CustomerDetailActivity.class, shadowOf(tab).getNextStartedActivity());
        waitFor(() -> texts(detail).contains("KH001") && texts(detail).contains("电话介绍英语启蒙课"));

        // ZHANG saves a second signing, for customer c2, dated today, before the signing list
        // opens, so the all-signings page has two rows.
        as(ZHANG, "crm/signed/save", "{\"signedCustomer\":\"c2\",\"signedStatus\":0,\"signedTime\":\"" + new LocalDate()
                + "\",\"signedUser\":\"u1\",\"inviteList\":[{\"id\":\"u1\"}],\"curriculum\":\"k3\",\"purchasePrice\":\"3600\"}");
        // The tab screen is opened normally through crm() only to get its intent, which then
        // starts the rebuilt copy.
        final TabSigningActivity signing = startRebuilt(TabSigningActivity.class, crm(WANG, "签约", TabSigningActivity.class).getIntent());
        tapText(signing, "全部签约");
        // The page is found through shownFragment because after recreation the shown fragment is
        // one the rebuilt screen made.
        waitFor(() -> rows(shownFragment(signing, SigningFragment.class).getView()).equals(Arrays.asList("吴天乐", "周小米")));
    }

    /**
     * Restarts the customer and result tab screens with a menu extra holding only the real menu's
     * third and second entries, in that order, and checks that each tab still shows its own list.
     */
    @Test
    public void customerAndResultTabsKeepTheirListsWhateverTheMenuHolds() throws Exception {
        TabCustomerActivity full = crm(WANG, "客户", TabCustomerActivity.class);
        // The unchecked cast reads back the menu list that the CRM tab put in the intent.
        List<LxsMenu> menu = (List<LxsMenu>) full.getIntent().getSerializableExtra("menu");
        // A copy of the original intent keeps its other extras, and only menu is replaced.
        final TabCustomerActivity tab = start(TabCustomerActivity.class,
                new Intent(full.getIntent()).putExtra("menu", new ArrayList<>(Arrays.asList(menu.get(2), menu.get(1)))));
        // The screen opens on its second tab: one row shown and rb_tab2 checked.
        waitFor(() -> rows(shownFragment(tab, CustomerFragment.class).getView()).equals(Arrays.asList("周小米")));
        assertTrue(((RadioButton) tab.findViewById(R.id.rb_tab2)).isChecked());
        tapText(tab, "全部客户");
        // Tapping the all-customers label switches to the third list, with two rows and rb_tab3
        // checked.
        waitFor(() -> rows(shownFragment(tab, CustomerFragment.class).getView()).equals(Arrays.asList("吴天乐", "周小米")));
        assertTrue(((RadioButton) tab.findViewById(R.id.rb_tab3)).isChecked());

        TabResultActivity results = crm(WANG, "业绩", TabResultActivity.class);
        menu = (List<LxsMenu>) results.getIntent().getSerializableExtra("menu");
        TabResultActivity other = start(TabResultActivity.class,
                new Intent(results.getIntent()).putExtra("menu", new ArrayList<>(Arrays.asList(menu.get(2), menu.get(1)))));
        // assertSame checks identity: the shown page must be the screen's own assetsFragment2
        // object, not just any ResultFragment.
        assertSame(other.assetsFragment2, shownFragment(other, ResultFragment.class));
        tapText(other, "全部业绩");
        assertSame(other.assetsFragment3, shownFragment(other, ResultFragment.class));
        assertTrue(((RadioButton) other.findViewById(R.id.rb_tab3)).isChecked());
    }

    @Test
    public void addACustomer() throws Exception {
        final TabCustomerActivity tab = crm(WANG, "客户", TabCustomerActivity.class);
        // On the tab screen tv_punchcard opens the add form, and on the form the same id saves.
        tap(tab, R.id.tv_punchcard);
        CustomerAddActivity add = next(tab, CustomerAddActivity.class);
        tap(add, R.id.tv_punchcard);
        // Saving an empty form only shows the toast for the missing customer code, the first field
        // checked.
        assertEquals("请输入客户编号", ShadowToast.getTextOfLatestToast());

        enter(add, R.id.textview_customer_code, "KH101");
        enter(add, R.id.textview_customer_name, "林小语");
        // The sex field opens a single-choice dialog, and choose() taps the matching item of the
        // latest dialog.
        tap(add, R.id.textview_customer_sex);
        choose("男");
        pick(add, R.id.textview_customer_source, "老客户转介绍");
        pick(add, R.id.textview_customer_status, "初次接触");
        pick(add, R.id.textview_customer_gh, "市场部公海");
        // With two names, pick() ticks both rows and confirms with 完成, and the detail later shows
        // them joined by a comma.
        pick(add, R.id.textview_customer_speciality, "舞蹈", "书法");
        enter(add, R.id.textview_customer_pt, "林先生");
        // A seven-digit number is refused at save with the phone toast, so the form checks the
        // number before anything is sent.
        enter(add, R.id.textview_customer_phone, "1391111");
        tap(add, R.id.tv_punchcard);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        enter(add, R.id.textview_customer_phone, "13911112222");
        enter(add, R.id.textview_customer_school, "育才小学");
        tap(add, R.id.textview_customer_cstime);
        // The wheels are set in order: year 2016, month 3, day 7.
        pickDate(ShadowDialog.getLatestDialog(), 2016, 3, 7);
        // The form writes the day without a leading zero (2016-03-7), while the detail later reads
        // 2016-03-07 back from the server.
        assertEquals("2016-03-7", text(add, R.id.textview_customer_cstime));
        tap(add, R.id.tv_punchcard);
        // The form finishes only after the save request answers, so waitFor runs the looper until
        // isFinishing is true.
        waitFor(add::isFinishing);
        assertEquals("新增客户成功", ShadowToast.getTextOfLatestToast());

        // giveBack delivers the form's result to the tab screen, which reloads, and the new
        // customer comes first in the first list.
        giveBack(tab, add);
        waitFor(() -> rows(tab.assetsFragment1.getView()).equals(Arrays.asList("林小语", "周小米")));
        tapText(tab.assetsFragment1.getView(), "林小语");
        final CustomerDetailActivity detail = next(tab, CustomerDetailActivity.class);
        waitFor(() -> texts(detail).contains("KH101"));
        // The new customer has no follower yet, so the detail shows the 无跟进人 placeholder.
        assertTrue(texts(detail).containsAll(Arrays.asList("男", "老客户转介绍", "初次接触", "市场部公海", "舞蹈,书法",
                "林先生", "13911112222", "育才小学", "2016-03-07", "无跟进人")));
    }

    @Test
    public void editACustomer() throws Exception {
        // Index 0 opens the customer from ZHANG's first list.
        CustomerDetailActivity detail = customer(ZHANG, 0, "吴天乐");
        // The birthday is read before editing so that an unchanged field can be compared after the
        // save.
        final String birthday = text(detail, R.id.textview_customer_cstime);
        // The edit button is tapped after switching the detail to its third tab, where tapText can
        // find it among the visible views.
        tap(detail, R.id.rb_tab3);
        tapText(detail, "编辑");
        CustomerAddActivity edit = next(detail, CustomerAddActivity.class);
        // The edit form opens filled from the customer, so its code field already reads KH002.
        assertEquals("KH002", text(edit, R.id.textview_customer_code));
        enter(edit, R.id.textview_customer_school, "启明小学");
        pick(edit, R.id.textview_customer_status, "意向客户");
        tap(edit, R.id.tv_punchcard);
        waitFor(edit::isFinishing);
        assertEquals("修改客户成功", ShadowToast.getTextOfLatestToast());

        giveBack(detail, edit);
        // Waiting on the school field confirms the detail reloaded after giveBack before the other
        // fields are compared.
        waitFor(() -> text(detail, R.id.textview_customer_school).equals("启明小学"));
        // What was not changed stays: the sex and the birthday are sent as they were.
        assertEquals("意向客户", text(detail, R.id.textview_customer_status));
        assertEquals("男", text(detail, R.id.textview_customer_sex));
        assertEquals(birthday, text(detail, R.id.textview_customer_cstime));
        // The specialities come back unchanged as a comma-joined pair.
        assertEquals("舞蹈,绘画", text(detail, R.id.textview_customer_speciality));
    }

    @Test
    public void addAFollowUpWithAttachments() throws Exception {
        // Index 2 opens the customer from ZHANG's all-customers list.
        CustomerDetailActivity detail = customer(ZHANG, 2, "周小米");
        tapText(detail, "新增跟进记录");
        final FollowAddActivity follow = next(detail, FollowAddActivity.class);
        tap(follow, R.id.tv_punchcard);
        // Each save without a required field only shows a toast: content is checked first, then
        // the follow-up type.
        assertEquals("请输入跟进内容", ShadowToast.getTextOfLatestToast());
        enter(follow, R.id.textview_customer_weight, "到店试听钢琴课");
        tap(follow, R.id.tv_punchcard);
        assertEquals("请选择跟进类型", ShadowToast.getTextOfLatestToast());
        pick(follow, R.id.textview_notice_status, "试听课");
        // Each attach() writes a small file to the cache directory and hands it back as the file
        // picker's result.
        attach(follow, "试听安排.txt");
        attach(follow, "课程介绍.pdf");
        // Each uploaded attachment adds a 删除 row, so two of them mean both uploads have answered.
        waitFor(() -> Collections.frequency(texts(follow), "删除") == 2);
        tap(follow, R.id.tv_punchcard);
        waitFor(follow::isFinishing);
        assertEquals("跟进记录添加成功", ShadowToast.getTextOfLatestToast());

        giveBack(detail, follow);
        // The follower field gains ZHANG after WANG, with two spaces before each name.
        waitFor(() -> text(detail, R.id.textview_customer_founderup).equals("  王芳  张明") && texts(detail).contains("到店试听钢琴课"));
        assertTrue(texts(detail).containsAll(Arrays.asList("到店试听钢琴课", "试听课", "张明", "电话介绍英语启蒙课")));
        // 查看附件 starts the attachment viewer with the files in the filelist extra, and only the
        // intent is inspected.
        tapText(detail, "查看附件");
        Intent annex = shadowOf(detail).getNextStartedActivity();
        List<FileBean> files = (List<FileBean>) annex.getSerializableExtra("filelist");
        // Both uploads run at once, so the files are kept in the order their uploads finished.
        assertEquals(new HashSet<>(Arrays.asList("试听安排.txt", "课程介绍.pdf")), new HashSet<>(Arrays.asList(files.get(0).getFileName(), files.get(1).getFileName())));
        // A non-empty cloud id shows the file was stored by the upload, not just listed.
        assertFalse(files.get(0).getCloudId().isEmpty());
    }

    @Test
    public void signANewContractForACustomer() throws Exception {
        CustomerDetailActivity detail = customer(WANG, 0, "周小米");
        // rb_tab2 shows the part of the detail that holds the 新增签约 button.
        tap(detail, R.id.rb_tab2);
        tapText(detail, "新增签约");
        final SigningAddActivity add = next(detail, SigningAddActivity.class);
        // The new signing form opens with the customer's code already filled in.
        assertEquals("KH001", text(add, R.id.textview_customer_code));
        tap(add, R.id.tv_punchcard);
        assertEquals("请选择签约类型", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.textview_signing_status);
        choose("新签");
        tap(add, R.id.textview_signing_time);
        // The date dialog is confirmed as it opens, which keeps the date it shows.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // One name makes person() use the single-pick contact screen.
        person(add, R.id.textview_customer_signing, "王芳");
        pick(add, R.id.textview_customer_kc, "钢琴一对一");
        // Picking the course fills its list price with two decimals, 6800.00.
        assertEquals("6800.00", text(add, R.id.textview_customer_price));
        enter(add, R.id.textview_customer_dealprice, "6200.5");
        tap(add, R.id.tv_punchcard);
        // Even with a price entered, a save without inviters is refused.
        assertEquals("请选择邀约人", ShadowToast.getTextOfLatestToast());
        // Two names use the multi-pick contact screen, and the field joins them with a comma.
        person(add, R.id.textview_customer_invite, "张明", "王芳");
        assertEquals("张明,王芳", text(add, R.id.textview_customer_invite));
        attach(add, "合同扫描.pdf");
        waitFor(() -> texts(add).contains("删除"));
        tap(add, R.id.tv_punchcard);
        waitFor(add::isFinishing);
        assertEquals("新增签约成功", ShadowToast.getTextOfLatestToast());

        giveBack(detail, add);
        waitFor(() -> texts(detail).contains("钢琴一对一"));
        // The detail shows the list price without decimals (6800) and the deal price as entered
        // (6200.5).
        assertTrue(texts(detail).containsAll(Arrays.asList("6800", "6200.5", "张明,王芳", "少儿英语启蒙", "有效")));
    }

    @Test
    public void browseSignings() throws Exception {
        // ZHANG saves a second signing first, so WANG's all-signings list has two rows and her own
        // list one.
        as(ZHANG, "crm/signed/save", "{\"signedCustomer\":\"c2\",\"signedStatus\":0,\"signedTime\":\"" + new LocalDate()
                + "\",\"signedUser\":\"u1\",\"inviteList\":[{\"id\":\"u1\"}],\"curriculum\":\"k3\",\"purchasePrice\":\"3600\"}");
        final TabSigningActivity tab = crm(WANG, "签约", TabSigningActivity.class);
        // signingFragment is WANG's own list and signingFragment1 the all-signings list, as the
        // row counts show.
        waitFor(() -> rows(tab.signingFragment1.getView()).size() == 2 && rows(tab.signingFragment.getView()).size() == 1);
        assertTrue(texts(tab).containsAll(Arrays.asList("我的签约", "全部签约")));
        assertEquals(Arrays.asList("周小米"), rows(tab.signingFragment.getView()));
        assertEquals(Arrays.asList("吴天乐", "周小米"), rows(tab.signingFragment1.getView()));
        ((TextView) tab.signingFragment1.getView().findViewById(R.id.filter_edit)).setText("周");
        waitFor(() -> rows(tab.signingFragment1.getView()).equals(Arrays.asList("周小米")));

        tapText(tab.signingFragment.getView(), "周小米");
        final SigningDetailActivity detail = next(tab, SigningDetailActivity.class);
        waitFor(() -> text(detail, R.id.textview_customer_code).equals("KH001"));
        // Signer and inviter show the same name, because in the seeded signing one user fills both
        // roles.
        assertEquals(Arrays.asList("周小米", "新签", "王芳", "王芳", "少儿英语启蒙", "4800", "4500", "首次签约", "有效"),
                Arrays.asList(text(detail, R.id.textview_customer_name), text(detail, R.id.textview_signing_status),
                        text(detail, R.id.textview_customer_signing), text(detail, R.id.textview_customer_invite),
                        text(detail, R.id.textview_customer_kc), text(detail, R.id.textview_customer_price),
                        text(detail, R.id.textview_customer_dealprice), text(detail, R.id.textview_customer_marks),
                        text(detail, R.id.textview_status)));
        // linearlayout_xq stays hidden for a new signing; the renewal test shows it visible for a
        // renewal.
        assertEquals(View.GONE, detail.findViewById(R.id.linearlayout_xq).getVisibility());
    }

    @Test
    public void voidASigning() throws Exception {
        final TabSigningActivity tab = crm(WANG, "签约", TabSigningActivity.class);
        // The list shows 有效 for the valid signing before it is voided.
        waitFor(() -> texts(tab.signingFragment.getView()).contains("有效"));
        tapText(tab.signingFragment.getView(), "周小米");
        final SigningDetailActivity detail = next(tab, SigningDetailActivity.class);
        // btn_agree, the void button here, becomes visible only after the detail has loaded the
        // valid signing.
        waitFor(() -> detail.findViewById(R.id.btn_agree).getVisibility() == View.VISIBLE);
        tap(detail, R.id.btn_agree);
        // 确定 in the confirm dialog sends the void request, and the detail finishes after the
        // answer.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(detail::isFinishing);
        assertEquals("作废成功", ShadowToast.getTextOfLatestToast());

        giveBack(tab, detail);
        // After giveBack the list reads 作废, and the reopened detail hides the void button.
        waitFor(() -> texts(tab.signingFragment.getView()).contains("作废"));
        tapText(tab.signingFragment.getView(), "周小米");
        final SigningDetailActivity again = next(tab, SigningDetailActivity.class);
        waitFor(() -> text(again, R.id.textview_status).equals("作废"));
        assertEquals(View.GONE, again.findViewById(R.id.btn_agree).getVisibility());
    }

    @Test
    public void salesResultsOfMeMyDepartmentAndAPerson() throws Exception {
        // Posts this month's and last month's activity first, so the figures below come from known
        // data.
        salesOfThisAndLastMonth();
        final TabResultActivity tab = crm(ZHANG, "业绩", TabResultActivity.class);
        // Figures follow the id order in figures(). ZHANG's department page for this month has 1
        // new customer, 1 follow-up, 1 signing of 3000.00 and, in the last pair, the status-1
        // signing of 2000.00. ZHANG's own page is all zeros because the data was posted by other
        // users.
        waitFor(() -> figures(tab.assetsFragment2).equals(Arrays.asList("1", "1", "1", "3000.00", "1", "2000.00"))
                && figures(tab.assetsFragment1).equals(Arrays.asList("0", "0", "0", "0", "0", "0")));
        assertTrue(texts(tab).containsAll(Arrays.asList("我的业绩", "部门业绩", "全部业绩")));
        // The calendar label is the department name between spaces, followed by the month as
        // yyyy-MM.
        assertEquals(" 总经办 " + thisMonth(), text(tab.assetsFragment2.getView(), R.id.textview_calendar_nong));

        // Filtered by one person of the department: 陈静 only renewed.
        tapText(tab.assetsFragment2.getView(), "筛选");
        // 筛选 on the department page opens the filter screen.
        ResultSearchActivity search = next(tab, ResultSearchActivity.class);
        // checkbox_user opens the people picker, and the chosen person comes back through
        // giveBack.
        tap(search, R.id.checkbox_user);
        final CrmContactsListActivity people = next(search, CrmContactsListActivity.class);
        waitFor(() -> findText(people.getWindow().getDecorView(), "陈静") != null);
        tapText(people, "陈静");
        giveBack(search, people);
        // tv_right confirms the filter and finishes the search screen, and its result reloads the
        // page.
        tap(search, R.id.tv_right);
        giveBack(tab, search);
        // Only the last pair is left: the chosen person's one status-1 signing of 2000.00.
        waitFor(() -> figures(tab.assetsFragment2).equals(Arrays.asList("0", "0", "0", "0", "1", "2000.00")));
        assertEquals("陈静  " + thisMonth(), text(tab.assetsFragment2.getView(), R.id.textview_calendar_nong));
    }

    @Test
    public void resultsAreMonthTotalsOfValidSigningsByDepartment() throws Exception {
        salesOfThisAndLastMonth();
        final TabResultActivity tab = crm(ZHANG, "业绩", TabResultActivity.class);
        final View all = tab.assetsFragment3.getView();
        tapText(all, "筛选");
        ResultSearchActivity search = next(tab, ResultSearchActivity.class);
        // checkbox_dept opens the department list instead of the people list.
        tap(search, R.id.checkbox_dept);
        final CrmContactsTotalListActivity depts = next(search, CrmContactsTotalListActivity.class);
        waitFor(() -> findText(depts.getWindow().getDecorView(), "市场部") != null);
        tapText(depts, "市场部");
        giveBack(search, depts);
        tap(search, R.id.tv_right);
        giveBack(tab, search);
        // For the chosen department this month: 1 customer, 1 follow-up and the 3000.00 signing,
        // with 0 in the last pair.
        waitFor(() -> figures(tab.assetsFragment3).equals(Arrays.asList("1", "1", "1", "3000.00", "0", "0")));

        // The month before holds only its own signing.
        all.findViewById(R.id.img_left).performClick();
        // img_left moves to the previous month, where only the 1000.00 signing counts and the
        // first two figures are 0.
        waitFor(() -> figures(tab.assetsFragment3).equals(Arrays.asList("0", "0", "1", "1000.00", "0", "0")));
        assertEquals(" 市场部 " + new LocalDate().minusMonths(1).toString("yyyy-MM"), text(all, R.id.textview_calendar_nong));

        // A voided signing leaves the figures.
        JsonObject mine = JsonParser.parseString(as(WANG, "crm/signed/queryMySignedPage?pageOn=1&pageSize=10", "{}")).getAsJsonObject();
        // The first row of WANG's own signing page is taken as the newest signing.
        String newest = mine.getAsJsonArray("rows").get(0).getAsJsonObject().get("id").getAsString();
        // The signing is voided straight through the server, and img_right then returns the page
        // to this month.
        as(WANG, "crm/signed/cancelSigned", "{\"ids\":[\"" + newest + "\"]}");
        all.findViewById(R.id.img_right).performClick();
        // The deal pair drops to 0, while the customer and follow-up counts stay at 1.
        waitFor(() -> figures(tab.assetsFragment3).equals(Arrays.asList("1", "1", "0", "0", "0", "0")));
    }

    @Test
    public void aRenewalNeedsItsDirectorTeacherAndACustomer() throws Exception {
        final TabSigningActivity tab = crm(WANG, "签约", TabSigningActivity.class);
        tap(tab, R.id.tv_punchcard);
        final SigningAddActivity add = next(tab, SigningAddActivity.class);
        tap(add, R.id.textview_signing_status);
        // Choosing the renewal type shows the extra linearlayout_xq fields.
        choose("续签");
        assertEquals(View.VISIBLE, add.findViewById(R.id.linearlayout_xq).getVisibility());
        tap(add, R.id.textview_signing_time);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        person(add, R.id.textview_customer_signing, "王芳");
        pick(add, R.id.textview_customer_kc, "美术创意班");
        enter(add, R.id.textview_customer_dealprice, "3000");
        tap(add, R.id.tv_punchcard);
        // A renewal is checked for its director first and then its teacher, and each is refused
        // with its own toast.
        assertEquals("请选择教务主任", ShadowToast.getTextOfLatestToast());
        person(add, R.id.textview_signing_jwzr, "李华");
        tap(add, R.id.tv_punchcard);
        assertEquals("请选择签约老师", ShadowToast.getTextOfLatestToast());
        person(add, R.id.textview_signing_qyls, "陈静");
        // No customer yet: the screen lets it go, the server refuses it.
        tap(add, R.id.tv_punchcard);
        // The missing customer is caught by the server: its toast arrives after the request, and
        // the form stays open.
        waitFor(() -> "请选择签约客户".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        pick(add, R.id.textview_customer_name, "吴天乐");
        // Picking the customer fills in its code.
        assertEquals("KH002", text(add, R.id.textview_customer_code));
        tap(add, R.id.tv_punchcard);
        waitFor(add::isFinishing);

        giveBack(tab, add);
        waitFor(() -> rows(tab.signingFragment1.getView()).equals(Arrays.asList("吴天乐", "周小米")));
        tapText(tab.signingFragment1.getView(), "吴天乐");
        final SigningDetailActivity detail = next(tab, SigningDetailActivity.class);
        waitFor(() -> text(detail, R.id.textview_signing_status).equals("续签"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearlayout_xq).getVisibility());
        // No inviter was picked for the renewal, so the inviter field is empty.
        assertEquals(Arrays.asList("李华", "陈静", ""), Arrays.asList(text(detail, R.id.textview_signing_jwzr),
                text(detail, R.id.textview_signing_qyls), text(detail, R.id.textview_customer_invite)));
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** From the launcher: logs in, opens the CRM tab and taps one of its items (客户, 签约, 业绩). */
    private <T extends Activity> T crm(String phone, String item, Class<T> type) throws Exception {
        // Each call logs in again, so every screen starts from a fresh main screen.
        final MainActivity main = login(phone);
        openTab(main, R.id.linearLayout_main_crm);
        // The item text appears only after the CRM tab's content has loaded, so it is awaited
        // before the tap.
        waitFor(() -> {
            CrmFragment f = shownFragment(main, CrmFragment.class);
            return f != null && findText(f.getView(), item) != null;
        });
        tapText(shownFragment(main, CrmFragment.class).getView(), item);
        // The tapped item starts its own screen, and next() checks it is of the expected class.
        return next(main, type);
    }

    /** Opens the customer list, the tab (0 mine, 1 followed, 2 all) and the customer; its detail, loaded. */
    private CustomerDetailActivity customer(String phone, int tabIndex, String name) throws Exception {
        final TabCustomerActivity tab = crm(phone, "客户", TabCustomerActivity.class);
        // tabIndex picks one of the three list fields; any value other than 0, 1 or 2 throws
        // IndexOutOfBoundsException.
        final CustomerFragment list = Arrays.asList(tab.assetsFragment1, tab.assetsFragment2, tab.assetsFragment3).get(tabIndex);
        waitFor(() -> rows(list.getView()).contains(name));
        tapText(list.getView(), name);
        final CustomerDetailActivity detail = next(tab, CustomerDetailActivity.class);
        // Both the name and a non-empty code must be on screen before the detail is returned.
        waitFor(() -> text(detail, R.id.textview_customer_name).equals(name) && !text(detail, R.id.textview_customer_code).isEmpty());
        return detail;
    }

    /**
     * A view that is missing throws NullPointerException, and a view that is not a TextView throws
     * ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same as the activity form, but searches under a given view such as a fragment's page.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The six figures of a results page, in screen order. */
    static List<String> figures(Fragment page) {
        List<String> out = new ArrayList<>();
        // The id order fixes the order of the list that the tests' expected figures follow.
        for (int id : new int[]{R.id.textview_result_addcount, R.id.textview_result_follow, R.id.textview_result_dealcount,
                R.id.textview_result_dealprice, R.id.textview_result_talksuccess, R.id.textview_result_talkprice}) {
            // page.getView() is null until the fragment has a view, and then this line throws.
            out.add(text(page.getView(), id));
        }
        return out;
    }

    static String thisMonth() {
        // A Joda LocalDate in the default time zone, formatted yyyy-MM to match the calendar
        // label.
        return new LocalDate().toString("yyyy-MM");
    }

    /**
     * What the results are computed from, sent as the app sends it: this month 王芳 adds a customer,
     * follows one up and (with 李华) invites a new signing of 3000; 陈静 renews one for 2000; last
     * month 王芳 invited a signing of 1000.
     */
    private void salesOfThisAndLastMonth() throws Exception {
        // LocalDate.toString() gives the ISO yyyy-MM-dd form in which signedTime is sent.
        String today = new LocalDate().toString();
        as(WANG, "crm/customer/saveOrUpdata", "{\"id\":\"\",\"code\":\"KH200\",\"name\":\"郑一一\",\"sex\":2,\"status\":\"st1\","
                + "\"birthday\":\"2017-05-1\",\"talentList\":[]}");
        as(WANG, "crm/customerInvite/save", "{\"customer\":\"c1\",\"describe\":\"回访\",\"inviteType\":\"ft1\",\"cloudRelevanceList\":[]}");
        // Dated one month back, this is the signing that the previous-month figures show.
        as(WANG, "crm/signed/save", "{\"signedCustomer\":\"c2\",\"signedStatus\":0,\"signedTime\":\"" + new LocalDate().minusMonths(1)
                + "\",\"signedUser\":\"u3\",\"inviteList\":[{\"id\":\"u3\"}],\"curriculum\":\"k3\",\"purchasePrice\":\"1000\"}");
        as(WANG, "crm/signed/save", "{\"signedCustomer\":\"c1\",\"signedStatus\":0,\"signedTime\":\"" + today
                + "\",\"signedUser\":\"u3\",\"inviteList\":[{\"id\":\"u3\"},{\"id\":\"u2\"}],\"curriculum\":\"k2\",\"purchasePrice\":\"3000\"}");
        // Sent as a third seeded user, with signedStatus 1, registrar and teacher in place of an
        // invite list.
        as("13800000005", "crm/signed/save", "{\"signedCustomer\":\"c2\",\"signedStatus\":1,\"signedTime\":\"" + today
                + "\",\"signedUser\":\"u5\",\"registrar\":\"u2\",\"teacher\":\"u5\",\"curriculum\":\"k1\",\"purchasePrice\":\"2000\"}");
    }

    /** Posts a JSON body (or, for a query string in the path, "{}") to the stand-in as the seeded user with this phone. */
    private String as(String phone, String path, String json) throws Exception {
        // A separate client from OkGo's, so these calls never count in quiet(), and execute() runs
        // them on the test thread.
        OkHttpClient http = new OkHttpClient();
        // Every call logs in first, and the token from the login answer goes in the Authorization
        // header.
        Response login = http.newCall(new Request.Builder().url(server.url() + "/login")
                .post(new FormBody.Builder().add("loginName", phone).add("password", "123456").build()).build()).execute();
        String token = JsonParser.parseString(login.body().string()).getAsJsonObject().get("token").getAsString();
        Request request = new Request.Builder().url(server.url() + "/" + path).header("Authorization", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // The raw answer body is returned for callers that parse it, as the voiding test does.
        return http.newCall(request).execute().body().string();
    }

    /**
     * Taps a field that opens a contact picker, finds each of these people by the search box and
     * picks them (a tap, or ticks and "确定"), and hands them back.
     */
    private void person(Activity form, int field, String... names) throws Exception {
        tap(form, field);
        // One name opens ContactsSearchDActivity for a single pick; more names open
        // ContactsSearchActivity with checkboxes.
        final ContactsSearchActivity picker = names.length == 1 ? next(form, ContactsSearchDActivity.class) : next(form, ContactsSearchActivity.class);
        // The wait is for a seeded contact that is always listed, whichever names are searched, to
        // show that the list has loaded.
        waitFor(() -> findText(picker.getWindow().getDecorView(), "王芳") != null);
        for (String n : names) {
            enter(picker, R.id.edit_contacts_search, n);
            ShadowLooper.idleMainLooper();
            // After each search the first recycler row must be the person asked for.
            View row = ((ViewGroup) picker.findViewById(R.id.recyclerView)).getChildAt(0);
            assertEquals(n, text(row, R.id.name));
            // A single pick taps the row and so picks it; with several names each row's checkbox
            // is ticked and 确定 is tapped once after the loop.
            if (names.length == 1) row.performClick();
            else row.findViewById(R.id.checkbox).performClick();
        }
        if (names.length > 1) tapText(picker, "确定");
        // The picker has finished, so its chosen people go back to the form.
        giveBack(form, picker);
    }

    /** Taps 添加附件 and hands back a new file of this name, as a file manager would. */
    private static void attach(Activity form, String fileName) throws Exception {
        // The file is written to the app's cache directory and is reached through a file URI.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is the name with a prefix, so the file is never empty.
            out.write(("附件 " + fileName).getBytes("UTF-8"));
        }
        tap(form, R.id.relativelayout_annex);
        // The annex tap starts a chooser, and receiveResult answers it with the file's URI as
        // data.
        Intent chooser = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
    }

    /** The names shown in a list of customers or signings (item_sort rows). */
    static List<String> rows(View list) {
        List<String> out = new ArrayList<>();
        // Collects the text of every view with R.id.name under the list.
        collect(list, R.id.name, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // The walk is depth first, so names come in layout order.
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /**
     * Taps a field that opens the SelectListActivity picker, picks the rows with these names (one
     * tap, or ticks and "完成" for several) and hands the result back.
     */
    private void pick(Activity form, int field, String... names) throws Exception {
        tap(form, field);
        final SelectListActivity list = next(form, SelectListActivity.class);
        // The first name is awaited because the list fills only after its request answers.
        waitFor(() -> findText(list.getWindow().getDecorView(), names[0]) != null);
        // A single name with no 完成 button means a single-choice list, where one tap picks and
        // closes.
        if (names.length == 1 && findText(list.getWindow().getDecorView(), "完成") == null) {
            tapText(list, names[0]);
        } else {
            for (String n : names) {
                // The row is the text's parent, and its checkbox is ticked; a name that is not
                // listed throws NullPointerException here.
                View row = (View) findText(list.getWindow().getDecorView(), n).getParent();
                ((CheckBox) row.findViewById(R.id.checkbox)).performClick();
            }
            // 完成 confirms all the ticked rows at once.
            tapText(list, "完成");
        }
        giveBack(form, list);
    }

    /** Hands the result of a finished screen back to the screen that started it, as the system would. */
    static void giveBack(Activity from, Activity done) {
        // Only a finished screen hands back a result, so this catches a form that refused to
        // close.
        assertTrue(done.isFinishing());
        // The finished screen's own intent is passed back, and Robolectric matches it to the
        // request code that started the screen.
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Taps an item of the list in the dialog shown last (a single-choice dialog). */
    static void choose(String item) {
        // The cast expects the support AlertDialog; any other dialog type throws
        // ClassCastException.
        ListView list = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by String.valueOf, that is toString(), and every matching index is
            // clicked.
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) list.performItemClick(list.getChildAt(i), i, i);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Sets the year, month and day wheels of the date dialog and confirms. */
    static void pickDate(Dialog dialog, int... ymd) {
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth first, so ymd fills them in layout order.
        pickers(dialog.getWindow().getDecorView(), wheels);
        // Only as many wheels as there are values are set: three values give year, month and day.
        for (int i = 0; i < ymd.length; i++) wheels.get(i).setValue(ymd[i]);
        tapText(dialog.getWindow().getDecorView(), "确定");
        // 确定 must close the dialog; a dialog still showing means the date was refused.
        assertFalse(dialog.isShowing());
    }

    private static void pickers(View v, List<NumberPicker> out) {
        // A NumberPicker's own children are not searched, and other groups are searched.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
