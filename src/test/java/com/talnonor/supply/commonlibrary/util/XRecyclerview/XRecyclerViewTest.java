/*
 * Builds an XRecyclerView with pull refresh, load more, one added header and a three-row
 * XBaseAdapter, and lays it out at a fixed size. The test then drives it directly with
 * onScrollStateChanged and dispatched touch events, counting onRefresh and onLoadMore calls. The
 * steps depend on order: after each load, refreshComplete, loadMoreComplete and a new layout must
 * run before another idle scroll can load again. noMoreLoading, called from the second onLoadMore,
 * stops paging until a pull refresh.
 */
package com.talnonor.supply.commonlibrary.util.XRecyclerview;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XRecyclerViewTest {

    private int refreshes;
    private int loads;
    /**
     * Starts at -1 so that a click that never reaches the listener fails the assertion instead of
     * matching index 0.
     */
    private int clicked = -1;

    @Test
    public void pagesUntilNoMoreAndARefreshLeavesThatState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final XRecyclerView xr = new XRecyclerView(activity);
        final List<String> rows = new ArrayList<>(Arrays.asList("a", "b", "c"));
        XBaseAdapter adapter = new XBaseAdapter(activity, rows) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // A bare TextView as the row means no layout resource is needed; the text is its
                // only content.
                return new BaseViewHolder(new TextView(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ((TextView) holder.itemView).setText(rows.get(position));
            }
        };
        adapter.setOnItemClickListener((holder, view, position) -> clicked = position);
        xr.setLayoutManager(new LinearLayoutManager(activity));
        xr.setPullRefreshEnabled(true);
        xr.setLoadingMoreEnabled(true);
        xr.addHeaderView(new TextView(activity));
        xr.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
                // Calling noMoreLoading on the second load is what holds loads at 2 through the
                // idle scrolls that follow.
                if (loads == 2) {
                    xr.noMoreLoading(); // the screens' answer once the last page is shown
                }
            }
        });
        xr.setAdapter(adapter);
        activity.setContentView(xr);
        layout(xr);

        // Row clicks give the data index, past the refresh header and the added header.
        xr.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Trace: adapter position 0 is the refresh header, 1 is the added header, 2 is "a" and 3
        // is "b", which is data index 1.
        assertEquals(1, clicked);

        // Reaching the end loads more once; nothing more until the page is in.
        xr.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // This second idle scroll comes while the first load is still pending, so it must not call
        // onLoadMore again.
        xr.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
        // The new row is added and announced before both complete calls and the re-layout, so the
        // next idle scroll sees a finished page.
        rows.add("d");
        adapter.notifyDataSetChanged();
        xr.refreshComplete();
        xr.loadMoreComplete();
        layout(xr);

        // The next end asks again; the listener finds no more pages, so later ends ask nothing.
        xr.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        xr.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads);

        // A pull past the header height refreshes; its result makes paging possible again.
        long t = SystemClock.uptimeMillis();
        // Trace: the finger goes down at y=10 and moves through y=60, 110, … 460, which is nine
        // moves of 50 px, 450 px in all, before lifting at 460.
        xr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 460; y += 50) {
            xr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        xr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 460, 0));
        assertEquals(1, refreshes);
        xr.refreshComplete();
        xr.loadMoreComplete();
        layout(xr);
        // A single idle scroll is now enough, so loads goes from 2 to 3.
        xr.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(3, loads);
    }

    /**
     * Measures and lays out at exactly 1080x1920 so the view holders have positions. It is called
     * again after each data or state change so the next step sees current children.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
