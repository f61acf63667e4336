/*
 * Drives the settings screen through a LogoutView presenter: taps start calls or screens, and
 * results come back to onSuccess or onFail keyed by BaseOperation. With type_key 1 the screen asks
 * for the managed account list only to show its total in the sub-account label; other callers get
 * that entry hidden. A confirmed logout clears the stored token and push tags and alias, then
 * starts LoginActivity after finishAll.
 */
package com.talnonor.supply.xianxiaopi.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.LogoutInfo;
import com.talnonor.supply.commonlibrary.info.ManageAccountInfo;
import com.talnonor.supply.commonlibrary.info.VersionBean;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;
import com.talnonor.supply.xianxiaopi.login.RegisterActivity;

/**
 * Settings: sub-account management (main accounts, type_key 1, with their sub-account count),
 * change password or account (RegisterActivity title_type 2 and 3), version check and logout.
 */
public class SettingActivity extends BaseActivity implements LogoutView.View, View.OnClickListener {

    private LogoutView.Presenter presenter;
    private TextView tvAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        tvAccount = findViewById(R.id.tv_account);
        // Built with this activity as both context and view; setPresenter can later replace it.
        presenter = new LogoutPresenter(this, this);
        // Page 1 with 10 rows is requested only for the total count shown in the label, not to
        // list accounts here.
        if (getIntent().getIntExtra("type_key", 0) == 1) {
            presenter.getManageAccountList(1, 10);
        } else {
            // Hidden for non-main accounts, so the tv_account case in onClick is reachable only
            // when type_key is 1.
            tvAccount.setVisibility(View.GONE);
        }
        // One listener serves all six controls; onClick tells them apart by view id.
        for (int id : new int[]{R.id.rl_back, R.id.tv_account, R.id.tv_change_pwd, R.id.tv_change_account, R.id.tv_version, R.id.tv_logout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_account:
                startActivity(new Intent(this, ManageAccountActivity.class));
                break;
            case R.id.tv_change_pwd:
                // RegisterActivity is reused for both changes; title_type 2 selects the password
                // form and 3 the account form.
                startActivity(new Intent(this, RegisterActivity.class).putExtra("title_type", 2));
                break;
            case R.id.tv_change_account:
                startActivity(new Intent(this, RegisterActivity.class).putExtra("title_type", 3));
                break;
            case R.id.tv_version:
                presenter.getVersion();
                break;
            case R.id.tv_logout:
                // Sends the app key and the saved token; an empty string goes out when no token is
                // stored.
                presenter.logout("YOUR_APP_KEY", ShareUtils.getString(this, "token", ""));
                break;
        }
    }

    @Override
    public void setPresenter(LogoutView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        if (operation.equals(BaseOperation.MANAGE_ACCOUNT_LIST)) {
            // Label reads the total in full-width brackets, e.g. a total of 4 gives 子账号管理（4）.
            tvAccount.setText("子账号管理（" + ((ManageAccountInfo) data).getData().getTotal() + "）");
        } else if (operation.equals(BaseOperation.GETVERSION)) {
            showMessage(((VersionBean) data).getMsg());
        } else if (operation.equals(BaseOperation.LOGOUT)) {
            showMessage(((LogoutInfo) data).getMsg());
            // Token is cleared only after the server confirms logout, so a failed call leaves the
            // session stored.
            ShareUtils.putString(this, "token", "");
            // Both push calls use sequence 0; tags and alias are dropped so this device stops
            // matching the old user.
            JPushInterface.cleanTags(this, 0);
            JPushInterface.deleteAlias(this, 0);
            finishAll();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onFail(BaseOperation operation, String msg) {
        // Any failed call, whether account list, version or logout, only shows its message; the
        // label keeps its layout text.
        showMessage(msg);
    }
}
