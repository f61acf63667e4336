/*
 * Drives BiddingProjectListActivity under Robolectric as a guest (empty token) against the Stub
 * data. It waits for the list to fill, then checks the first row. It then changes the sort through
 * the sort popup, filters with the keyboard's search action, and taps a row to inspect the detail
 * intent. Each step waits on the RecyclerView's laid-out children because rows arrive
 * asynchronously, and each later step works on the list the earlier one left behind.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talnonor.supply.xianxiaopi.Stub.row;
import static com.talnonor.supply.xianxiaopi.Stub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The full bidding list with its sort, search and row tap. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BiddingProjectListActivityTest {

    @Test
    public void listsSortsSearchesAndOpensDetail() throws Exception {
        Stub.reset();
        Stub.token("");
        // setup() runs create, start and resume, so the views exist at once; the tall screen
        // qualifier leaves room for at least five rows to be laid out as children.
        BiddingProjectListActivity screen = Robolectric.buildActivity(BiddingProjectListActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.xr_bids);
        await(() -> list.getChildCount() >= 5);
        assertEquals("冬季白菜保供采购", title(list));
        assertEquals("产地要求：浙江省", ((TextView) row(list, "冬季白菜保供采购").findViewById(R.id.tv_address)).getText().toString());

        // "即将开标" asks the server for sort 2: the open bidding that opens first leads
        screen.findViewById(R.id.fragment_goodslist_shunxu_tv).performClick();
        // The sort list is looked up from the activity after the click, because the popup's rows
        // only appear once it is open.
        final RecyclerView sort = screen.findViewById(R.id.lv_sendtype);
        await(() -> row(sort, "即将开标") != null);
        row(sort, "即将开标").performClick();
        // Waiting on the first title as well as the count matters: the unsorted list also has five
        // rows, so the count alone would pass on the old order.
        await(() -> list.getChildCount() >= 5 && "烟台苹果年货采购".equals(title(list)));

        // the keyboard's search action filters by name
        EditText search = screen.findViewById(R.id.title_search_et);
        search.setText("苹果");
        // 3 is EditorInfo.IME_ACTION_SEARCH, the action the keyboard's search key sends.
        search.onEditorAction(3);
        await(() -> list.getChildCount() == 1);
        assertNull(row(list, "冬季白菜保供采购"));

        row(list, "烟台苹果年货采购").performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BidsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the tapped row's bid id (2) under "ubid".
        assertEquals(2, next.getIntExtra("ubid", 0));
        assertNotNull(next.getExtras().get("project_id"));
    }

    /**
     * Reads the title of the first laid-out child, so the list must hold at least one child when
     * this is called.
     */
    static String title(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }
}
