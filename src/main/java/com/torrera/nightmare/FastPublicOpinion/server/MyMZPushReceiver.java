/*
 * Forwards each Meizu push callback unchanged to one JPush Meizu plugin receiver held in a field.
 * This covers registration, messages, notification events and status results. No method adds logic
 * beyond the call, and the incoming arguments are passed through as given.
 */
package com.torrera.nightmare.FastPublicOpinion.server;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.PluginMeizuPlatformsReceiver;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MyMZPushReceiver extends MzPushMessageReceiver {

  /**
   * One plugin instance is created with each receiver object and used by every override.
   */
  public final PluginMeizuPlatformsReceiver pluginReceiver = new PluginMeizuPlatformsReceiver();

  @Override public void onRegister(Context context, String s) {
    pluginReceiver.onRegister(context, s);
  }

  @Override public void onUnRegister(Context context, boolean b) {
    pluginReceiver.onUnRegister(context, b);
  }

  /**
   * The plain string payload reaches the plugin without any parsing here.
   */
  @Override public void onMessage(Context context, String s) {
    pluginReceiver.onMessage(context, s);
  }

  @Override public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    pluginReceiver.onNotificationArrived(context, mzPushMessage);
  }

  @Override public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    pluginReceiver.onNotificationClicked(context, mzPushMessage);
  }

  @Override public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    pluginReceiver.onPushStatus(context, pushSwitchStatus);
  }

  @Override public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
    pluginReceiver.onRegisterStatus(context, registerStatus);
  }

  @Override public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    pluginReceiver.onUnRegisterStatus(context, unRegisterStatus);
  }

  @Override public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    pluginReceiver.onSubTagsStatus(context, subTagsStatus);
  }

  @Override public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    pluginReceiver.onSubAliasStatus(context, subAliasStatus);
  }

  /**
   * super.onReceive is never called, so the base class's own handling of the incoming intent does
   * not run here. The plugin receives the raw context and intent instead.
   */
  @Override public void onReceive(Context context, Intent intent) {
    pluginReceiver.onReceive(context, intent);
  }

  /**
   * The same builder reference is passed on, so any change the plugin makes applies to the
   * caller's object.
   */
  @Override public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
    pluginReceiver.onUpdateNotificationBuilder(pushNotificationBuilder);
  }
}
