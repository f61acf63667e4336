/*
 * Binds the sixteen view fields of a CpStatusAdapter.ViewHolder by looking up each id in the item
 * view, and clears them again in unbind. The constructor does every lookup at once, so the
 * holder's fields are usable as soon as it returns. unbind nulls the same fields and then drops
 * the target, so a second call fails.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class CpStatusAdapter$ViewHolder_ViewBinding<T extends CpStatusAdapter.ViewHolder> implements Unbinder {
  /**
   * Held only from construction until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public CpStatusAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing from source. The AsType variants also
    // throw if the view is not of the given class, and the quoted field name is put in that error.
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", RelativeLayout.class);
    target.ivQuan = Utils.findRequiredViewAsType(source, R.id.iv_quan, "field 'ivQuan'", ImageView.class);
    // The two connector lines are bound as plain View, so no type check applies to them.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.tvLittleTitle = Utils.findRequiredViewAsType(source, R.id.tv_little_title, "field 'tvLittleTitle'", TextView.class);
    target.imgDes = Utils.findRequiredViewAsType(source, R.id.img_des, "field 'imgDes'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
    target.tvUpLoadImg = Utils.findRequiredViewAsType(source, R.id.tv_upload_img, "field 'tvUpLoadImg'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCzr = Utils.findRequiredViewAsType(source, R.id.tv_czr, "field 'tvCzr'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.etFinishDes = Utils.findRequiredViewAsType(source, R.id.et_finish_des, "field 'etFinishDes'", EditText.class);
    target.tvFinishDes = Utils.findRequiredViewAsType(source, R.id.tv_finish_des, "field 'tvFinishDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind on the same binding instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llOne = null;
    target.ivQuan = null;
    target.viewLine = null;
    target.viewLine1 = null;
    target.tvLittleTitle = null;
    target.imgDes = null;
    target.tvDes = null;
    target.tvBigTitle = null;
    target.tvUpLoadImg = null;
    target.ivImg = null;
    target.tvPeople = null;
    target.tvConfirm = null;
    target.tvCzr = null;
    target.ll = null;
    target.etFinishDes = null;
    target.tvFinishDes = null;

    // Clearing the target last is what arms the guard above for any later call.
    this.target = null;
  }
}
