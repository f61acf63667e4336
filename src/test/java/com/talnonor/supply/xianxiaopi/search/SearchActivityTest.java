/*
 * Tests the search screen in each mode, chosen by the tag extra. In home and product mode it
 * searches goods and opens FindActivity, and in order mode it opens CommonOrderActivity with the
 * order number. In bid and bidm mode it posts a MessageEvent on the default EventBus and finishes.
 * Searches are fired through the keyboard search action or the search button. The history kept by
 * SaveHistoryData is checked per tag: product shares home's list, while order and bid each keep
 * their own. The test class registers itself as a subscriber to collect the posted events.
 */
package com.talnonor.supply.xianxiaopi.search;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.findgoods.GoodsListArgs;
import com.talnonor.supply.xianxiaopi.Stub;
import com.talnonor.supply.xianxiaopi.main.FindActivity;
import com.talnonor.supply.xianxiaopi.order.CommonOrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Filled by onEvent only while the test is registered; just orderAndBidModes registers, so the
     * list stays empty in the other test.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    /**
     * EventBus delivers on the posting thread by default, so events arrive during the search call,
     * before the asserts run.
     */
    @Subscribe
    public void onEvent(MessageEvent e) {
        events.add(e);
    }

    /**
     * Returns the controller after setup; callers take the activity with get.
     */
    private static ActivityController<SearchActivity> open(String tag) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("tag", tag);
        return Robolectric.buildActivity(SearchActivity.class, i).setup();
    }

    private static void search(SearchActivity a, int field, String text) {
        EditText et = a.findViewById(field);
        et.setText(text);
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor-action listener the way
        // the keyboard's search key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A goods keyword opens the goods list and is kept in the history, newest first; a kept term searches again. */
    @Test
    public void goodsSearchKeepsHistory() throws Exception {
        SearchActivity a = open("home").get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.et_good_search).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.et_order_search).getVisibility());
        // Surrounding spaces are trimmed: " 脐橙 " reaches the GoodsListArgs as 脐橙.
        search(a, R.id.et_good_search, " 脐橙 ");
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(FindActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("脐橙", ((GoodsListArgs) list.getSerializableExtra("args")).getKeyword());
        search(a, R.id.et_good_search, "白菜");
        // Pops the second search's intent, which this test does not check.
        shadowOf(a).getNextStartedActivity();
        // Newest first: 白菜 was searched after 脐橙.
        assertEquals(Arrays.asList("白菜", "脐橙"), SaveHistoryData.getSearchHistory(a, "home"));

        // A new home activity rebuilds the tag cloud from the stored history.
        SearchActivity again = open("home").get();
        View tag = Stub.text(again.findViewById(R.id.id_flowlayout), "脐橙");
        assertNotNull(Stub.text(again.findViewById(R.id.id_flowlayout), "白菜"));
        // Clicking a history tag searches that term again.
        tag.performClick();
        Intent fromTag = shadowOf(again).getNextStartedActivity();
        assertEquals("脐橙", ((GoodsListArgs) fromTag.getSerializableExtra("args")).getKeyword());

        // the product mode shares the goods history; delete clears it
        SearchActivity product = open("product").get();
        assertNotNull(Stub.text(product.findViewById(R.id.id_flowlayout), "白菜"));
        // iv_del clears the shared list, so the home history also reads empty afterwards.
        product.findViewById(R.id.iv_del).performClick();
        assertNull(Stub.text(product.findViewById(R.id.id_flowlayout), "白菜"));
        assertTrue(SaveHistoryData.getSearchHistory(product, "home").isEmpty());
        product.findViewById(R.id.rl_back).performClick();
        assertTrue(product.isFinishing());
    }

    /** Order numbers open the order search and are kept trimmed, once; bid keywords go back to the caller as events; each mode keeps its own history. */
    @Test
    public void orderAndBidModes() throws Exception {
        SearchActivity order = open("order").get();
        search(order, R.id.et_order_search, " PF2026 ");
        Intent orders = shadowOf(order).getNextStartedActivity();
        assertEquals(CommonOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(0, orders.getIntExtra("order_type", -1));
        assertEquals("PF2026", orders.getStringExtra("order_sn"));
        // Searching the same number again adds no duplicate; the order history below holds PF2026
        // once.
        search(order, R.id.et_order_search, "PF2026");

        // Registering only around the bid searches limits the collected events to those two, and
        // unregistering in finally takes this test off the default bus even if an assert fails.
        EventBus.getDefault().register(this);
        try {
            SearchActivity bid = open("bid").get();
            search(bid, R.id.et_good_bid, "脐橙");
            assertTrue(bid.isFinishing());
            SearchActivity bidm = open("bidm").get();
            // bidm is triggered by the tv_search button instead of the editor action.
            bidm.<EditText>findViewById(R.id.et_good_bidm).setText("苹果");
            bidm.findViewById(R.id.tv_search).performClick();
            assertTrue(bidm.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(2, events.size());
        assertEquals("脐橙", events.get(0).getMessage());
        // The bid event carries tag 100 and, below, the bidm event carries 3333.
        assertEquals(100, events.get(0).getTag());
        assertEquals("苹果", events.get(1).getMessage());
        assertEquals(3333, events.get(1).getTag());
        assertEquals(Arrays.asList("PF2026"), SaveHistoryData.getSearchHistory(order, "order"));
        assertEquals(Arrays.asList("脐橙"), SaveHistoryData.getSearchHistory(order, "bid"));
        // Robolectric gives each test fresh application state, and this test ran no home search,
        // so that history is empty.
        assertTrue(SaveHistoryData.getSearchHistory(order, "home").isEmpty());
    }
}
