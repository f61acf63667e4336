/*
 * Robolectric test of the two push receivers, calling their onReceive directly with hand-built
 * intents. MyJPushMessageReceiver gets a message whose callback extra names the
 * notification-opened event and must start MessageActivity. MyReceiver gets a notification-opened
 * action and must only show a toast.
 */
package com.talnonor.supply.xianxiaopi.jpush;

import android.content.Context;
import android.content.Intent;

import com.talnonor.supply.xianxiaopi.message.MessageActivity;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyJPushMessageReceiverTest {

    /** Opening a push notification opens the message list; the plain receiver only tells.
     * (Robolectric does not register the manifest's receivers here, so the broadcasts go to them directly.) */
    @Test
    public void openedNotificationOpensMessageList() {
        Context app = RuntimeEnvironment.getApplication();
        // The callback name and an empty NotificationMessage go in as extras, so the receiver
        // handles the message as an opened notification.
        Intent opened = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .putExtra(JPushInterface.EXTRA_CALLBACK, "onNotifyMessageOpened").putExtra(JPushInterface.EXTRA_DATA, new NotificationMessage());
        new MyJPushMessageReceiver().onReceive(app, opened);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        // Exact equality: the started intent carries these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());

        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        // The expected toast text, including its leading space, must match exactly.
        assertEquals(" 用户打开自定义通知栏的intent 此处处理跳转事件", ShadowToast.getTextOfLatestToast());
    }
}
