// Stand-in for Meizu push's SubAliasStatus (Meizu push is not available here): the alias subscription result passed to MzPushMessageReceiver.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus extends BasicPushStatus {
}
