/*
 * Hosts a tabbed home screen where a RadioGroup picks which fragment fills the frame layout, and
 * an add button opens product upload only for users whose registration status is "3". On create,
 * the views are bound, the fragments are built, the order tab is checked and shown, and the
 * presenter is asked for personal info. The presenter's onSuccess callback stores the registration
 * status that the add button later reads. Tab switches and finish post string MessageEvents such
 * as "cancelTimer" on EventBus. A broadcast receiver, live between onStart and onStop, records an
 * image type that decides which fragment gets activity results.
 */
package com.talnonor.supply.xianxiaopi.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.customview.HomePageAddImageView;
import com.talnonor.supply.commonlibrary.info.AuthInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.bids.BidsManagementFragment;
import com.talnonor.supply.xianxiaopi.bids.BidsMarketFragment;
import com.talnonor.supply.xianxiaopi.order.OrderFragment;
import com.talnonor.supply.xianxiaopi.product.AuctionManagerFragment;
import com.talnonor.supply.xianxiaopi.product.ProductFragment;
import com.talnonor.supply.xianxiaopi.product.ProductPresenter;
import com.talnonor.supply.xianxiaopi.product.ProductView;
import com.talnonor.supply.xianxiaopi.uploadproduct.UploadProductActivity;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements ProductView.View  {

    @BindView(R.id.iv_home_page_add)
    HomePageAddImageView homePageAddImageView;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.tab_bar)
    RadioGroup radioGroup;
    @BindView(R.id.tab_order)
    RadioButton orderRb;
    @BindView(R.id.tab_product)
    RadioButton productRb;
    @BindView(R.id.img_gohome)
    ImageView imgGohome;
    /**
     * Set in initData and replaceable through setPresenter; every personal-info request goes
     * through it.
     */
    private ProductView.Presenter presenter;
    private FragmentManager manager = getSupportFragmentManager();
    private OrderFragment orderFragment;
    private ProductFragment productFragment;
    private AuctionManagerFragment auctionManagerFragment;
    private BidsManagementFragment bidsManagementFragment;
    private BidsMarketFragment bidsMarketFragment;
    /**
     * Null until onSuccess arrives; afterwards holds the status as text, so a numeric status 3
     * becomes "3" and unlocks uploading.
     */
    private String status_register;
    private AuthInfo authInfo;
    /**
     * Written only by ImgTypeReceiver and read in onActivityResult: 1 sends results to
     * orderFragment and any other value to productFragment, including the default 0 before any
     * broadcast.
     */
    private int imgType;
    private ImgTypeReceiver receiver;
    /**
     * Starts at 0, so the first exitApp call always shows the prompt for any realistic delay.
     */
    private long firstTime;//再按一次退出程序
    private final int REQUEST_IMAGE_CAMERA = 1;
    private final int REQUEST_IMAGE_CUTTING = 2;
    private final int REQUEST_IMAGE_ALBUM = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before initData, which uses the bound views right away.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //注册广播
        receiver = new ImgTypeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("img_type");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the same instance that onStart registered; the pairing keeps the two calls
        // balanced.
        unregisterReceiver(receiver);
    }

    /**
     * When the "img_type" extra is missing it defaults to 1, which routes results to the order
     * fragment.
     */
    public class ImgTypeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            imgType = intent.getIntExtra("img_type", 1);
        }
    }

    private void initData() {
        presenter = new ProductPresenter(this, this);
        // Checked before the change listener is attached, so no listener fires here; the order
        // fragment is shown explicitly further down.
        orderRb.setChecked(true);//默认订单选中
        imgGohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        homePageAddImageView.setOnMyClick(new HomePageAddImageView.OnMyClickListener() {
            @Override
            public void onMyClick(View v) {
                // Uploading is only allowed when the registration status equals "3". Until
                // getPersonalInfo succeeds, status_register is null, so a tap requests it again.
                if ("3".equals(status_register)) {
                    Intent intent = new Intent(MainActivity.this, UploadProductActivity.class);
                    intent.putExtra("is_from_product", false);
                    startActivity(intent);
                } else if (status_register == null) {
                    getPersonInfo();
                } else {
                    showMessage("认证通过用户才可以上传产品");
                }
            }
        });
        // Each fragment is built once per activity instance and reused, so switching tabs swaps
        // the same objects in and out of the frame.
        if (orderFragment == null) {
            orderFragment = new OrderFragment();
        }
        if (productFragment == null) {
            productFragment = new ProductFragment();
        }
        if (bidsManagementFragment == null) {
            bidsManagementFragment = new BidsManagementFragment();
        }
        if (bidsMarketFragment == null) {
            bidsMarketFragment = new BidsMarketFragment();
        }
        if (auctionManagerFragment == null) {
            auctionManagerFragment = new AuctionManagerFragment();
        }
        // Shows the order fragment first, matching the tab checked above.
        smartFragmentReplace(R.id.frame_layout, orderFragment);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current checked id rather than the checkedId argument; both
                // name the newly selected tab.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.tab_product:
                        //检查是否打开通知
                        boolean isEnabled = NotificationManagerCompat.from(MainActivity.this).areNotificationsEnabled();
                        // When notifications are disabled, the product list still opens and the
                        // user is told to turn notifications on.
                        EventBus.getDefault().post(new MessageEvent("cancelTimer"));
                        smartFragmentReplace(R.id.frame_layout, productFragment);
                        if (!isEnabled) {
                            showMessage("请打开通知权限");
                        }

                        LogUtil.e("====isEnabled====" + isEnabled);
                        break;
                    case R.id.tab_order:
                        //取消倒计时
                        EventBus.getDefault().post(new MessageEvent("cancelTimer"));
                        smartFragmentReplace(R.id.frame_layout, orderFragment);
                        break;
                    // This tab closes the activity instead of showing a fragment; finish also
                    // posts "cancelTimer".
                    case R.id.tab_auction_manager:
                        finish();
                        break;
                    case R.id.tab_zbcontroll:
                        EventBus.getDefault().post(new MessageEvent("cancelTimer"));
                        LogUtil.e("=====11111=====");
                        EventBus.getDefault().post(new MessageEvent("bidsManagementFragment"));
                        smartFragmentReplace(R.id.frame_layout, bidsManagementFragment);
                        break;
                    // Posts the "bidsMarketFragment" event before the fragment is put into the
                    // frame.
                    case R.id.tab_zbplace:
                        LogUtil.e("=====00000=====");
                        EventBus.getDefault().post(new MessageEvent("bidsMarketFragment"));
                        smartFragmentReplace(R.id.frame_layout, bidsMarketFragment);
                        break;
                    default:
                        break;
                }
            }
        });
        // Fetches the status at startup so it is usually ready before the first add tap; if it has
        // not arrived yet, the tap requests it again.
        getPersonInfo();

    }

    /**
     * 获取状态和其他信息
     */
    public void getPersonInfo() {
        presenter.getPersonalInfo();
    }

    @Override
    public void setPresenter(ProductView.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 双击退出程序
     *
     * @param delayTime 间隔时间
     */
    private void exitApp(long delayTime) {
        // Example with delayTime 2000: a press at 10000 ms with firstTime 0 prompts and stores
        // 10000. A press at 11500 is under 2000 later and calls finishAll. A press at 12500
        // instead prompts again and resets firstTime.
        if ((System.currentTimeMillis() - firstTime) >= delayTime) {
            showMessage("再按一次退出程序");
            firstTime = System.currentTimeMillis();
        } else {
            finishAll();
        }
    }

    @Override
    public void onSuccess(BaseOperation operation, Object result) {
        // Casts the result to AuthInfo and turns the status into text with String.valueOf, so it
        // can be compared with "3" in the add-button handler.
        authInfo = (AuthInfo) result;
        status_register = String.valueOf(authInfo.getData().getStatus_register());
    }

    @Override
    public void onFail(BaseOperation operation, String msg) {
        // On failure only a message is shown, and status_register keeps its previous value.
        showMessage(msg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped, so neither fragment sees them.
        if (resultCode == RESULT_OK) {
            if (imgType == 1) {
                orderFragment.onActivityResult(requestCode, resultCode, data);
            } else {
                productFragment.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    //取消倒计时
    @Override
    public void finish() {
        // Runs on every close, including the home button and the auction tab, so listeners can
        // stop their countdown.
        super.finish();
        EventBus.getDefault().post(new MessageEvent("cancelTimer"));
    }
}
