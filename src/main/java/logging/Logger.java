/*
 * A thin static front over android.util.Log, with one call that uses a fixed tag and others that
 * take the caller's tag, at debug, info and error level.
 */
package logging;

import android.util.Log;

import java.util.Arrays;

/**
 * 应用唯一的日志入口
 */
public final class Logger {

    private static final String TAG = "FastPublicOpinion";

    private Logger() {
    }

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" instead of handing null to Log.
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * Throwables among the arguments are logged with their stack trace.
     */
    public static void log(String tag, Object... args) {
        Throwable error = null;
        StringBuilder text = new StringBuilder();
        for (Object arg : args) {
            // Only the first Throwable gets its stack trace logged; every Throwable still appears
            // in the joined text through its toString.
            if (arg instanceof Throwable && error == null) {
                error = (Throwable) arg;
            }
            // Arguments are joined with single spaces, and an Object[] argument prints its
            // elements; ("a", new Object[]{1, 2}) gives "a [1, 2]".
            text.append(text.length() > 0 ? " " : "").append(arg instanceof Object[] ? Arrays.toString((Object[]) arg) : arg);
        }
        Log.d(tag, text.toString(), error);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
