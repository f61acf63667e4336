/*
 * Fills each field of a message row holder with the matching view from the row layout: title,
 * content, date, icon, delete area, swipe layout and clickable body. All lookups are required and
 * typed, so a missing id or a view of another class throws at construction with a message naming
 * the field. unbind sets every field back to null and clears the target, and calling it twice
 * throws. No listeners are attached here, because the adapter sets its click handlers on every
 * bind.
 */
package com.talnonor.supply.xianxiaopi.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class MessageListAdapter$ViewHolder_ViewBinding<T extends MessageListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.tvMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_message_date, "field 'tvMessageDate'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    // The view under ll_delete must actually be a RelativeLayout, or the typed lookup throws.
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", RelativeLayout.class);
    // The swipe layout is stored so the adapter can close the menu after a delete tap.
    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", SwipeMenuLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMessageTitle = null;
    target.tvMessageContent = null;
    target.tvMessageDate = null;
    target.imageView = null;
    target.llDelete = null;
    target.sp = null;
    target.llItem = null;

    // Clearing the target is what makes a later unbind detectable.
    this.target = null;
  }
}
