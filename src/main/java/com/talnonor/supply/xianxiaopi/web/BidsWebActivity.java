/*
 * Shows a bid contract in one of two X5 web views and lets the user sign it. onCreate binds views,
 * creates a BidsPresenter, reads the "ubid" extra and configures both web views. It then either
 * requests the contract when the "type" extra is 0 or absent, or starts signing directly. The
 * presenter answers through onSuccess: GET_CONTRACT loads the document into mWebView and shows the
 * sign button only for status 50, while SIGN swaps to webViewSign and loads the signing page.
 * Every finish posts a "signsuccess" MessageEvent, whether or not a contract was signed.
 */
package com.talnonor.supply.xianxiaopi.web;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.BidsSignInfo;
import com.talnonor.supply.commonlibrary.info.ViewContractInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.bids.BidsPresenter;
import com.talnonor.supply.xianxiaopi.bids.BidsView;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

public class BidsWebActivity extends BaseActivity implements BidsView.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    com.tencent.smtt.sdk.WebView mWebView;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.web_view_sign)
    com.tencent.smtt.sdk.WebView webViewSign;

    /**
     * Holds the document URL from the last GET_CONTRACT result; the SIGN branch uses a local
     * variable instead.
     */
    private String url;
    private BidsView.Presenter presenter;

    /**
     * Read from the intent, 0 when absent, and sent with both the contract and the sign request.
     */
    private int ubid;
    private int status;//合同的签约状态，50=未签约，60=已签约

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bids_web);
        // Binding must come before initView, which already touches webViewSign.
        ButterKnife.bind(this);

        // initView has to run before the branch below because it creates the presenter and reads
        // ubid.
        initView();
        loadWebView();

        if (getIntent().getIntExtra("type", 0) == 0) {//查看合同
            presenter.getContract(ubid);
        } else {//直接进入签约界面
            // In direct-sign mode the document view and button are hidden up front, so only the
            // signing view shows while the request is pending.
            webViewSign.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            tvSign.setVisibility(View.GONE);
            presenter.signContract(ubid);//签约合同
        }
    }

    private void initView() {
        presenter = new BidsPresenter(this, this);

        ubid = getIntent().getIntExtra("ubid", 0);
        LogUtil.e("====ubid====" + ubid);

        // The signing view stays hidden until a SIGN result or direct-sign mode reveals it.
        webViewSign.setVisibility(View.GONE);
    }

    /**
     * 加载WebView
     */
    private void loadWebView() {
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true);
        ws.setSupportMultipleWindows(true);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The signing view gets the same settings so the signing page runs with the same script
        // and storage support as the document page.
        WebSettings ws1 = webViewSign.getSettings();
        ws1.setJavaScriptEnabled(true);
        ws1.setJavaScriptCanOpenWindowsAutomatically(true);
        ws1.setAllowFileAccess(true);
        ws1.setSupportZoom(true);
        ws1.setBuiltInZoomControls(true);
        ws1.setUseWideViewPort(true);
        ws1.setSupportMultipleWindows(true);
        ws1.setDefaultTextEncodingName("utf-8");
        ws1.setAppCacheEnabled(true);
        ws1.setDomStorageEnabled(true);
        ws1.setAppCacheMaxSize(Long.MAX_VALUE);
        ws1.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Loading the URL here and returning true keeps link navigation inside this view instead
        // of passing it to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());

        webViewSign.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webViewSign.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void setPresenter(BidsView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation baseOperation, Object result) {
        if (baseOperation.equals(BaseOperation.GET_CONTRACT)) {
            ViewContractInfo info = (ViewContractInfo) result;
            // Status 50 means unsigned and 60 signed; any other value leaves the sign button as it
            // was.
            status = info.getData().getStatus();//标记合同的签约状态
            url = info.getData().getDocUrl();
            if (status == 50) {//未签约
                tvSign.setVisibility(View.VISIBLE);
            } else if (status == 60) {//已签约
                tvSign.setVisibility(View.GONE);
            }
            mWebView.loadUrl(url);

            // Cookies are synced after each page load request.
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
        }

        if (baseOperation.equals(BaseOperation.SIGN)) {
            BidsSignInfo info1 = (BidsSignInfo) result;
            // This local shadows the url field, so the field still holds the contract URL.
            String url = info1.getData().getSignUrl();
            webViewSign.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            tvSign.setVisibility(View.GONE);
            webViewSign.loadUrl(url);

            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    public void onFail(BaseOperation baseOperation, String errorMsg) {
        // A failure is only logged and shown; the visible views are left unchanged.
        LogUtil.e("====onFail====" + errorMsg);
        showMessage(errorMsg);
    }

    @OnClick({R.id.rl_back, R.id.tv_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_sign:
                // Issues the same sign request as direct-sign mode; the signing page arrives later
                // through onSuccess with SIGN.
                presenter.signContract(ubid);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Posted after super.finish on every exit, including the back button.
        EventBus.getDefault().post(new MessageEvent("signsuccess"));
    }
}
