/*
 * Shows draft products as swipeable rows with a name, a type and an edit time. Delete taps and row
 * taps are passed to an OnClick listener by position. The list passed in is kept and read on each
 * bind, and the owner does the actual deleting or opening through the callbacks.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.info.DraftListInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class HomePageProductAdapter extends XBaseAdapter {

    private List<DraftListInfo.DataBeanX.DataBean> dataBeanList;

    private Context context;

    /**
     * Must be set through setOnClick before any row is tapped, because the click handlers call it
     * without a null check.
     */
    private OnClick onClick;

    public HomePageProductAdapter(Context context, List<?> mDatas) {
        super(context, mDatas);
        this.context = context;
        this.dataBeanList = (List<DraftListInfo.DataBeanX.DataBean>) mDatas;
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_home_page_product, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ViewHolder mViewHolder = (ViewHolder) holder;
        mViewHolder.tvGoodName.setText(dataBeanList.get(position).getGoods_name());
        mViewHolder.tvGoodType.setText(dataBeanList.get(position).getType_name());
        mViewHolder.tvGoodEditTime.setText(dataBeanList.get(position).getUpdate_time());

        // The listeners are replaced on every bind, so a recycled row reports its new position
        // rather than the old one.
        mViewHolder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onDelete(position);
                // After the callback returns, quickClose snaps the swipe menu shut.
                mViewHolder.sp.quickClose();
            }
        });
        mViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onItemClick(position);
            }
        });
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_good_type)
        TextView tvGoodType;
        @BindView(R.id.tv_good_edit_time)
        TextView tvGoodEditTime;
        @BindView(R.id.sp)
        SwipeMenuLayout sp;
        @BindView(R.id.ll_delete)
        RelativeLayout rl;
        @BindView(R.id.ll_item)
        RelativeLayout llItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Both callbacks receive the position captured at bind time; the adapter itself never removes
     * the item from its list.
     */
    public interface OnClick {
        void onDelete(int position);

        void onItemClick(int position);
    }

}
