package com.talnonor.supply.xianxiaopi.home;

import android.content.Intent;
import android.view.View;

import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.bids.BidActivity;
import com.talnonor.supply.xianxiaopi.bids.MyBidsDetailActivity;
import com.talnonor.supply.xianxiaopi.login.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BidFragmentTest {

    @Before
    public void setUp() throws Exception {
        Stub.reset();
    }

    /** B7: "my bids" lists the supplier's bids; a row opens its detail. */
    @Test
    public void myBidsListOpensDetail() throws Exception {
        Stub.login("13800000001", "123456");
        final BidActivity a = Robolectric.buildActivity(BidActivity.class).setup().get();
        Stub.await(() -> Stub.text(a.findViewById(R.id.recyclerView), "烟台苹果年货采购") != null);
        Stub.row(a.findViewById(R.id.recyclerView), "烟台苹果年货采购").performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MyBidsDetailActivity.class.getName(), detail.getComponent().getClassName());
        a.findViewById(R.id.bid_back).performClick();
        assertTrue(a.isFinishing());
    }
}
