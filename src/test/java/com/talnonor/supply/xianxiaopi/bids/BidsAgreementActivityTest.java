/*
 * Logs in supplier 13800000001 and checks the two TobeSignedAgreementFragment tabs of
 * BidsAgreementActivity, which are told apart by their select_type field (50 and 60). It then
 * follows contract HT2026120001 through MyBidsDetailActivity into BidsWebActivity to sign it. The
 * stub's user_bids table is read directly to wait until the bid's status turns 60. Finishing the
 * signing page must then update both the detail button and the 60 tab. The steps run in order
 * because each screen is built from the intent the previous one started.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;
import com.talnonor.supply.xianxiaopi.web.BidsWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static com.talnonor.supply.xianxiaopi.Stub.row;
import static com.talnonor.supply.xianxiaopi.Stub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contracts screen; a contract to sign is viewed and signed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BidsAgreementActivityTest {

    /**
     * Scans the attached fragments and reads the private select_type field by reflection to pick
     * the tab. It returns null until that fragment is attached, so callers poll it inside await.
     */
    static RecyclerView tab(BidsAgreementActivity screen, int selectType) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TobeSignedAgreementFragment && (int) ReflectionHelpers.getField(f, "select_type") == selectType) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /**
     * Linear scan of the stub's user_bids rows; returns -1 when no row has the id, so an await on
     * it keeps waiting instead of throwing.
     */
    static int status(int ubid) throws Exception {
        for (JsonElement e : Stub.table("user_bids")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("id").getAsInt() == ubid) return u.get("status").getAsInt();
        }
        return -1;
    }

    @Test
    public void viewsAndSignsAContract() throws Exception {
        Stub.reset();
        Stub.login("13800000001", "123456");
        final BidsAgreementActivity screen = Robolectric.buildActivity(BidsAgreementActivity.class).setup().get();
        // Both tabs load on their own, so the test waits for both fragments and for a known
        // contract in each before asserting anything.
        await(() -> tab(screen, 50) != null && tab(screen, 60) != null
                && row(tab(screen, 50), "HT2026120001") != null && row(tab(screen, 60), "HT2026110002") != null);
        assertEquals("投标详情", ((TextView) row(tab(screen, 50), "HT2026120001").findViewById(R.id.tv_detail)).getText().toString());
        // the contract is made after the bid it comes from
        String made = ((TextView) row(tab(screen, 50), "HT2026120001").findViewById(R.id.tv_time)).getText().toString();
        // A plain string comparison; both sides share the "生成日期：" prefix, so the order is decided
        // by the date text that follows.
        assertTrue(made, made.compareTo("生成日期：" + Stub.row("user_bids", "id", 4).get("create_time").getAsString()) > 0);
        assertEquals("采购金额合计：5000.00", ((TextView) row(tab(screen, 60), "HT2026110002").findViewById(R.id.tv_total)).getText().toString());

        // a contract to sign opens the bid, whose button goes on to signing
        row(tab(screen, 50), "HT2026120001").performClick();
        Intent detailIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(4, detailIntent.getIntExtra("ubid", 0));
        // Robolectric only records started intents, so the detail screen is built here from the
        // captured intent.
        final MyBidsDetailActivity detail = Robolectric.buildActivity(MyBidsDetailActivity.class, detailIntent).setup().get();
        final TextView button = detail.findViewById(R.id.tv_commit);
        // The button's text tracks the bid's stage, and waiting for it also means the detail has
        // loaded.
        await(() -> "待签署合同".equals(button.getText().toString()));
        button.performClick();
        Intent signIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(BidsWebActivity.class.getName(), signIntent.getComponent().getClassName());
        assertEquals(1, signIntent.getIntExtra("type", 0));

        // The controller is kept so the signing page can be finished later, after the stub records
        // the signature.
        ActivityController<BidsWebActivity> sign = Robolectric.buildActivity(BidsWebActivity.class, signIntent).setup();
        // Loading the signing page is enough for the stub to move bid 4 to status 60, the same
        // value as the signed tab's select_type.
        await(() -> status(4) == 60);
        sign.get().finish(); // back from the signing page tells the other screens
        // Both screens react to the signing page closing: the detail button moves on, and the
        // contract appears in the 60 tab next to the one already signed.
        await(() -> "查看订单".equals(button.getText().toString()));
        await(() -> row(tab(screen, 60), "HT2026120001") != null);
        assertNotNull(row(tab(screen, 60), "HT2026110002"));
    }
}
