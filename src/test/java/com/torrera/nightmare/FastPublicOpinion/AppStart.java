/*
 * Boots the app's launcher activity under Robolectric against the server from TestSupport, waits
 * briefly for a dialog, then prints every visible non-empty text of the window and of any showing
 * dialog. The launcher is resolved from the package manager's launch intent, so whichever activity
 * the manifest names is used. texts walks the view tree depth-first, in child order.
 */
package com.torrera.nightmare.FastPublicOpinion;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the stand-in server on a localhost port, the app pointed at it, and the
 * manifest's launcher activity run through MyApplication; prints what the first screen shows.
 * Not part of the test suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Called before the activity is built so the server is running and its address set before
        // the app makes any request.
        String server = TestSupport.server().url();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The condition also turns true after about three seconds, so the wait ends without a
        // dialog long before waitUntil's ten-second failure.
        long end = System.currentTimeMillis() + 3000;
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null || System.currentTimeMillis() > end);
        StringBuilder out = new StringBuilder("\n=== " + app.getClass().getSimpleName() + " started "
                + activity.getClass().getSimpleName() + " against " + server + "\nscreen:");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\ndialog:");
            texts(dialog.getWindow().getDecorView(), out);
        }
        System.out.println(out.append("\n==="));
    }

    private static void texts(View view, StringBuilder out) {
        // Returning here also skips every descendant, so texts inside a hidden group are never
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
