/*
 * Wraps the caller's adapter in WrapAdapter, which orders the rows as: the refresh header when
 * pull refresh is on, the added header views, the inner adapter's rows, the added foot views, then
 * the loading footer when load more is on. dataObserver forwards the inner adapter's change
 * notifications to the wrapper, shifted by the header count. Pulling down while the refresh header
 * is attached grows it, and releasing it above 60dp holds it and calls onRefresh. Coming to rest
 * at the last row calls onLoadMore. Each stays busy until refreshComplete, loadMoreComplete or
 * noMoreLoading is called.
 */
package com.talnonor.supply.commonlibrary.util.XRecyclerview;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header and foot views, pull-to-refresh and load-more (both off until
 * enabled). The adapter given is wrapped; it still sees its own data positions.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * The wrapper's own view types sit at the bottom of the int range. Header view i gets
     * TYPE_HEADER_BASE+i and foot view i gets TYPE_FOOT_BASE+i, so 1000 header views fit before
     * the foot range. The inner adapter's view types must avoid all these values.
     */
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 1000;
    private static final int TYPE_FOOT_BASE = Integer.MIN_VALUE + 2000;

    // 刷新头的状态
    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;

    /**
     * Both are off by default; each one adds or removes a wrapper row, so their setters call
     * notifyWrap.
     */
    private boolean pullRefreshEnabled = false;
    private boolean loadingMoreEnabled = false;
    /**
     * Set when onLoadMore is called and cleared by loadMoreComplete or noMoreLoading; while it is
     * set, onLoadMore does not fire again.
     */
    private boolean isLoadingData = false;
    /**
     * Set by noMoreLoading and cleared only by refreshComplete; while it is set, the footer keeps
     * its no-more text and onLoadMore is blocked.
     */
    private boolean isNoMore = false;
    private int refreshState = STATE_NORMAL;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    /**
     * -1 means no touch is being tracked; onTouchEvent resets it to -1 on up, cancel and any other
     * non-move action.
     */
    private float lastY = -1;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footViews = new ArrayList<>();
    private LinearLayout refreshHeader;
    private ImageView arrowView;
    private TextView refreshText;
    private LinearLayout loadingFooter;
    private ProgressBar loadingProgress;
    private TextView loadingText;

    private LoadingListener loadingListener;
    private Adapter innerAdapter;
    private WrapAdapter wrapAdapter;
    /**
     * Turns inner positions into wrapper positions by adding getHeadersCount(); moves are not
     * mapped and cause a full refresh instead.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        int pad = dp(10);
        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        // Height 0 keeps the header hidden until a pull sets its height.
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        arrowView = new ImageView(context);
        refreshHeader.addView(arrowView, new LinearLayout.LayoutParams(dp(20), dp(20)));
        refreshText = new TextView(context);
        refreshText.setPadding(pad, 0, pad, 0);
        refreshHeader.addView(refreshText);
        // Sets the starting text and makes the arrow visible.
        setRefreshState(STATE_NORMAL);

        loadingFooter = new LinearLayout(context);
        loadingFooter.setGravity(Gravity.CENTER);
        loadingFooter.setPadding(pad, pad, pad, pad);
        loadingFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingProgress = new ProgressBar(context);
        loadingFooter.addView(loadingProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        loadingText = new TextView(context);
        loadingText.setPadding(pad, 0, pad, 0);
        loadingFooter.addView(loadingText);
        // Hidden until a load starts or noMoreLoading shows it; while load more is on the wrapper
        // row exists, but its view is GONE.
        loadingFooter.setVisibility(GONE);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        // The refresh header row appears or disappears, so every later position shifts by one.
        notifyWrap();
    }

    /**
     * Turning load more off also hides the footer, so a no-more footer disappears with its row.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingFooter.setVisibility(GONE);
        }
        notifyWrap();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setItemAnimator(ItemType type) {
        setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Added as rows at the next rebuild; with pull refresh on, header view i sits at wrapper
     * position i+1.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyWrap();
    }

    public void addFootView(View view) {
        footViews.add(view);
        notifyWrap();
    }

    /**
     * Ends the refresh indicator; the list may page again after a "no more".
     */
    public void refreshComplete() {
        setRefreshState(STATE_NORMAL);
        setHeaderHeight(0);
        isNoMore = false;
        // Keeps the footer up while a load-more is still running; otherwise hides it, including a
        // shown no-more footer.
        if (!isLoadingData) {
            loadingFooter.setVisibility(GONE);
        }
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        // After noMoreLoading the footer stays visible with its no-more text.
        if (!isNoMore) {
            loadingFooter.setVisibility(GONE);
        }
    }

    /**
     * Stops loading and shows that nothing more comes; onLoadMore is not called again until a
     * refreshComplete.
     */
    public void noMoreLoading() {
        isLoadingData = false;
        isNoMore = true;
        // Hides the spinner; onScrollStateChanged shows it again when the next load starts.
        loadingProgress.setVisibility(GONE);
        loadingText.setText("没有更多了");
        loadingFooter.setVisibility(VISIBLE);
    }

    private void notifyWrap() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private int getHeadersCount() {
        // Number of rows before the first inner row: one for the refresh header when it is
        // enabled, plus each added header view.
        return (pullRefreshEnabled ? 1 : 0) + headerViews.size();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moves the observer to the new adapter, so the old adapter no longer notifies this
        // wrapper.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        // Each adapter gets a fresh wrapper; null clears the list.
        wrapAdapter = adapter == null ? null : new WrapAdapter();
        super.setAdapter(wrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // In a grid, rows outside the inner adapter span the full width, and inner rows keep the
        // span the earlier lookup gives for their inner position.
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            // The lookup set on the grid before setLayoutManager; a lookup set afterwards replaces
            // this wrapper completely.
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrapAdapter == null || !wrapAdapter.isInner(position)) {
                        // With no adapter, every position takes one span.
                        return wrapAdapter == null ? 1 : grid.getSpanCount();
                    }
                    return inner.getSpanSize(position - getHeadersCount());
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Loading continues only when scrolling has stopped, a listener is set, load more is on,
        // no load is pending, more data is still expected, no refresh is running and the inner
        // adapter has at least one row.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || isLoadingData
                || isNoMore || refreshState == STATE_REFRESHING || innerAdapter == null || innerAdapter.getItemCount() == 0) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // A staggered grid reports one last position per span, and the largest one counts.
            lastVisible = last[0];
            for (int p : last) {
                lastVisible = Math.max(lastVisible, p);
            }
        } else {
            // Other layout managers never trigger load more.
            return;
        }
        // lastVisible is a wrapper position and getItemCount counts every wrapper row. With pull
        // refresh, one header view, 20 items and load more on, there are 23 rows, so position 22
        // must be at least partly visible.
        if (layoutManager.getChildCount() > 0 && lastVisible >= layoutManager.getItemCount() - 1) {
            // The list is marked busy and the footer shown before onLoadMore, so a listener that
            // calls loadMoreComplete at once still ends with the footer hidden.
            isLoadingData = true;
            loadingProgress.setVisibility(VISIBLE);
            loadingText.setText("正在加载...");
            loadingFooter.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the DOWN was not delivered here, for example because a child took it before the list
        // intercepted, the first event seen becomes the start and deltaY begins at 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Incremental: each move adds half of its own travel to the current header height,
                // so a 30 px move grows it by 15 px; moving up shrinks it, but never below 0.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // isOnTop holds while the refresh header's view is in the list, which means the
                // list is scrolled to its first row.
                if (pullRefreshEnabled && isOnTop() && refreshState != STATE_REFRESHING) {
                    int height = Math.max(0, getHeaderHeight() + (int) (deltaY / 2));
                    setHeaderHeight(height);
                    setRefreshState(height > dp(60) ? STATE_RELEASE : STATE_NORMAL);
                    if (height > 0) {
                        // Returning false while the header is open keeps the RecyclerView from
                        // also scrolling the content by the same move.
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && isOnTop() && refreshState != STATE_REFRESHING) {
                    // Only a release with the header above 60dp starts a refresh; the header then
                    // stays at 60dp until refreshComplete is called.
                    if (refreshState == STATE_RELEASE) {
                        setRefreshState(STATE_REFRESHING);
                        setHeaderHeight(dp(60));
                        if (loadingListener != null) {
                            loadingListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        // The header row's view has a parent only while the wrapper's first row is laid out.
        return refreshHeader.getParent() != null;
    }

    private int getHeaderHeight() {
        return refreshHeader.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = height;
        refreshHeader.setLayoutParams(lp);
    }

    private void setRefreshState(int state) {
        refreshState = state;
        // The arrow is hidden only while refreshing; the text follows the three states.
        refreshText.setText(state == STATE_REFRESHING ? "正在刷新..." : state == STATE_RELEASE ? "释放立即刷新" : "下拉刷新");
        arrowView.setVisibility(state == STATE_REFRESHING ? GONE : VISIBLE);
    }

    public enum ItemType {
        FadeInLeft
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Holds one of this list's own header or footer views. It is not recyclable because each such
     * view object exists once and cannot be shared between holders.
     */
    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
        }
    }

    /**
     * Maps wrapper positions to sections; innerAdapter is non-null while a wrapper is installed,
     * because setAdapter creates a wrapper only for a non-null adapter.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        boolean isInner(int position) {
            int p = position - getHeadersCount();
            // For example, with pull refresh and two header views, wrapper position 3 is inner
            // position 0.
            return p >= 0 && p < innerAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // Foot views and the loading footer come after the inner rows.
            return getHeadersCount() + innerAdapter.getItemCount() + footViews.size() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (pullRefreshEnabled) {
                if (position == 0) {
                    return TYPE_REFRESH_HEADER;
                }
                position--;
            }
            if (position < headerViews.size()) {
                return TYPE_HEADER_BASE + position;
            }
            position -= headerViews.size();
            if (position < innerAdapter.getItemCount()) {
                return innerAdapter.getItemViewType(position);
            }
            position -= innerAdapter.getItemCount();
            if (position < footViews.size()) {
                return TYPE_FOOT_BASE + position;
            }
            return TYPE_LOAD_MORE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // detach removes the view from any earlier parent first, because a view can have
                // only one parent and a new holder may be created for it after a data reset.
                return new SimpleViewHolder(detach(refreshHeader));
            } else if (viewType == TYPE_LOAD_MORE) {
                return new SimpleViewHolder(detach(loadingFooter));
            } else if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                return new SimpleViewHolder(detach(headerViews.get(viewType - TYPE_HEADER_BASE)));
            } else if (viewType >= TYPE_FOOT_BASE && viewType < TYPE_FOOT_BASE + footViews.size()) {
                return new SimpleViewHolder(detach(footViews.get(viewType - TYPE_FOOT_BASE)));
            }
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only inner rows are bound; header and footer views keep whatever content they
            // already have.
            if (isInner(position)) {
                innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isInner(position)) {
                innerAdapter.onBindViewHolder(holder, position - getHeadersCount(), payloads);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid, header and footer rows span all columns.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && holder instanceof SimpleViewHolder) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
