// Stand-in for XTabLayout (com.androidkun.xtablayout), a small replacement written from the app's callers:
// the design library's TabLayout does the work (setupWithViewPager is all the app calls).
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {
    public XTabLayout(Context context) { super(context); }
    public XTabLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
