// Stand-in for JPush's JPushInterface (the JPush service is not reachable here): holds the registration id and badge locally, sends nothing.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Entry point with JPush's public names. No connection is made: the registration id is whatever
 * this stand-in holds in the SharedPreferences file "jpush.stand-in" (key "registration_id",
 * empty while no device has registered). The badge number is kept in the same file under
 * "badge_number".
 */
public class JPushInterface {

    /** Name of the SharedPreferences file this stand-in keeps its state in. */
    public static final String STAND_IN_PREFS = "jpush.stand-in";
    static final String KEY_REGISTRATION_ID = "registration_id";
    static final String KEY_BADGE_NUMBER = "badge_number";

    private static volatile boolean debugMode;
    private static volatile Context appContext;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Keeps the application context; nothing is registered anywhere. */
    public static void init(Context context) {
        appContext = applicationOf(context);
    }

    /** The registration id held by this stand-in; "" while none is stored. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /** Keeps the badge number; no launcher is told. */
    public static void setBadgeNumber(Context context, int num) {
        prefs(context).edit().putInt(KEY_BADGE_NUMBER, num).commit();
    }

    static SharedPreferences prefs(Context context) {
        return applicationOf(context).getSharedPreferences(STAND_IN_PREFS, Context.MODE_PRIVATE);
    }

    private static Context applicationOf(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
