/*
 * A broadcast receiver that tells JPush broadcasts apart by their action string. Registration and
 * custom-message broadcasts only log a marker, a received notification logs each standard field
 * from the extras, an opened notification shows a toast, and any other action logs the action
 * name. Two private helpers log a notification's title, alert and extras, and parse the extras as
 * JSON.
 */
package com.talnonor.supply.xianxiaopi.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.jpush.android.helper.Logger;

import me.jessyan.autosize.utils.LogUtils;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "";
	@Override
	public void onReceive(Context context, Intent intent) {
		// The extras bundle is read only in the notification-received branch.
		Bundle bundle = intent.getExtras();
		// 用来区分通知和自定义消息的场景.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			LogUtils.e("onReceive1: ");
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			LogUtils.e("收到了自定义消息消息是2");
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			LogUtils.e("收到了自定义消息消息是3");
			//收到通知时的回调
			LogUtils.e("消息的标题是extra1:" + bundle.getString("cn.jpush.android.TITLE"));
			LogUtils.e("消息内容是extra2:" + bundle.getString("cn.jpush.android.MESSAGE"));
			LogUtils.e("附加字段。这是个 JSON 字符串是extra3:" + bundle.getString("cn.jpush.android.EXTRA"));
			LogUtils.e("唯一标识消息的 ID是extra4:" + bundle.getString("cn.jpush.android.MSG_ID"));
			LogUtils.e("通知的标题extra5:" + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
			LogUtils.e("通知内容extra6:" + bundle.getString("cn.jpush.android.ALERT"));
			LogUtils.e("通知栏的Notification ID+extra7:" + bundle.getString("cn.jpush.android.NOTIFICATION_ID"));
			LogUtils.e("通知推送下载的HTML的文件路径,用于展现WebView+extra8:" + bundle.getString("cn.jpush.android.HTML_PATH"));
			LogUtils.e("通知推送下载的图片资源的文件名,多个文件名用+extra9:" + bundle.getString("cn.jpush.android.HTML_RES"));
			LogUtils.e("JSON+extra10:" + bundle.getString("cn.jpush.android.EXTRA"));
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			LogUtils.e("自定义通知");
			Toast.makeText(context," 用户打开自定义通知栏的intent 此处处理跳转事件",Toast.LENGTH_LONG).show();
		} else {
			LogUtils.e("Unhandled intent - " + intent.getAction());
			LogUtils.e("收到了自定义消息消息extra是5:");
		}
	}

	// 打印通知的标题、内容和附加字段
	private void receivingNotification(Context context, Bundle bundle) {
		Logger.d(TAG, " title : " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
		Logger.d(TAG, "message : " + bundle.getString("cn.jpush.android.ALERT"));
		Logger.d(TAG, "extras : " + bundle.getString("cn.jpush.android.EXTRA"));
	}

	private void openNotification(Context context, Bundle bundle){
		String extras = bundle.getString("cn.jpush.android.EXTRA");
		// A malformed extras string makes the JSONObject constructor throw. The empty catch
		// absorbs the exception, so the method simply returns.
		try {
			JSONObject extrasJson = new JSONObject(extras);
			extrasJson.optString("myKey");
		} catch (Exception e) {
		}

	}
}
