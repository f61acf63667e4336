/*
 * Sets a token the stub rejects and opens CommonBidsActivity through CommonBidsActivityTest.open.
 * It waits until the latest dialog has a dialog_center_yes button, taps it, and expects
 * LoginActivity to be started.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.app.Dialog;
import android.content.Intent;

import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.talnonor.supply.xianxiaopi.Stub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A token the server no longer knows (code 3000) leads to logging in again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BidsPresenterTest {

    @Test
    public void invalidTokenAsksToLogInAgain() throws Exception {
        Stub.reset();
        Stub.token("no-longer-valid");
        CommonBidsActivity screen = CommonBidsActivityTest.open(1, "我投过的标");
        // Both parts are checked because the latest dialog must be the one with the confirm button
        // before it is tapped.
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_center_yes) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_center_yes).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        // Checked for null first, so a missing intent fails with an assertion rather than a
        // NullPointerException on the next line.
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
