/*
 * Connects the sixteen views of one bid-list row to the ViewHolder's fields and releases them
 * again. The constructor looks up each id under the row's root view with
 * Utils.findRequiredViewAsType, which fails when the view is missing or of another type, and
 * assigns it to the matching field. unbind nulls every field and then the target reference, so
 * calling it a second time throws IllegalStateException.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class BidsProjectListAdapter$ViewHolder_ViewBinding<T extends BidsProjectListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound; it is null after unbind, which is the state the guard in unbind checks.
   */
  protected T target;

  @UiThread
  public BidsProjectListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description appears only in the error raised when R.id.iv_head is absent or not
    // an ImageView; each lookup below follows the same pattern.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.attentionTv = Utils.findRequiredViewAsType(source, R.id.attentionTv, "field 'attentionTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvWant = Utils.findRequiredViewAsType(source, R.id.tv_want, "field 'tvWant'", TextView.class);
    target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    target.llSfm = Utils.findRequiredViewAsType(source, R.id.ll_sfm, "field 'llSfm'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.ivFav = null;
    target.attentionTv = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvTag = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvWant = null;
    target.llDay = null;
    target.llSfm = null;
    target.llTime = null;

    // Dropping the target last lets the guard above detect a repeated call.
    this.target = null;
  }
}
