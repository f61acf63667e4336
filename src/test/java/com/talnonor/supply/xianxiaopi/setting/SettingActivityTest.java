/*
 * Walks the settings screen opened with type_key 1. The sub-account entry shows the count 2 and
 * opens ManageAccountActivity, change password opens RegisterActivity with title_type 2, and the
 * version check shows the latest version in a toast. Logout then finishes the screen, clears the
 * stored token and opens LoginActivity, after which the stub no longer accepts the old token. A
 * second screen, given that dead token, shows a dialog whose confirm button leads to login.
 */
package com.talnonor.supply.xianxiaopi.setting;

import android.content.Intent;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;
import com.talnonor.supply.xianxiaopi.login.RegisterActivity;
import com.talnonor.supply.xianxiaopi.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        // No login here; the test logs in itself so it can keep the token for later.
        Stub.reset();
    }

    /** Sub-account count and entry, change password, version check, logout. */
    @Test
    public void settingsEntriesVersionAndLogout() throws Exception {
        String token = Stub.login("13800000001", "123456");
        final SettingActivity a = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("type_key", 1)).setup().get();
        final TextView account = a.findViewById(R.id.tv_account);
        // The count in brackets comes from a request, so the title text is awaited.
        Stub.await(() -> account.getText().toString().equals("子账号管理（2）"));
        account.performClick();
        assertEquals(ManageAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Stub.await(() -> true);
        a.findViewById(R.id.tv_change_pwd).performClick();
        Intent change = shadowOf(a).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(2, change.getIntExtra("title_type", 0));
        Stub.await(() -> true);
        a.findViewById(R.id.tv_version).performClick();
        Stub.await(() -> "最新版本：1.0".equals(ShadowToast.getTextOfLatestToast()));

        a.findViewById(R.id.tv_logout).performClick();
        Stub.await(a::isFinishing);
        // With a default of "x", this passes only when token is stored as an empty string, not
        // when it is absent.
        assertEquals("", ShareUtils.getString(a, "token", "x"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The old token, sent again to supplier/getUserList after logout, gets a reply containing
        // 3000.
        assertTrue(Stub.api("supplier/getUserList", "page=1&limit=10&token=" + token).contains("3000"));

        // a dead token: logout brings up the dialog that leads to the login
        final SettingActivity b = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The logged-out token is put back after b's setup, so b's logout runs with a dead token.
        Stub.token(token);
        b.findViewById(R.id.tv_logout).performClick();
        Stub.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog starts LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_center_yes).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }
}
