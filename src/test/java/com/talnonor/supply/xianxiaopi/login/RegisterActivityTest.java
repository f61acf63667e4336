/*
 * Robolectric tests of RegisterActivity in its three modes, chosen by the title_type extra: 1
 * registers, 0 resets a password and 3 changes the account's phone. The fill helper types the
 * phone, requests a code, waits for the success toast, then reads the code the server sent to that
 * phone. After that it fills the passwords and taps complete. The first test registers, logs in
 * with the new account, resets the password and changes the phone, and checks the server's users
 * table and the stored preferences at each step. The second test checks the local field checks in
 * order, then the server's refusals of a registered phone and of a wrong code.
 */
package com.talnonor.supply.xianxiaopi.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;
import com.talnonor.supply.xianxiaopi.main.MainHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() throws Exception {
        Stub.reset();
    }

    /**
     * Builds and sets up the screen with the given title_type mode.
     */
    private static RegisterActivity open(int titleType) {
        return Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("title_type", titleType)).setup().get();
    }

    private static void set(RegisterActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for a code, then fills it and the passwords in and taps complete. */
    private static void fill(RegisterActivity a, String phone, String pwd, String pwd2) throws Exception {
        set(a, R.id.et_register_phone, phone);
        a.findViewById(R.id.tv_register_get_code).performClick();
        // The code must have been issued before Stub.sms can return it, so the test waits for the
        // success toast first.
        Stub.await(() -> a.getString(R.string.get_verify_code_success).equals(ShadowToast.getTextOfLatestToast()));
        set(a, R.id.et_register_code, Stub.sms(phone));
        set(a, R.id.et_register_pwd, pwd);
        set(a, R.id.et_register_pwd_again, pwd2);
        a.findViewById(R.id.tv_register_complete).performClick();
    }

    /** Register a new supplier, then log in with it; forgotten password; change account. */
    @Test
    public void registerResetAndChangeAccount() throws Exception {
        RegisterActivity register = open(1);
        assertEquals("注册", ((TextView) register.findViewById(R.id.tv_title2)).getText().toString());
        fill(register, "13900000001", "abc123", "abc123");
        Stub.await(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // Registering goes straight on to the home screen.
        assertEquals(MainHomeActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // The token is stored asynchronously, so the test waits for it instead of asserting at
        // once.
        Stub.await(() -> ShareUtils.getString(register, "token", "").length() == 32);
        // A newly registered supplier has status_register "1" on the server, whereas the seeded
        // login account above has "3".
        assertEquals("1", Stub.row("users", "username", "13900000001").get("status_register").getAsString());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("13900000001");
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText("abc123");
        login.findViewById(R.id.tv_login).performClick();
        Stub.await(login::isFinishing);
        assertEquals(MainHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        RegisterActivity reset = open(0);
        // Reset mode reuses the same flow with a new password and then sends the user to log in.
        fill(reset, "13900000001", "new456", "new456");
        Stub.await(reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertEquals("new456", Stub.row("users", "username", "13900000001").get("password").getAsString());
        // After the reset the firstinstall preference reads "1".
        assertEquals("1", ShareUtils.getString(reset, "firstinstall", ""));

        Stub.login("13900000001", "new456");
        RegisterActivity change = open(3);
        // Change mode hides the password rows, so fill passes empty passwords.
        assertEquals(View.GONE, change.findViewById(R.id.rl_pwd).getVisibility());
        fill(change, "13900000009", "", "");
        Stub.await(change::isFinishing);
        assertEquals(MainHomeActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // Changing the phone clears the stored token but still opens the home screen.
        assertEquals("", ShareUtils.getString(change, "token", ""));
        assertEquals("1", ShareUtils.getString(change, "firstinstall", ""));
        assertTrue(Stub.row("users", "username", "13900000009") != null);
    }

    /** Field checks before any request, and the server's refusals. */
    @Test
    public void fieldChecksAndRefusals() throws Exception {
        RegisterActivity a = open(1);
        a.findViewById(R.id.tv_register_get_code).performClick();
        // With the phone field still empty, asking for a code gives the phone-format toast.
        assertEquals(a.getString(R.string.input_phone_error), ShadowToast.getTextOfLatestToast());
        Stub.await(() -> true);
        set(a, R.id.et_register_phone, "123");
        a.findViewById(R.id.tv_register_complete).performClick();
        assertEquals(a.getString(R.string.input_phone_error), ShadowToast.getTextOfLatestToast());
        Stub.await(() -> true);
        set(a, R.id.et_register_phone, "13900000002");
        a.findViewById(R.id.tv_register_complete).performClick();
        // A valid phone with no code is stopped at the code check.
        assertEquals(a.getString(R.string.input_code_verify), ShadowToast.getTextOfLatestToast());
        Stub.await(() -> true);
        set(a, R.id.et_register_code, "000000");
        set(a, R.id.et_register_pwd, "a1");
        set(a, R.id.et_register_pwd_again, "a2");
        // The mismatch hint appears while typing, before complete is tapped.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_error).getVisibility());
        a.findViewById(R.id.tv_register_complete).performClick();
        assertEquals(a.getString(R.string.input_password_identical), ShadowToast.getTextOfLatestToast());
        Stub.await(() -> true);

        set(a, R.id.et_register_phone, "13800000001");
        // Asking for a code for an already registered phone is refused by the server.
        a.findViewById(R.id.tv_register_get_code).performClick();
        Stub.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        RegisterActivity change = open(3);
        // The login happens after the screen is built, so the change request uses the token stored
        // by this login.
        Stub.login("13800000002", "123456");
        set(change, R.id.et_register_phone, "13900000003");
        set(change, R.id.et_register_code, "999999");
        change.findViewById(R.id.tv_register_complete).performClick();
        // A wrong code keeps the screen open.
        Stub.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!change.isFinishing());
    }
}
