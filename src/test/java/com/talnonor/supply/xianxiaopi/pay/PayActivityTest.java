/*
 * Drives the deposit payment screen, passing a bid id, a price and a phone in its intent. It
 * checks the formatted amount and pays with the option selected at start, which the test names as
 * WeChat Pay. It then waits for the success marker in the xianxiaopi log. Next it switches to
 * Alipay and pays again, waiting for the processing toast. The stub's user_bids row still has
 * is_pay 0 afterwards.
 */
package com.talnonor.supply.xianxiaopi.pay;

import android.content.Intent;
import android.widget.TextView;

import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Before
    public void setUp() throws Exception {
        Stub.reset();
        Stub.login("13800000001", "123456");
    }

    /** The deposit order is made and handed to WeChat Pay, then to Alipay;
     * the billing service leaves it unpaid either way. */
    @Test
    public void depositStaysUnpaid() throws Exception {
        // price_bz "290" is shown as ¥290.00, with the yuan sign and two decimals.
        Intent intent = new Intent().putExtra("ubid", "1").putExtra("price_bz", "290").putExtra("buyPhone", "0571-88880000");
        PayActivity a = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals("¥290.00", ((TextView) a.findViewById(R.id.tv_money)).getText().toString());
        a.findViewById(R.id.tv_pay).performClick();
        // The log line is the only sign of this step, since no toast appears, as the next assert
        // confirms.
        Stub.await(() -> ShadowLog.getLogsForTag("xianxiaopi").stream().anyMatch(l -> l.msg.contains("=====paysuccess=====")));
        assertNull(ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_pay_alipay).performClick();
        // An await whose condition already holds sits between the option click and the next pay
        // click, as between clicks in the other tests.
        Stub.await(() -> true);
        a.findViewById(R.id.tv_pay).performClick();
        Stub.await(() -> "支付处理中".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
        // After both attempts, is_pay is still 0 in the first user_bids row.
        assertEquals(0, Stub.table("user_bids").get(0).getAsJsonObject().get("is_pay").getAsInt());
    }
}
