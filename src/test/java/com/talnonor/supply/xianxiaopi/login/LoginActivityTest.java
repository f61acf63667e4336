/*
 * Robolectric tests of LoginActivity that drive it through the phone and password fields and the
 * login button. A valid login must store the token, registration status and user id in the
 * preferences. It must then open MainHomeActivity by default, or MainActivity when the activity
 * was started with tag "001". Empty fields must be refused with local toasts, and a wrong password
 * must show the server's message and leave the screen open.
 */
package com.talnonor.supply.xianxiaopi.login;

import android.content.Intent;
import android.widget.EditText;

import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;
import com.talnonor.supply.xianxiaopi.main.MainActivity;
import com.talnonor.supply.xianxiaopi.main.MainHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        Stub.reset();
    }

    /**
     * Fills both fields and taps login, then returns the same activity so the call can wrap the
     * build.
     */
    private static LoginActivity type(LoginActivity activity, String phone, String pwd) throws Exception {
        ((EditText) activity.findViewById(R.id.et_user_name)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_user_pwd)).setText(pwd);
        activity.findViewById(R.id.tv_login).performClick();
        return activity;
    }

    /** Log in, session stored, next screen by tag. */
    @Test
    public void loginStoresSessionAndOpensNextScreen() throws Exception {
        final LoginActivity activity = type(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000001", "123456");
        // A successful login ends with the activity finishing, so that becomes the signal to start
        // checking.
        Stub.await(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Only the token's length is checked, since its value comes from the server.
        assertEquals(32, ShareUtils.getString(activity, "token", "").length());
        assertEquals("3", ShareUtils.getString(activity, "status_register", ""));
        assertEquals(1, ShareUtils.getInt(activity, "user_id", 0));
        assertEquals(MainHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Intent fromOperator = new Intent().putExtra("tag", "001");
        // A second account is used for the "001" tag, and with that tag the next screen is
        // MainActivity rather than the home screen.
        final LoginActivity second = type(Robolectric.buildActivity(LoginActivity.class, fromOperator).setup().get(), "13800000011", "123456");
        Stub.await(second::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    /** Empty fields are refused before any request; a wrong password shows the server's message. */
    @Test
    public void emptyFieldsAndWrongPassword() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A phone made only of a space is refused as empty, before any request.
        type(activity, " ", "123456");
        assertEquals(activity.getString(R.string.input_phone_null), ShadowToast.getTextOfLatestToast());
        Stub.await(() -> true);
        type(activity, "13800000001", "");
        assertEquals(activity.getString(R.string.input_password), ShadowToast.getTextOfLatestToast());
        Stub.await(() -> true);
        // Both fields are filled now, so this is the only step that reaches the server.
        type(activity, "13800000001", "bad");
        Stub.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login starts no activity and leaves the screen open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }
}
