// Stand-in for JPush's CustomMessage (cn.jpush.android.api), a small replacement written from the app's callers:
// a custom (non-notification) message handed to JPushMessageReceiver.onMessage.
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message + ", extra=" + extra + "}";
    }
}
