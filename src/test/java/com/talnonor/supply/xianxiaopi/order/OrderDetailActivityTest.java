/*
 * Robolectric tests of OrderDetailActivity, a ViewPager whose pages each load one part of an order
 * from the Stub server. The pages are order info, payment, production steps and after-sale. The
 * first test opens a production order from the order list, confirms its current step and checks
 * that the next step needs a picture. The second opens a shipped order and pages to its after-sale
 * list. A tall screen qualifier keeps the lists fully laid out so rows can be found by text.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
        login("13800000001", "123456");
    }

    /**
     * is_from_order picks the page the pager opens on, as the first test's page check shows.
     */
    private static Activity open(int orderId, boolean fromOrder) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_id", orderId).putExtra("is_from_order", fromOrder);
        return Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
    }

    /** An order in production opens on its steps; the current one is confirmed, the next needs a picture. */
    @Test
    public void productionStepIsConfirmed() throws Exception {
        final Activity a = open(2, true);
        // Opened from the order list, the pager starts on page 1, the production steps.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_order)).getCurrentItem());
        final ViewGroup steps = a.findViewById(R.id.xr_cp_status);
        // The steps, the order info and the payment list load separately, so the poll waits for
        // all three before reading any of them.
        await(() -> row(steps, "正在努力中") != null
                && text(a.findViewById(R.id.xr_order_info), "订单编号:PF20261205002") != null
                && text(a.findViewById(R.id.xr_fk_status), "全部付款") != null);
        assertNotNull(text(a.findViewById(R.id.xr_order_info), "王五"));
        assertEquals("5500.00", ((TextView) a.findViewById(R.id.tv_order_money)).getText().toString());

        // The current step is the row marked 正在努力中; here it is the sorting and packing step.
        View current = row(steps, "正在努力中");
        assertNotNull(text(current, "分拣包装"));
        ((EditText) current.findViewById(R.id.et_finish_des)).setText("已装箱");
        // Confirming sends the description typed into the row. The poll waits for the success
        // toast and for the current marker to move on to the loading step.
        current.findViewById(R.id.tv_confirm).performClick();
        await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()) && row(steps, "正在努力中") != null
                && text(row(steps, "正在努力中"), "装车") != null);
        // Stub table contral row 4 now holds status 1 and the typed description.
        JsonObject step = row("contral", "contral_id", 4);
        assertEquals(1, step.get("status").getAsInt());
        assertEquals("已装箱", step.get("finish_des").getAsString());

        // the loading step needs a picture: confirming without one is refused before any request
        row(steps, "正在努力中").findViewById(R.id.tv_confirm).performClick();
        // The loading step is refused locally. Row 5 keeps status 2, which shows that no request
        // reached the server.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals(2, row("contral", "contral_id", 5).get("status").getAsInt());
    }

    /** The after-sale tab of a shipped order lists the complaint and the reply. */
    @Test
    public void afterSaleTabListsComplaint() throws Exception {
        // Opened with false, so the pager does not start on the production page.
        final Activity a = open(5, false);
        ((ViewPager) a.findViewById(R.id.vp_order)).setCurrentItem(3);
        await(() -> a.findViewById(R.id.xr_order_wlsh) != null
                && text(a.findViewById(R.id.xr_order_wlsh), "部分果子有压伤") != null);
        assertNotNull(text(a.findViewById(R.id.xr_order_wlsh), "已补发"));
    }
}
