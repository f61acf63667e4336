/*
 * A horizontal RecyclerView with a PagerSnapHelper, so a swipe settles on one item. A Runnable
 * steps to the next item every INTERVAL while attached, and a scroll listener copies the settled
 * position into currentIndex after a hand swipe, so the next step starts from there. setAdapter
 * resets the index and restarts the timer, and attaching and detaching start and stop it.
 */
package com.talnonor.supply.commonlibrary.banner3d;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A horizontal, one-page-at-a-time list of the adapter's items that turns to the next page every
 * few seconds while shown (back to the first after the last), with an optional "1/n" indicator.
 */
public class BannerLayout extends FrameLayout {

    private static final long INTERVAL = 4000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final TextView indicator;
    private boolean showIndicator = true;
    /**
     * The item the label shows. Written by autoPlay and by the scroll listener when scrolling
     * stops.
     */
    private int currentIndex;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                // While a scroll is under way no item may be fully visible (-1), so the stored
                // index is used instead. With 5 items and first = 4, the next index is 0 and the
                // list scrolls back to the start.
                currentIndex = ((first < 0 ? currentIndex : first) + 1) % adapter.getItemCount();
                recyclerView.smoothScrollToPosition(currentIndex);
                updateIndicator();
                postDelayed(autoPlay, INTERVAL);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Syncs only when idle with an item fully visible, so a half-settled frame never
                // moves the index.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && first >= 0) {
                    currentIndex = first;
                    updateIndicator();
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        updateIndicator();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Starts the new adapter at page 0 and restarts the timer, so the first automatic step
        // comes a full interval later.
        currentIndex = 0;
        recyclerView.setAdapter(adapter);
        updateIndicator();
        restart();
    }

    private void updateIndicator() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // No adapter or no items hides the label. Index 2 of 5 items reads "3/5".
        indicator.setVisibility(showIndicator && count > 0 ? VISIBLE : GONE);
        indicator.setText((currentIndex + 1) + "/" + count);
    }

    private void restart() {
        removeCallbacks(autoPlay);
        // Posts only while attached; onAttachedToWindow calls this again, and removing callbacks
        // first keeps one step pending at most.
        if (getWindowToken() != null) {
            postDelayed(autoPlay, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
