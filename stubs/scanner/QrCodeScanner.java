// Stand-in for the camera and QR decoder (a device and a library the app does not name): hands the scanned text to the scan screen.
package scanner;

import android.app.Activity;
import android.content.Intent;

/**
 * Where a scanner would deliver the decoded text, this stand-in carries it in an extra of the
 * scan screen's intent: put it there with {@link #withResult}, the screen reads it with
 * {@link #getResult}. Without it nothing is ever scanned.
 */
public final class QrCodeScanner {

    public static final String EXTRA_RESULT = "scanned text";

    private QrCodeScanner() {
    }

    /** Hands the scanned text in, as a scanner would on decoding a code. */
    public static Intent withResult(Intent scanScreen, String text) {
        return scanScreen.putExtra(EXTRA_RESULT, text);
    }

    /** The text scanned for this screen, or null while nothing is scanned. */
    public static String getResult(Activity activity) {
        return activity.getIntent().getStringExtra(EXTRA_RESULT);
    }
}
