/*
 * Connects ArticleActivity's WebView, title and back button fields to views in the source
 * hierarchy and routes back-button clicks to the activity's onClick. Lookups are required and
 * typed, so a missing id or a mismatched view class throws in the constructor. unbind releases
 * everything once; a second call throws.
 */
package com.talnonor.supply.xianxiaopi.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class ArticleActivity_ViewBinding<T extends ArticleActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener it attached.
   */
  private View ivBackView;

  @UiThread
  public ArticleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webArticle = Utils.findRequiredViewAsType(source, R.id.web_article, "field 'webArticle'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity's onClick.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webArticle = null;
    target.tvTitle = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Nulling the target marks the binding as spent, which makes any later unbind throw.
    this.target = null;
  }
}
