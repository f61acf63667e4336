/*
 * Keeps a static handle to the application and sets up push messaging and the X5 web engine when
 * the process starts. attachBaseContext installs MultiDex first. onCreate stores the instance,
 * then starts JPush with debug mode off. It then begins X5 setup, allowing core downloads over
 * mobile data, with a callback that logs whether the X5 core loaded.
 */
package com.talnonor.supply.xianxiaopi;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.tencent.smtt.sdk.QbSdk;

public class MyApplication extends Application {
    public static MyApplication myApplication;

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static MyApplication getInstance() {
        return myApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate and any SDK setup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before any SDK call, so it is already available to code that those
        // calls trigger.
        myApplication = this;
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        //x5内核初始化
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败
                if (arg0) {
                    LogUtil.e("x5成功");
                } else {
                    LogUtil.e("x5失败");
                }
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //允许使用移动网络下载内核
        QbSdk.setDownloadWithoutWifi(true);
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), callback);
    }

}
