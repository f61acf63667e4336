package com.talnonor.supply.xianxiaopi.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.bids.BidActivity;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;
import com.talnonor.supply.xianxiaopi.login.Stub;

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

    /** B7: "my bids" asks the server for the supplier's bids; with none it says so; back closes it. */
    @Test
    public void myBidsShowsEmptyState() throws Exception {
        Stub.login("13800000002", "123456");
        final BidActivity a = Robolectric.buildActivity(BidActivity.class).setup().get();
        Stub.await(() -> a.findViewById(R.id.noBidLl).getVisibility() == View.VISIBLE);
        assertTrue(Stub.text(a.findViewById(R.id.noBidLl), "暂无竞标") != null);
        a.findViewById(R.id.bid_back).performClick();
        assertTrue(a.isFinishing());
    }

    /** An expired token (code 3000) asks to log in again. */
    @Test
    public void expiredTokenAsksToLogIn() throws Exception {
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "token", "expired");
        final BidActivity a = Robolectric.buildActivity(BidActivity.class).setup().get();
        Stub.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_center_yes).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
