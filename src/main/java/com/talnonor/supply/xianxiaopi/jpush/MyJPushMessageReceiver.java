/*
 * Receives JPush callbacks for custom messages, notifications, registration, connection, and tag
 * or alias operations. Most callbacks only write their payload to the log. Opening a notification
 * launches MessageActivity, and clicking a notification action button shows a toast and logs which
 * button was pressed, based on the action's extra string. Custom messages are routed to
 * processCustomMessage.
 */
package com.talnonor.supply.xianxiaopi.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.xianxiaopi.message.MessageActivity;

import java.util.Set;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
	private static final String TAG = "MyJPushMessageReceiver";
	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		Log.e(TAG, "[onMessage] " + customMessage);
		processCustomMessage(context, customMessage);
	}

	@Override
	public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
		Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
		try {
			//打开自定义的Activity
			Intent i = new Intent(context, MessageActivity.class);
			// A non-Activity context can only start an activity with NEW_TASK. CLEAR_TOP finishes
			// any activities sitting above an existing MessageActivity in that task.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
		} catch (Throwable throwable) {
			// Any failure is shown to the user as a long toast containing the exception message
			// and, when present, its cause's message.
			Throwable cause = throwable.getCause();
			Toast.makeText(context, "------" + throwable.getMessage() + "\n--" + (cause != null ? cause.getMessage() : null), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		Toast.makeText(context, "用户点击了通知栏按钮", Toast.LENGTH_SHORT).show();
		Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
		// The extra under this key identifies which notification action button was pressed. A
		// missing value is logged and ends the handling.
		String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
		//开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
		if (nActionExtra == null) {
			Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
			return;
		}
		if (nActionExtra.equals("my_extra1")) {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
		} else if (nActionExtra.equals("my_extra2")) {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
		} else if (nActionExtra.equals("my_extra3")) {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
		} else {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
		}
	}
	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
		Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
	}

	@Override
	public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
		Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
	}

	@Override
	public void onRegister(Context context, String s) {
		Log.e(TAG, "[onRegister] " + s);
	}

	@Override
	public void onConnected(Context context, boolean b) {
		Log.e(TAG, "[onConnected] " + b);
	}

	@Override
	public void onCommandResult(Context context, CmdMessage cmdMessage) {
		Log.e(TAG, "[onCommandResult] " + cmdMessage);
	}

	/**
	 * Writes only a fixed log line and does not read the message's contents.
	 */
	private void processCustomMessage(Context context, CustomMessage bundle) {
		LogUtil.e("sgsgad", "Dsgdsgadf");
	}

	@Override
	public void onTagOperatorResult(Context context, JPushMessage message) {
		// The super call runs first. Then the alias, the tags, the error code (0 means success,
		// per the log text) and the sequence number passed in with the operation are logged.
		super.onTagOperatorResult(context, message);
		Log.e(TAG, "onTagOperatorResult查询得到的别名: " + message.getAlias());
		Log.e(TAG, "onTagOperatorResult查询得到的标签: " + message.getTags());
		Log.e(TAG, "onTagOperatorResult错误码0为成功: " + message.getErrorCode());
		Log.e(TAG, "onTagOperatorResult传入的标示: " + message.getSequence());
		Set<String> tags = message.getTags();
		String alias = message.getAlias();
		LogUtil.e("---tags----" + tags);
		LogUtil.e("---alias----" + alias);
	}

	@Override
	public void onCheckTagOperatorResult(Context context, JPushMessage message) {
		super.onCheckTagOperatorResult(context, message);
		Log.e(TAG, "onCheckTagOperatorResult错误码0为成功: " + message.getErrorCode());
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage message) {
		super.onAliasOperatorResult(context, message);
		Log.e(TAG, "onAliasOperatorResult错误码0为成功: " + message.getErrorCode());
		LogUtil.e("=====onAliasOperatorResult==alias===="+message.getAlias());
		Set<String> tags = message.getTags();
		// Gson serializes the tag set to a JSON array for the log; a null set becomes the text
		// null.
		LogUtil.e("=====onAliasOperatorResult==tags===="+new Gson().toJson(tags));
	}
}
