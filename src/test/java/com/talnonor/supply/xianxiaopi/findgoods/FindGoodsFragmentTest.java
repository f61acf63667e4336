/*
 * Robolectric tests of the goods-market list, reached as the find tab of MainHomeActivity. The
 * first test walks the category, area and send-type filters, checks the single-page load-more
 * footer, and checks the intents for a goods row and for the search bar. The second test fills the
 * server with enough goods for two pages, loads both, leaves for a goods detail and comes back. It
 * then checks that the list restarts at page one and that loading more again gives each good only
 * once. The static helpers names, pick, awaitNames and findTab are also used by FindActivityTest.
 * Each test starts from a reset server with two preferences stored.
 */
package com.talnonor.supply.xianxiaopi.findgoods;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;
import com.talnonor.supply.xianxiaopi.main.MainHomeActivity;
import com.talnonor.supply.xianxiaopi.product.ProductDetailActivity;
import com.talnonor.supply.xianxiaopi.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class FindGoodsFragmentTest {

    /**
     * Root view of the find page in the first test. The helpers search from it so they never hit
     * the hidden home page's views that share the same ids.
     */
    private View root;

    /**
     * Runs before each test: it resets the server and stores firstinstall and notice as "1" in the
     * app's preferences.
     */
    @Before
    public void setUp() throws Exception {
        Stub.reset();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "firstinstall", "1");
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "notice", "1");
    }

    /** Goods names the list shows, in order. */
    public static List<String> names(RecyclerView list) {
        // Reads only the rows that are currently attached. Children with no tv_good_name view,
        // such as a footer row, are skipped.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_good_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /** Taps the row of an open filter list that shows the text. */
    public static void pick(View root, int listId, String text) throws Exception {
        final ViewGroup list = root.findViewById(listId);
        // Waits for the list to be visible and to hold the text, because filter lists open and
        // fill from the server asynchronously.
        Stub.await(() -> list.getVisibility() == View.VISIBLE && Stub.text(list, text) != null);
        Stub.row(list, text).performClick();
    }

    public static void awaitNames(View root, String... expected) throws Exception {
        final RecyclerView list = root.findViewById(R.id.xr_product);
        // Passes only when the whole ordered list matches. Calling it with no names waits for an
        // empty list.
        Stub.await(() -> names(list).equals(Arrays.asList(expected)));
    }

    /** Opens the find tab; the home tab's hidden page has views with the same ids: look inside the find page only. */
    public static FindGoodsFragment findTab(MainHomeActivity a) {
        ((RadioButton) a.findViewById(R.id.tab_find)).setChecked(true);
        // Runs the queued main-thread work so that the tab switch's fragment transaction has
        // happened before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        FindGoodsFragment page = null;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            // If more than one FindGoodsFragment is present, the last one in the list wins. The
            // method returns null if there is none.
            if (f instanceof FindGoodsFragment) page = (FindGoodsFragment) f;
        }
        return page;
    }

    /** The find tab lists the market (one page); category, area and send-type filters narrow it; a row opens the goods. */
    @Test
    public void findTabFiltersTheMarket() throws Exception {
        MainHomeActivity a = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        FindGoodsFragment page = findTab(a);
        root = page.getView();
        // Inside the home activity the page hides its back arrow, whereas FindActivity shows it.
        assertEquals(View.GONE, root.findViewById(R.id.img_back).getVisibility());
        awaitNames(root, "赣南脐橙", "沙糖桔", "红富士苹果", "黄心白菜");
        // one page (last_page 1): loading more asks nothing and says there is no more
        page.onLoadMore();
        assertTrue(Stub.text(root.findViewById(R.id.xr_product), "没有更多了") != null);

        root.findViewById(R.id.fragment_goodslist_all_tv).performClick();
        pick(root, R.id.fragment_goodslist_type_lv, "水果");
        awaitNames(root, "赣南脐橙", "沙糖桔", "红富士苹果");
        assertEquals("水果", ((TextView) root.findViewById(R.id.fragment_goodslist_all_tv)).getText().toString());

        root.findViewById(R.id.fragment_goodslist_producing_area_tv).performClick();
        // Filters stack: the area filter applies on top of the 水果 category and leaves one good.
        pick(root, R.id.fragment_goodslist_area_lv, "浙江省");
        awaitNames(root, "赣南脐橙");

        root.findViewById(R.id.fragment_goodslist_producing_area_tv).performClick();
        // Picking the area list's own heading, 产地筛选, clears the area filter and keeps the category
        // filter.
        pick(root, R.id.fragment_goodslist_area_lv, "产地筛选");
        awaitNames(root, "赣南脐橙", "沙糖桔", "红富士苹果");

        // the send-type list opens at once and closes on a second tap
        root.findViewById(R.id.fragment_goodslist_sendway_tv).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_goodslist_sendType_lv).getVisibility());
        root.findViewById(R.id.fragment_goodslist_sendway_tv).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.fragment_goodslist_sendType_lv).getVisibility());
        // A third tap reopens the list so that a send type can be picked.
        root.findViewById(R.id.fragment_goodslist_sendway_tv).performClick();
        pick(root, R.id.fragment_goodslist_sendType_lv, "一件代发");
        awaitNames(root, "沙糖桔");

        Stub.row(root.findViewById(R.id.xr_product), "沙糖桔").performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("goods_id", 0));
        // Both extras read 2 here: the goods id of 沙糖桔 and select_type.
        assertEquals(2, detail.getIntExtra("select_type", 0));

        root.findViewById(R.id.title_search_tv).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("home", search.getStringExtra("tag"));
    }

    /** Coming back to the tab after load-more (here from a goods detail) lists page one again, one row per good. */
    @Test
    public void comingBackAfterLoadMoreKeepsOneRowPerGood() throws Exception {
        // the supplier uploads eight goods and they go on sale: 13 on sale, two pages of 10
        String token = Stub.login("13800000001", "123456");
        for (int i = 1; i <= 8; i++) {
            // The name is URL-encoded because it is sent in a form-style query string.
            Stub.api("goods/addGoods", "token=" + token + "&goods_name=" + URLEncoder.encode("新品" + i, "UTF-8"));
        }
        Stub.http("/__release", "");
        ActivityController<MainHomeActivity> c = Robolectric.buildActivity(MainHomeActivity.class).setup();
        FindGoodsFragment page = findTab(c.get());
        RecyclerView list = page.getView().findViewById(R.id.xr_product);
        // Page one holds 10 of the 13 goods, and load-more adds the other 3.
        Stub.await(() -> names(list).size() == 10);
        page.onLoadMore();
        Stub.await(() -> names(list).size() == 13);

        Stub.row(list, "新品1").performClick();
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        // Leaving and returning runs the pause, stop, restart and resume lifecycle, which makes
        // the tab reload from page one.
        c.pause().stop().restart().resume();
        Stub.await(() -> names(list).size() == 10);
        page.onLoadMore();
        // The set size and the list size must both be 13. Duplicated rows would make the list
        // longer than the set.
        Stub.await(() -> new HashSet<>(names(list)).size() == 13 && names(list).size() == 13);
    }
}
