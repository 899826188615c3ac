// Stand-in for JPush's Huawei plug-in (JPush and HMS are not reachable here): takes the HMS callbacks, sends nothing.
package cn.jpush.android.service;

import com.huawei.hms.push.RemoteMessage;

/**
 * Receives what the app's HmsMessageService hands on. The real plug-in reports the token and
 * messages to JPush; here there is nowhere to report to, so every callback is a no-op.
 */
public class PluginHuaweiPlatformsService {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }
}
