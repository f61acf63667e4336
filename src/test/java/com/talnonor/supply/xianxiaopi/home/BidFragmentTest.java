/*
 * Robolectric tests of BidActivity, the supplier's "my bids" list. One test logs in, counts the
 * supplier's rows in the server's user_bids table, and waits until the adapter holds that many
 * items and shows an unpaid row; it then checks that back finishes the activity. The other test
 * stores a token the server treats as expired and checks that the resulting dialog's confirm
 * button starts LoginActivity.
 */
package com.talnonor.supply.xianxiaopi.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.bids.BidActivity;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;
import com.talnonor.supply.xianxiaopi.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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

    /** "My bids" lists the supplier's bids from the server (status 4: all of them); back closes it. */
    @Test
    public void myBidsListsTheServersBids() throws Exception {
        // Logging in first means the list is loaded for user 1, which the count below also filters
        // on.
        Stub.login("13800000001", "123456");
        int mine = 0;
        for (JsonElement e : Stub.table("user_bids")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == 1) mine++;
        }
        // The count is copied into a final local because mine is changed in the loop and so can't
        // be read inside the lambda.
        final int bids = mine;
        final BidActivity a = Robolectric.buildActivity(BidActivity.class).setup().get();
        final RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waits on both the item count and a 待支付 row, so the rows have been bound and not only
        // counted.
        Stub.await(() -> list.getAdapter().getItemCount() == bids && Stub.row(list, "待支付") != null);
        // The empty-state layout stays hidden while the list has bids.
        assertEquals(View.GONE, a.findViewById(R.id.noBidLl).getVisibility());
        assertTrue(Stub.row(list, "未中标") != null);
        a.findViewById(R.id.bid_back).performClick();
        assertTrue(a.isFinishing());
    }

    /** An expired token (code 3000) asks to log in again. */
    @Test
    public void expiredTokenAsksToLogIn() throws Exception {
        // The token is written straight into the preferences rather than through a login, so the
        // server answers with code 3000.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "token", "expired");
        final BidActivity a = Robolectric.buildActivity(BidActivity.class).setup().get();
        // Waits until the dialog is showing, not merely created, before tapping its confirm
        // button.
        Stub.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_center_yes).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
