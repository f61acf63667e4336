/*
 * Assigns EditGradeAdapter.ViewHolder's two price fields and format label from a row view, failing
 * through Utils when a required id is missing. unbind nulls the fields and the target.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class EditGradeAdapter$ViewHolder_ViewBinding<T extends EditGradeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditGradeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.etGhjg = Utils.findRequiredViewAsType(source, R.id.et_ghjg, "field 'etGhjg'", EditText.class);
    target.etLsjg = Utils.findRequiredViewAsType(source, R.id.et_lsjg, "field 'etLsjg'", EditText.class);
    target.tvFormatName = Utils.findRequiredViewAsType(source, R.id.tv_format_name, "field 'tvFormatName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etGhjg = null;
    target.etLsjg = null;
    target.tvFormatName = null;

    this.target = null;
  }
}
