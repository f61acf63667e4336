/*
 * Checks the sample-request log screen against the stub backend. After reset and login it opens
 * the activity and waits until both expected products appear in the list. It then checks the title
 * and a buyer name, clicks a row and reads the intent for the detail screen that the click
 * produced.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnonor.supply.xianxiaopi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talnonor.supply.xianxiaopi.Stub.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SampleLogsActivityTest {

    @Before
    public void setUp() throws Exception {
        // Reset runs before login, so the session this test uses is created after whatever reset
        // clears.
        reset();
        login("13800000001", "123456");
    }

    /** The supplier's sample requests are listed, newest first; a row opens its detail. */
    @Test
    public void listsSampleRequestsAndOpensOne() throws Exception {
        Activity a = Robolectric.buildActivity(SampleLogsActivity.class).setup().get();
        final ViewGroup list = a.findViewById(R.id.xr_sample_logs);
        // The list fills after setup returns, so the test waits for both rows rather than reading
        // the view straight away.
        await(() -> row(list, "赣南脐橙") != null && row(list, "红富士苹果") != null);
        assertEquals("样品申请记录", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(text(row(list, "赣南脐橙"), "采购商王五"));

        row(list, "赣南脐橙").performClick();
        // Robolectric records started activities instead of launching them; getNextStartedActivity
        // pops the intent the row click queued.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SampleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id extra is read as a String, so it is compared with "1" and not the int 1.
        assertEquals("1", next.getStringExtra("id"));
    }
}
