/*
 * Relays each Huawei HMS push callback to a JPush Huawei plugin service held in a field, so JPush
 * handles the tokens, messages and send results of that channel.
 */
package com.torrera.nightmare.FastPublicOpinion.server;

import android.text.TextUtils;

import cn.jpush.android.service.PluginHuaweiPlatformsService;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import logging.Logger;

public class MyHWPushService extends HmsMessageService {

  public final PluginHuaweiPlatformsService pluginService = new PluginHuaweiPlatformsService();

  @Override public void onMessageSent(String s) {
    pluginService.onMessageSent(s);
  }

  @Override public void onSendError(String s, Exception e) {
    pluginService.onSendError(s, e);
  }

  @Override public void onNewToken(String token) {
    // A null or empty token is dropped and never reaches the plugin.
    if (TextUtils.isEmpty(token)) {
      return;
    }
    pluginService.onNewToken(token);
  }

  @Override public void onMessageReceived(RemoteMessage remoteMessage) {
    Logger.info("stcLook", "get hw push message");
    pluginService.onMessageReceived(remoteMessage);
  }

  @Override public void onDeletedMessages() {
    pluginService.onDeletedMessages();
  }
}
