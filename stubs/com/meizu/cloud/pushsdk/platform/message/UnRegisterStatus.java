// Stand-in for Meizu push's UnRegisterStatus (Meizu push is not available here): the unregister result passed to MzPushMessageReceiver.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {
}
