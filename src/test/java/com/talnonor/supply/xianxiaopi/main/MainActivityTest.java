/*
 * Robolectric tests drive MainActivity against the Stub backend. Each test resets Stub and logs a
 * supplier in before the activity is built, so the activity starts with that session. The tests
 * then check which fragment is visible, which activity a tap starts and which toast appears. Small
 * helpers find the visible fragment, switch a tab and drain the main looper, and send a touch to
 * the upload icon.
 */
package com.talnonor.supply.xianxiaopi.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.RadioButton;

import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.bids.BidsManagementFragment;
import com.talnonor.supply.xianxiaopi.bids.BidsMarketFragment;
import com.talnonor.supply.xianxiaopi.Stub;
import com.talnonor.supply.xianxiaopi.order.OrderFragment;
import com.talnonor.supply.xianxiaopi.product.ProductFragment;
import com.talnonor.supply.xianxiaopi.uploadproduct.UploadProductActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clears Stub before each test so that logins and table changes from one test do not reach
        // the next.
        Stub.reset();
    }

    /**
     * Returns the class of the first visible fragment, or null if none is visible. Several tab
     * fragments can be added at once, and only the shown one counts.
     */
    private static Class<?> shownFragment(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getClass();
        }
        return null;
    }

    private static void tab(MainActivity a, int id) {
        ((RadioButton) a.findViewById(id)).setChecked(true);
        // Checking the radio button posts the fragment switch, and idling the main looper runs it,
        // so the next assertion sees the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapUpload(MainActivity a) {
        // Sends a bare ACTION_UP event at (0,0) to onTouchEvent rather than calling performClick,
        // so the icon's touch handler is what gets exercised.
        a.findViewById(R.id.iv_home_page_add).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** An authenticated supplier may upload; the tabs swap the order, product and bidding pages. */
    @Test
    public void authenticatedSupplierUploadsAndSwitchesTabs() throws Exception {
        Stub.login("13800000001", "123456");
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(OrderFragment.class, shownFragment(a));
        // The upload is only allowed once the supplier's status has loaded, so the tap is repeated
        // inside the polled condition until an activity start is queued.
        Stub.await(() -> {
            tapUpload(a);
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        Intent upload = shadowOf(a).getNextStartedActivity();
        assertEquals(UploadProductActivity.class.getName(), upload.getComponent().getClassName());
        // With a default of true, the check only passes if the extra is present and false, not
        // merely absent.
        assertFalse(upload.getBooleanExtra("is_from_product", true));

        tab(a, R.id.tab_product);
        assertEquals(ProductFragment.class, shownFragment(a));
        tab(a, R.id.tab_zbcontroll);
        assertEquals(BidsManagementFragment.class, shownFragment(a));
        tab(a, R.id.tab_zbplace);
        assertEquals(BidsMarketFragment.class, shownFragment(a));
        tab(a, R.id.tab_order);
        assertEquals(OrderFragment.class, shownFragment(a));
        // The auction-manager tab finishes the activity instead of showing a fragment.
        tab(a, R.id.tab_auction_manager);
        assertTrue(a.isFinishing());
    }

    /** Upload is refused to a supplier that is not authenticated; the home button goes back. */
    @Test
    public void uploadNeedsAuthentication() throws Exception {
        Stub.login("13800000002", "123456");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ten await calls with a condition that already holds give the pending status request time
        // to answer before the tap is checked.
        for (int i = 0; i < 10; i++) Stub.await(() -> true);
        tapUpload(a);
        assertEquals("认证通过用户才可以上传产品", ShadowToast.getTextOfLatestToast());
        // No start was queued, so the refusal happened before any navigation.
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.img_gohome).performClick();
        assertTrue(a.isFinishing());
    }
}
