// Stand-in for Meizu push's PushSwitchStatus (Meizu push is not available here): the push switch result passed to MzPushMessageReceiver.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {
}
