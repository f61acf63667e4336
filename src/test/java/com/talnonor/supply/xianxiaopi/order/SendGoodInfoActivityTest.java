/*
 * Exercises the shipping form for wholesale order 1. Each check fills the driver name and phone,
 * clicks submit and idles the main looper, then reads the toast, whether the activity finishes and
 * the order's row in the stub's orders table. A good submission moves the order from status 2 to 3
 * and stores both driver fields; rejected input leaves it at 2. The shared activity field is
 * replaced when a second form is needed after the first has finished.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talnonor.supply.xianxiaopi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.talnonor.supply.xianxiaopi.Stub.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendGoodInfoActivityTest {

    /**
     * The form under test; setUp builds it, and driverAndPhoneChecks swaps in a fresh one after
     * the first finishes.
     */
    private Activity a;

    @Before
    public void setUp() throws Exception {
        reset();
        login("13800000001", "123456");
        // order_id goes in as an int extra and matches order row 1 in the stub.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SendGoodInfoActivity.class).putExtra("order_id", 1);
        a = Robolectric.buildActivity(SendGoodInfoActivity.class, i).setup().get();
    }

    /**
     * Sets both fields, clicks submit and drains the main looper; calling submit several times in
     * one test relies on that idle at its end.
     */
    private void submit(String name, String phone) {
        ((EditText) a.findViewById(R.id.et_driver_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_driver_phone)).setText(phone);
        a.findViewById(R.id.tv_update).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through after this
    }

    /** A wholesale order is shipped with the driver's name and phone, and the form closes. */
    @Test
    public void shipsWithDriverAndPhone() throws Exception {
        submit("张师傅", "13912345678");
        await(() -> a.isFinishing());
        JsonObject order = row("orders", "order_id", 1);
        assertEquals(3, order.get("order_status").getAsInt());
        assertEquals("张师傅", order.get("shipping_user").getAsString());
        assertEquals("13912345678", order.get("shipping_mobile").getAsString());
    }

    /** The driver and phone checks stop the request; only the phone's length (8 to 11) is checked. */
    @Test
    public void driverAndPhoneChecks() throws Exception {
        submit("", "13912345678");
        assertEquals("请输入司机称呼", ShadowToast.getTextOfLatestToast());
        submit("张师傅", "");
        assertEquals("请输入司机联系方式", ShadowToast.getTextOfLatestToast());
        // 1234567 has 7 digits and, below, 139123456789 has 12; one is under and one is over the 8
        // to 11 range, so both raise the same toast.
        submit("张师傅", "1234567");
        assertEquals("请填写正确的联系方式", ShadowToast.getTextOfLatestToast());
        submit("张师傅", "139123456789");
        assertEquals("请填写正确的联系方式", ShadowToast.getTextOfLatestToast());
        // None of the four rejected submits reached the server, so the order is still at status 2.
        assertEquals(2, row("orders", "order_id", 1).get("order_status").getAsInt());

        // an 8-digit landline passes; the server's refusal of a second shipment is shown and the form stays
        submit("张师傅", "05711234");
        await(() -> a.isFinishing());
        // A new activity is built because the first one finished after the successful shipment,
        // which left the order at status 3.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SendGoodInfoActivity.class).putExtra("order_id", 1);
        a = Robolectric.buildActivity(SendGoodInfoActivity.class, i).setup().get();
        submit("李师傅", "13912345678");
        // This time the input passes the local checks and the stub refuses the shipment, so the
        // test waits for the server's toast.
        await(() -> "该订单当前不能发货".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
