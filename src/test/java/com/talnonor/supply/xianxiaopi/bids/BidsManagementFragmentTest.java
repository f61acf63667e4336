/*
 * Counts user 1's bids in the stub's user_bids table, and how many of them are won (status 40 or
 * more). It then opens MainActivity's bidding management tab and expects the profile, auth status,
 * both counters and the won-bid list to match. Last, it taps the first two tiles and checks the
 * activities they start. Since the expected counts come from the same stub data the screen loads,
 * they follow any change to that data.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;
import com.talnonor.supply.xianxiaopi.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talnonor.supply.xianxiaopi.Stub.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The bidding management tab: profile, counters, the won bids, and its tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BidsManagementFragmentTest {

    /** The tab's own view (the order tab's head uses some of the same ids). */
    static View tab(MainActivity main) {
        // Returns null until the fragment is added, so callers poll it; views are then looked up
        // in this tab only.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BidsManagementFragment) return f.getView();
        }
        return null;
    }

    @Test
    public void showsProfileCountsAndWonBids() throws Exception {
        Stub.reset();
        Stub.login("13800000001", "123456");
        int won = 0, all = 0;
        for (JsonElement e : Stub.table("user_bids")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("user_id").getAsInt() != 1) continue;
            all++;
            if (u.get("status").getAsInt() >= 40) won++;
        }
        // The counts are copied into finals so the await lambdas can capture them.
        final int wonBids = won, allBids = all;
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_zbcontroll).performClick();
        await(() -> tab(main) != null);
        final View tab = tab(main);
        final TextView name = tab.findViewById(R.id.tv_name);
        final RecyclerView list = tab.findViewById(R.id.xr_home_page_bidsmanagement);
        // Waits for both the profile name and the won-bid list before any assertion.
        await(() -> name.getText().length() > 0 && list.getAdapter().getItemCount() == wonBids);
        assertEquals("鲜果源农业合作社", name.getText().toString());
        assertEquals("认证通过", ((TextView) tab.findViewById(R.id.tv_auth_status)).getText().toString());
        // tv_one_df_new_order holds the count of all bids, tv_pf_new_order the count of won ones.
        await(() -> ((TextView) tab.findViewById(R.id.tv_one_df_new_order)).getText().toString().equals(String.valueOf(allBids)));
        assertEquals(String.valueOf(wonBids), ((TextView) tab.findViewById(R.id.tv_pf_new_order)).getText().toString());

        tab.findViewById(R.id.ll_bids_management_1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonBidsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("我投过的标", next.getStringExtra("bids_management_title"));
        // The second tile opens the followed-bids screen with no title extra checked.
        tab.findViewById(R.id.ll_bids_management_2).performClick();
        assertEquals(BidsCollectListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
