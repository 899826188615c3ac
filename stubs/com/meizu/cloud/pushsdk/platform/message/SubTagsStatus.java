// Stand-in for Meizu push's SubTagsStatus (Meizu push is not available here): the tag subscription result passed to MzPushMessageReceiver.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus extends BasicPushStatus {
}
