/*
 * Looks up the tab strip, pager and back icon of an OrderDetailActivity under a root view and
 * stores them in the activity's fields. It also sends taps on the back row to the activity's
 * onClick, through a listener that drops rapid repeat taps. unbind undoes all of this and works
 * once only; a second call finds target null and throws.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talnonor.supply.xianxiaopi.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity>
        implements Unbinder
{
    protected T target;
    /**
     * Kept only so unbind can take off the click listener it set.
     */
    private View                        rlBackView;

    @UiThread
    public OrderDetailActivity_ViewBinding(final T target, View source)
    {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'viewPager'", ViewPager.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.rlBackView = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        this.rlBackView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // A null target means unbind already ran, which is what the exception reports.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;
        target.ivBack = null;

        // The listener is removed first, so a late tap on the back row cannot reach the activity
        // after its fields are nulled.
        this.rlBackView.setOnClickListener(null);
        this.rlBackView = null;

        this.target = null;
    }
}
