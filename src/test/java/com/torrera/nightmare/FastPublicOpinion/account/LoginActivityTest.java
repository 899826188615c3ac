/*
 * Drives LoginActivity under Robolectric against the StubServer from TestSupport, covering three
 * flows: the version check when the app launches, logging in with an SMS code, and the update
 * download. Each test builds the activity through open(), then polls with TestSupport.waitUntil
 * for asynchronous results such as dialogs, toasts, started intents or server state. A login is
 * checked in PrefsHelper and also by calling the server with the stored token. The OkHttp logger
 * output is captured to confirm that it shows the login path but neither the code nor the token.
 */
package com.torrera.nightmare.FastPublicOpinion.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.TestSupport;
import com.torrera.nightmare.FastPublicOpinion.base.MyApplication;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.LoginActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.MainActivity;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The launcher with its version check, logging in and the update download. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The server keys the SMS codes it issues by this number, and lastSmsCode reads them back by
     * it.
     */
    private static final String PHONE = "13800000001";
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    private LoginActivity open(Intent intent) {
        // setup() runs create, start, postCreate and resume, so work the activity starts in its
        // lifecycle, such as the version check, is already under way when this returns.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void launcherChecksVersionThroughMyApplication() {
        assertTrue(app instanceof MyApplication);
        // The launch intent comes from the manifest, so the next assertion also proves that
        // LoginActivity is the entry screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // Each case pairs an installed versionName with the expected result. "none" means no
        // dialog, "optional" means a dialog with a visible close button, and "forced" means a
        // dialog without one.
        String[][] cases = {{"1.1.0", "optional"}, {"0.9.0", "forced"}, {"1.2.0", "none"}};
        for (String[] c : cases) {
            // Rewrites the versionName in Robolectric's package manager, so the next launch
            // reports c[0] as the app's own version.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = c[0];
            // Clears the previous case's dialog so that getLatestDialog reflects only this launch.
            ShadowDialog.reset();
            open(launch);
            // In the "none" case no dialog ever appears, so this 5000 ms deadline is what ends the
            // wait.
            long end = System.currentTimeMillis() + 5000;
            TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null || System.currentTimeMillis() > end);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The version string is the assertion message, so a failure names its case.
            assertEquals(c[0], !c[1].equals("none"), dialog != null && dialog.isShowing());
            if (dialog != null) {
                assertEquals(c[0], c[1].equals("optional"), dialog.findViewById(R.id.close).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        ByteArrayOutputStream httpLog = new ByteArrayOutputStream();
        // The StreamHandler buffers its records. It is flushed after removal so that everything
        // written reaches httpLog before it is read.
        Handler handler = new StreamHandler(httpLog, new SimpleFormatter());
        Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
        okhttp.addHandler(handler);
        // intentData is a payload that login must pass on unchanged to MainActivity.
        LoginActivity activity = open(new Intent(app, LoginActivity.class).putExtra("intentData", "{\"id\":7}"));
        activity.phone_txt.setText(PHONE);
        // Tapping the code button asks the server for an SMS code. The wait ends once the server
        // has recorded one for this number.
        activity.code_txt.performClick();
        TestSupport.waitUntil(() -> server.lastSmsCode(PHONE) != null);
        assertEquals("60秒", activity.code_txt.getText().toString());
        String sms = server.lastSmsCode(PHONE);

        // Builds a wrong code by changing only the sixth character, with '9' wrapping to '0'. For
        // example, 123454 becomes 123455 and 123459 becomes 123450.
        activity.code.setText(sms.substring(0, 5) + (sms.charAt(5) == '9' ? '0' : (char) (sms.charAt(5) + 1)));
        activity.findViewById(R.id.login_but).performClick();
        TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code starts nothing and keeps the login screen open.
        assertNull(AccountTest.started(app));
        assertFalse(activity.isFinishing());

        activity.code.setText(sms);
        activity.findViewById(R.id.login_but).performClick();
        // AccountTest.waitStarted polls for the next started activity intent.
        Intent main = AccountTest.waitStarted(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("{\"id\":7}", main.getStringExtra("intentData"));
        assertTrue(activity.isFinishing());
        String token = PrefsHelper.getString("token");
        assertEquals("1", PrefsHelper.getString("userId"));
        assertEquals(101, PrefsHelper.getInt("BELONGID"));
        // A profile lookup with the new token returns this phone number, which proves that the
        // stored token is live.
        assertTrue(TestSupport.call("web/sysUser/getInfo", token, null).contains(PHONE));
        okhttp.removeHandler(handler);
        handler.flush();
        String log = httpLog.toString("UTF-8");
        assertTrue(log.contains("web/filter/login"));
        // Neither the code nor the token may appear anywhere in the captured HTTP log.
        assertFalse(log.contains(sms));
        assertFalse(log.contains(token));
    }

    @Test
    public void updateDownloadsTheFileAndOpensTheInstaller() throws Exception {
        // The default installed version yields a dialog, which carries the update button.
        LoginActivity activity = open(new Intent(app, LoginActivity.class));
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView update = dialog.findViewById(R.id.update);
        update.performClick();
        Intent install = AccountTest.waitStarted(app);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI from the app's FileProvider authority rather than a
        // file path.
        assertEquals("com.torrera.nightmare.FastPublicOpinions.fileprovider", install.getData().getAuthority());
        assertEquals("下载完成", update.getText().toString());
        assertFalse(dialog.isShowing());
        String served = TestSupport.call("download/app.apk", null, null);
        // The saved APK must match, byte for byte as UTF-8 text, what the server serves at the
        // download path.
        assertEquals(served, new String(Files.readAllBytes(Utils.getApkFile().toPath()), "UTF-8"));
        // Starting the installer leaves the login screen open underneath.
        assertFalse(activity.isFinishing());
    }
}
