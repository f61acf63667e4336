/*
 * Robolectric tests of the bidding-market list on MainHomeActivity's home tab. A guest sees the
 * server's biddings newest first and can re-sort them by the sort list or narrow them by the
 * category list. A logged-in supplier taps a row's follow label twice, and after each tap the test
 * checks both the label and the server's follows table. The helper followed reads that table, so
 * the row's label can be compared with what the server stored.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;
import com.talnonor.supply.xianxiaopi.main.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.talnonor.supply.xianxiaopi.Stub.row;
import static com.talnonor.supply.xianxiaopi.Stub.text;
import static com.talnonor.supply.xianxiaopi.Stub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The home tab of MainHomeActivity lists the bidding market from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class NewBidsMarketFragmentTest {

    @Test
    public void guestSeesMarketRowsAndSortsByOpening() throws Exception {
        Stub.reset();
        // An empty token makes the screen load as a guest.
        Stub.token("");
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        final RecyclerView list = home.findViewById(R.id.xr_bids);
        // Waits for at least five rows, since the later checks read the first child and search
        // rows by title.
        await(() -> list.getChildCount() >= 5);
        // newest first: bidding 4 was published last
        assertEquals("冬季白菜保供采购", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // A guest row still shows the follow label in its unfollowed form.
        assertEquals("关注", ((TextView) row(list, "冬季白菜保供采购").findViewById(R.id.attentionTv)).getText().toString());

        // sort "即将开标": the open bidding that opens first comes first
        home.findViewById(R.id.fragment_goodslist_shunxu_tv).performClick();
        final RecyclerView sort = home.findViewById(R.id.lv_sendtype);
        await(() -> row(sort, "即将开标") != null);
        row(sort, "即将开标").performClick();
        // Re-sorting reloads the list, so the test waits until the first row has become the
        // bidding that opens soonest rather than only checking the row count.
        await(() -> list.getChildCount() >= 5
                && "烟台苹果年货采购".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("即将开标", ((TextView) home.findViewById(R.id.fragment_goodslist_shunxu_tv)).getText().toString());

        // category filter: "全部分类" first, then the server's types; 蔬菜 keeps biddings 4 and 5
        home.findViewById(R.id.fragment_goodslist_all_tv).performClick();
        final RecyclerView types = home.findViewById(R.id.lv_area);
        // The category list fills from the server, so the test waits until it is both visible and
        // holds the 蔬菜 row.
        await(() -> types.getVisibility() == View.VISIBLE && row(types, "蔬菜") != null);
        assertNotNull(text(types.getChildAt(0), "全部分类"));
        row(types, "蔬菜").performClick();
        // Exactly two rows must remain after the filter, which rules out any other category
        // leaking through.
        await(() -> list.getChildCount() == 2);
        assertNotNull(text(list, "冬季白菜保供采购"));
        assertNotNull(text(list, "土豆集中采购"));
    }

    @Test
    public void userFollowsAndUnfollowsFromTheRow() throws Exception {
        Stub.reset();
        Stub.login("13800000001", "123456");
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        final RecyclerView list = home.findViewById(R.id.xr_bids);
        await(() -> row(list, "烟台苹果年货采购") != null);
        // Records the starting follow state so the two taps can be checked as a toggle and the
        // state ends where it began.
        boolean before = followed();
        String[] states = {"关注", "已关注"};
        for (int round = 0; round < 2; round++) {
            // Picks the label expected after this tap. If before is false, round 0 gives 0^1=1,
            // which is 已关注, and round 1 gives 0^0=0, which is 关注. If before is true, the order is
            // reversed.
            final String want = states[(before ? 1 : 0) ^ ((round + 1) & 1)];
            // Clears earlier toasts so the next await waits for the toast from this tap only.
            ShadowToast.reset();
            row(list, "烟台苹果年货采购").findViewById(R.id.attentionTv).performClick();
            await(() -> ShadowToast.getLatestToast() != null);
            await(() -> row(list, "烟台苹果年货采购") != null
                    && want.equals(((TextView) row(list, "烟台苹果年货采购").findViewById(R.id.attentionTv)).getText().toString()));
            // The server's follows table must agree with the label the row now shows.
            assertEquals("已关注".equals(want), followed());
        }
        assertEquals(before, followed());
    }

    /** Whether supplier 1 follows project 102 (bidding 2) at the server. */
    static boolean followed() throws Exception {
        // Scans every row of the server's follows table and returns true on the first row that
        // pairs user 1 with project 102.
        for (JsonElement f : Stub.table("follows")) {
            if (f.getAsJsonObject().get("user_id").getAsInt() == 1 && f.getAsJsonObject().get("project_id").getAsInt() == 102) return true;
        }
        return false;
    }
}
