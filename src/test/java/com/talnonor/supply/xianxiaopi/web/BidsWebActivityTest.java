/*
 * Checks the bid contract page: the sign button shows for a contract waiting to be signed, tapping
 * it swaps the contract view for the signing view and updates the bid's status, and back posts a
 * "signsuccess" EventBus message. The test class subscribes to EventBus itself and records each
 * MessageEvent text in events. It is registered only around the back click, so it records just
 * what leaving the page posts.
 */
package com.talnonor.supply.xianxiaopi.web;

import android.content.Intent;
import android.view.View;

import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BidsWebActivityTest {

    /**
     * Filled by onEvent while the test is registered. Read only after unregister.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getMessage());
    }

    @Before
    public void setUp() throws Exception {
        Stub.reset();
        Stub.login("13800000001", "123456");
    }

    /** View a contract waiting for signature, sign it, close. */
    @Test
    public void viewAndSignContract() throws Exception {
        // The page is opened for ubid 4, whose contract is still awaiting signature.
        final BidsWebActivity a = Robolectric.buildActivity(BidsWebActivity.class, new Intent().putExtra("ubid", 4)).setup().get();
        final View sign = a.findViewById(R.id.tv_sign);
        // The sign button appears only after the contract data arrives, so the test waits for it
        // before checking the signing view.
        Stub.await(() -> sign.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.web_view_sign).getVisibility());
        sign.performClick();
        Stub.await(() -> a.findViewById(R.id.web_view_sign).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.web_view).getVisibility());
        // After signing, the fourth user_bids row (index 3) holds status 60.
        assertEquals(60, Stub.table("user_bids").get(3).getAsJsonObject().get("status").getAsInt());

        // Registered only around the back click, so events.get(0) is the message posted on
        // leaving.
        EventBus.getDefault().register(this);
        a.findViewById(R.id.rl_back).performClick();
        EventBus.getDefault().unregister(this);
        assertTrue(a.isFinishing());
        assertEquals("signsuccess", events.get(0));
    }
}
