/*
 * Covers the goods grid opened with select_type 2 (published) and 1 (pending). Each test opens the
 * activity through open and waits for rows in the grid. It then narrows the grid with the category
 * popup and, for published goods, with the sale-status popup. Popup content is read through popup,
 * which lays it out 800 pixels wide so its rows can be found. The w400dp-h2400dp qualifier runs
 * the layouts on a tall screen.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonor.supply.xianxiaopi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.talnonor.supply.xianxiaopi.Stub.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CommonProductActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
        login("13800000001", "123456");
    }

    /**
     * select_type 1 gives pending goods and 2 published goods, as the titles asserted in the two
     * tests show.
     */
    private static Activity open(int selectType) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommonProductActivity.class).putExtra("select_type", selectType);
        return Robolectric.buildActivity(CommonProductActivity.class, i).setup().get();
    }

    /** The shown popup's content, laid out so that its rows exist. */
    private static View popup() {
        // Takes the latest popup shown through the application, so it must be called after the
        // click that opens the popup.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = p.getContentView();
        // Width is EXACTLY 800 and height AT_MOST 1600; the measured height then becomes the
        // layout height.
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 800, v.getMeasuredHeight());
        return v;
    }

    /** The published goods grid, filtered by category and then by sale status, opens a product. */
    @Test
    public void publishedGoodsFilteredByCategoryAndStatus() throws Exception {
        final Activity a = open(2);
        final ViewGroup grid = a.findViewById(R.id.xr_common_product);
        await(() -> row(grid, "赣南脐橙") != null && row(grid, "黄皮土豆") != null);
        assertEquals("已发行商品", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // Published goods show prices, such as ¥5.50 for 赣南脐橙, while 翠冠梨 is left out of this grid.
        assertNotNull(text(row(grid, "赣南脐橙"), "¥5.50"));
        assertNull(row(grid, "翠冠梨"));

        a.findViewById(R.id.tv_all_type).performClick();
        // The category list fills after the click, so the test waits for 蔬菜 before looking up 水果.
        await(() -> text(popup(), "蔬菜") != null);
        final View fruit = text(popup(), "水果");
        ((View) fruit.getParent()).performClick();
        // Filtering by 水果 removes 黄皮土豆 and keeps 红富士苹果; the header then shows the chosen category.
        await(() -> row(grid, "黄皮土豆") == null && row(grid, "红富士苹果") != null);
        assertEquals("水果", ((TextView) a.findViewById(R.id.tv_all_type)).getText().toString());

        a.findViewById(R.id.tv_sale_status).performClick();
        ListView statuses = popup().findViewById(R.id.lr_sale_status);
        // getView builds the view for item 2, which performItemClick hands to the list's listener
        // with position 2 and id 2.
        statuses.performItemClick(statuses.getAdapter().getView(2, null, statuses), 2, 2);
        await(() -> row(grid, "赣南脐橙") == null && row(grid, "红富士苹果") != null);
        assertEquals("预售中", ((TextView) a.findViewById(R.id.tv_sale_status)).getText().toString());

        row(grid, "红富士苹果").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail intent carries goods_id 3 for 红富士苹果, and select_type 2 is passed on
        // unchanged.
        assertEquals(3, next.getIntExtra("goods_id", 0));
        assertEquals(2, next.getIntExtra("select_type", 0));
    }

    /** Pending goods: no sale-status filter, no prices; an empty result shows the empty note. */
    @Test
    public void pendingGoodsAndEmptyResult() throws Exception {
        final Activity a = open(1);
        final ViewGroup grid = a.findViewById(R.id.xr_common_product);
        await(() -> row(grid, "翠冠梨") != null);
        assertEquals("待发行商品", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // In pending mode ll_sale is gone, so there is no sale-status filter to use.
        assertEquals(View.GONE, a.findViewById(R.id.ll_sale).getVisibility());
        // 翠冠梨 has no price text in pending mode.
        assertNull(text(row(grid, "翠冠梨"), "¥6.00"));

        a.findViewById(R.id.tv_all_type).performClick();
        await(() -> text(popup(), "蔬菜") != null);
        ((View) text(popup(), "蔬菜").getParent()).performClick();
        // Choosing 蔬菜 leaves no pending goods, so the noGoodLl note becomes visible.
        await(() -> a.findViewById(R.id.noGoodLl).getVisibility() == View.VISIBLE);
        assertNull(row(grid, "翠冠梨"));
    }
}
