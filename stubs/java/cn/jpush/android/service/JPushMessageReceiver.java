// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service), a small replacement written from the app's
// callers. It receives "cn.jpush.android.intent.RECEIVE_MESSAGE" broadcasts (see JPushInterface.send) and turns
// each into the callback named by JPushInterface.EXTRA_CALLBACK, with JPushInterface.EXTRA_DATA as its argument;
// e.g. callback "onNotifyMessageOpened" with a NotificationMessage -> onNotifyMessageOpened(context, message).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String callback = intent.getStringExtra(JPushInterface.EXTRA_CALLBACK);
        Object data = intent.getSerializableExtra(JPushInterface.EXTRA_DATA);
        if (callback == null) return;
        switch (callback) {
            case "onMessage": onMessage(context, (CustomMessage) data); break;
            case "onNotifyMessageOpened": onNotifyMessageOpened(context, (NotificationMessage) data); break;
            case "onNotifyMessageArrived": onNotifyMessageArrived(context, (NotificationMessage) data); break;
            case "onNotifyMessageDismiss": onNotifyMessageDismiss(context, (NotificationMessage) data); break;
            case "onMultiActionClicked": onMultiActionClicked(context, intent); break;
            case "onRegister": onRegister(context, (String) data); break;
            case "onConnected": onConnected(context, Boolean.TRUE.equals(data)); break;
            case "onCommandResult": onCommandResult(context, (CmdMessage) data); break;
            case "onTagOperatorResult": onTagOperatorResult(context, (JPushMessage) data); break;
            case "onCheckTagOperatorResult": onCheckTagOperatorResult(context, (JPushMessage) data); break;
            case "onAliasOperatorResult": onAliasOperatorResult(context, (JPushMessage) data); break;
        }
    }

    public void onMessage(Context context, CustomMessage message) {}
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {}
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {}
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {}
    public void onMultiActionClicked(Context context, Intent intent) {}
    public void onRegister(Context context, String registrationId) {}
    public void onConnected(Context context, boolean connected) {}
    public void onCommandResult(Context context, CmdMessage message) {}
    public void onTagOperatorResult(Context context, JPushMessage message) {}
    public void onCheckTagOperatorResult(Context context, JPushMessage message) {}
    public void onAliasOperatorResult(Context context, JPushMessage message) {}
}
