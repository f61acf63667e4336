/*
 * Robolectric test that a stale token on the public bid detail page still shows the page's data
 * and does not pop a login dialog. It stores a token the server will reject, opens bidding 1
 * through BidsDetailActivityTest's helper, and checks both the title and that no dialog appeared.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.widget.TextView;

import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The public bid pages answer code 3000 by falling back to the guest data, without a login dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class NewBidsPresenterTest {

    @Test
    public void invalidTokenFallsBackToGuestDetail() throws Exception {
        Stub.reset();
        // A non-empty token that the server rejects differs from the guest case, where the token
        // is empty.
        Stub.token("no-longer-valid");
        BidsDetailActivity screen = BidsDetailActivityTest.open(1);
        assertEquals("2027春季脐橙集中采购", ((TextView) screen.findViewById(R.id.tv_bidsdetail_title)).getText().toString());
        // No dialog was shown at all during this test, so there was no login prompt.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
