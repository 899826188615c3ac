// Stand-in for Meizu push's PushNotificationBuilder (Meizu push is not available here): the type the notification-builder callback passes; no member is used.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
