/* Stand-in for StatusBarUtil (com.jaeger.library), which no registry here serves: only the members the app calls. */
package com.jaeger.library;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /** Colours the activity's status bar (API 21+; older systems keep their own). */
    public static void setColor(Activity activity, int color) {
        // The colour is set exactly as given; the library's setColor darkens it by its default
        // alpha and also covers KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
