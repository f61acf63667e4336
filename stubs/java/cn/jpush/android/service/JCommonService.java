// Stand-in for JPush's JCommonService (cn.jpush.android.service), a small replacement written from the app's
// callers: the service the app subclasses (PushService). With no push connection here it does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
