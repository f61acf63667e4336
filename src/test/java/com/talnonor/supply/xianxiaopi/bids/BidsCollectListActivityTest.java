/*
 * Logged in as supplier 1, opens BidsCollectListActivity and waits for two followed bids. It
 * checks the title, the follow label, and that a distant opening shows the day box. It then adds a
 * Gson-built row to the activity's public listData and notifies the adapter. This checks the hours
 * and minutes countdown for a bid that opens in just over a day.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnonor.supply.commonlibrary.info.CollectListInfo;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.talnonor.supply.xianxiaopi.Stub.row;
import static com.talnonor.supply.xianxiaopi.Stub.await;
import static org.junit.Assert.assertEquals;

/** The followed bids, and their countdown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BidsCollectListActivityTest {

    @Test
    public void listsFollowedBidsWithCountdown() throws Exception {
        Stub.reset();
        Stub.login("13800000001", "123456");
        final BidsCollectListActivity screen = Robolectric.buildActivity(BidsCollectListActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.xr_collectlist);
        // The two rows are waited for by name, as the list loads asynchronously.
        await(() -> row(list, "2027春季脐橙集中采购") != null && row(list, "冬季白菜保供采购") != null);
        assertEquals("我关注的标", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已关注", ((TextView) row(list, "冬季白菜保供采购").findViewById(R.id.attentionTv)).getText().toString());
        // from 3 days on only the day count shows
        assertEquals(View.VISIBLE, row(list, "冬季白菜保供采购").findViewById(R.id.ll_day).getVisibility());

        // a followed bid opening in 25 hours and 10 minutes shows 25:10:xx
        String open = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + (25 * 3600 + 600 + 30) * 1000L));
        // Only the fields the row needs are given; the rest keep Gson's defaults.
        CollectListInfo.DataBeanX.DataBean soon = new Gson().fromJson("{\"bid\":9,\"project_id\":9,\"bidding_name\":\"明日开标\",\"open_time\":\""
                + open + "\",\"status\":0,\"collect\":1}", CollectListInfo.DataBeanX.DataBean.class);
        // Inserted at position 0 so it is the first row and surely laid out as a child.
        screen.listData.add(0, soon);
        list.getAdapter().notifyDataSetChanged();
        await(() -> row(list, "明日开标") != null);
        View row = row(list, "明日开标");
        // At 25 hours the hours-minutes-seconds box shows instead of the day box, with the hours
        // not folded into a day.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_sfm).getVisibility());
        assertEquals("25", ((TextView) row.findViewById(R.id.tv_hour)).getText().toString());
        assertEquals("10", ((TextView) row.findViewById(R.id.tv_minute)).getText().toString());
    }
}
