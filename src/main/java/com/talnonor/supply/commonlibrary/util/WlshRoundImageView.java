package com.talnonor.supply.commonlibrary.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded-corner image of the logistics and review picture grids.
 */
public class WlshRoundImageView extends RoundedImageView {

    public WlshRoundImageView(Context context) {
        super(context);
    }

    public WlshRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
