/*
 * Checks the login path end to end against the StandInServer: a seeded account reaches the main
 * screen and its work menu, a wrong password keeps the user on the login screen with the server's
 * message, and the login button follows the input fields. The first test walks the steps by hand
 * instead of calling login, so each intent and screen along the way is checked.
 */
package com.example.lsxwork;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.example.lsxwork.ui.fragment.WorktFragment;
import com.example.lsxwork.ui.login.LoginActivityK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launcher, login against the server stand-in, main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends JobTestBase {

    private static WorktFragment workFragment(FragmentActivity a) {
        return shownFragment(a, WorktFragment.class);
    }

    @Test
    public void loginWithSeededAccountOpensMainScreenWithWorkGrid() throws Exception {
        final LoginActivityK login = openLogin();
        type(login, "13800000001", "123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(com.example.lsxwork.ui.MainActivity.class.getName(), toMain.getComponent().getClassName());

        final com.example.lsxwork.ui.MainActivity main =
                Robolectric.buildActivity(com.example.lsxwork.ui.MainActivity.class, toMain).setup().get();
        // Each row pairs a tab's clickable layout with its label view.
        int[][] tabs = {
                {R.id.linearLayout_main_study, R.id.textView_main_study},
                {R.id.linearLayout_main_room, R.id.textView_main_room},
                {R.id.linearLayout_main_user, R.id.textView_main_user},
                {R.id.linearLayout_main_task, R.id.textView_task_room},
                {R.id.linearLayout_main_crm, R.id.textView_task_crm}};
        for (int[] tab : tabs) {
            // isShown holds only when the view and all its ancestors are visible.
            assertTrue(main.findViewById(tab[0]).isShown());
            assertFalse(((TextView) main.findViewById(tab[1])).getText().toString().isEmpty());
        }
        // Open the tabs one by one until the work page is up, then wait for the stand-in's menu.
        for (int[] tab : tabs) {
            // Which tab holds the work page is not assumed: tabs are clicked in order until the
            // work fragment becomes the shown one.
            if (workFragment(main) != null) break;
            main.findViewById(tab[0]).performClick();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The menu list is filled from the server's answer, so it can still be empty when the work
        // page first appears.
        waitFor(() -> workFragment(main) != null && !workFragment(main).getList().isEmpty());
        // Another 100 ms of looper time lets the grid lay out its items from the list before their
        // texts are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> shown = texts(workFragment(main).getView());
        for (String title : Arrays.asList("考勤", "公告", "日程", "资产管理", "审批", "工作汇报",
                "课表", "请假审核", "班级", "学生", "客户", "签约", "业绩")) {
            assertTrue(title + " not in " + shown, shown.contains(title));
        }
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        final LoginActivityK login = openLogin();
        type(login, "13800000001", "654321");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.findViewById(R.id.textview_login_error1).getVisibility() == View.VISIBLE);
        // The same server message is expected both as the latest toast and in the inline error
        // view.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("用户名或密码错误", ((TextView) login.findViewById(R.id.textview_login_error1)).getText().toString());
        // Neither a next screen was started nor the login activity finishing.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldKeepsLoginButtonDisabled() {
        LoginActivityK login = openLogin();
        View button = login.findViewById(R.id.btn_login);
        type(login, "13800000001", "");
        assertFalse(button.isEnabled());
        type(login, "13800000001", "123456");
        assertTrue(button.isEnabled());
        // A phone field of spaces alone must also count as empty, which a length check like
        // TextUtils.isNull would not catch.
        type(login, "   ", "123456");
        assertFalse(button.isEnabled());
    }
}
