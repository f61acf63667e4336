/*
 * Hosts the supplier app's main screen: a bottom RadioGroup switches one FrameLayout between three
 * fragments, while two tabs open other activities behind a login-token check and then move the
 * selection back to home. onCreate binds views, reads the installed package info, builds the
 * update dialog and sets up the tabs. It then may show a first-install consent dialog and a
 * notification prompt, and finally starts a server version check. That check chains two POST
 * requests and fills downloadUrl before showing the prebuilt update dialog, so the dialog must
 * exist first. Back presses pop the fragment back stack, or exit on a second press within two
 * seconds.
 */
package com.talnonor.supply.xianxiaopi.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.AuthInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.NoticeDialog;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.bids.BidActivity;
import com.talnonor.supply.xianxiaopi.bids.NewBidsMarketFragment;
import com.talnonor.supply.xianxiaopi.findgoods.FindGoodsFragment;
import com.talnonor.supply.xianxiaopi.home.AuctionFragment;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;
import com.talnonor.supply.xianxiaopi.message.ArticleActivity;
import com.talnonor.supply.xianxiaopi.product.ProductPresenter;
import com.talnonor.supply.xianxiaopi.product.ProductView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for ProductPresenter, receiving results through setPresenter, onSuccess and
 * onFail.
 */
