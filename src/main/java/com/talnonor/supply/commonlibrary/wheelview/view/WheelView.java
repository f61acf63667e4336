/*
 * Draws a vertical picker from a WheelAdapter using two numbers: initPosition, the index centred
 * at rest, and totalScrollY, the pixels scrolled away from it. A drag changes totalScrollY
 * directly. A fling schedules an InertiaTimerTask, given this view and the fling velocity, on one
 * shared scheduled executor. Lifting the finger without a fling posts a settle message to a
 * main-looper handler, which rounds the scroll to the nearest item, folds it into initPosition,
 * zeroes the scroll and reports the index. onMeasure and onDraw both take their vertical layout
 * from getItemHeight, which is the text size times the line spacing.
 */
package com.talnonor.supply.commonlibrary.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.talnonor.supply.commonlibrary.wheelview.adapter.WheelAdapter;
import com.talnonor.supply.commonlibrary.wheelview.interfaces.IPickerViewData;
import com.talnonor.supply.commonlibrary.wheelview.listener.OnItemSelectedListener;
import com.talnonor.supply.commonlibrary.wheelview.timer.InertiaTimerTask;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮控件：shows its adapter's items, the centre one being the current item. A drag moves it,
 * a fling keeps it turning (InertiaTimerTask), and on rest it settles on the nearest item and
 * tells the listener.
 */
public class WheelView extends View {

    /**
     * Sets the measured height to 7 item heights. onDraw loops i from -4 to 4 (7 / 2 = 3, plus one
     * extra slot on each side), so an item that is sliding in at either edge is drawn before it is
     * fully inside.
     */
    private static final int VISIBLE_ITEMS = 7;
    // 消息：1000 重绘，2000 停在最近的条目上
    private static final int WHAT_INVALIDATE = 1000;
    private static final int WHAT_SETTLE = 2000;

    /**
     * A single static executor serves every WheelView, so fling tasks from different wheels run
     * one after another on the same thread. The thread is a daemon, so it does not keep the
     * process alive.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "wheel");
            thread.setDaemon(true);
            return thread;
        }
    });

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * The running fling task, if any. cancelFuture clears it on touch down, a new fling,
     * setCurrentItem and detach.
     */
    private ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();

    /**
     * Pixels scrolled since initPosition was last set. A positive value moves later items toward
     * the centre, because ACTION_MOVE adds previousY minus the new rawY, and that difference is
     * positive when the finger moves up.
     */
    private float totalScrollY;
    /**
     * The index drawn at the centre when totalScrollY is 0. settle and setCurrentItem reset the
     * scroll to 0 when they change it.
     */
    private int initPosition;
    private boolean isLoop;
    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    private String label;
    private boolean isCenterLabel = true;
    private int textXOffset;
    private float previousY;

    /**
     * The handler is bound to the main looper, so invalidate and settle run on the UI thread
     * whichever thread sends the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_INVALIDATE) {
                invalidate();
            } else if (msg.what == WHAT_SETTLE) {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paintCenter.setColor(0xFF2A2A2A);
        paintOuter.setColor(0xFFA8A8A8);
        paintDivider.setColor(0xFFD5D5D5);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                // Cancelling first keeps at most one fling task per view. The task starts at once
                // and runs again 5 ms after each run ends, and it receives velocityY unchanged.
                future = EXECUTOR.scheduleWithFixedDelay(new InertiaTimerTask(WheelView.this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Does not notify the listener and does not clamp the index. getCurrentItem clamps it later
     * when it is read.
     */
    public final void setCurrentItem(int currentItem) {
        cancelFuture();
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The item at the centre: the initial one moved by the whole items scrolled.
     */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Example: initPosition 3, item height 40 and totalScrollY 70 give 70 / 40 = 1.75, which
        // rounds to 2, so the result is 5. A scroll of -30 rounds -0.75 to -1. The result is then
        // clamped to the range 0 to count - 1.
        int position = initPosition + Math.round(totalScrollY / getItemHeight());
        return Math.max(0, Math.min(count - 1, position));
    }

    public void setTextSize(float sizeSp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics());
        paintCenter.setTextSize(textSize);
        paintOuter.setTextSize(textSize);
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    /**
     * Zero and negative values are ignored, because they would make the item height non-positive.
     */
    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
    }

    /**
     * cancel(true) also interrupts the task if it is running. The reference is cleared so the next
     * check starts fresh.
     */
    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /**
     * View.getHandler returns null while the view is not attached. This override always returns
     * the main-looper handler instead, whether or not the view is attached.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    /**
     * Stores the value as given. Only the drag path in onTouchEvent applies the non-loop bounds.
     */
    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return isLoop;
    }

    /**
     * Example: a 48 px text size times 1.6 gives a 76.8 px row.
     */
    public float getItemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * 停在最近的条目上并通知监听
     */
    private void settle() {
        // The rounded, clamped index. Making it the new initPosition with a zero scroll snaps the
        // drawing exactly onto that row.
        int current = getCurrentItem();
        initPosition = current;
        totalScrollY = 0;
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(current);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getItemHeight() * VISIBLE_ITEMS);
        // The height is resolved against the parent's spec, so an exact or at-most height from the
        // parent can override 7 rows. The width comes from the default size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so it sees the ACTION_UP that completes a fling.
        // Its return value then decides whether to settle.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getRawY();
                // Keeps scrolling parents from taking over the vertical drag once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    // Without looping, the bounds stop the centre from passing index 0 or the last
                    // index. Example: initPosition 2, 5 items and height 40 give a range of -80 to
                    // 80.
                    float top = -initPosition * getItemHeight();
                    float bottom = (getItemsCount() - 1 - initPosition) * getItemHeight();
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Covers ACTION_UP, ACTION_CANCEL and any other action. When a fling was detected,
                // settling is left out and the fling task is scheduled instead. The settle is
                // queued as a message, not called directly.
                if (!flung) {
                    handler.sendEmptyMessage(WHAT_SETTLE);
                }
                break;
        }
        // Returning true for ACTION_DOWN is what lets the view receive the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // Casting truncates toward zero, and Java's % keeps the sign of the dividend. Example: 100
        // with height 40 gives change 2 and offset 20. -100 gives -2 and -20. In both cases change
        // * height + offset equals totalScrollY.
        int change = (int) (totalScrollY / itemHeight);
        float offset = totalScrollY % itemHeight;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = initPosition + change + i;
            if (index < 0 || index >= count) {
                continue;
            }
            // Item k ends up at centerY + (k - initPosition) * itemHeight - totalScrollY. The same
            // scroll therefore moves every row evenly.
            float y = centerY + i * itemHeight - offset;
            // The row within half an item of the centre gets paintCenter, and it is the one that
            // takes the label when isCenterLabel is set.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            String text = getContentText(adapter.getItem(index));
            if (label != null && (center || !isCenterLabel)) {
                text = text + label;
            }
            // Lowering the baseline by a third of the text size puts the glyphs roughly around y
            // instead of above it.
            canvas.drawText(text, getWidth() / 2f + textXOffset, y + textSize / 3, center ? paintCenter : paintOuter);
        }
    }

    private String getContentText(Object item) {
        if (item == null) {
            return "";
        } else if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        } else if (item instanceof Integer) {
            // Integers are zero-padded to two digits: 5 becomes "05", while 12 and 123 stay as
            // they are.
            return String.format(Locale.getDefault(), "%02d", (Integer) item);
        }
        return item.toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the fling task so it no longer runs for a view that has left the window.
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
