/*
 * Runs one step of a fling on a WheelView each time a timer fires. The first run caps the release
 * speed at ±2000. Every run then moves the view's total scroll by speed/100, clamps it at the
 * first or last item when the wheel does not loop, and slows the speed by 20 toward zero. Each
 * step ends by sending message 1000 to the view's handler. Once the speed falls to 20 or less, the
 * task cancels through the view and sends message 2000 instead.
 */
package com.talnonor.supply.commonlibrary.wheelview.timer;

import com.talnonor.supply.commonlibrary.wheelview.view.WheelView;

import java.util.TimerTask;

/**
 * <pre>
 *     desc   : 利用惯性效果实现平滑滚动
 * </pre>
 */
public final class InertiaTimerTask extends TimerTask {

    private final WheelView mWheelView;

    /**
     * 手指松开后的滑动初速度
     */
    private final float mFirstVelocityY;

    /**
     * 开始执行runnable后的滑动初速度
     */
    private float mCurrentVelocityY;

    public InertiaTimerTask(WheelView wheelView, float velocityY) {
        super();
        mWheelView = wheelView;
        mFirstVelocityY = velocityY;
        // Integer.MAX_VALUE means run has not yet set the starting speed from mFirstVelocityY.
        mCurrentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            // 手指抬起后才开始进行runnable时的处理，第二次时mCurrentVelocityY有值
            if (Math.abs(mFirstVelocityY) > 2000f) {
                mCurrentVelocityY = mFirstVelocityY > 0 ? 2000f : -2000f;
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }

        if (Math.abs(mCurrentVelocityY) >= 0f && Math.abs(mCurrentVelocityY) <= 20f) {
            mWheelView.cancelFuture();
            mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }

        // Example: a speed of 2000 moves 20 px, and a speed of 150 moves 1 px after the int cast.
        int dy = (int) (mCurrentVelocityY / 100f);
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - dy);
        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            float top = - mWheelView.getInitPosition() * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;

            // Within a quarter item of an end, that bound becomes the position before this step,
            // so a move toward it snaps back.
            if (mWheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = mWheelView.getTotalScrollY() + dy;
            } else if (mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = mWheelView.getTotalScrollY() + dy;
            }

            if (mWheelView.getTotalScrollY() <= top) {
                // Setting 40 and then taking off 20 below leaves 20, so the next run stops the
                // fling.
                mCurrentVelocityY = 40f;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40f;
            }
        }

        if (mCurrentVelocityY < 0f) {
            mCurrentVelocityY += 20f;
        } else {
            mCurrentVelocityY -= 20f;
        }
        mWheelView.getHandler().sendEmptyMessage(1000);
    }
}
