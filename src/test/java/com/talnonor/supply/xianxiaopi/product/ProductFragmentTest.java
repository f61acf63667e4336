/*
 * Opens MainActivity, switches to the product tab and checks the header counts, company name, auth
 * status and draft list loaded from the stub. It deletes one draft, then opens another draft and
 * the pending-goods entry, reading the intents the app recorded. next skips intents for other
 * activities, because more than one may be started along the way. Last, it waits for the agreement
 * link to start the web page.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.main.MainActivity;
import com.talnonor.supply.xianxiaopi.uploadproduct.UploadProductActivity;
import com.talnonor.supply.xianxiaopi.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talnonor.supply.xianxiaopi.Stub.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ProductFragmentTest {

    @Before
    public void setUp() throws Exception {
        reset();
        login("13800000001", "123456");
    }

    /** The next started activity of that class (others started on the way are skipped). */
    private static Intent next(Activity a, Class<?> c) {
        // Each getNextStartedActivity call removes the intent it returns, so skipped intents are
        // gone for later calls; null ends the loop once none are left.
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            // Intents without a component are skipped before the class name is compared.
            if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** The product tab shows counts, name, auth status and drafts; a draft is deleted, one opened. */
    @Test
    public void productTabShowsHeaderAndDrafts() throws Exception {
        final Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.tab_product).performClick();
        // The fragment's list can be found only after the tab is shown, so the lookup itself is
        // awaited.
        await(() -> a.findViewById(R.id.xr_product_page_order) != null);
        final ViewGroup list = a.findViewById(R.id.xr_product_page_order);
        final View decor = a.getWindow().getDecorView();
        await(() -> row(list, "丑橘") != null && text(decor, "鲜果源农业合作社") != null
                && "1".equals(((TextView) a.findViewById(R.id.tv_dfx_good_num)).getText().toString()));
        assertEquals("5", ((TextView) a.findViewById(R.id.tv_yfx_good_num)).getText().toString());
        assertEquals("认证通过", ((TextView) a.findViewById(R.id.tv_auth_status)).getText().toString());
        assertNotNull(row(list, "菠菜"));

        row(list, "丑橘").findViewById(R.id.ll_delete).performClick();
        await(() -> row(list, "丑橘") == null);
        // The delete also removes the row with draft_id "1" from the stub's drafts table; the id
        // is a string there but an int extra in the intent below.
        assertNull(row("drafts", "draft_id", "1"));
        assertNotNull(row(list, "菠菜"));

        row(list, "菠菜").findViewById(R.id.ll_item).performClick();
        Intent draft = next(a, UploadProductActivity.class);
        assertEquals(2, draft.getIntExtra("draft_id", 0));
        assertEquals(true, draft.getBooleanExtra("is_from_product", false));

        a.findViewById(R.id.ll_dfx_good).performClick();
        // The pending-goods entry opens the goods grid with select_type 1.
        assertEquals(1, next(a, CommonProductActivity.class).getIntExtra("select_type", 0));

        a.findViewById(R.id.tv_xieyi).performClick();
        // The web page is started later, so the lookup is repeated inside await.
        await(() -> next(a, WebActivity.class) != null);
    }
}
