/*
 * Clips the normal ImageView drawing to a rounded rectangle covering the whole view, with 6dp
 * corners (18 px at density 3).
 */
package com.talnonor.supply.commonlibrary.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose picture is drawn with rounded corners.
 */
public class RoundedImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so size changes are picked up; save and restore limit
        // the clip to this drawing.
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
