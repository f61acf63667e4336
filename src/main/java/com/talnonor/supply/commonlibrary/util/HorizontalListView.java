/*
 * A HorizontalScrollView under its own name, with the constructors for code and XML inflation; it
 * adds no behaviour.
 */
package com.talnonor.supply.commonlibrary.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A row that scrolls sideways.
 */
public class HorizontalListView extends HorizontalScrollView {

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
