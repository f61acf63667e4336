/*
 * Robolectric tests of CommonOrderActivity, which lists orders by the order_type and order_sn
 * extras. Type 1 gives wholesale new orders, type 7 the bidding orders waiting to ship, and type 0
 * with a number searches. The tall screen qualifier lets every row of the list be laid out, so
 * Stub.row can find rows by their order number. Each test polls until the rows arrive, then checks
 * each row's buttons, what shipping does, and the Stub orders table afterwards.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnonor.supply.xianxiaopi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.talnonor.supply.xianxiaopi.Stub.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CommonOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
        login("13800000001", "123456");
    }

    /**
     * Builds the list with its type and search number. An empty number means no search filter for
     * the non-search types used here.
     */
    private static Activity open(int type, String sn) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommonOrderActivity.class)
                .putExtra("order_type", type).putExtra("order_sn", sn);
        return Robolectric.buildActivity(CommonOrderActivity.class, i).setup().get();
    }

    /** The wholesale list shows each order's buttons by status; shipping opens the driver form. */
    @Test
    public void wholesaleListOffersContractOrShipping() throws Exception {
        // Type 1 with no number gives the wholesale new-order list, as its title shows.
        Activity a = open(1, "");
        final ViewGroup list = a.findViewById(R.id.xr_common_order);
        await(() -> row(list, "订单编号：PF20261201001") != null && row(list, "订单编号：PF20261205002") != null);
        assertEquals("批发新订单", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // This order is in production, so its row shows the production button with the current
        // step and hides the shipping button.
        View inProduction = row(list, "订单编号：PF20261205002");
        assertEquals(View.VISIBLE, inProduction.findViewById(R.id.tv_home_page_join_cp).getVisibility());
        assertEquals(View.GONE, inProduction.findViewById(R.id.tv_home_page_send_good).getVisibility());
        assertEquals("分拣包装", ((TextView) inProduction.findViewById(R.id.tv_home_page_cp_status)).getText().toString());

        // both orders fit on the last page: loading more asks for nothing and says so
        ((CommonOrderActivity) a).onLoadMore();
        assertNotNull(text(list, "没有更多了"));

        row(list, "订单编号：PF20261201001").findViewById(R.id.tv_home_page_send_good).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SendGoodInfoActivity.class.getName(), next.getComponent().getClassName());
        // Shipping a wholesale order does not call the server; it opens SendGoodInfoActivity with
        // the row's order_id, which is 1 here.
        assertEquals(1, next.getIntExtra("order_id", 0));
    }

    /** A bidding order ships from the new-bidding list, which then reloads empty; dropship rows only point to the PC. */
    @Test
    public void biddingShipsHereDropshipDoesNot() throws Exception {
        final Activity a = open(7, "");
        final ViewGroup list = a.findViewById(R.id.xr_common_order);
        await(() -> row(list, "订单编号：ZB20261120003") != null);
        row(list, "订单编号：ZB20261120003").findViewById(R.id.tv_home_page_send_good).performClick();
        // After the ship the list reloads. This was its only order, so the empty view becomes
        // visible.
        await(() -> a.findViewById(R.id.noOrderLl).getVisibility() == View.VISIBLE);
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        // The shipped bidding order's status in the Stub table moves to 3.
        assertEquals(3, row("orders", "order_id", 3).get("order_status").getAsInt());

        // Type 0 with a number prefix runs a search, and the title changes to match.
        final Activity search = open(0, "DF2026");
        final ViewGroup found = search.findViewById(R.id.xr_common_order);
        await(() -> row(found, "订单编号：DF20261210006") != null);
        assertEquals("搜索订单", ((TextView) search.findViewById(R.id.tv_title)).getText().toString());
        row(found, "订单编号：DF20261210006").findViewById(R.id.tv_home_page_send_good).performClick();
        // A dropship row's ship button only shows a toast. No activity starts and the stored
        // status stays 2.
        assertEquals("一件代发订单发货请在PC端上传物流单号列表完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(2, row("orders", "order_id", 6).get("order_status").getAsInt());
    }
}
