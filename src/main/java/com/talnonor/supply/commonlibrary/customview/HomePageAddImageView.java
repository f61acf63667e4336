/*
 * An image view that takes every touch event and reports a click to its own listener only when the
 * finger is lifted. Down, move and cancel do nothing. onTouchEvent never calls the base class, so
 * the view's standard click and long-click handling does not run.
 */
package com.talnonor.supply.commonlibrary.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HomePageAddImageView extends AppCompatImageView {

    public HomePageAddImageView(Context context) {
        super(context);
    }

    public HomePageAddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageAddImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:

                break;
            // The lift position is not checked, so a drag that ends outside the view still fires
            // onMyClick.
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onMyClick(HomePageAddImageView.this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:

                break;

        }
        // Returning true for ACTION_DOWN is what keeps the later move and up events of the gesture
        // coming to this view.
        return true;
    }

    public OnMyClickListener listener;

    public interface OnMyClickListener {
        void onMyClick(View view);
    }

    public void setOnMyClick(OnMyClickListener listener) {
        this.listener = listener;
    }
}
