package com.example.lsxwork;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.server.StandInServer;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the server stand-in, the way in from the launcher through a login, and
 * the user's taps. Requests are real HTTP calls on OkGo's threads, so a test waits for their answers
 * by running the main looper (waitFor).
 */
public abstract class JobTestBase {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        OkHttpApi.server = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Launcher → tap text1 → the login screen. */
    protected LoginActivityK openLogin() {
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        launcher.findViewById(R.id.text1).performClick();
        Intent toLogin = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivityK.class.getName(), toLogin.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivityK.class, toLogin).setup().get();
    }

    protected static void type(Activity a, String phone, String pwd) {
        ((EditText) a.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.edit_pwd)).setText(pwd);
    }

    /** From the launcher, logs in as the seeded user with this phone (password 123456): the main screen. */
    protected com.example.lsxwork.ui.MainActivity login(String phone) throws Exception {
        final LoginActivityK login = openLogin();
        type(login, phone, "123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return start(com.example.lsxwork.ui.MainActivity.class, shadowOf(login).getNextStartedActivity());
    }

    /** Brings up the activity an intent names, as the system would. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Brings up the screen an intent names, lets its requests come back, then has the system build it
     * again from its saved state (as after a change of settings, or when the process comes back).
     */
    protected static <T extends Activity> T startRebuilt(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        settle();
        T a = screen.recreate().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** The screen that the activity started last, brought up. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(type, shadowOf(from).getNextStartedActivity());
    }

    /**
     * Runs the main looper until the condition holds while no request is under way, giving the real
     * HTTP answers up to 10 s. Checking only when every answer has landed keeps a later answer from
     * changing the screen after the check.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (quiet() && condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for the stand-in's answer");
    }

    /** True when no call is on OkGo's client and the main looper has run what their answers posted. */
    private static boolean quiet() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) return false;
        ShadowLooper.idleMainLooper();
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    /** Lets the requests under way come back (for steps whose result is checked afterwards). */
    protected static void settle() throws Exception {
        waitFor(() -> true);
    }

    /** The texts of the visible text views under v, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    protected static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The visible view under root whose text is exactly text, or null. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of this type under v (v included), depth first, or null. */
    protected static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the text as a user would: the nearest view from it upwards that takes clicks. */
    protected static void tapText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("\"" + text + "\" is not on screen: " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    protected static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void enter(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Opens a tab of the main screen by its tab layout id (e.g. R.id.linearLayout_main_task). */
    protected static void openTab(com.example.lsxwork.ui.MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The fragment of this class whose page is shown, or null. */
    protected static <F extends Fragment> F shownFragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getUserVisibleHint()) return type.cast(f);
        }
        return null;
    }

    /**
     * Logs in, opens the work tab, waits for the menu and taps the grid item with this title (e.g.
     * "公告"); returns the main screen, whose next started activity is the item's screen.
     */
    protected com.example.lsxwork.ui.MainActivity openWorkItem(String phone, String title) throws Exception {
        final com.example.lsxwork.ui.MainActivity main = login(phone);
        openTab(main, R.id.linearLayout_main_task);
        waitFor(() -> {
            com.example.lsxwork.ui.fragment.WorktFragment w = shownFragment(main, com.example.lsxwork.ui.fragment.WorktFragment.class);
            return w != null && findText(w.getView(), title) != null;
        });
        tapText(shownFragment(main, com.example.lsxwork.ui.fragment.WorktFragment.class).getView(), title);
        return main;
    }
}
