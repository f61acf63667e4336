/*
 * Finds the grade, spec and quantity text views of one order-goods row and stores them in the
 * holder's fields. unbind nulls all three fields and then target, so a second call throws
 * IllegalStateException.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class OrderInfoAdapter$ViewHolder_ViewBinding<T extends OrderInfoAdapter.ViewHolder>
        implements Unbinder
{
    protected T target;

    @UiThread
    public OrderInfoAdapter$ViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;
        // Each lookup fails with an error naming the field when the id is missing from the row or
        // has another view type.
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.tvSpe = Utils.findRequiredViewAsType(source, R.id.tv_spe, "field 'tvSpe'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvGrade = null;
        target.tvSpe = null;
        target.tvNum = null;

        this.target = null;
    }
}
