/*
 * Drives each account and profile job through the real screens, starting from the login screen or
 * MainActivity, against the StandInServer that JobTestBase provides. It checks both what the UI
 * shows and what the server stores. Screens opened for a result are brought up with nextForResult
 * and closed with returnResult. Those two carry the request intent between them and deliver the
 * result as the system would, innermost screen first. Codes the app asks the server to send are
 * read back through AccountEndpoints.lastCode. stored re-reads the account over a separate
 * OkHttpClient, so that check never goes through the app's own session or headers.
 */
package com.example.lsxwork.ui.contacts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lsxwork.JobTestBase;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.ui.AboutActivity;
import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.fragment.ContactsFragment;
import com.example.lsxwork.ui.fragment.MeFragment;
import com.example.lsxwork.ui.login.ForgetPwdActivity;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.example.lsxwork.util.AccountPreferences;
import com.example.lsxwork.server.AccountEndpoints;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account and profile jobs, from the launcher against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTestBase {

    /**
     * Kept apart from the app's OkGo client, so stored carries only the token it gets itself and
     * never the app's common headers.
     */
    private final OkHttpClient http = new OkHttpClient();

    // ---- helpers ---------------------------------------------------------------------------

    /** Logs in and opens the [me] tab. */
    private MainActivity me(String phone) throws Exception {
        // Logging in before opening the tab makes the tab load data for this phone's account.
        MainActivity main = login(phone);
        openTab(main, R.id.linearLayout_main_user);
        return main;
    }

    private static MeFragment meFragment(MainActivity main) {
        return shownFragment(main, MeFragment.class);
    }

    /** Taps a view of the [me] tab. */
    private static void tapMe(MainActivity main, int id) {
        // Looks the id up inside the fragment's view rather than the activity, then idles the
        // looper so the click's posted work runs.
        meFragment(main).getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The code the stand-in sent to this phone or address, read as its owner would. */
    private String code(String to) throws Exception {
        // The server records a code only after the app's request arrives, so this waits for it
        // before reading it a second time to return.
        waitFor(() -> AccountEndpoints.lastCode(server, to) != null);
        return AccountEndpoints.lastCode(server, to);
    }

    /** The user as the stand-in now holds it (login, then currentDetailed); null if that login is refused. */
    private JSONObject stored(String phone, String password) throws Exception {
        // Logs in with a form POST and, if a token comes back, fetches currentDetailed with it. A
        // null result is how the tests show that a password no longer works.
        FormBody form = new FormBody.Builder().add("loginName", phone).add("password", password).build();
        JSONObject login = new JSONObject(http.newCall(new Request.Builder().url(server.url() + "/login").post(form).build())
                .execute().body().string());
        // A refused login answers without a token. That ends here, before currentDetailed is ever
        // asked.
        if (!login.has("token")) return null;
        return new JSONObject(http.newCall(new Request.Builder().url(server.url() + "/oa/enterpriseUser/currentDetailed")
                .header("Authorization", login.getString("token")).post(new FormBody.Builder().build()).build())
                .execute().body().string());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(toast()));
    }

    /** Moves the focus out of a field into the next one, as a user does. */
    private static void leave(Activity a, int field, int next) {
        // Focusing the field and then the next one makes the first lose focus, which runs whatever
        // the screen does on leaving it. Idling lets that work start.
        a.findViewById(field).requestFocus();
        a.findViewById(next).requestFocus();
        ShadowLooper.idleMainLooper();
    }

    /** The screen `from` started for a result, brought up; the request stays in `request[0]`. */
    private static <T extends Activity> T nextForResult(Activity from, Class<T> type, Intent[] request) {
        // Robolectric records a start for result in both its queues. The plain one is popped at
        // the next line, so a later next() or getNextStartedActivity() does not return the same
        // intent again.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no screen was started", started);
        shadowOf(from).getNextStartedActivity();
        // The intent is handed back through the array, because returnResult later needs this exact
        // intent to match the request.
        request[0] = started.intent;
        return start(type, started.intent);
    }

    /** Hands the result a finished screen set back to the screen that started it, as the system does. */
    private static void returnResult(Activity to, Intent request, Activity finished) {
        // Only a screen that has called finish is treated as done. This catches a screen that set
        // a result but stayed open.
        assertTrue(finished.isFinishing());
        // Delivers the finished screen's result code and data to the starting screen's
        // onActivityResult, then idles so its reaction runs.
        shadowOf(to).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Back on the main screen: it is paused and resumed, as when a screen over it closes. */
    private static void backTo(MainActivity main) {
        // Pausing and then resuming runs the main screen's onResume path, where the tests expect
        // the me tab to reload.
        getInstrumentation().callActivityOnPause(main);
        getInstrumentation().callActivityOnResume(main);
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---- the jobs --------------------------------------------------------------------------

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() throws Exception {
        final LoginActivityK login = openLogin();
        tap(login, R.id.textview_forget);
        final ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        enter(forget, R.id.edit_phone, "13800000002");
        tap(forget, R.id.textView_code);
        String code = code("13800000002");
        // Waits until the code button is disabled, which the test takes as the sign that the send
        // went through.
        waitFor(() -> !forget.findViewById(R.id.textView_code).isEnabled());
        enter(forget, R.id.edit_newpwd, "lihua2024");
        enter(forget, R.id.edit_newpwd_y, "lihua2024");
        tap(forget, R.id.btn_change);
        // The toast is read without waiting, so a missing code must be refused locally before any
        // request is sent.
        assertEquals("请输入验证码", toast());
        enter(forget, R.id.edit_pwd, code);
        tap(forget, R.id.btn_change);
        waitFor(forget::isFinishing);
        assertEquals("修改成功", toast());
        // After the reset, the old password must be refused and the new one must log in to the
        // same account.
        assertNull(stored("13800000002", "123456"));
        assertEquals("李华", stored("13800000002", "lihua2024").getString("userName"));

        type(login, "13800000002", "lihua2024");
        tap(login, R.id.btn_login);
        // Login answers asynchronously, so the test waits until some screen has been started
        // before checking that it is MainActivity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredSessionOpensLoginOnceAndTheAskingScreenReloads() throws Exception {
        final MainActivity main = login("13800000003");
        openTab(main, R.id.linearLayout_main_room);
        ContactsFragment contacts = shownFragment(main, ContactsFragment.class);
        final View list = contacts.getView().findViewById(R.id.relativelayout_contacts);
        final View error = contacts.getView().findViewById(R.id.textview_error);
        // The list must have loaded once before sessions expire, so the later reload is what meets
        // the expired token.
        waitFor(() -> list.getVisibility() == View.VISIBLE);

        // From here the server refuses the tokens it has issued, so the next reload fails.
        server.expireSessions();
        // Two reloads under way together: one login screen only.
        contacts.getView().findViewById(R.id.img_me_add).performClick();
        // Two clicks before idling start two reloads while the first is still pending, and both
        // meet the expired token.
        contacts.getView().findViewById(R.id.img_me_add).performClick();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        settle();
        ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivityK.class.getName(), toLogin.intent.getComponent().getClassName());
        assertEquals(5683, toLogin.requestCode);
        assertFalse(toLogin.intent.getBooleanExtra("isfalg", true));
        ShadowActivity.IntentForResult earlier = shadowOf(main).peekNextStartedActivityForResult();
        // If any for-result start remains after the first, it must not carry request code 5683.
        // Only one login screen was opened for the two failures.
        assertTrue(earlier == null || earlier.requestCode != 5683);

        final LoginActivityK relogin = start(LoginActivityK.class, toLogin.intent);
        // The toast must be showing as soon as the login screen is built, and the stored login
        // flag must already be cleared.
        assertEquals("登陆超时，请重新登陆", toast());
        assertFalse(new AccountPreferences(relogin).isLogin());
        type(relogin, "13800000003", "123456");
        tap(relogin, R.id.btn_login);
        waitFor(relogin::isFinishing);
        // Handing back the login result makes the contacts list reload without another tap.
        returnResult(main, toLogin.intent, relogin);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, error.getVisibility());
        // Gives the list 100 ms of looper time to bind its rows before their texts are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> shown = texts(contacts.getView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("陈静", "李华")));

        // Expired again, on a colleague's details: one login screen, then the details.
        server.expireSessions();
        tapText(contacts.getView(), "陈静");
        // Opening the detail screen with an expired session must lead to its own login for result.
        // The detail data must appear once that login returns.
        final UserDetailActivity detail = next(main, UserDetailActivity.class);
        settle();
        Intent[] request = new Intent[1];
        LoginActivityK again = nextForResult(detail, LoginActivityK.class, request);
        earlier = shadowOf(detail).peekNextStartedActivityForResult();
        // As above, a second pending start with request code 5683 would mean two login screens.
        assertTrue(earlier == null || earlier.requestCode != 5683);
        type(again, "13800000003", "123456");
        tap(again, R.id.btn_login);
        waitFor(again::isFinishing);
        returnResult(detail, request[0], again);
        waitFor(() -> findText(detail.getWindow().getDecorView(), "陈静") != null);
        assertTrue(texts(detail).containsAll(Arrays.asList("教务部", "13800000005")));
    }

    @Test
    public void logoutClearsTheStoredAccountAndOpensLogin() throws Exception {
        MainActivity main = me("13800000002");
        tapMe(main, R.id.btn_exit);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must keep the user logged in and the screen open.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(main.isFinishing());
        assertTrue(new AccountPreferences(main).isLogin());

        tapMe(main, R.id.btn_exit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivityK.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new AccountPreferences(main).isLogin());
        // Logging out also clears the stored token from the application's shared preferences.
        assertNull(BaseApplication.getInstance().getSharedPreferencesValue("token"));
    }

    @Test
    public void profileShowsTheLoggedInUser() throws Exception {
        MainActivity main = me("13800000001");
        List<String> me = texts(meFragment(main).getView());
        assertTrue(me.toString(), me.containsAll(Arrays.asList("张明", "13800000001", "zhangming@qiming.example")));

        tapMe(main, R.id.img_edit);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        // The expected entry date is formatted in the device's default zone from a fixed instant,
        // so it matches however the screen formats the same value.
        String entry = new SimpleDateFormat("yyyy-MM-dd").format(new Date(1420070400000L));
        List<String> shown = texts(info);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("个人中心", "张明", "QM001", "zhangming@qiming.example",
                "总经办", "总经理", entry, "9年", "13800000001")));
    }

    /** A small picture, as the gallery hands it over in a file. */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGNQaHgARwzEcQBkUhgBQc3Y3wAAAABJRU5ErkJggg==", Base64.DEFAULT);

    @Test
    public void newAvatarIsUploadedShownAndKept() throws Exception {
        final MainActivity main = me("13800000004");
        tapMe(main, R.id.iv_ava);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        tap(info, R.id.iv_ava);
        // The first dialog item leads to the content picker, which the next lines check and then
        // answer.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 从相册选择
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked image is written into the app's cache and handed back as a file Uri, as a
        // gallery result would be.
        File picked = new File(info.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(PNG);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The toast is awaited because the upload and the profile update run asynchronously after
        // the result is received.
        waitForToast("修改头像成功");

        String avatar = stored("13800000004", "123456").getString("avatar");
        assertTrue(avatar, avatar.startsWith(server.url() + "/files/"));
        // The avatar URL the server stored must serve back exactly the bytes that were picked.
        assertArrayEquals(PNG, http.newCall(new Request.Builder().url(avatar).build()).execute().body().bytes());
        info.finish();
        backTo(main);
        final ImageView shown = meFragment(main).getView().findViewById(R.id.iv_ava);
        // Waits until the me tab's image is no longer drawn from the launcher icon resource,
        // meaning the new avatar was loaded after backTo.
        waitFor(() -> shown.getDrawable() != null && shadowOf(shown.getDrawable()).getCreatedFromResId() != R.mipmap.ic_launcher);
    }

    @Test
    public void passwordIsChangedAfterTheOldOneIsChecked() throws Exception {
        MainActivity main = me("13800000005");
        tapText(meFragment(main).getView(), "修改密码");
        final UpdatePwdActivity pwd = next(main, UpdatePwdActivity.class);
        enter(pwd, R.id.edit_pwd, "654321");
        leave(pwd, R.id.edit_pwd, R.id.edit_newpwd);
        // Leaving the field sends the old password for checking. A wrong one gives this toast and
        // keeps the check mark hidden.
        waitForToast("原密码错误");
        assertEquals(View.GONE, pwd.findViewById(R.id.img_isflag).getVisibility());

        enter(pwd, R.id.edit_pwd, "123456");
        leave(pwd, R.id.edit_pwd, R.id.edit_newpwd);
        // The check mark appears only once the server accepts the old password, so the new
        // password is entered after that.
        waitFor(() -> pwd.findViewById(R.id.img_isflag).getVisibility() == View.VISIBLE);
        enter(pwd, R.id.edit_newpwd, "chenjing88");
        leave(pwd, R.id.edit_newpwd, R.id.edit_newpwd_y);
        enter(pwd, R.id.edit_newpwd_y, "chenjing88");
        tap(pwd, R.id.btn_change);
        waitFor(pwd::isFinishing);
        assertEquals("修改成功", toast());
        // Afterwards only the new password logs in.
        assertNull(stored("13800000005", "123456"));
        assertNotNull(stored("13800000005", "chenjing88"));
    }

    @Test
    public void phoneNumberIsChangedWithCodesToTheOldAndTheNewNumber() throws Exception {
        MainActivity main = me("13800000003");
        tapText(meFragment(main).getView(), "更换手机号");
        final UpdatePhone phone = next(main, UpdatePhone.class);
        assertEquals("13800000003", text(phone, R.id.textview_phone));
        tap(phone, R.id.btn_change);
        // With no code sent or entered, the change is refused locally and the toast is read
        // without waiting.
        assertEquals("请输入正确的验证码", toast());
        tap(phone, R.id.textView_code);
        enter(phone, R.id.edit_pwd, code("13800000003"));
        tap(phone, R.id.btn_change);
        waitForToast("验证成功");

        Intent[] request = new Intent[1];
        // After the old number is verified, the screen starts the new number screen for result.
        final UpdatePhoneNew newPhone = nextForResult(phone, UpdatePhoneNew.class, request);
        enter(newPhone, R.id.edit_phone, "13900000003");
        tap(newPhone, R.id.textView_code);
        enter(newPhone, R.id.edit_pwd, code("13900000003"));
        tap(newPhone, R.id.btn_change);
        waitFor(newPhone::isFinishing);
        assertEquals("修改成功", toast());
        returnResult(phone, request[0], newPhone);
        // The new number screen's result makes the first phone screen finish too.
        assertTrue(phone.isFinishing());

        assertNull(stored("13800000003", "123456"));
        // The number changes but the password stays, so the account logs in with the new number
        // and the old password.
        assertEquals("13900000003", stored("13900000003", "123456").getString("phone"));
        // A new login with the new number shows it.
        MainActivity again = me("13900000003");
        assertEquals("13900000003", ((TextView) meFragment(again).getView().findViewById(R.id.textview_me_phone)).getText().toString());
    }

    @Test
    public void emailIsBoundWithTheCodeMailedToIt() throws Exception {
        MainActivity main = me("13800000002");
        MeFragment me = meFragment(main);
        assertEquals("未绑定", ((TextView) me.getView().findViewById(R.id.textview_me_emil)).getText().toString());
        tapText(meFragment(main).getView(), "邮箱");
        Intent[] request = new Intent[1];
        final EmailAddActivity add = nextForResult(main, EmailAddActivity.class, request);
        enter(add, R.id.edit_phone, "lihua@qiming");
        tap(add, R.id.textView_code);
        // An address without a full domain is refused locally, before any code is sent.
        assertEquals("请输入正确的邮箱", toast());
        enter(add, R.id.edit_phone, "lihua@qiming.example");
        tap(add, R.id.textView_code);
        enter(add, R.id.edit_pwd, code("lihua@qiming.example"));
        tap(add, R.id.btn_change);
        waitFor(() -> add.findViewById(R.id.linearlayout_success).getVisibility() == View.VISIBLE);
        assertEquals("lihua@qiming.example", text(add, R.id.textview_email));
        // The server stores the address as soon as the code is accepted, before the screen is
        // left.
        assertEquals("lihua@qiming.example", stored("13800000002", "123456").getString("eMail"));

        add.onBackPressed();
        // Back on the add screen returns its result. backTo then refreshes the me tab, which must
        // show the new address.
        returnResult(main, request[0], add);
        backTo(main);
        assertEquals("lihua@qiming.example", ((TextView) me.getView().findViewById(R.id.textview_me_emil)).getText().toString());
    }

    @Test
    public void emailIsChangedAfterTheOldAddressIsChecked() throws Exception {
        MainActivity main = me("13800000001");
        MeFragment me = meFragment(main);
        tapText(meFragment(main).getView(), "邮箱");
        Intent[] toAdd = new Intent[1], toUpdate = new Intent[1], toNew = new Intent[1];
        EmailAddActivity bound = nextForResult(main, EmailAddActivity.class, toAdd);
        assertEquals("zhangming@qiming.example", text(bound, R.id.textview_email));
        tap(bound, R.id.btn_update);
        // With an address already bound, the add screen shows it and opens the update screen
        // prefilled with it.
        UpdateEmailActivity update = nextForResult(bound, UpdateEmailActivity.class, toUpdate);
        assertEquals("zhangming@qiming.example", text(update, R.id.edit_phone));
        tap(update, R.id.textView_code);
        enter(update, R.id.edit_pwd, code("zhangming@qiming.example"));
        tap(update, R.id.btn_change);
        // Waits until the next started screen is specifically UpdateEmailNewActivity, which
        // follows the server accepting the code sent to the old address.
        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null
                && UpdateEmailNewActivity.class.getName().equals(shadowOf(update).peekNextStartedActivity().getComponent().getClassName()));

        final UpdateEmailNewActivity newEmail = nextForResult(update, UpdateEmailNewActivity.class, toNew);
        enter(newEmail, R.id.edit_phone, "ming.zhang@qiming.example");
        tap(newEmail, R.id.textView_code);
        enter(newEmail, R.id.edit_pwd, code("ming.zhang@qiming.example"));
        tap(newEmail, R.id.btn_change);
        waitFor(newEmail::isFinishing);
        // Results go back innermost first: new address to update, update to the bound screen,
        // bound screen to main.
        returnResult(update, toNew[0], newEmail);
        returnResult(bound, toUpdate[0], update);
        returnResult(main, toAdd[0], bound);
        backTo(main);
        assertEquals("ming.zhang@qiming.example", ((TextView) me.getView().findViewById(R.id.textview_me_emil)).getText().toString());
        assertEquals("ming.zhang@qiming.example", stored("13800000001", "123456").getString("eMail"));
    }

    @Test
    public void emailIsUnboundWithTheCodeMailedToIt() throws Exception {
        MainActivity main = me("13800000001");
        MeFragment me = meFragment(main);
        tapText(meFragment(main).getView(), "邮箱");
        Intent[] toAdd = new Intent[1], toDel = new Intent[1];
        EmailAddActivity bound = nextForResult(main, EmailAddActivity.class, toAdd);
        tapText(bound, "解绑");
        final DelEmailActivity del = nextForResult(bound, DelEmailActivity.class, toDel);
        assertEquals("zhangming@qiming.example", text(del, R.id.edit_phone));
        tap(del, R.id.textView_code);
        enter(del, R.id.edit_pwd, code("zhangming@qiming.example"));
        tap(del, R.id.btn_change);
        waitForToast("解绑成功");
        // After unbinding, the same screen shows the unbound label, and tapping btn_update is
        // expected to close it with a result.
        assertEquals("未绑定", text(del, R.id.textview_email));
        tap(del, R.id.btn_update);
        returnResult(bound, toDel[0], del);
        returnResult(main, toAdd[0], bound);
        backTo(main);
        assertEquals("未绑定", ((TextView) me.getView().findViewById(R.id.textview_me_emil)).getText().toString());
        // Unbinding leaves an empty string in the stored account rather than removing the field.
        assertEquals("", stored("13800000001", "123456").getString("eMail"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() throws Exception {
        MainActivity main = me("13800000005");
        tapText(meFragment(main).getView(), "关于我们");
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.toolbar_title));
        // The version label is checked as shown on the about screen.
        assertEquals("版本号：1.0", text(about, R.id.textview_version));
        tap(about, R.id.text);
        Intent open = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://www.company.example/service-agreement.html", open.getDataString());
    }

    // ---- rules -----------------------------------------------------------------------------

    @Test
    public void smsCodesAreCheckedByTheStandIn() throws Exception {
        final LoginActivityK login = openLogin();
        tap(login, R.id.textview_forget);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        enter(forget, R.id.edit_phone, "1380000");
        tap(forget, R.id.textView_code);
        // A too-short number is refused locally, so the toast is read without waiting.
        assertEquals("请输入正确的手机号", toast());
        enter(forget, R.id.edit_phone, "13911112222");
        tap(forget, R.id.textView_code);
        // A well-formed but unknown number is refused by the server, so this waits for the toast.
        waitForToast("该手机号未注册");

        enter(forget, R.id.edit_phone, "13800000004");
        tap(forget, R.id.textView_code);
        String code = code("13800000004");
        // Picks a code that cannot be the real one. If the sent code is 111111 the test enters
        // 222222, and otherwise it enters 111111.
        enter(forget, R.id.edit_pwd, code.equals("111111") ? "222222" : "111111");
        enter(forget, R.id.edit_newpwd, "zhaoqiang1");
        enter(forget, R.id.edit_newpwd_y, "zhaoqiang1");
        tap(forget, R.id.btn_change);
        waitForToast("验证码错误");
        enter(forget, R.id.edit_pwd, code);
        // With the right code now entered, mismatched new passwords are refused locally before any
        // request.
        enter(forget, R.id.edit_newpwd_y, "zhaoqiang2");
        tap(forget, R.id.btn_change);
        assertEquals("两次输入的密码不一致", toast());
        settle();
        assertFalse(forget.isFinishing());
        // After all the refusals the screen stays open and the original password still logs in.
        assertNotNull(stored("13800000004", "123456"));
    }

    @Test
    public void newPasswordRulesAndTheOldPasswordAreChecked() throws Exception {
        MainActivity main = me("13800000004");
        tapText(meFragment(main).getView(), "修改密码");
        final UpdatePwdActivity pwd = next(main, UpdatePwdActivity.class);
        enter(pwd, R.id.edit_pwd, "123456");
        leave(pwd, R.id.edit_pwd, R.id.edit_newpwd);
        waitFor(() -> pwd.findViewById(R.id.img_isflag).getVisibility() == View.VISIBLE);
        // Letters only, digits only, too short, and one with a special character. Each must give
        // the same rule toast.
        for (String weak : new String[]{"abcdefg", "1234567", "ab12", "abc@1234"}) {
            enter(pwd, R.id.edit_newpwd, weak);
            leave(pwd, R.id.edit_newpwd, R.id.edit_newpwd_y);
            enter(pwd, R.id.edit_newpwd_y, weak);
            tap(pwd, R.id.btn_change);
            assertEquals(weak, "密码由数字字母组成不能有特殊字符，且长度大于6位", toast());
        }
        enter(pwd, R.id.edit_newpwd, "zhao2024");
        leave(pwd, R.id.edit_newpwd, R.id.edit_newpwd_y);
        enter(pwd, R.id.edit_newpwd_y, "zhao2025");
        tap(pwd, R.id.btn_change);
        // Passwords that pass the rule but differ from each other are refused with a different
        // message.
        assertEquals("两次密码不一致", toast());
        // The old password passed once, then changed to a wrong one: refused.
        enter(pwd, R.id.edit_pwd, "654321");
        leave(pwd, R.id.edit_pwd, R.id.edit_newpwd);
        waitForToast("原密码错误");
        enter(pwd, R.id.edit_newpwd_y, "zhao2024");
        tap(pwd, R.id.btn_change);
        // The earlier successful check does not carry over. Once the old password is changed to a
        // wrong one, the change is refused.
        assertEquals("旧密码输入错误", toast());
        settle();
        assertFalse(pwd.isFinishing());
        assertNotNull(stored("13800000004", "123456"));
    }

    @Test
    public void phoneChangeRefusesWrongCodesAndNumbersInUse() throws Exception {
        MainActivity main = me("13800000005");
        tapText(meFragment(main).getView(), "更换手机号");
        UpdatePhone phone = next(main, UpdatePhone.class);
        tap(phone, R.id.textView_code);
        String code = code("13800000005");
        enter(phone, R.id.edit_pwd, code.equals("111111") ? "222222" : "111111");
        tap(phone, R.id.btn_change);
        waitForToast("验证码错误");
        // A wrong code must not open the new number screen.
        assertNull(shadowOf(phone).getNextStartedActivity());

        enter(phone, R.id.edit_pwd, code);
        tap(phone, R.id.btn_change);
        waitForToast("验证成功");
        UpdatePhoneNew newPhone = next(phone, UpdatePhoneNew.class);
        enter(newPhone, R.id.edit_phone, "13800000001");
        tap(newPhone, R.id.textView_code);
        waitForToast("该手机号已被使用");
        // A number already in use is refused by the server before any code is sent to it.
        assertNull(AccountEndpoints.lastCode(server, "13800000001"));
        enter(newPhone, R.id.edit_phone, "1390000");
        tap(newPhone, R.id.btn_change);
        assertEquals("请输入正确的手机号", toast());
        // None of the refused steps changed the stored phone number.
        assertEquals("13800000005", stored("13800000005", "123456").getString("phone"));
    }

    @Test
    public void emailCodeMustBeTheOneMailedToThatAddress() throws Exception {
        MainActivity main = me("13800000003");
        tapText(meFragment(main).getView(), "邮箱");
        EmailAddActivity add = next(main, EmailAddActivity.class);
        enter(add, R.id.edit_phone, "wangfang@qiming.example");
        tap(add, R.id.btn_change);
        assertEquals("请输入正确的验证码", toast());
        tap(add, R.id.textView_code);
        code("wangfang@qiming.example");
        enter(add, R.id.edit_phone, "fang@qiming.example");
        // The code sent to the first address is entered after the field is switched to a second
        // address. It must be refused, because codes are tied to the address they were sent to.
        enter(add, R.id.edit_pwd, AccountEndpoints.lastCode(server, "wangfang@qiming.example"));
        tap(add, R.id.btn_change);
        waitForToast("验证码错误");
        assertEquals(View.VISIBLE, add.findViewById(R.id.linearlayout_add).getVisibility());
        // The add layout stays up and the account still has no address.
        assertEquals("", stored("13800000003", "123456").getString("eMail"));
    }
}
