/*
 * Lists the groups of one category. Each row shows the group name above a four-column grid of that
 * group's items, supplied by ProductTypeListGrideAdapter. A tap in any grid first reports the
 * group position, group name, tapped name and both type ids through OnClick. It then rewrites the
 * check flag of every item across all groups and rebinds the whole list so the grids redraw.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class ProductTypeListAdapter extends XBaseAdapter {


    private List<ProductTypeInfo.DataBean.ChildBeanX> dataBeanList;
    private Context context;
    private OnClick onClick;
    private int isChecked = -1;
    private int checkPos;

    /**
     * 二级分类中的三级名字
     */
    private String selectedChildName;
    private int length;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;

    }

    public interface OnClick {
        void onItemClick(int position, String title, String name, int type_id_two, int typeIdThree);
    }

    private int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public ProductTypeListAdapter(Context context, List<?> dataBeanList) {
        super(context, dataBeanList);
        this.context = context;
        this.dataBeanList = (List<ProductTypeInfo.DataBean.ChildBeanX>) dataBeanList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TitleViewHolder(setLayout(R.layout.item_product_type_title, viewGroup));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        final TitleViewHolder vh = (TitleViewHolder) holder;
        // Kept final so the click listener below can pass it to OnClick.
        final String title = dataBeanList.get(position).getType_name();
        vh.tvProductTypeTitle.setText(dataBeanList.get(position).getType_name());

        // Each bind builds a fresh child adapter and grid manager, so a recycled row never keeps
        // the previous group's grid.
        ProductTypeListGrideAdapter childAdapter = new ProductTypeListGrideAdapter(context, dataBeanList.get(position).getChild());

        childAdapter.setIsAnimate(false);
        vh.xRecyclerView.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        vh.xRecyclerView.setAdapter(childAdapter);

        // The group's own id is the type_id_two reported with every tap in its grid.
        int type_id_two = dataBeanList.get(position).getType_id();

        childAdapter.setOnClickName(new ProductTypeListGrideAdapter.OnClickName() {
            @Override
            public void clickName(int intPos, String name, int type_id_three) {
                selectedChildName = name;
                // onClick is called without a null check, so setOnClick must run before the first
                // tap. It is notified before the check flags change.
                onClick.onItemClick(position, title, selectedChildName, type_id_two, type_id_three);

                // The check mark is matched by name within the tapped group only; children in other
                // groups are cleared.
                for (int i = 0; i < dataBeanList.size(); i++) {

                    if (dataBeanList.get(i).getChild() != null) {
                        for (int m = 0; m < dataBeanList.get(i).getChild().size(); m++) {
                            // Because matching is by name, items with the same name in the tapped
                            // group are all checked. Example: tapping an item named A in group 1
                            // checks every A in group 1 and unchecks everything in groups 0 and 2.
                            if (i == position && dataBeanList.get(i).getChild().get(m).getType_name().equals(name)) {
                                dataBeanList.get(i).getChild().get(m).setCheck(true);
                            } else {
                                dataBeanList.get(i).getChild().get(m).setCheck(false);
                            }
                        }
                    }
                }
                // A full refresh rebinds every row, which rebuilds each grid from the updated
                // flags.
                notifyDataSetChanged();
            }
        });
    }

    class TitleViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_product_type_title)
        TextView tvProductTypeTitle;
        @BindView(R.id.xr_product_type_list)
        XRecyclerView xRecyclerView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
