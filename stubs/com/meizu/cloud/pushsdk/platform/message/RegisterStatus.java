// Stand-in for Meizu push's RegisterStatus (Meizu push is not available here): the register result passed to MzPushMessageReceiver.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus extends BasicPushStatus {
}
