/*
 * Exercises the contacts tab end to end under Robolectric. Each test logs in by phone through
 * contactsTab, waits until the staff list has loaded, and then reads or drives the directory, its
 * side bar, the colleague detail, the organisation drill-down, the search screen and the pickers
 * that a work report form opens. names reduces what a screen shows to its two-character staff
 * names. touchRow and pick supply the input that a plain click would not deliver. Results from a
 * picker are handed back to the form by hand with receiveResult before the form is checked.
 */
package com.example.lsxwork.ui.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.lsxwork.JobTestBase;
import com.example.lsxwork.R;
import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.fragment.ContactsFragment;
import com.example.lsxwork.ui.fragment.WorktFragment;
import com.example.lsxwork.ui.workt.TabStatementActivity;
import com.example.lsxwork.ui.workt.statement.StatementAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company directory, on a screen tall enough to show every colleague. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ContactsJobsTest extends JobTestBase {

    /** Logs in and opens the contacts tab once the staff list has come. */
    private ContactsFragment contactsTab(String phone) throws Exception {
        // Every test starts from a fresh login, so the contacts tab is opened on a new
        // MainActivity each time.
        MainActivity main = login(phone);
        openTab(main, R.id.linearLayout_main_room);
        // The wait needs the fragment to be shown and also 张明 to be on it, which shows the staff
        // list has arrived. Without the second check, names() could read a list that is still
        // empty.
        waitFor(() -> shownFragment(main, ContactsFragment.class) != null
                && findText(shownFragment(main, ContactsFragment.class).getView(), "张明") != null);
        // The fragment is looked up again because the waitFor lambda only answers whether it is
        // ready and does not return it.
        return shownFragment(main, ContactsFragment.class);
    }

    /** The names the list shows, in order. */
    private static List<String> names(View root) {
        // The result follows the order in which texts() returns the visible strings.
        List<String> out = new ArrayList<>();
        // The filter keeps only texts of exactly two CJK ideographs, which is how the staff names
        // look. It drops section letters such as "C", phone numbers and longer labels. 群组 is also
        // two characters, so it is excluded by name. For example, ["C", "陈静", "13800000005", "群组"]
        // gives ["陈静"].
        for (String t : texts(root)) if (t.matches("[\\u4e00-\\u9fa5]{2}") && !t.equals("群组")) out.add(t);
        return out;
    }

    /** A tap on the row showing text, as a finger gives it to a RecyclerView's touch listeners. */
    public static void touchRow(RecyclerView list, String text) {
        // findText returns the innermost view that holds the text. The loop climbs from it to the
        // direct child of the list, which is the item view that the RecyclerView hit-tests. The
        // loop does not stop if the text is not inside the list.
        View row = findText(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        // Both events use the current uptime so that their timestamps are consistent with the
        // looper clock.
        long t = SystemClock.uptimeMillis();
        // Child bounds are relative to the list, so a point 2 px inside the row's top-left corner
        // falls on that row whatever its size.
        float x = row.getLeft() + 2, y = row.getTop() + 2;
        // The down and up events are sent to the list itself, not the row, so any item touch
        // listener on the RecyclerView sees them.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes at the same point 50 ms after the down, with no movement, so it reads
        // as a short tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs whatever the tap posted, such as starting the next activity, before the
        // caller checks for it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void directorySortedByPinyinWithSideBar() throws Exception {
        // The phone number chooses the logged-in user. The directory content does not depend on
        // who views it.
        ContactsFragment tab = contactsTab("13800000003");
        View v = tab.getView();
        // The enabled staff of the seed, A-Z by pinyin; 刘洋 is disabled and not listed.
        assertEquals(Arrays.asList("陈静", "李华", "王芳", "张明", "赵强"), names(v));
        // The section letters and a colleague's phone number are also on screen, next to the names
        // checked above.
        List<String> shown = texts(v);
        assertTrue(shown.containsAll(Arrays.asList("C", "L", "W", "Z", "13800000002")));
        // A finger on "W" of the side bar shows the letter.
        View side = v.findViewById(R.id.sideBar);
        // The touch point is a fixed fraction of the side bar's height, chosen to land on the
        // letter W. It relies on the bar having real height, which the tall-screen qualifier on
        // the class gives it.
        float y = side.getHeight() * 22.5f / 27;
        // Only a down event is sent, so the check below sees the overlay while the finger is still
        // on the bar.
        side.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        TextView letter = v.findViewById(R.id.dialog);
        assertEquals("W", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());
    }

    @Test
    public void colleagueDetailsFromTheDirectory() throws Exception {
        // 陈静 is opened while logged in as another user, so this is the detail of a colleague.
        ContactsFragment tab = contactsTab("13800000001");
        tapText(tab.getView(), "陈静");
        // next returns the activity that the contacts tab's host activity started for the tap.
        UserDetailActivity detail = next(tab.getActivity(), UserDetailActivity.class);
        // The detail loads asynchronously, so the test waits for the name to appear before reading
        // the other fields.
        waitFor(() -> findText(detail.getWindow().getDecorView(), "陈静") != null);
        // The department and post names come from the stand-in's seed, resolved by oa/enterpriseUser/get.
        assertTrue(texts(detail).containsAll(Arrays.asList("陈静", "教务部", "13800000005")));
        // Only the presence of a post name is required here, not its exact text.
        assertFalse(((TextView) detail.findViewById(R.id.textview_zhiwu)).getText().toString().isEmpty());
    }

    @Test
    public void organisationLevelByLevel() throws Exception {
        ContactsFragment tab = contactsTab("13800000002");
        // The 组织架构 entry sits on the contacts tab and opens the top level of departments.
        tapText(tab.getView(), "组织架构");
        ContactsListActivity top = next(tab.getActivity(), ContactsListActivity.class);
        waitFor(() -> findText(top.getWindow().getDecorView(), "总经办") != null);
        tapText(top, "总经办");
        ContactsList1Activity level1 = next(top, ContactsList1Activity.class);
        // Idling the looper for a simulated 100 ms lets delayed work posted by the new screen run,
        // so its lists are filled.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Its departments above, its own staff (张明) below.
        assertTrue(texts(level1).containsAll(Arrays.asList("教务部", "市场部", "行政部", "张明")));
        // The department rows in the header list react to touch events, so touchRow is used
        // instead of tapText.
        touchRow((RecyclerView) level1.findViewById(R.id.recyclerView_header), "教务部");
        ContactsList1Activity level2 = next(level1, ContactsList1Activity.class);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The title chains the department path with '>', from the top level down to the current
        // one.
        assertEquals("总经办>教务部", ((TextView) level2.findViewById(R.id.textview_concts_title)).getText().toString());
        // Only 教务部's own staff are listed, and names() is limited to the staff recyclerView so the
        // header names are not counted.
        assertEquals(Arrays.asList("陈静", "李华"), names(level2.findViewById(R.id.recyclerView)));
        tapText(level2, "李华");
        // The intent is only read, not run, because the check only needs the userid that a row
        // passes to the detail.
        Intent toDetail = shadowOf(level2).getNextStartedActivity();
        assertEquals("u2", toDetail.getStringExtra("userid"));
    }

    @Test
    public void searchColleaguesAndPickThemForAForm() throws Exception {
        ContactsFragment tab = contactsTab("13800000004");
        // The search icon is clicked directly, not through tapText, because it is an image with no
        // text.
        tab.getView().findViewById(R.id.img_me_shearch).performClick();
        ContactsSearchActivity search = next(tab.getActivity(), ContactsSearchActivity.class);
        waitFor(() -> findText(search.getWindow().getDecorView(), "王芳") != null);
        // This prefix matches every seeded phone number, so all five enabled staff match, in the
        // same order as the directory.
        enter(search, R.id.edit_contacts_search, "1380000000");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("陈静", "李华", "王芳", "张明", "赵强"), names(search.findViewById(R.id.recyclerView)));
        // A one-character query matches part of a name and leaves a single colleague.
        enter(search, R.id.edit_contacts_search, "王");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("王芳"), names(search.findViewById(R.id.recyclerView)));
        tapText(search, "王芳");
        // A search row opens the detail with that colleague's user id.
        assertEquals("u3", shadowOf(search).getNextStartedActivity().getStringExtra("userid"));

        // A new work report (工作汇报 → 写汇报) picks its reviewer (one) and its copy-to people (several).
        MainActivity main = (MainActivity) tab.getActivity();
        openTab(main, R.id.linearLayout_main_task);
        waitFor(() -> shownFragment(main, WorktFragment.class) != null
                && findText(shownFragment(main, WorktFragment.class).getView(), "工作汇报") != null);
        tapText(shownFragment(main, WorktFragment.class).getView(), "工作汇报");
        TabStatementActivity reports = next(main, TabStatementActivity.class);
        // On the report list, tv_punchcard is the button that opens a new report form.
        tap(reports, R.id.tv_punchcard);
        StatementAddActivity form = next(reports, StatementAddActivity.class);
        // The reviewer field opens the single-choice picker, where one tap returns the pick.
        tap(form, R.id.relativelayout_sp);
        pick(form, ContactsSearchDActivity.class, "李华");
        assertEquals("李华", ((TextView) form.findViewById(R.id.textview_leave_sp_name)).getText().toString());
        tap(form, R.id.relativelayout_sp);
        // Picking the same reviewer again is refused with a toast, and the field keeps 李华.
        pick(form, ContactsSearchDActivity.class, "李华");
        assertEquals("已添加过李华", ShadowToast.getTextOfLatestToast());

        tap(form, R.id.relativelayout_copy);
        // The copy-to field opens the multi-select picker. The picks are shown joined by commas,
        // in the order they were ticked.
        pick(form, ContactsSearchActivity.class, "陈静", "赵强");
        assertEquals("陈静,赵强", ((TextView) form.findViewById(R.id.textview_leave_copy_name)).getText().toString());
        // Opened again, the picker shows both checked; one unchecked leaves the other.
        tap(form, R.id.relativelayout_copy);
        pick(form, ContactsSearchActivity.class, "陈静");
        assertEquals("赵强", ((TextView) form.findViewById(R.id.textview_leave_copy_name)).getText().toString());
    }

    @Test
    public void searchFindsOnlyEnabledStaffAndDetailNeedsAnId() throws Exception {
        ContactsFragment tab = contactsTab("13800000001");
        tab.getView().findViewById(R.id.img_me_shearch).performClick();
        ContactsSearchActivity search = next(tab.getActivity(), ContactsSearchActivity.class);
        waitFor(() -> findText(search.getWindow().getDecorView(), "王芳") != null);
        // The three queries are a disabled colleague's name, a phone number and a character that
        // no enabled staff name contains. Each must give an empty list.
        for (String nobody : new String[]{"刘洋", "13800000006", "钱"}) {
            enter(search, R.id.edit_contacts_search, nobody);
            ShadowLooper.idleMainLooper();
            // The query is used as the assertion message, so a failure names the input that
            // matched something.
            assertEquals(nobody, new ArrayList<String>(), names(search.findViewById(R.id.recyclerView)));
        }
        // The intent carries no userid extra, so the detail screen shows a toast and finishes at
        // once.
        UserDetailActivity noId = start(UserDetailActivity.class, new Intent(search, UserDetailActivity.class));
        assertEquals("用户id为空", ShadowToast.getTextOfLatestToast());
        assertTrue(noId.isFinishing());
    }

    /**
     * In the picker the form started: a tap on each name (a check box toggled in the multi-select
     * one, then 确定); its result goes back to the form.
     */
    private void pick(Activity form, Class<? extends ContactsSearchActivity> type, String... names) throws Exception {
        // peek leaves the started intent queued. It is used to start the picker, so the picker
        // gets the form's extras, and it is consumed later as the request.
        Intent request = shadowOf(form).peekNextStartedActivity();
        ContactsSearchActivity picker = start(type, request);
        // The wait is only for the first name, as a sign that the picker's list has loaded.
        waitFor(() -> findText(picker.getWindow().getDecorView(), names[0]) != null);
        for (String name : names) {
            // The single picker returns as soon as a row is tapped. The multi picker is ticked
            // through each row's check box and confirmed once after the loop.
            if (type == ContactsSearchDActivity.class) {
                tapText(picker, name);
            } else {
                // This climbs from the name text to the nearest ancestor that contains a check
                // box, which is that name's row.
                View row = findText(picker.getWindow().getDecorView(), name);
                while (row.findViewById(R.id.checkbox) == null) row = (View) row.getParent();
                ((CheckBox) row.findViewById(R.id.checkbox)).toggle();
            }
        }
        // The confirm button exists only on the multi-select picker. The single picker has already
        // finished with the tap.
        if (type == ContactsSearchActivity.class) tap(picker, R.id.tv_punchcard);
        // The picker must have finished, with its result set, before the result is handed back.
        assertTrue(picker.isFinishing());
        // getNextStartedActivity consumes the form's request intent. receiveResult needs that
        // intent to match the result to the form's pending request.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }
}
