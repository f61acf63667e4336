// Stand-in for JPush's NotificationMessage (cn.jpush.android.api), a small replacement written from the app's
// callers: the notification handed to JPushMessageReceiver's onNotifyMessage* callbacks.
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationId=" + notificationId + ", title=" + notificationTitle
                + ", content=" + notificationContent + ", extras=" + notificationExtras + "}";
    }
}
