/*
 * Connects the bid application screen to its layout. The constructor looks up each required view
 * in source, casts it to the expected widget type and stores it in a field of target. Four of the
 * views also get click listeners that all forward to target.onViewClicked. unbind reverses this by
 * clearing target's fields and detaching the listeners, and can run only once: a second call finds
 * target null and throws.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

public class BidsApplyActivity_ViewBinding<T extends BidsApplyActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind and is null afterwards, which is how unbind
   * detects a repeated call.
   */
  protected T target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners, which capture
   * target.
   */
  private View viewGoodsLevel;

  private View viewAddress;

  private View viewBack;

  private View viewCommit;

  @UiThread
  public BidsApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException quoting its description string when the
    // id is missing or the view has another type, so the layout must contain every one of these
    // ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xrAddpic = Utils.findRequiredViewAsType(source, R.id.xr_addpic, "field 'xrAddpic'", XRecyclerView.class);
    target.tv_bzmoney_ = Utils.findRequiredViewAsType(source, R.id.tv_bzmoney_, "field 'tv_bzmoney_'", TextView.class);
    target.tvBzmoney = Utils.findRequiredViewAsType(source, R.id.tv_bzmoney, "field 'tvBzmoney'", TextView.class);
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener refer to the same View instance.
    view = Utils.findRequiredView(source, R.id.tv_goods_level, "field 'tvGoodsLevel' and method 'onViewClicked'");
    target.tvGoodsLevel = Utils.castView(view, R.id.tv_goods_level, "field 'tvGoodsLevel'", TextView.class);
    viewGoodsLevel = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. onViewClicked
    // receives all four views and must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etGoodPrice = Utils.findRequiredViewAsType(source, R.id.et_good_price, "field 'etGoodPrice'", EditText.class);
    target.etGoodGhNum = Utils.findRequiredViewAsType(source, R.id.et_good_ghNum, "field 'etGoodGhNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.etGoodIntroduce = Utils.findRequiredViewAsType(source, R.id.et_good_introduce, "field 'etGoodIntroduce'", EditText.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.et_totalMoney, "field 'tvTotalMoney'", TextView.class);
    target.unitTv1 = Utils.findRequiredViewAsType(source, R.id.unitTv1, "field 'unitTv1'", TextView.class);
    target.unitTv2 = Utils.findRequiredViewAsType(source, R.id.unitTv2, "field 'unitTv2'", TextView.class);
    // The back and commit views have no field in the activity and are bound only for click
    // handling.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.xrAddpic = null;
    target.tv_bzmoney_ = null;
    target.tvBzmoney = null;
    target.etGoodsName = null;
    target.tvGoodsLevel = null;
    target.etGoodPrice = null;
    target.etGoodGhNum = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.etGoodIntroduce = null;
    target.tvTotalMoney = null;
    target.unitTv1 = null;
    target.unitTv2 = null;

    // Removing the listeners releases the anonymous classes that hold target, so a view that stays
    // around does not keep the activity reachable.
    viewGoodsLevel.setOnClickListener(null);
    viewGoodsLevel = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
