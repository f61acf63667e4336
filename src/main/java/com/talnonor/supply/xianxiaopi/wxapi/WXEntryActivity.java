/*
 * Receives the WeChat SDK's callback intent and passes it to the SDK handler with this activity as
 * listener. Only a successful sign-in response starts AuthDataActivity with the code. Every
 * response finishes this activity, so it never stays on screen.
 */
package com.talnonor.supply.xianxiaopi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnonor.supply.xianxiaopi.auth.AuthDataActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls back here after a sign-in request; the granted code goes back to the
 * authentication screen as extra "wx_code".
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches the request or response carried by the intent to onReq or onResp
        // on this object.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type, and any error code other than ERR_OK (for example a cancelled
        // sign-in), starts nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(this, AuthDataActivity.class);
            intent.putExtra("wx_code", ((SendAuth.Resp) resp).code);
            // With CLEAR_TOP and SINGLE_TOP, an AuthDataActivity already in the task is reused and
            // gets the code through onNewIntent rather than a second copy being created.
            // AuthDataActivityTest imitates this with controller.newIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }
}
