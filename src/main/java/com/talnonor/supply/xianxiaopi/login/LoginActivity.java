/*
 * Login screen that checks the typed phone and password, hands them to LoginPresenter, and on
 * success stores the returned session fields in ShareUtils, registers the user with JPush, posts a
 * loginSuccess event and moves to the next screen. The presenter answers through onSuccess or
 * onFail, and both close the progress indicator that the login tap opened. A non-empty "tag" extra
 * from the caller decides which main screen follows.
 */
package com.talnonor.supply.xianxiaopi.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.LoginInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.auth.AuthDataActivity;
import com.talnonor.supply.xianxiaopi.main.MainActivity;
import com.talnonor.supply.xianxiaopi.main.MainHomeActivity;

import java.util.HashSet;
import java.util.Set;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements LoginView.View {
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_pwd)
    EditText etPwd;
    @BindView(R.id.tv_for_pwd)
    TextView tvForPwd;
    @BindView(R.id.img_look)
    ImageView imgLook;
    private LoginView.Presenter presenter;
    private String userName;
    private String pwd;
    /**
     * Stays empty unless the launching intent carries a non-empty "tag" extra; the value "001"
     * later sends a completed login to MainActivity instead of MainHomeActivity.
     */
    private String tag = "";
    /**
     * False while the password is masked; each tap on img_look flips it after switching the input
     * type.
     */
    private boolean mbDisplayFlg = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acdtivity_login);
        // Binding must come before initData or any click, since it fills the view fields and
        // attaches the handlers that call onClick.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        //判断页面来源
        if (getIntent().getStringExtra("tag") != null && !"".equals(getIntent().getStringExtra("tag"))) {
            tag = getIntent().getStringExtra("tag");
        }
        // The LoginPresenter constructor calls setPresenter with itself, so the field ends up
        // holding this same instance.
        presenter = new LoginPresenter(this, this);
    }

    @OnClick({R.id.tv_for_pwd, R.id.tv_login, R.id.tv_register, R.id.img_look})
    void onClick(View view) {
        // One intent serves both links: title_type 0 for the forgotten-password entry, 1 for
        // registration; the other branches ignore it.
        Intent intent = new Intent(this, RegisterActivity.class);
        switch (view.getId()) {
            case R.id.img_look:
                if (!mbDisplayFlg) {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    imgLook.setBackgroundResource(R.mipmap.look);
                } else {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imgLook.setBackgroundResource(R.mipmap.unlook);
                }
                mbDisplayFlg = !mbDisplayFlg;
                Editable etable = etPwd.getText();
                // Changing the input type can move the caret, so it is put back after the last
                // character.
                Selection.setSelection(etable, etable.length());
                break;
            case R.id.tv_for_pwd:
                intent.putExtra("title_type", 0);
                startActivity(intent);
                break;
            case R.id.tv_login:
                // Both values are trimmed, so whitespace-only input is rejected as empty and
                // surrounding spaces never reach the server.
                userName = etUserName.getText().toString().trim();
                pwd = etPwd.getText().toString().trim();

                if (TextUtils.isEmpty(userName)) {
                    showMessage(getString(R.string.input_phone_null));
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showMessage(getString(R.string.input_password));
                    return;
                }
                // The indicator stays up until onSuccess or onFail cancels it.
                showProgress();
                presenter.login("APP_ID_PLACEHOLDER", userName,pwd, "2");
                break;
            case R.id.tv_register:
                intent.putExtra("title_type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setPresenter(LoginView.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Progress is cancelled and the success toast shown for any operation, but only a LOGIN result
     * is cast to LoginInfo and processed.
     */
    @Override
    public void onSuccess(BaseOperation baseOperation, Object data) {
        cancelProgress();
        showMessage("登录成功");
        if (baseOperation.equals(BaseOperation.LOGIN)) {
            LoginInfo loginInfo = (LoginInfo) data;
            // Session fields go under fixed keys that other screens read back through ShareUtils;
            // user_id and user_rule are stored as ints.
            ShareUtils.putString(LoginActivity.this, "status_register", loginInfo.getData().getStatus_register());
            ShareUtils.putString(LoginActivity.this, "token", loginInfo.getData().getToken());
            ShareUtils.putString(LoginActivity.this, "user_all", loginInfo.getData().getUser_all());
            ShareUtils.putInt(LoginActivity.this, "user_id", loginInfo.getData().getUser_id());
            ShareUtils.putInt(LoginActivity.this, "user_rule", loginInfo.getData().getRule());

            ShareUtils.getString(LoginActivity.this, "user_all", "");
            // The alias comes from the stored user_id read back, falling back to 0 if nothing was
            // saved; for example user_id 15 becomes alias "15".
            int user_id = ShareUtils.getInt(LoginActivity.this, "user_id", 0);

            LogUtil.e("====user_id===="+user_id);
            JPushInterface.setAlias(LoginActivity.this, 0, String.valueOf(user_id));
            // Every JPush call here uses sequence 0, and the tag set always holds just "supplier".
            JPushInterface.setTags(LoginActivity.this, 0, setUserTags());
            JPushInterface.getAlias(LoginActivity.this, 0);
            JPushInterface.getAllTags(LoginActivity.this, 0);

            //登录成功，发送通知
            EventBus.getDefault().post(new MessageEvent("loginSuccess"));

            // Status "4" opens AuthDataActivity without finishing, so this screen stays below it;
            // any other status picks a main screen from tag and closes this one.
            if (loginInfo.getData().getStatus_register().equals("4")){
                startActivity(new Intent(LoginActivity.this, AuthDataActivity.class));
            }else {
                if (!"".equals(tag)&&"001".equals(tag)){
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                }else {
                    startActivity(new Intent(LoginActivity.this, MainHomeActivity.class));
                }
                finish();
            }
        }
    }

    private static Set<String> setUserTags(){
        Set<String> set = new HashSet<String>();
        set.add("supplier");
        return set;
    }

    //添加用户别名
    private void initJPush() {
        // Uses user_all as the alias and adds the "supplier" tag only when user_all is stored; the
        // callback only logs, treating 0 as success and 6002 as a timeout.
        Set<String> tagSet = new HashSet<>();
        if (!TextUtils.isEmpty(ShareUtils.getString(this, "user_all", ""))) {
            tagSet.add("supplier");
        }
        JPushInterface.setAliasAndTags(this, ShareUtils.getString(this, "user_all", ""), tagSet, new TagAliasCallback() {
            @Override
            public void gotResult(int jpushcode, String s, Set<String> set) {
                LogUtil.e("====jpushcode===="+jpushcode);
                switch (jpushcode) {
                    case 0:
                        LogUtils.e("Set tag and alias success" + "极光推送别名设置成功");
                        break;
                    case 6002:
                        LogUtils.e("Failed to set alias and tags due to timeout. Try again after 60s." + "极光推送别名设置失败，60秒后重试");
                        break;
                    default:
                        LogUtils.e("极光推送设置失败，Failed with errorCode = " + jpushcode);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Progress is always cancelled, but only LOGIN failures show their text, which is the server
     * msg or the localized error message passed by the presenter.
     */
    @Override
    public void onFail(BaseOperation baseOperation, String failText) {
        cancelProgress();
        if (baseOperation.equals(BaseOperation.LOGIN)) {
            showMessage(failText);
        }
    }
}
