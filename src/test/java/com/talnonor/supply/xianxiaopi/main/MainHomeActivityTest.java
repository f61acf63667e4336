/*
 * Robolectric tests of how MainHomeActivity starts up. They cover the consent and notice dialogs,
 * the version check against the Stub server, the tab bar, the login gate on the bid and operator
 * tabs, and leaving with two back presses. The first test sets versionName to 0.9 before building
 * the activity, so the server offers an update. The second seeds the firstinstall and notice keys
 * in ShareUtils and uses 1.0, so no dialog may remain. Dialogs are found through ShadowDialog's
 * record of shown dialogs, and fragments through the support fragment manager.
 */
package com.talnonor.supply.xianxiaopi.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.util.NoticeDialog;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.bids.BidActivity;
import com.talnonor.supply.xianxiaopi.bids.NewBidsMarketFragment;
import com.talnonor.supply.xianxiaopi.findgoods.FindGoodsFragment;
import com.talnonor.supply.xianxiaopi.home.AuctionFragment;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;
import com.talnonor.supply.xianxiaopi.Stub;
import com.talnonor.supply.xianxiaopi.message.ArticleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        Stub.reset();
    }

    /**
     * Returns the first dialog of the given type that is still showing, or null. Dismissed dialogs
     * stay in ShadowDialog's list, so isShowing filters them out.
     */
    private static Dialog shown(Class<?> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return d;
        }
        return null;
    }

    /**
     * Gives the simple name of the first visible fragment, or null, so callers can compare it with
     * a class's getSimpleName.
     */
    private static String visibleFragment(MainHomeActivity a) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getClass().getSimpleName();
        }
        return null;
    }

    private static void tab(MainHomeActivity a, int id) {
        ((android.widget.RadioButton) a.findViewById(id)).setChecked(true);
        // Runs the work posted by the check change, a fragment switch or an activity start, before
        // the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** B1 (and B6): first start asks consent and notifications, the server offers a newer version, the tabs switch. */
    @Test
    public void firstStartDialogsUpdateAndTabs() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The version is changed before setup so that the activity's version request sends 0.9
        // rather than the real version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        final MainHomeActivity a = Robolectric.buildActivity(MainHomeActivity.class).setup().get();

        // the notice dialog is on top of the consent dialog; "允许" with notifications on just closes it
        NoticeDialog notice = (NoticeDialog) shown(NoticeDialog.class);
        assertEquals("允许", ((TextView) notice.findViewById(R.id.notice_positive_tv)).getText().toString());
        notice.findViewById(R.id.notice_positive_tv).performClick();
        assertFalse(notice.isShowing());
        // Accepting the notice stores "1" under the notice key. The default "0" makes the
        // assertion fail if nothing was stored.
        assertEquals("1", ShareUtils.getString(a, "notice", "0"));

        Dialog consent = null;
        // The consent dialog is the showing one that holds a tv_shure view; the last match wins.
        // If none matches, consent stays null and the next click throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_shure) != null) consent = d;
        }
        consent.findViewById(R.id.tv_yinsi).performClick();
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        // The privacy link opens ArticleActivity with article id 2, the same id
        // ArticleActivityTest loads as the privacy policy.
        assertEquals(2, article.getIntExtra("id", 0));
        consent.findViewById(R.id.tv_shure).performClick();
        assertFalse(consent.isShowing());
        // The stored "1" under firstinstall is what later starts check to skip the consent dialog,
        // as the second test seeds it.
        assertEquals("1", ShareUtils.getString(a, "firstinstall", "0"));

        // version 0.9 < 1.0 on the server: the forced update dialog opens the download address
        Stub.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.confirmTv) != null) return true;
            }
            return false;
        });
        // Relies on the update dialog being the latest one recorded once the poll above has
        // succeeded.
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新版本提示", ((TextView) update.findViewById(R.id.tv)).getText().toString());
        update.findViewById(R.id.confirmTv).performClick();
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://shop-api.example/download/xxp_supplier.apk", download.getDataString());
        update.dismiss();

        assertEquals(NewBidsMarketFragment.class.getSimpleName(), visibleFragment(a));
        tab(a, R.id.tab_find);
        assertEquals(FindGoodsFragment.class.getSimpleName(), visibleFragment(a));
        tab(a, R.id.tab_auction);
        assertEquals(AuctionFragment.class.getSimpleName(), visibleFragment(a));
        // The auction tab is a static page
        assertTrue(Stub.text(a.findViewById(R.id.frame_layout), "拍卖功能即将上线，敬请期待") != null);

        // bid and operator tabs need a token: without one they open the login (tag "001") and go back to home
        tab(a, R.id.tab_bid);
        // Without a token the bid tab starts LoginActivity tagged "001", checks the home tab
        // again, and the market fragment stays visible.
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("001", login.getStringExtra("tag"));
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.tab_home)).isChecked());
        assertEquals(NewBidsMarketFragment.class.getSimpleName(), visibleFragment(a));

        // Logging in while the activity is already open is enough for the next bid tab check to
        // start BidActivity, so the token is looked up when the tab is checked.
        Stub.login("13800000001", "123456");
        tab(a, R.id.tab_bid);
        assertEquals(BidActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tab(a, R.id.tab_operator);
        // With a session, the operator tab starts MainActivity, the supplier screen tested in
        // MainActivityTest.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Later starts: no consent, no notice while notifications are on, no update for the current version; back twice leaves. */
    @Test
    public void laterStartAndBackTwiceToLeave() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Both keys are seeded as "1" before the build, marking the app as installed and notices
        // as handled, so neither first-start dialog opens.
        ShareUtils.putString(app, "firstinstall", "1");
        ShareUtils.putString(app, "notice", "1");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        MainHomeActivity a = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // let the version check answer (is_update 0 for the current version)
        for (int i = 0; i < 20; i++) Stub.await(() -> true);
        // Every recorded dialog must be closed, not merely have been dismissed later.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());

        // The first back press only shows the exit toast and keeps the activity; a second press
        // straight after finishes it.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }
}
