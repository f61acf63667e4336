package com.talnonor.supply.xianxiaopi.bids;

import android.content.Context;

import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.uploadproduct.PicAdapter;

import java.util.List;

/**
 * Picture grid of a bid: PicAdapter's cells, in the bid form's cell layout, over local picture paths. A picture's
 * delete mark also reports its position to ItemDelClickListener.
 */
public class BidsApplyPicAdapter extends PicAdapter {

    public interface ItemDelClickListener {
        void onDelItemClick(int position);
    }

    private ItemDelClickListener itemDelClickListener;

    public BidsApplyPicAdapter(Context context, List<String> list, int max) {
        super(context, list, max, R.layout.item_bids_apply_pic);
    }

    public void setItemDelClickListener(ItemDelClickListener itemDelClickListener) {
        this.itemDelClickListener = itemDelClickListener;
    }

    @Override
    protected String url(String path) {
        return path;
    }

    @Override
    protected void onDeleted(int position) {
        if (itemDelClickListener != null) {
            itemDelClickListener.onDelItemClick(position);
        }
    }
}
