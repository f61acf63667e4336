/*
 * Pages a ViewPager over one ImageView per entry handed to setImages, with a white "n/total" label
 * in a bottom corner. The setters only store values and return this for chaining. start() builds
 * the views and the adapter, and it must come after setImageLoader whenever the list has entries.
 * One self-posting Runnable turns the pages: start(), onAttachedToWindow and each run re-post it,
 * and stopAutoPlay or detaching removes it.
 */
package com.talnonor.supply.commonlibrary.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.banner.listener.OnBannerListener;
import com.talnonor.supply.commonlibrary.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages its images (loaded by the app's ImageLoader), turns to the next one every few seconds
 * while shown, and reports the tapped image's index.
 */
public class Banner extends FrameLayout {

    // 样式：0 无指示器，其余显示数字指示器 "1/3"
    public static final int NOT_INDICATOR = 0;
    /**
     * Milliseconds between page turns, and also the wait before the first turn after start() or a
     * reattach.
     */
    private static final long DELAY_TIME = 3000;

    private final ViewPager viewPager;
    private final TextView numIndicator;
    /**
     * Built afresh by each start(), in the order of imageUrls, and read directly by the adapter,
     * so a page index, an image index and the clicked position are the same number.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    /**
     * Elements of any type, each passed unchanged to displayImage; a new list takes effect only at
     * the next start().
     */
    private List<?> imageUrls = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = NOT_INDICATOR;
    /**
     * Set by start() and never cleared, so attaching the view before the first start() posts no
     * page turn.
     */
    private boolean isPlaying;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // Turns one page forward, wrapping round: with 3 images it goes 0→1→2→0. It re-posts
            // itself, so one post keeps it going until removeCallbacks; with one image or none,
            // the chain ends.
            if (imageViews.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
                postDelayed(task, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        numIndicator = new TextView(context);
        numIndicator.setTextColor(Color.WHITE);
        numIndicator.setBackgroundColor(0x80000000);
        // Six density-independent pixels turned into pixels: at density 2.0 this is 12 px on the
        // left and the right.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        numIndicator.setPadding(pad, 0, pad, 0);
        addView(numIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        // Keeps the label in step with hand swipes as well as automatic turns.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /**
     * 5 left, 6 centre, 7 right; any other value keeps the place it has.
     */
    public Banner setIndicatorGravity(int type) {
        int horizontal;
        if (type == 5) {
            horizontal = Gravity.LEFT;
        } else if (type == 6) {
            horizontal = Gravity.CENTER_HORIZONTAL;
        } else if (type == 7) {
            horizontal = Gravity.RIGHT;
        } else {
            return this;
        }
        ((LayoutParams) numIndicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        numIndicator.requestLayout();
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    public Banner start() {
        // Removes any pending turn first, so calling start() again never leaves two chains of
        // turns running.
        stopAutoPlay();
        imageViews.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = imageLoader.createImageView(getContext());
            // Each click listener captures its own index and reports it only if a listener is set
            // at tap time.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            imageLoader.displayImage(getContext(), imageUrls.get(i), imageView);
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new BannerPagerAdapter());
        // Sets the label for the first page here, without waiting for the page listener.
        showIndicator(0);
        isPlaying = true;
        startAutoPlay();
        return this;
    }

    private void showIndicator(int position) {
        // Hidden for NOT_INDICATOR or with no images, but the text is still set: position 1 of 3
        // shows "2/3". bannerStyle is read on every page change, so a new style shows at the next
        // page.
        numIndicator.setVisibility(bannerStyle == NOT_INDICATOR || imageViews.isEmpty() ? GONE : VISIBLE);
        numIndicator.setText((position + 1) + "/" + imageViews.size());
    }

    private void startAutoPlay() {
        removeCallbacks(task);
        // The window token is null while detached, so nothing is posted then and
        // onAttachedToWindow starts the turns later. Removing callbacks first keeps at most one
        // turn pending.
        if (isPlaying && imageViews.size() > 1 && getWindowToken() != null) {
            postDelayed(task, DELAY_TIME);
        }
    }

    private void stopAutoPlay() {
        removeCallbacks(task);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the turn before detaching, so no page change runs on a view that is off screen.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    /**
     * Serves the shared ImageViews as pages, adding each on instantiate and removing it on
     * destroy. The object for each page is the view itself, so isViewFromObject compares by
     * identity.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = imageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
