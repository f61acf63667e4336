/*
 * Checkout screen for paying a bid. It reads the bid id, the amount and the buyer's phone from the
 * launching intent, and lets the user pick one of two payment channels, held in pay_id. Tapping
 * pay asks the presenter to create the order; onSuccess then starts either a WeChat SDK request or
 * an Alipay PayTask on a worker thread. The Alipay result comes back to the main thread through
 * mHandler, and a success posts a "payResultEvent" on EventBus. onPayResultEvent handles that
 * event by showing a dialog whose buttons open the bids list, close this screen and can open the
 * dialer.
 */
package com.talnonor.supply.xianxiaopi.pay;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.PayInfo;
import com.talnonor.supply.commonlibrary.info.PhoneBean;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.bids.BidsPresenter;
import com.talnonor.supply.xianxiaopi.bids.BidsView;
import com.talnonor.supply.xianxiaopi.bids.CommonBidsActivity;
import com.talnonor.supply.xianxiaopi.wxapi.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity implements BidsView.View, View.OnClickListener {

    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.item_pay_wechat)
    ImageView itemPayWechat;
    @BindView(R.id.item_pay_zfb)
    ImageView itemPayZfb;

    /**
     * Built once in initPhoneDialog and reused by onPayResultEvent and getCallPhone; phoneTv is
     * its message view and is null until that method has run.
     */
    private Dialog phoneDialog;
    private TextView phoneTv;
    private String mPhone;
    /**
     * Buyer phone from the "buyPhone" extra; it is shown in the success dialog and dialed by the
     * callTv button.
     */
    private String mBuyPhone;
    private String price_bz;
    private String ubid;
    private BidsView.Presenter mPresenter;
    /**
     * Defaults to 5 to match the WeChat option; only onViewClicked changes it.
     */
    private int pay_id = 5;
    private IWXAPI api;
    /**
     * Always two decimals with at least one integer digit, e.g. 12.5 becomes "12.50" and 0.3
     * becomes "0.30".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // Registered here and unregistered in finish() or onDestroy(), so payment results posted on the bus reach
        // onPayResultEvent while the screen is open.
        EventBus.getDefault().register(this);
        initView();
        initPhoneDialog();
    }


    private void initPhoneDialog() {
        // The null check keeps repeated calls from building a second dialog.
        if (phoneDialog == null) {
            phoneDialog = new Dialog(PayActivity.this, R.style.MyDialogStyle);
            View inflate = LayoutInflater.from(PayActivity.this).inflate(R.layout.call_phone_dialog_layout, null);
            phoneDialog.setContentView(inflate);
            // Both dialog buttons go to onClick below, because this activity is their
            // View.OnClickListener.
            inflate.findViewById(R.id.knowTv).setOnClickListener(this);
            inflate.findViewById(R.id.callTv).setOnClickListener(this);
            phoneTv = inflate.findViewById(R.id.contentTv);
        }
    }

    private void initView() {
        mBuyPhone = getIntent().getStringExtra("buyPhone");
        ubid = getIntent().getStringExtra("ubid");
        price_bz = getIntent().getStringExtra("price_bz");
        // Float.parseFloat throws if the "price_bz" extra is missing or not numeric; for example,
        // "99.9" is shown as "¥99.90".
        tvMoney.setText("¥" + df.format(Float.parseFloat(price_bz)));
        // The presenter reports results back through onSuccess and onFail; setPresenter can
        // replace this instance.
        mPresenter = new BidsPresenter(PayActivity.this, this);
        tvTitle.setText("确认订单");
    }

    @OnClick({R.id.rl_back, R.id.tv_pay, R.id.ll_pay_wechat, R.id.ll_pay_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_pay:
                //支付方式：4支付宝，5微信
                mPresenter.biddingPay(Integer.parseInt(ubid), pay_id);
                Log.i("payId", "----" + ubid + "----" + pay_id);
                break;
            case R.id.ll_pay_alipay:
                //支付宝支付
                itemPayWechat.setImageResource(R.mipmap.single_sel_gray);
                itemPayZfb.setImageResource(R.mipmap.single_sel_green);
                pay_id = 4;
                break;
            case R.id.ll_pay_wechat:
                //微信支付
                itemPayWechat.setImageResource(R.mipmap.single_sel_green);
                itemPayZfb.setImageResource(R.mipmap.single_sel_gray);
                pay_id = 5;
                break;
        }
    }

    @Override
    public void setPresenter(BidsView.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object object) {
        // Only the BIDDING_PAY result is handled; any other operation is ignored.
        if (operation.equals(BaseOperation.BIDDING_PAY)) {
            final PayInfo.DataBean datas = ((PayInfo) object).getData();
            LogUtil.e("=====paysuccess=====");
            // The branch reads pay_id when the response arrives, not as it was when the request
            // was sent.
            if (pay_id==5){
                api = WXAPIFactory.createWXAPI(this, null);
                api.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                request.appId = datas.getAppid();
                request.partnerId = datas.getPartnerid();
                request.prepayId = datas.getPrepayid();
                request.packageValue = datas.getPackageX();
                request.nonceStr = datas.getNoncestr();
                // The numeric timestamp is turned into the string field the SDK request expects by
                // concatenating it with an empty string.
                request.timeStamp = datas.getTimestamp() + "";
                request.sign = datas.getSign();
                api.sendReq(request);
            } else if (pay_id==4){
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread and hands
                // the result map to mHandler; msg.what is set but never checked.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        final PayTask alipay = new PayTask(PayActivity.this);
                        final Map<String, String> result = alipay.payV2(datas.getAlipay_param(), true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 在子线程中调用支付宝支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

        }
    }


    /**
     * Created on the main thread with no explicit looper, so handleMessage runs on the UI thread
     * and can show messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult result = new PayResult((Map<String, String>) msg.obj);
            String myresult = result.getResult();
            //判断结果码
            if (TextUtils.equals(result.getResultStatus(), "9000")) {
                LogUtil.e("===支付成功===" + myresult);
                showMessage("支付成功");
                // This activity is registered on the bus, so this post reaches onPayResultEvent,
                // which shows the success text again and opens the dialog.
                EventBus.getDefault().post(new MessageEvent("payResultEvent",1111));
            }else{
                LogUtil.e("===订单处理中===" + myresult);
                showMessage("支付处理中");
            }
        }
    };


    @Override
    public void onFail(BaseOperation operation, String msg) {
        // On failure only a toast appears; the screen and the selected channel stay as they were,
        // so the user can tap pay again.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * MAIN mode runs this on the UI thread even when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(MessageEvent messageEvent) {
        // Only the message text is matched; the integer code carried by the event is not read.
        if ("payResultEvent".equals(messageEvent.getMessage())) {
            showMessage("支付成功");
            phoneTv.setText("你已经投标成功,如需了解招标情况可直接拨打电话：" + mBuyPhone+ ",或在投标详情中查看“采购方联系方式”");
            phoneDialog.show();
        }
    }

    private void getCallPhone() {
        // Sends the signed request from SignUtil with the stored token as both a header and a form
        // parameter. onError is empty, so a failed request shows nothing.
        OkHttpUtils.post()
                .url("https://shop.example/api/bidding/buyPhone")
                .addParams("key", "YOUR_API_KEY")
                .addParams("timestr", SignUtil.getTimestr())
                .addParams("sign", SignUtil.getSign())
                .addParams("keyword", "")
                .addHeader("token", ShareUtils.getString(this, "token", null))
                .addParams("token", ShareUtils.getString(this, "token", null))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("callPhone", "------" + response);
                        PhoneBean phoneBean = new Gson().fromJson(response, PhoneBean.class);
                        // Assumes the JSON has a data object holding a phone; mPhone is used only
                        // in this dialog text.
                        mPhone = phoneBean.getData().getPhone();
                        phoneTv.setText("如需了解招标情况可直接拨打电话：" + mPhone);
                        phoneDialog.show();
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        // Unregisters here so that no bus event reaches a finishing screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check stops a second unregister when finish() has already done it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog, open CommonBidsActivity with tag 1 and close this
        // screen; callTv also opens the dialer.
        switch (v.getId()) {
            case R.id.knowTv:
                phoneDialog.dismiss();
                Intent intent = new Intent(this, CommonBidsActivity.class);
                intent.putExtra("bids_management_tag", 1);
                intent.putExtra("bids_management_title", "我投过的标");
                startActivity(intent);
                finish();
                break;
            case R.id.callTv:
                phoneDialog.dismiss();
                Intent intent1 = new Intent(this, CommonBidsActivity.class);
                intent1.putExtra("bids_management_tag", 1);
                intent1.putExtra("bids_management_title", "我投过的标");
                startActivity(intent1);
                finish();
                // Dials the buyer phone from the intent, not mPhone; it runs after finish(), which
                // only schedules the activity to close.
                callPhone(mBuyPhone);
                break;
        }
    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

}
