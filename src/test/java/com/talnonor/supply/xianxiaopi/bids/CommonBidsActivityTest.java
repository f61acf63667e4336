/*
 * Opens CommonBidsActivity twice for supplier 1, once per tag, and tells the rows apart by their
 * status text. Tag 1 lists unpaid and lost bids. Tag 0 shows none of those but at least three
 * rows, including a won one. Tapping a won row must start MyBidsDetailActivity. open is shared
 * with BidsPresenterTest.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static com.talnonor.supply.xianxiaopi.Stub.row;
import static com.talnonor.supply.xianxiaopi.Stub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** "我的中标" (tag 0) and "我投过的标" (tag 1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CommonBidsActivityTest {

    /**
     * The tag picks which bids are listed; the title extra is what the header shows.
     */
    static CommonBidsActivity open(int tag, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonBidsActivity.class)
                .putExtra("bids_management_tag", tag).putExtra("bids_management_title", title);
        return Robolectric.buildActivity(CommonBidsActivity.class, intent).setup().get();
    }

    @Test
    public void listsMyBidsByTagAndOpensOne() throws Exception {
        Stub.reset();
        Stub.login("13800000001", "123456");
        CommonBidsActivity all = open(1, "我投过的标");
        final RecyclerView list = all.findViewById(R.id.recyclerView);
        // Rows are found by status text, one waiting for payment and one not won.
        await(() -> row(list, "待支付") != null && row(list, "未中标") != null);
        assertEquals("我投过的标", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());

        CommonBidsActivity won = open(0, "我的中标");
        final RecyclerView wonList = won.findViewById(R.id.recyclerView);
        // Waiting for at least three rows first means the null checks below run on a loaded list,
        // not an empty one.
        await(() -> wonList.getChildCount() >= 3);
        assertNull(row(wonList, "待支付"));
        assertNull(row(wonList, "未中标"));
        assertNotNull(row(wonList, "中标"));
        // The first row is a won bid, since this list holds only those.
        wonList.getChildAt(0).performClick();
        Intent next = shadowOf(won).getNextStartedActivity();
        assertEquals(MyBidsDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
