/*
 * Boots the StandInServer and points OkHttpApi at it, then builds MainActivity under Robolectric
 * and drains the main looper. It then walks the window's view tree depth first and prints it. The
 * server is stopped in the finally block, so a launch that throws still releases it.
 */
package com.example.lsxwork;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app's launcher under Robolectric against the server stand-in and prints the
 * screen, one visible view a line (class, id name, text), indented by depth.
 * Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            // Set before the activity is built, so requests made while the screen starts already
            // go to this server.
            OkHttpApi.server = server.url();
            Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Runs the work that setup posted to the main looper, so the printed tree shows the
            // screen after that work rather than before it.
            ShadowLooper.idleMainLooper();
            StringBuilder out = new StringBuilder("服务器 (stand-in): " + server.url() + "\n");
            print(launcher.getWindow().getDecorView(), 0, out);
            System.out.print(out);
        } finally {
            server.stop();
        }
    }

    static void print(View v, int depth, StringBuilder out) {
        // The return comes before the children are visited, so a hidden or gone view is left out
        // together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) out.append("  ");
        out.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id that is not in the resources. The catch
                // leaves such a line with no name.
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException generatedId) {
                // ids made at run time have no name
            }
        }
        if (v instanceof TextView) out.append(" \"").append(((TextView) v).getText()).append('"');
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each child goes one level deeper, so the two-space indent grows with depth. For
            // example, a TextView inside a LinearLayout inside the decor view gets four spaces.
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1, out);
        }
    }
}
