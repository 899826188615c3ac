// Stand-in for Meizu push's BasicPushStatus (Meizu push is not available here): the base of the status types the app passes on; it reads none of their members.
package com.meizu.cloud.pushsdk.platform.message;

public class BasicPushStatus {
}
