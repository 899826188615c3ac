// Stand-in for Meizu push's MzPushMessage (Meizu push is not available here): the message type the app passes on; it reads none of its members.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
}
