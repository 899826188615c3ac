package notification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.HomeDetailActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.LoginActivity;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import logging.Logger;

/**
 * 通知栏点击: 打开通知所指的预警详情, 未登录时先去登录
 */
public class NotificationHelper {

    private static final NotificationHelper INSTANCE = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The extras name the warning as a custom message does: its row JSON under "content" (the
     * extras themselves when there is no "content"). Logged in, the detail opens; otherwise the
     * login screen gets the row as intentData and hands it on to MainActivity.
     */
    public void handleNotificationOpened(Context context, NotificationMessage message) {
        String intentData = message.notificationExtras;
        try {
            JsonObject extras = JsonParser.parseString(intentData).getAsJsonObject();
            JsonElement content = extras.get("content");
            if (content != null && !content.isJsonNull()) {
                intentData = content.isJsonPrimitive() ? content.getAsString() : content.toString();
            }
        } catch (RuntimeException e) {
            Logger.log("stcLook", "notification extras", e);
        }
        Intent intent;
        if (TextUtils.isEmpty(PrefsHelper.getString(Utils.TOKEN_KEY))) {
            intent = new Intent(context, LoginActivity.class);
            intent.putExtra(Utils.INTENT_DATA_KEY, intentData);
        } else {
            intent = detailIntent(context, intentData);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The detail screen for a notified warning, with the extras it reads for a notification. */
    public Intent detailIntent(Context context, String intentData) {
        Intent intent = new Intent(context, HomeDetailActivity.class);
        intent.putExtra(Utils.INTENT_DATA_KEY, intentData);
        intent.putExtra(Utils.INTENT_WAY_KEY, Utils.INTENT_TYPE_NOTIFICATION);
        intent.putExtra("homePush", "JGPushReceiver");
        return intent;
    }
}
