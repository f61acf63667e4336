/*
 * Runs AuthDataActivity against the stub server, which is reset before each test. Each test logs
 * in through Stub, builds the activity, waits on the main looper for loaded data to appear, fills
 * fields and picks options, submits, and reads the server's users table to check what was stored.
 * The first test starts with status_register "1" and also covers an image pick and a WeChat code
 * arriving by new intent. The second starts without that extra, on an authenticated supplier,
 * where the experience row is hidden and no level is stored.
 */
package com.talnonor.supply.xianxiaopi.auth;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.talnonor.supply.commonlibrary.wheelview.view.WheelView;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AuthDataActivityTest {

    @Before
    public void setUp() throws Exception {
        // Both tests change user rows, so each test starts from fresh seed data.
        Stub.reset();
    }

    /** Opens the picker with the view, drags its wheels by the given numbers of items and confirms. */
    private static void pick(View view, int... items) throws Exception {
        // The click opens the picker dialog; the wait returns once the latest dialog is showing.
        view.performClick();
        Stub.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.options1, R.id.options2, R.id.options3};
        // Only as many wheels as numbers given are dragged, in order options1, options2, options3.
        // The rest keep their current item.
        for (int i = 0; i < items.length; i++) Stub.drag((WheelView) d.findViewById(wheels[i]), items[i]);
        d.findViewById(R.id.tv_conmmit).performClick();
        // A condition that is already true runs the main looper for one 50 ms step, so work posted
        // by the confirm click is done before the caller checks.
        Stub.await(() -> true);
    }

    /** A new supplier fills in personal data, region, ID picture and WeChat, and submits. */
    @Test
    public void newSupplierSubmitsAuthentication() throws Exception {
        Stub.login("13800000002", "123456");
        ActivityController<AuthDataActivity> controller = Robolectric.buildActivity(AuthDataActivity.class,
                new Intent().putExtra("status_register", "1")).setup();
        final AuthDataActivity a = controller.get();
        // The name arrives from the server, so the layout checks wait until it is shown.
        Stub.await(() -> "李四".equals(a.presonalName.getText().toString()));
        assertEquals(View.VISIBLE, a.llContent1.getVisibility());
        assertEquals(View.GONE, a.llAuthMsg.getVisibility());

        a.tvSubmitAuthData.performClick();
        assertEquals("请填写完整的认证信息", ShadowToast.getTextOfLatestToast());
        // Lets the looper run once after the rejected submit before picking starts.
        Stub.await(() -> true);

        // The first two wheels keep their items and the third moves one item, which yields the
        // area text asserted next.
        pick(a.presonalAuthArea, 0, 0, 1);
        assertEquals("浙江省 杭州市 余杭区", a.presonalAuthArea.getText().toString());
        pick(a.sfTv, 1);
        assertEquals("二级供应商", a.sfTv.getText().toString());

        File picture = File.createTempFile("idcard", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The file holds only the four leading bytes of the PNG signature, enough for a file
            // to pick and upload.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        a.ivFile2.performClick();
        Stub.pickImages(a, picture);
        // file2 is set once the picked picture has been handled, so the wait covers the upload's
        // network round trip.
        Stub.await(() -> a.file2 != null);

        // Delivers the code the way WXEntryActivity does, through a new intent to the running
        // activity.
        controller.newIntent(new Intent().putExtra("wx_code", "code1"));
        Stub.await(() -> a.etWxAuth.getText().toString().startsWith("微信用户"));

        a.presonalCardNum.setText("330100199001010022");
        a.presonalPhoneNum.setText("13800000002");
        a.presonalAuthAddress.setText("果园路2号");
        a.cyjyEt.setText("3");
        a.etZfbName.setText("李四");
        a.etZfbNum.setText("lisi@example.com");
        a.tvSubmitAuthData.performClick();
        // A successful submit finishes the activity, so isFinishing marks the end of the server
        // round trip.
        Stub.await(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JsonObject u = Stub.row("users", "username", "13800000002");
        assertEquals("2", u.get("status_register").getAsString());
        assertEquals("110102", u.get("company_area").getAsString());
        assertEquals("330100199001010022", u.get("idcard").getAsString());
        // The stored file2 must equal the value the activity received for the picture.
        assertEquals(a.file2, u.get("file2").getAsString());
        assertEquals("2", u.get("level").getAsString());
        assertEquals("1", u.get("type_person").getAsString());
        assertTrue(u.get("openid").getAsString().startsWith("o"));
        assertEquals("lisi@example.com", u.get("alipay").getAsString());
    }

    /** An authenticated supplier edits its data: no level or experience, sent after review. */
    @Test
    public void authenticatedSupplierSubmitsAfterReview() throws Exception {
        Stub.login("13800000001", "123456");
        final AuthDataActivity a = Robolectric.buildActivity(AuthDataActivity.class).setup().get();
        Stub.await(() -> "鲜果源农业合作社".equals(a.etCompanyName.getText().toString()));
        assertEquals("认证已通过", a.tvAuthMsg.getText().toString());
        assertEquals(View.GONE, a.cyjyRl.getVisibility());
        assertEquals(View.VISIBLE, a.llContent0.getVisibility());

        // Only the first wheel moves, one item, which yields company_area 120101 below.
        pick(a.tvAuthArea, 1);
        a.etCompanyName.setText("鲜果源二社");
        a.tvSubmitAuthData.performClick();
        Stub.await(a::isFinishing);
        JsonObject u = Stub.row("users", "username", "13800000001");
        assertEquals("鲜果源二社", u.get("company").getAsString());
        assertEquals("120101", u.get("company_area").getAsString());
        // The key is absent from the stored row, not just empty.
        assertFalse(u.has("level"));
    }
}
