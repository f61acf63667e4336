/*
 * Wires ADActivity's annotated fields and click handler to the inflated layout. The constructor
 * looks up each required view by id and assigns it to the target's field. For the timer label and
 * the ad image, it also installs a debouncing listener that forwards to the target's onClick.
 * unbind reverses all of this and may run only once.
 */
package com.talnonor.supply.xianxiaopi.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class ADActivity_ViewBinding<T extends ADActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View tvTimerView;

  private View ivADBgView;

  @UiThread
  public ADActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlAD = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAD'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'onClick'");
    target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    tvTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_bg, "field 'ivADBg' and method 'onClick'");
    target.ivADBg = Utils.castView(view, R.id.iv_ad_bg, "field 'ivADBg'", ImageView.class);
    ivADBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAD = null;
    target.tvTimer = null;
    target.ivADBg = null;

    tvTimerView.setOnClickListener(null);
    tvTimerView = null;
    ivADBgView.setOnClickListener(null);
    ivADBgView = null;

    // Clearing target last marks the bindings as released.
    this.target = null;
  }
}
