/*
 * Covers BidsDetailActivity in three cases: a logged-in supplier on bid 2, a screen destroyed
 * without finishing, and a guest. The first test checks the loaded fields and countdown. It
 * toggles follow twice, comparing toasts with the stub's follow state, and accepts the agreement
 * dialog to reach BidsApplyActivity with the bid's extras. The second test checks that the
 * countdown and an in-flight follow both go quiet after destroy. The third checks that follow and
 * bid each send a guest to LoginActivity.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.talnonor.supply.xianxiaopi.Stub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The bid detail with its countdown, follow, agreement and the way on to bidding. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BidsDetailActivityTest {

    /**
     * Waits for a non-empty title as the sign that the detail has loaded; also reused below for
     * bid 4.
     */
    static BidsDetailActivity open(int bid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidsDetailActivity.class).putExtra("ubid", bid);
        final BidsDetailActivity screen = Robolectric.buildActivity(BidsDetailActivity.class, intent).setup().get();
        await(() -> ((TextView) screen.findViewById(R.id.tv_bidsdetail_title)).getText().length() > 0);
        return screen;
    }

    @Test
    public void showsDetailFollowsAndLeadsToTheBid() throws Exception {
        Stub.reset();
        Stub.login("13800000001", "123456");
        final BidsDetailActivity screen = open(2);
        assertEquals("烟台苹果年货采购", ((TextView) screen.findViewById(R.id.tv_bidsdetail_title)).getText().toString());
        assertEquals("产品等级：80果/85果", ((TextView) screen.findViewById(R.id.tv_goodslevel)).getText().toString());
        // Bid 2 has no bids yet, so both counts are 0.
        assertEquals("当前投标数0,投标数量0斤", ((TextView) screen.findViewById(R.id.tv_tag)).getText().toString());
        await(() -> screen.findViewById(R.id.ll_day).getVisibility() == View.VISIBLE
                && ((TextView) screen.findViewById(R.id.tv_day)).getText().length() > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_iwhant).getVisibility());

        // follow, then unfollow: the server's answer is shown and the state at the server flips back and forth
        boolean before = NewBidsMarketFragmentTest.followed();
        for (int round = 0; round < 2; round++) {
            // Clearing the toast makes the wait below catch this round's answer, not the previous
            // one.
            ShadowToast.reset();
            screen.findViewById(R.id.rl_fav).performClick();
            await(() -> ShadowToast.getLatestToast() != null);
            boolean now = round == 0 ? !before : before;
            assertEquals(now ? "关注成功" : "取消关注成功", ShadowToast.getTextOfLatestToast());
            assertEquals(now, NewBidsMarketFragmentTest.followed());
        }

        screen.findViewById(R.id.rl_share).performClick(); // WeChat share: no WeChat app here, so nothing is sent

        // an authenticated supplier gets the agreement; accepting it opens the bid form
        await(() -> ReflectionHelpers.getField(screen, "status_register") != null);
        screen.findViewById(R.id.tv_want).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals("投标协议：投标人应如实填写供货信息，按约定缴纳保证金，中标后按合同供货。",
                ((TextView) agreement.findViewById(R.id.tv_content)).getText().toString());
        agreement.findViewById(R.id.tv_shure).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BidsApplyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("bidId", 0));
        // The detail shows the levels joined by "/", but the form receives them joined by commas.
        assertEquals("80果,85果", next.getStringExtra("level"));
        // Bid 2 carries mSecurity 1, the flag the phone-dialog test in BidsApplyActivityTest opens
        // the form with.
        assertEquals(1, next.getIntExtra("mSecurity", 0));

        // a bid with bids on it shows their total as the server counts it
        assertEquals("当前投标数1,投标数量5000斤", ((TextView) open(4).findViewById(R.id.tv_tag)).getText().toString());
    }

    /** Destroyed without finish, as on rotation: the countdown stops, the screen leaves EventBus, a follow sent just before answers no more. */
    @Test
    public void destroyedScreenLetsGo() throws Exception {
        Stub.reset();
        Stub.login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidsDetailActivity.class).putExtra("ubid", 2);
        ActivityController<BidsDetailActivity> controller = Robolectric.buildActivity(BidsDetailActivity.class, intent).setup();
        final TextView seconds = controller.get().findViewById(R.id.tv_seconds);
        // A non-empty seconds field means the countdown has ticked at least once.
        await(() -> seconds.getText().length() > 0);
        ShadowToast.reset();
        // The follow request is sent and the screen is destroyed before its answer can arrive.
        controller.get().findViewById(R.id.rl_fav).performClick();
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
        ShadowLooper.idleMainLooper();
        String shown = seconds.getText().toString();
        // Waits 1.5 s of real time, longer than one countdown tick, then runs the looper again;
        // the seconds must be unchanged.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertEquals(shown, seconds.getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void guestIsSentToLogIn() throws Exception {
        Stub.reset();
        // An empty token stands for a user who is not logged in.
        Stub.token("");
        BidsDetailActivity screen = open(1);
        screen.findViewById(R.id.rl_fav).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.tv_want).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
