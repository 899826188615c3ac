// Stand-in for JPush's CustomMessage (the JPush SDK is not available here): a plain holder of a custom (in-app) message.
package cn.jpush.android.api;

public class CustomMessage {

    public String message;
}
