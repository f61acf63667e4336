/*
 * Robolectric tests of FindActivity, the stand-alone goods list that reuses the market list's
 * views and FindGoodsFragmentTest's helpers. One test starts from a searched keyword and replaces
 * it from the search box. It then stacks the category and area filters on the keyword, clears the
 * keyword with an empty search, and checks that back finishes the activity. The other test opens
 * the list with a category object and checks the label and the filtered goods.
 */
package com.talnonor.supply.xianxiaopi.main;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.findgoods.GoodsListArgs;
import com.talnonor.supply.xianxiaopi.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.talnonor.supply.xianxiaopi.findgoods.FindGoodsFragmentTest.awaitNames;
import static com.talnonor.supply.xianxiaopi.findgoods.FindGoodsFragmentTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class FindActivityTest {

    @Before
    public void setUp() throws Exception {
        Stub.reset();
    }

    /** The list opens with the searched keyword; a new keyword and the filters narrow it; back closes it. */
    @Test
    public void keywordAndFilters() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FindActivity.class)
                .putExtra("args", new GoodsListArgs("", "", "", "", "脐橙", ""));
        FindActivity a = Robolectric.buildActivity(FindActivity.class, i).setup().get();
        // The window's root view lets the shared helpers find both the list and the filter lists.
        View root = a.findViewById(R.id.xr_product).getRootView();
        // Unlike the find tab, this screen shows its back arrow.
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_back).getVisibility());
        awaitNames(root, "赣南脐橙");

        EditText keyword = a.findViewById(R.id.title_search_et);
        keyword.setText("桔");
        // The editor action stands in for the keyboard's search key and runs a new search with the
        // box's text.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitNames(root, "沙糖桔");

        // the keyword stays for the filters after it, until a search with an empty box
        a.findViewById(R.id.fragment_goodslist_all_tv).performClick();
        pick(root, R.id.fragment_goodslist_type_lv, "水果");
        a.findViewById(R.id.fragment_goodslist_sendway_tv).performClick();
        a.findViewById(R.id.fragment_goodslist_sendway_tv).performClick();
        // Opened and closed without a pick, so the send type adds no filter.
        assertEquals(View.GONE, a.findViewById(R.id.fragment_goodslist_sendType_lv).getVisibility());
        a.findViewById(R.id.fragment_goodslist_producing_area_tv).performClick();
        pick(root, R.id.fragment_goodslist_area_lv, "山东省");
        // The keyword 桔, the 水果 category and 山东省 together match nothing, so the test waits for an
        // empty list.
        awaitNames(root);
        keyword.setText("");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty search drops the keyword and keeps the category and area filters, which leaves
        // the one Shandong fruit.
        awaitNames(root, "红富士苹果");

        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }

    /** Opened with a category (the category browser's way) it filters by it and shows its name. */
    @Test
    public void openedWithCategory() throws Exception {
        // The category is built from JSON with only its id and name set, the same shape the
        // category browser passes.
        ProductTypeInfo.DataBean.ChildBeanX.ChildBean fruit = new Gson().fromJson(
                "{\"type_id\":11,\"type_name\":\"柑橘类\"}", ProductTypeInfo.DataBean.ChildBeanX.ChildBean.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FindActivity.class).putExtra("category", fruit);
        FindActivity a = Robolectric.buildActivity(FindActivity.class, i).setup().get();
        // The category's name replaces the category label.
        assertEquals("柑橘类", ((TextView) a.findViewById(R.id.fragment_goodslist_all_tv)).getText().toString());
        awaitNames(a.findViewById(R.id.xr_product).getRootView(), "赣南脐橙", "沙糖桔");
    }
}
