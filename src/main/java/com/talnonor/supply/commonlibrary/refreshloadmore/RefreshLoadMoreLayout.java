/*
 * Turns a vertical LinearLayout around its first inflated child into a pull-to-refresh and
 * load-more container. onFinishInflate inserts a zero-height header TextView above the child and a
 * footer TextView below it. onInterceptTouchEvent takes over a vertical drag once it passes the
 * touch slop and the child cannot scroll further that way; onTouchEvent then grows the header or
 * footer to half the drag distance. Releasing past triggerHeight holds the indicator at that
 * height and calls the Config callback, and a RecyclerView child also loads more when it comes to
 * rest at its end. isRefreshing and isLoadingMore stay set until the host calls stopRefresh or
 * stopLoadMore, and new drags are not taken over while either is set.
 */
package com.talnonor.supply.commonlibrary.refreshloadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps one content view (a list or a scroll view): pulling down past the header height
 * refreshes, pulling up at the end (or a list scrolled to its end) loads more.
 */
public class RefreshLoadMoreLayout extends LinearLayout {

    /**
     * Null until init is called; each callback call checks for it, so gestures still move the
     * indicators when no Config is set.
     */
    private Config config;
    private View contentView;
    private TextView headerView;
    private TextView footerView;
    private boolean canRefresh;
    private boolean canLoadMore;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    /**
     * Y of the last ACTION_DOWN seen by onInterceptTouchEvent, in this layout's coordinates; both
     * touch methods measure the drag from it.
     */
    private float downY;
    private final int touchSlop;
    /**
     * 50dp in pixels, e.g. 150 px at density 3: a release must leave an indicator taller than this
     * to trigger, and a busy indicator is held at this height.
     */
    private final int triggerHeight;

    public RefreshLoadMoreLayout(Context context) {
        this(context, null);
    }

    public RefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) (50 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML must give this layout a child; the first one is taken as content before the
        // indicators are inserted.
        contentView = getChildAt(0);
        // Height 0 with weight 1 lets the content fill whatever height the header and footer
        // leave.
        contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        headerView = makeIndicator();
        footerView = makeIndicator();
        // Index 0 puts the header above the content; the footer is appended last.
        addView(headerView, 0);
        addView(footerView);
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Idle, unable to scroll further down, yet able to scroll up means the list
                    // was scrolled to its end, so a list that fits on one screen never triggers
                    // here.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                            && recyclerView.canScrollVertically(-1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private TextView makeIndicator() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        // Starts at height 0, so it is hidden until setIndicatorHeight grows it.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    public void init(Config config) {
        this.config = config;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void stopRefresh() {
        isRefreshing = false;
        setIndicatorHeight(headerView, 0);
    }

    public void stopLoadMore() {
        isLoadingMore = false;
        setIndicatorHeight(footerView, 0);
    }

    /**
     * Ends loading more; false switches load-more off until setCanLoadMore(true).
     */
    public void stopLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        stopLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the down position is recorded; returning true on a move takes the rest of the
        // gesture from the child and sends it to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !isRefreshing && !isLoadingMore) {
            float dy = ev.getY() - downY;
            // A downward drag longer than the slop with the content already at its top; e.g. with
            // a 24 px slop, dy must exceed 24.
            if (dy > touchSlop && canRefresh && !contentView.canScrollVertically(-1)) {
                return true;
            }
            if (dy < -touchSlop && canLoadMore && !contentView.canScrollVertically(1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // downY comes from the intercepted ACTION_DOWN; a positive dy is a pull down.
        float dy = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving back past the start point collapses the other indicator unless it is
                // busy.
                if (dy <= 0 && !isRefreshing) {
                    setIndicatorHeight(headerView, 0);
                }
                if (dy >= 0 && !isLoadingMore) {
                    setIndicatorHeight(footerView, 0);
                }
                if (dy > 0 && canRefresh && !isRefreshing) {
                    // The header follows half the finger travel: a 400 px pull gives a 200 px
                    // header, above a 150 px trigger, so the release prompt shows.
                    setIndicatorHeight(headerView, (int) (dy / 2));
                    headerView.setText(dy / 2 > triggerHeight ? "释放立即刷新" : "下拉刷新");
                } else if (dy < 0 && canLoadMore && !isLoadingMore) {
                    setIndicatorHeight(footerView, (int) (-dy / 2));
                    footerView.setText(-dy / 2 > triggerHeight ? "释放加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The height left by the last move decides: above triggerHeight the header is held
                // at triggerHeight and onRefresh is called once; otherwise it collapses.
                // ACTION_CANCEL is handled like a release.
                if (headerView.getLayoutParams().height > triggerHeight && !isRefreshing) {
                    isRefreshing = true;
                    setIndicatorHeight(headerView, triggerHeight);
                    headerView.setText("正在刷新...");
                    if (config != null) {
                        config.callBack.onRefresh();
                    }
                } else if (!isRefreshing) {
                    setIndicatorHeight(headerView, 0);
                }
                // startLoadMore refuses on its own while load more is off, while a load is running
                // or during a refresh.
                if (footerView.getLayoutParams().height > triggerHeight) {
                    startLoadMore();
                }
                // Collapses the footer whenever no load is running, including when startLoadMore
                // refused.
                if (!isLoadingMore) {
                    setIndicatorHeight(footerView, 0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        // The release path and the RecyclerView scroll listener both call this, so these checks
        // keep onLoadMore from firing twice or during a refresh.
        if (!canLoadMore || isLoadingMore || isRefreshing) {
            return;
        }
        isLoadingMore = true;
        setIndicatorHeight(footerView, triggerHeight);
        footerView.setText("正在加载...");
        if (config != null) {
            config.callBack.onLoadMore();
        }
    }

    /**
     * Reuses the view's LinearLayout params; setLayoutParams requests the relayout that shows the
     * new height.
     */
    private void setIndicatorHeight(View view, int height) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static class Config {
        private final CallBack callBack;

        public Config(CallBack callBack) {
            this.callBack = callBack;
        }
    }

    public interface CallBack {
        void onRefresh();

        void onLoadMore();
    }
}
