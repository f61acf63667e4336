/*
 * Provides a staggered grid layout manager whose smooth scrolling runs at an adjustable speed.
 * smoothScrollToPosition builds a LinearSmoothScroller that takes its direction from this manager
 * and its milliseconds per pixel from MILLISECONDS_PER_INCH divided by screen density.
 * setSpeedSlow and setSpeedFast overwrite that field, so they must be called before a scroll
 * starts for it to take effect.
 */
package com.talnonor.supply.xianxiaopi.home;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;

public class MyStaggerGrildLayoutManger extends StaggeredGridLayoutManager {

    private Context contxt;

    /**
     * The context is kept only so that the speed setters can read the display density.
     */
    public MyStaggerGrildLayoutManger(Context context,int spanCount, int orientation) {
        super(spanCount, orientation);
        this.contxt = context;
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegate to the layout manager for the direction vector toward the target
                        // position.
                        return MyStaggerGrildLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        /*
                         * return值越大滑动越慢
                         * return值越小滑动越快
                         */
                        //返回滑动一个pixel需要多少毫秒
                        return MILLISECONDS_PER_INCH / displayMetrics.density;
                    }

                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);

    }

    //数字越小，速度越快
    private float MILLISECONDS_PER_INCH = 1f;

    /**
     * With density 2 this sets 0.6, giving 0.6 / 2 = 0.3 ms per pixel, against 0.5 ms per pixel
     * for the default of 1.
     */
    public void setSpeedSlow() {
        //自己在这里用density去乘以一个值指定就行了
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.3f;
    }

    /**
     * With density 2 this sets 0.06, giving 0.03 ms per pixel, ten times faster than setSpeedSlow.
     */
    public void setSpeedFast() {
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.03f;
    }
}
