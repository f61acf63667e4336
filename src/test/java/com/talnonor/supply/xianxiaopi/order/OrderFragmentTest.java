/*
 * Robolectric test of the order tab inside MainActivity. The tab shows counters per order
 * category, a mark for pending samples, the supplier's status and the live order list. It ships a
 * bidding order from its row and checks that the counter and the Stub table follow. It then checks
 * that a counter opens the matching category list.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.talnonor.supply.xianxiaopi.Stub.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderFragmentTest {

    @Before
    public void setUp() throws Exception {
        reset();
        login("13800000001", "123456");
    }

    /** The order tab shows the counters and the live orders; a bidding order is shipped from its row. */
    @Test
    public void orderTabShowsCountsAndShipsBiddingOrder() throws Exception {
        // MainActivity opens on the order tab, so the fragment's views are reached through the
        // activity.
        final Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView bidding = a.findViewById(R.id.tv_one_df_new_order);
        final ViewGroup list = a.findViewById(R.id.xr_home_page_order);
        // The counters and the list load separately, so the poll waits for both the bidding
        // counter and the row it will ship.
        await(() -> "1".equals(bidding.getText().toString()) && row(list, "订单编号：ZB20261120003") != null);
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_pf_new_order)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_cpz_order)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_yfh_order)).getText().toString());
        // The sample mark is visible while Stub data has samples to handle.
        assertEquals(View.VISIBLE, a.findViewById(R.id.sample_point).getVisibility());
        assertNotNull(text(a.getWindow().getDecorView(), "认证通过"));
        // the received bidding order offers no shipping, the one waiting for it does
        assertEquals(View.GONE, row(list, "订单编号：ZB20261101004").findViewById(R.id.tv_home_page_send_good).getVisibility());
        row(list, "订单编号：ZB20261120003").findViewById(R.id.tv_home_page_send_good).performClick();
        // Shipping reloads the counters, and the bidding counter drops from 1 to 0 once the order
        // moves to status 3.
        await(() -> "0".equals(bidding.getText().toString()));
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, row("orders", "order_id", 3).get("order_status").getAsInt());

        // a counter opens the category list
        a.findViewById(R.id.ll_yfh_order).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonOrderActivity.class.getName(), next.getComponent().getClassName());
        // The shipped-orders counter opens CommonOrderActivity with order_type 4.
        assertEquals(4, next.getIntExtra("order_type", 0));
    }
}
