/*
 * Checks the web-login confirmation flow. A scan result is handed to ScanQRCodeActivity, which
 * finishes and starts ScanQRCodeLoginActivity, and that screen's confirm button sends the key to
 * the server TestSupport starts. scanAndConfirm runs that chain and waits for a toast, so the
 * tests only inspect the toast, the result text and whether the confirm screen closed. The user
 * logged in by setUp supplies the session for the confirm request.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import scanner.QrCodeScanner;

/** A scanned web-login key is confirmed on the confirmation screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.logIn("13800000001");
    }

    /** Scans the text and confirms it on the screen the scanner opens; waits for the answer. */
    private ScanQRCodeLoginActivity scanAndConfirm(String text) {
        // withResult puts the text into the intent as a finished scan, so the scanner screen acts
        // on it without a camera.
        Intent scan = QrCodeScanner.withResult(new Intent(RuntimeEnvironment.getApplication(), ScanQRCodeActivity.class), text);
        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, scan).setup().get();
        // The scanner hands off at once: it finishes and starts the confirm screen with the key.
        assertTrue(scanner.isFinishing());
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScanQRCodeLoginActivity.class.getName(), next.getComponent().getClassName());
        ScanQRCodeLoginActivity confirm = Robolectric.buildActivity(ScanQRCodeLoginActivity.class, next).setup().get();
        // Clears earlier toasts so the wait ends on the answer to this confirm, not on one left
        // from a previous scan.
        ShadowToast.reset();
        confirm.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return confirm;
    }

    @Test
    public void aPendingKeyIsAuthorizedOnce() {
        // The same key twice: the first confirm succeeds and closes the screen. The second is
        // refused as already used, and the screen stays open showing the server's message.
        ScanQRCodeLoginActivity first = scanAndConfirm("WL-3F9A1C7E");
        assertEquals("授权登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(first.isFinishing());

        ScanQRCodeLoginActivity second = scanAndConfirm("WL-3F9A1C7E");
        assertEquals("该二维码已使用，请刷新网页二维码", ((TextView) second.findViewById(R.id.tv_result)).getText().toString());
        assertFalse(second.isFinishing());
    }

    @Test
    public void anUnknownKeyShowsTheServersMessage() {
        // A key the server does not know leaves the screen open with the server's
        // invalid-or-expired message in the result text.
        ScanQRCodeLoginActivity confirm = scanAndConfirm("WL-00000000");
        assertEquals("二维码无效或已过期", ((TextView) confirm.findViewById(R.id.tv_result)).getText().toString());
        assertFalse(confirm.isFinishing());
    }
}
