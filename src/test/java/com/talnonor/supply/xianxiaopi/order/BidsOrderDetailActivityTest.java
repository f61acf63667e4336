/*
 * Robolectric tests of BidsOrderDetailActivity. Each test opens it with an order_id extra after
 * resetting Stub and logging in, and polls until the detail fields are filled from the Stub orders
 * table. One test ships an order waiting for shipping, checks both the screen and the stored
 * status, and reopens the order to see its new state. The other reads a received order's fields
 * and then swaps the stored token to reach the login dialog.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.talnonor.supply.xianxiaopi.Stub.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BidsOrderDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from fresh Stub data with the same supplier logged in, so order ids 3
        // and 4 refer to the seeded orders.
        reset();
        login("13800000001", "123456");
    }

    /**
     * Builds the activity through setup, so it is already created and resumed, and its detail
     * request has been sent when the helper returns.
     */
    private static Activity open(int orderId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BidsOrderDetailActivity.class).putExtra("order_id", orderId);
        return Robolectric.buildActivity(BidsOrderDetailActivity.class, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A bidding order waiting for shipping is shipped; the button turns to shipped, the receipt tab to 待收货. */
    @Test
    public void biddingOrderIsDelivered() throws Exception {
        final Activity a = open(3);
        // The button label and the mode label are both filled from the loaded order, so waiting
        // for both means the other fields can be read without polling.
        await(() -> "发货".equals(text(a, R.id.receiveTv)) && "待发货".equals(text(a, R.id.tv_mode)));
        assertEquals("订单编号：ZB20261120003", text(a, R.id.tv_order_bid_num));
        assertEquals("土豆集中采购", text(a, R.id.tv_title));
        assertEquals("4000斤", text(a, R.id.tv_total));
        // The ship button is only enabled while the order waits for shipping.
        assertTrue(a.findViewById(R.id.receiveTv).isEnabled());

        a.findViewById(R.id.receiveTv).performClick();
        await(() -> "已发货".equals(text(a, R.id.receiveTv)));
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        // After a successful ship the button shows shipped and stays disabled, and the Stub row's
        // order_status becomes 3.
        assertFalse(a.findViewById(R.id.receiveTv).isEnabled());
        assertEquals(3, row("orders", "order_id", 3).get("order_status").getAsInt());

        // A new activity loads the order again, and status 3 is now shown in tv_mode as waiting
        // for receipt.
        final Activity again = open(3);
        await(() -> "待收货".equals(text(again, R.id.tv_mode)));
    }

    /** A received order shows how it was received; an invalid token leads to the login dialog. */
    @Test
    public void receiptShownAndInvalidTokenAsksLogin() throws Exception {
        final Activity a = open(4);
        // Order 4 was received at full price. The price, total and remark fields are filled once
        // tv_mode shows that mode.
        await(() -> "全价收货".equals(text(a, R.id.tv_mode)));
        assertEquals("1.25元/斤", text(a, R.id.tv_price));
        assertEquals("2400.00元", text(a, R.id.tv_totalMoney));
        assertEquals("验收合格", text(a, R.id.tv_remarks));

        // Overwriting the stored token with a value the Stub server does not accept makes the next
        // detail request get the invalid-token answer.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "token", "expired");
        final Activity b = open(3);
        // Dialogs from earlier stay in ShadowDialog's list, so the poll also requires the latest
        // one to be showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_center_yes).performClick();
        // Here the login start is recorded on the activity's own shadow.
        assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }
}
