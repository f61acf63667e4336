/*
 * Opens MainActivity as supplier 1 and switches to the market tab. It checks a row's follow and
 * bid labels, then posts a MessageEvent on the default EventBus as the search screen does. The
 * list must narrow to the one matching bidding, and the title search field must show the keyword.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;
import com.talnonor.supply.xianxiaopi.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talnonor.supply.xianxiaopi.Stub.row;
import static com.talnonor.supply.xianxiaopi.Stub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The supplier's market tab in MainActivity, with its rows, follow states and search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BidsMarketFragmentTest {

    @Test
    public void showsMarketWithFollowStatesAndSearches() throws Exception {
        Stub.reset();
        Stub.login("13800000001", "123456");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_zbplace).performClick();
        // The list only exists once the tab's fragment view has been created, so it is looked up
        // after the wait.
        await(() -> main.findViewById(R.id.xr_bids) != null);
        final RecyclerView list = main.findViewById(R.id.xr_bids);
        await(() -> list.getChildCount() >= 5);
        // supplier 1 follows bidding 1 and has bid on it
        TextView follow = row(list, "2027春季脐橙集中采购").findViewById(R.id.attentionTv);
        assertEquals("已关注", follow.getText().toString());
        assertEquals("已投", ((TextView) row(list, "2027春季脐橙集中采购").findViewById(R.id.tv_want)).getText().toString());

        // the search screen hands its keyword back with tag 100
        EventBus.getDefault().post(new MessageEvent("白菜", 100));
        // Waiting for a count of one plus the named row keeps the old list's rows from satisfying
        // the check.
        await(() -> list.getChildCount() == 1 && row(list, "冬季白菜保供采购") != null);
        assertNull(row(list, "2027春季脐橙集中采购"));
        assertEquals("白菜", ((TextView) main.findViewById(R.id.title_search_tv)).getText().toString());
    }
}
