/*
 * Binds each string of the list to the TextView with id tv_dialog_item in the row layout, using
 * BaseQuickAdapter's holder.
 */
package com.talnonor.supply.commonlibrary.util;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnonor.supply.commonlibrary.R;

import java.util.List;

/**
 * One row of text per string of the ListDialog.
 */
public class ListDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ListDialogAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The layoutResId given to the constructor must contain a view with this id.
        TextView textView = helper.getView(R.id.tv_dialog_item);
        textView.setText(item);
    }
}
