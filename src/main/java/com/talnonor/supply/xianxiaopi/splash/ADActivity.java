/*
 * Shows a splash advert with a countdown before opening MainHomeActivity. onCreate binds the views
 * and asks ADPresenter for the ad page, and the presenter answers through onSuccess. If there is
 * an advert, onSuccess loads its image and starts a one-second tick chain on mTimerHandler; if
 * not, it shows the default splash image and moves on at once. Tapping the timer skips ahead, and
 * tapping the image opens WebADActivity with the ad's link for link types other than 1. Both taps
 * cancel the pending tick so the countdown cannot trigger navigation again.
 */
package com.talnonor.supply.xianxiaopi.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.ADInfo;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.main.MainHomeActivity;

public class ADActivity extends BaseActivity implements ADView.View{
    @BindView(R.id.rl_ad)
    RelativeLayout rlAD;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.iv_ad_bg)
    ImageView ivADBg;
    private ADView.Presenter presenter;
    /**
     * Seconds left in the countdown; each tick shows the current value and then decrements it.
     */
    private int mTimer = 3;
    private static final int TIMER_CODE = 1001;
    private static final int TIMER_TIME = 1000;
    private ADInfo adInfo = new ADInfo();
    private int status = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        presenter = new ADPresenter(this,this);
        presenter.getADPage();
    }

    @OnClick({R.id.tv_timer, R.id.iv_ad_bg})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_timer:
                gotoNextActivity();
                // Cancelling the pending tick keeps the countdown from reaching zero and starting
                // MainHomeActivity a second time.
                mTimerHandler.removeMessages(TIMER_CODE);
                break;
            case R.id.iv_ad_bg:
                if(adInfo.getData().getLink_type()==1){

                }else {
                    Intent intent = new Intent(this, WebADActivity.class);
                    intent.putExtra("doc_url",adInfo.getData().getLink_url());
                    startActivity(intent);
                    mTimerHandler.removeMessages(TIMER_CODE);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts MainHomeActivity and finishes this screen; callers handle the pending tick themselves.
     */
    private void gotoNextActivity() {
            Intent mIntent = new Intent(this, MainHomeActivity.class);
            startActivity(mIntent);
            finish();

    }

    private void sendTimerHandler() {
        Message msg = mTimerHandler.obtainMessage(TIMER_CODE);
        mTimerHandler.sendMessageDelayed(msg, TIMER_TIME);
    }

    /**
     * Each tick displays the remaining seconds and either schedules the next tick or navigates.
     * Starting at 3, the label reads 3, then 2, then 1, and the tick that drops mTimer to 0 calls
     * gotoNextActivity, about three seconds after the first tick was queued.
     */
    private Handler mTimerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tvTimer.setText("跳过" + mTimer + "s");
            tvTimer.setVisibility(View.VISIBLE);
            mTimer--;

            if (mTimer > 0) {
                sendTimerHandler();
            } else {
                gotoNextActivity();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void setPresenter(ADView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        if(operation.equals(BaseOperation.AD_PAGE)){
            adInfo = (ADInfo) data;
            // An empty image path means no advert: the default splash image is shown and
            // navigation happens immediately, with no countdown started.
            if(!adInfo.getData().getImg_url().equals("")){
                sendTimerHandler();
                // The returned image path is relative, so it is appended to the fixed host before
                // Glide loads it.
                String ivADBg_url = "http://api.example"+adInfo.getData().getImg_url();
                Glide.with(this).load(ivADBg_url).into(ivADBg);
            }else {
                Glide.with(this).load(R.mipmap.splash).into(ivADBg);
                gotoNextActivity();
            }
        }
    }

    @Override
    public void onFail(BaseOperation operation, String e) {
        if(operation.equals(BaseOperation.AD_PAGE)){
            gotoNextActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued ticks stops the handler from updating views or navigating after the
        // activity is gone.
        mTimerHandler.removeMessages(TIMER_CODE);
        presenter.unSubscribe();
    }
}
