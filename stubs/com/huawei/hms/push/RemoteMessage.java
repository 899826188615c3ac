// Stand-in for Huawei HMS push's RemoteMessage (HMS is not available here): the message type the app passes on; it reads none of its members.
package com.huawei.hms.push;

public class RemoteMessage {
}
