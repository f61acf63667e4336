/*
 * Lists a product's format rows, each with a supply price field and a suggested retail price
 * field. Typed prices are written back into the GradeSpeInfooList entry at the same position.
 * addData must supply both lists before binding, because onBindViewHolder indexes the price list
 * by row position and expects it to be at least as long as the format list. Each bind reattaches
 * fresh text watchers and refills the fields, and getPrices returns the same list the watchers
 * have been updating.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.info.GradeSpeInfooList;
import com.talnonor.supply.commonlibrary.info.ProductDraftInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class EditGradeAdapter extends XBaseAdapter{
    private Context context;
    private List<ProductDraftInfo.DataBean.format_info_list> datas;
    private List<GradeSpeInfooList> lists;
    public EditGradeAdapter(Context context, List<?> mDatas) {
        super(context, mDatas);
        this.context = context;
        // The list is cast unchecked; its elements must be format_info_list entries.
        datas = (List<ProductDraftInfo.DataBean.format_info_list>)mDatas;
    }

    public List<GradeSpeInfooList> getPrices(){
        return lists;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_product_grade, parent));
    }

    /**
     * Both lists are stored by reference, so later reads see edits made through the fields.
     */
    public void addData(List<ProductDraftInfo.DataBean.format_info_list> formatnamelist,List<GradeSpeInfooList> priceBeanlist){
        this.lists = priceBeanlist;
        datas = formatnamelist;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (datas.get(position).getFormat_name()!=null) {
            // Dashes become spaces for display only; "A-500g" shows as "A 500g", while info keeps
            // the dashed name.
            String format_name = datas.get(position).getFormat_name().replace("-", " ");
            viewHolder.tvFormatName.setText(format_name);
        }
        final GradeSpeInfooList info = lists.get(position);
        info.setFormat_name(datas.get(position).getFormat_name());
        // Recycled holders still carry the watcher from their previous row; removing it stops
        // typing here from updating that row's price entry.
        if(viewHolder.etGhjg.getTag()!=null && viewHolder.etGhjg.getTag() instanceof TextWatcher){
            viewHolder.etGhjg.removeTextChangedListener((TextWatcher) viewHolder.etGhjg.getTag());
        }
        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, so clearing the field keeps the last stored price; any
                // other text goes through Float.parseFloat.
                if (!TextUtils.isEmpty(editable.toString())) {
                    try {
                        info.setPrice_gy(Float.parseFloat(editable.toString()));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        };
        viewHolder.etGhjg.addTextChangedListener(textWatcher1);
        // The tag holds this watcher so the next bind of this holder can remove it.
        viewHolder.etGhjg.setTag(textWatcher1);
        if(viewHolder.etLsjg.getTag()!=null && viewHolder.etLsjg.getTag() instanceof TextWatcher){
            viewHolder.etLsjg.removeTextChangedListener((TextWatcher) viewHolder.etLsjg.getTag());
        }
        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    try {
                        info.setPrice_ls(Float.parseFloat(editable.toString()));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        };
        viewHolder.etLsjg.addTextChangedListener(textWatcher2);
        viewHolder.etLsjg.setTag(textWatcher2);
        // Every bind resets price and image on the entry, overwriting whatever they held.
        info.setPrice(0);
        info.setImg("");

        // A price of 0 counts as unset, so the field is cleared to show the hint. The watcher is
        // already attached, so setText with a value such as 12.5 runs it and stores 12.5 back
        // unchanged.
        if(lists.get(position).getPrice_gy()==0){
            viewHolder.etGhjg.setText("");
            viewHolder.etGhjg.setHint("供货价");
        }else {
            viewHolder.etGhjg.setText(lists.get(position).getPrice_gy()+"");
        }

        if(lists.get(position).getPrice_ls()==0){
            viewHolder.etLsjg.setText("");
            viewHolder.etLsjg.setHint("建议零售价");
        }else {
            viewHolder.etLsjg.setText(lists.get(position).getPrice_ls()+"");
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_format_name)
        TextView tvFormatName;
        @BindView(R.id.et_ghjg)
        EditText etGhjg;
        @BindView(R.id.et_lsjg)
        EditText etLsjg;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
