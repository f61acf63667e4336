/*
 * Checks the product detail pager for a published product (goods_id 1, select_type 2) and a
 * pending one (goods_id 6, select_type 1). The published detail has three pages: info, production
 * steps and reviews. Each page is checked by switching the ViewPager and waiting for text anywhere
 * in the decor view. The pending detail has two pages.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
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

import static com.talnonor.supply.xianxiaopi.Stub.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ProductDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
        login("13800000001", "123456");
    }

    /** A published product shows its info, its production steps and its buyers' reviews. */
    @Test
    public void detailShowsInfoStepsAndReviews() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("goods_id", 1).putExtra("select_type", 2);
        final Activity a = Robolectric.buildActivity(ProductDetailActivity.class, i).setup().get();
        final View decor = a.getWindow().getDecorView();
        ViewPager pager = a.findViewById(R.id.vp_product);
        // The page count is asserted right after setup, before any await, so it holds before the
        // product data has loaded.
        assertEquals(3, pager.getAdapter().getCount());
        await(() -> text(decor, "赣南脐橙") != null);
        // The address shows province and city separated by one space.
        assertEquals("浙江省 杭州市", ((TextView) a.findViewById(R.id.tv_good_address)).getText().toString());
        assertNotNull(text(decor, "供应量：10000斤"));

        // Page 1 holds the numbered production steps, here 1.采摘 and then 2.分拣包装.
        pager.setCurrentItem(1);
        await(() -> text(decor, "1.采摘") != null && text(decor, "2.分拣包装") != null);

        pager.setCurrentItem(2);
        // Page 2 lists reviews, with the buyer name and the review text.
        await(() -> text(decor, "采购商王五") != null);
        assertNotNull(text(decor, "果子很甜，发货快。"));
    }

    /** Pending goods get no review tab. */
    @Test
    public void pendingProductHasNoReviews() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("goods_id", 6).putExtra("select_type", 1);
        final Activity a = Robolectric.buildActivity(ProductDetailActivity.class, i).setup().get();
        // With select_type 1 the adapter has two pages and no review page.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_product)).getAdapter().getCount());
        await(() -> text(a.getWindow().getDecorView(), "翠冠梨") != null);
    }
}
