/*
 * Lists specification strings through the shared XBaseAdapter, inflating
 * item_edit_product_specifications for every row and binding nothing beyond what the base class
 * binds. addData and removeData change the list held here and notify the RecyclerView of the
 * change.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class EditProductSpecificationsAdapter extends XBaseAdapter {

    private Context context;
    private List<String> datas;
    public EditProductSpecificationsAdapter(Context context, List<?> datas) {
        super(context, datas);
        this.context = context;
        this.datas = (List<String>) datas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EditProductSpecificationsAdapter.ViewHolder(setLayout(R.layout.item_edit_product_specifications,viewGroup));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EditProductSpecificationsAdapter.ViewHolder vh = (EditProductSpecificationsAdapter.ViewHolder)holder;

    }
    public void addData(int position) {
        // The inserted string is the position as text, so addData(2) on [a, b, c] gives [a, b, 2,
        // c].
        datas.add(position, "" + position);
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        // An int argument selects List.remove(int), so this removes by index, not by value.
        datas.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder{

        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

}