public class MainHomeActivity extends BaseActivity implements ProductView.View {

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.tab_bar)
    RadioGroup radioGroup;
    @BindView(R.id.tab_home)
    RadioButton homeRb;
    @BindView(R.id.tab_find)
    RadioButton findRb;
    private NewBidsMarketFragment homeFragment;
    private FindGoodsFragment findGoodsFragment;
    private AuctionFragment auctionFragment;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always counts as a fresh press.
     */
    private long firstTime;
    private FragmentManager manager = getSupportFragmentManager();
    private ProductView.Presenter presenter;
    private AuthInfo authInfo;
    private String status_register;
    /**
     * Replaced by a new instance on every onStart and unregistered on every onStop, so each
     * registration is paired with one unregistration.
     */
    private ImgTypeReceiver receiver;
    /**
     * Last value from an "img_type" broadcast, or 1 when that extra is absent.
     */
    private int imgType;
    private Dialog mDialog;

    private Dialog versionDialog;
    private PackageInfo packageInfo;
    /**
     * Set true only when the server reports an update; checkUpdate's local variable of the same
     * name shadows it inside the callback.
     */
    private boolean isUpdate;
    /**
     * Empty until getNewVersionAddress fills it; the update dialog's button parses whatever it
     * holds at click time.
     */
    private String downloadUrl = "";

    private final int REQUEST_IMAGE_CAMERA = 1;
    private final int REQUEST_IMAGE_CUTTING = 2;
    private final int REQUEST_IMAGE_ALBUM = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        ButterKnife.bind(this);
        try {
            // versionName from here is what checkUpdate sends to the server.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Built before checkUpdate runs, because the update response shows versionDialog directly
        // rather than creating it.
        initVersionUpdateDailog();
        initData();
        // Shows the consent dialog when the stored "firstinstall" flag is null or "0"; only the
        // dialog's confirm button stores "1", which skips it on later launches.
        if(ShareUtils.getString(this,"firstinstall","0")==null||"0".equals(ShareUtils.getString(this,"firstinstall","0"))){
            firstInstall();
        }
        // Notification state is read once here, and both dialog listeners use this snapshot rather
        // than the state at click time.
        boolean enabled = checkNotifySetting();
        String notice = ShareUtils.getString(this, "notice", "0");
        NoticeDialog dialog = new NoticeDialog(this);
        // On first launch the "notice" flag is set to "1" before showing, so the prompt appears
        // exactly once whatever the permission; later launches prompt only when notifications are
        // off.
        if(notice == null||"0".equals(notice)){
            ShareUtils.putString(this, "notice", "1");
            dialog.setTitle("\"鲜小批供应端\"想给您发送通知")
                    .setMessage("\"通知\"可能包含提醒、声音和图标标记。这些可在设置中配置。")
                    .setPositive("允许").setNegtive("不允许")
                    .setOnClickBottomListener(new NoticeDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            // Allow opens settings only if notifications were off, Deny only if
                            // they were on; for example, with notifications on, Deny opens
                            // settings and Allow just closes.
                            if (enabled==false){
                                openSettings();
                            }
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                            if (enabled==true){
                                openSettings();
                            }
                        }
                    }).show();
        }else {
            // In this branch enabled is false, so Allow always opens settings and Deny never does.
            if(enabled==false){
                dialog.setTitle("\"鲜小批供应端\"想给您发送通知")
                        .setMessage("\"通知\"可能包含提醒、声音和图标标记。这些可在设置中配置。")
                        .setPositive("允许").setNegtive("不允许")
                        .setOnClickBottomListener(new NoticeDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                if(!enabled){
                                    openSettings();
                                }
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                                if(enabled){
                                    openSettings();
                                }
                            }
                        }).show();
            }
        }


        // Runs on every creation; when the server reports no update, nothing is shown.
        checkUpdate(null);

    }

    /**
     * The dialog ignores back and outside touches, so its only way forward is confirmTv, which
     * hands downloadUrl to ACTION_VIEW and leaves the app.
     */
    private void initVersionUpdateDailog(){

        versionDialog = new Dialog(this, R.style.MyDialogStyle);
        View versionView = LayoutInflater.from(this).inflate(R.layout.version_update_dialog_layout, null);
        versionDialog.setContentView(versionView);
        versionDialog.setCancelable(false);
        versionDialog.setCanceledOnTouchOutside(false);
        TextView confirmTv = (TextView) versionView.findViewById(R.id.confirmTv);
        TextView titleTv = (TextView) versionView.findViewById(R.id.tv);
        titleTv.setText("新版本提示");
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads downloadUrl at click time; the dialog is only shown after
                // getNewVersionAddress has assigned it.
                Uri uri = Uri.parse(downloadUrl);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            }
        });

    }

    /**
     * Posts the installed versionName with type and category "2" and a signed timestamp; errors
     * are ignored, so a failed request simply shows no dialog.
     */
    private void checkUpdate(String areaId){
        OkHttpUtils.post()
                .addParams("key", "YOUR_API_KEY")
                .addParams("timestr", SignUtil.getTimestr())
                .addParams("sign", SignUtil.getSign())
                .addParams("type", "2")
                .addParams("category", "2")
                .addParams("version",packageInfo.versionName)
                .url("https://shop-api.example/api/common/getVersion")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("newVersionAddress","------" +s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject data = jsonObject.optJSONObject("data");
                            // A missing "data" object counts as 0; for example,
                            // {"data":{"is_update":1}} sets the field and triggers the
                            // download-address request.
                            int isUpdate = data == null ? 0 : data.optInt("is_update");
                            if (isUpdate > 0) {
                                MainHomeActivity.this.isUpdate = true;
                                getNewVersionAddress();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    /**
     * Second step of the update check: data.android2 is appended to the host to form downloadUrl,
     * then the dialog is shown.
     */
    private void getNewVersionAddress() {

        OkHttpUtils.post()
                .addParams("key", "YOUR_API_KEY")
                .addParams("timestr", SignUtil.getTimestr())
                .addParams("sign", SignUtil.getSign())
                .url("https://shop-api.example/api/common/getDownload")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("downloadUrl","----"+s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject data = jsonObject.optJSONObject("data");
                            // A missing data object or bad JSON returns before the dialog is
                            // shown, so it never appears without an assigned downloadUrl.
                            if (data == null) {
                                return;
                            }
                            // The server value is concatenated as is, so it needs its own leading
                            // slash, such as "/app/x.apk".
                            downloadUrl = "https://shop-api.example"+data.optString("android2");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        Log.i("downloadUrl","----"+downloadUrl);
                        versionDialog.show();

                    }

                });
    }

    /**
     * Tries the app's notification settings page first, passing the package name both under the
     * platform extra and under "app_package"/"app_uid".
     */
    private void openSettings() {
        try {
            // 跳转到应用通知设置页面
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        }catch (Exception e){
            // If starting that page throws, the app details page is opened instead through a
            // package: URI.
            e.printStackTrace();
            // 失败时退回到应用详情页面
            Intent localIntent = new Intent();
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(localIntent);
        }
    }

    private boolean checkNotifySetting() {
        // Reports the app-wide notification switch.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
        return isOpened;
    }

    /**
     * 第一次安装app时启动的
     */
    private void firstInstall() {
        // The dialog cannot be cancelled, so the user must press one of its two buttons; the two
        // text links open ArticleActivity with id 1 or 2 and leave the dialog in place.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_firstinstall,null);
        mDialog = new Dialog(this, R.style.dialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(view);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvShure = (TextView) view.findViewById(R.id.tv_shure);
        view.findViewById(R.id.tv_fuwu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent service = new Intent(MainHomeActivity.this, ArticleActivity.class);
                service.putExtra("id",1);
                LogUtil.e("--------用户服务-------");
                startActivity(service);
            }
        });
        view.findViewById(R.id.tv_yinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent service = new Intent(MainHomeActivity.this, ArticleActivity.class);
                service.putExtra("id",2);
                LogUtil.e("--------隐私-------");
                startActivity(service);

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel keeps the flag at "0" and calls finishAll, so the dialog returns on the
                // next launch.
                ShareUtils.putString(MainHomeActivity.this, "firstinstall", "0");
                finishAll();
            }
        });
        tvShure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // Only this stores "1", which the check in onCreate treats as already accepted.
                ShareUtils.putString(MainHomeActivity.this, "firstinstall", "1");
            }
        });
        mDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Receives "img_type" broadcasts only between onStart and onStop.
        receiver = new ImgTypeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("img_type");
        registerReceiver(receiver,filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(receiver);
    }

    private void initData() {
        // The activity passes itself as both context and view to the presenter.
        presenter = new ProductPresenter(this, this);
        // Checked before the listener is attached, so this does not fire it; the home fragment is
        // therefore placed explicitly below.
        homeRb.setChecked(true);
        // The fragments are null on the first call; these checks keep the existing instances if
        // initData ever runs again.
        if (homeFragment == null) {
            homeFragment = new NewBidsMarketFragment();
        }
        if (findGoodsFragment == null) {
            findGoodsFragment = new FindGoodsFragment();
        }
        if (auctionFragment == null){
            auctionFragment = new AuctionFragment();
        }
        smartFragmentReplace(R.id.frame_layout, homeFragment);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group, which matches checkedId.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.tab_home:
                        LogUtil.e("====home====");
                        smartFragmentReplace(R.id.frame_layout,homeFragment);
                        break;
                    case R.id.tab_auction:
                        LogUtil.e("====auction====");
                        smartFragmentReplace(R.id.frame_layout,auctionFragment);
                        break;
                    // With a non-empty token opens BidActivity, otherwise LoginActivity tagged
                    // "001"; re-checking home then fires this listener again and shows
                    // homeFragment, so this tab never stays selected.
                    case R.id.tab_bid:
                        String token1 = ShareUtils.getString(MainHomeActivity.this, "token", null);
                        if (token1 != null && !"".equals(token1)) {
                            Intent intent = new Intent(MainHomeActivity.this, BidActivity.class);
                            startActivity(intent);
                        }else {
                            startActivity(
                                    new Intent(MainHomeActivity.this, LoginActivity.class)
                                            .putExtra("tag","001")
                            );
                        }
                        homeRb.setChecked(true);
                        break;

                    case R.id.tab_find:
                        LogUtil.e("====find====");
                        smartFragmentReplace(R.id.frame_layout,findGoodsFragment);
                        break;
                    // Same flow as the bid tab, but a logged-in user goes to MainActivity.
                    case R.id.tab_operator:
                        String token = ShareUtils.getString(MainHomeActivity.this, "token", null);
                        if (token != null && !"".equals(token)) {
                            Intent intent = new Intent(MainHomeActivity.this, MainActivity.class);
                            startActivity(intent);
                        }else {
                            startActivity(
                                    new Intent(MainHomeActivity.this, LoginActivity.class)
                                            .putExtra("tag","001")
                            );
                        }
                        homeRb.setChecked(true);
                        break;
                }
            }
        });
    }

    /**
     * The result arrives asynchronously in onSuccess, which fills authInfo and status_register.
     */
    public void getPersonInfo(){
        presenter.getPersonalInfo();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always gets consumed: it pops the fragment back stack first, and only with an empty
        // stack falls through to the timed exit.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if(manager.getBackStackEntryCount()!=0){
                manager.popBackStack();
                return true;
            }
            exitApp(2000);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 时间差退出
     * @param delay
     */
    private void exitApp(long delay) {
        // For example, a press at 10000 ms with firstTime 0 shows the hint and stores 10000; a
        // press at 11500 ms differs by 1500, under 2000, so finishAll runs.
        if (System.currentTimeMillis() - firstTime >= delay) {
            showMessage("再按一次退出程序");
            firstTime = System.currentTimeMillis();
        } else {
            finishAll();
        }
    }

    @Override
    public void setPresenter(ProductView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object obj) {
            // Casts the result to AuthInfo whatever the operation, and stores the registration
            // status as a string.
            authInfo = (AuthInfo) obj;
            status_register = String.valueOf(authInfo.getData().getStatus_register());
    }

    @Override
    public void onFail(BaseOperation operation, String msg) {

    }

    /**
     * Records the latest "img_type" broadcast value in imgType.
     */
    public class ImgTypeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            imgType = intent.getIntExtra("img_type",1);
        }
    }
}
