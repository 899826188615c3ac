/*
 * Handles JPush callbacks, most of which only log. A custom message's JSON body becomes an
 * explicit broadcast to a named receiver class, posted to the main thread. Opening a notification
 * first resets badges on some manufacturers, then hands off to NotificationHelper. Registration
 * broadcasts the ID and stores it in prefs when it is non-empty.
 */
package com.torrera.nightmare.FastPublicOpinion.server;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torrera.nightmare.FastPublicOpinion.base.MyApplication;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;

import logging.Logger;
import notification.NotificationHelper;

import java.util.HashMap;

public class JGPushReceiver extends JPushMessageReceiver {

  private static final String TAG = "JGPUSH";

  /**
   * Parses the body into an untyped map and returns silently if it is null or has no "type" key.
   * For example, {"type":"news","content":"42"} gives intentType "news" and intentData "42". A
   * missing content key becomes a null extra. A numeric value fails the String cast, because Gson
   * reads untyped numbers as Double.
   */
  private static void sendPushBroadcast(CustomMessage customMessage, Context context) {
    String messageJsonString = customMessage.message;
    Gson gson = new Gson();
    HashMap messageMap = gson.fromJson(messageJsonString, HashMap.class);
    if (messageMap == null || !messageMap.containsKey("type")) {
      return;
    }

    Intent intent = new Intent("com.pushMessage.K");
    intent.putExtra("intentData", (String) messageMap.get("content"));
    intent.putExtra("intentType", (String) messageMap.get("type"));
    intent.putExtra("homePush","JGPushReceiver");
    Logger.info("stcLook","com.torrera.nightmare.FastPublicOpinions");
    // The explicit component means only that package and nested class can receive the intent.
    intent.setComponent(
        new ComponentName("com.torrera.nightmare.FastPublicOpinions",
            "com.torrera.nightmare.FastPublicOpinion.ui.information.fragment.HomeFragment$PushMsgReceiver"));
    context.sendBroadcast(intent);
  }

  @Override
  public void onCommandResult(Context context, CmdMessage cmdMessage) {
    Logger.info(TAG, "[onCommandResult] " + cmdMessage);
  }

  @Override
  public void onConnected(Context context, boolean connected) {
    Logger.info(TAG, "[onConnected] " + connected);
  }

  @Override
  public void onMessage(Context context, CustomMessage customMessage) {
    super.onMessage(context, customMessage);
    Logger.info("stcLook", customMessage.message);
    // The parse and broadcast are posted to the main thread, so they run after onMessage has
    // returned. A body that is not a JSON object, or a content or type that is not a JSON string,
    // is dropped.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> {
      try {
        sendPushBroadcast(customMessage, context);
      } catch (JsonParseException | ClassCastException e) {
        e.printStackTrace();
      }
    });
  }

  @Override
  public void onMultiActionClicked(Context context, Intent intent) {
    Logger.info(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    // Extras are checked before the action key is read, so an intent without extras returns early.
    if (intent.getExtras() == null) {
      return;
    }
    String nActionExtra =
        intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

    if (nActionExtra == null) {
      Logger.info(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
      return;
    }
    // Each branch only logs, so no button triggers any other behaviour.
    switch (nActionExtra) {
      case "my_extra1":
        Logger.debug(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        break;
      case "my_extra2":
        Logger.debug(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        break;
      case "my_extra3":
        Logger.debug(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        break;
      default:
        Logger.debug(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        break;
    }
  }

  @Override
  public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    super.onNotificationSettingsCheck(context, isOn, source);
    Logger.info(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
  }

  @Override
  public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    Logger.info(TAG, "[onNotifyMessageArrived] " + message);
  }

  @Override
  public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    Logger.info(TAG, "[onNotifyMessageDismiss] " + message);
  }

  @SuppressLint("WrongConstant") @Override
  public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    Logger.info(TAG, "[onNotifyMessageOpened] " + message);
    // Any exception from the badge code is printed and swallowed, so the helper call below still
    // runs.
    try {
      // 华为
      if ("HUAWEI".equals(Build.MANUFACTURER)) {
        JPushInterface.setBadgeNumber(MyApplication.getContext(),0);
      }
      // vivo
      if ("VIVO".equalsIgnoreCase(Build.MANUFACTURER)) {
        Intent intent = new Intent("some_action");
        intent.setAction("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName","com.torrera.nightmare.FastPublicOpinion");
        intent.putExtra("className",
            "com.torrera.nightmare.FastPublicOpinion.ui.information.activity.WelcomeActivity");
        intent.putExtra("notificationNum", 1);
        intent.addFlags(16777216);
        context.sendBroadcast(intent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    NotificationHelper.getInstance().handleNotificationOpened(context, message);
  }

  @Override
  public void onRegister(Context context, String registrationId) {
    Logger.info(TAG, "[onRegister] " + registrationId);
    // The ID is broadcast even when empty. Only a non-empty ID overwrites the stored "device id",
    // so an empty one leaves the earlier value in place.
    Intent intent = new Intent("com.jiguang.demo.message");
    intent.putExtra("rid", registrationId);
    context.sendBroadcast(intent);
    if (!TextUtils.isEmpty(registrationId)) {
      PrefsHelper.putString("device id",registrationId);
    }
  }
}
