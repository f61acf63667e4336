/*
 * Shows a list of products as rows with an image, a name, an optional price and unit, and up to
 * three tag views. The caller passes in the list it keeps and fills, and the adapter reads it on
 * each bind, so changes appear after a notify call. Each bind sets every view's state both ways,
 * because rows are recycled and would otherwise keep the previous product's values. selectType is
 * fixed at construction and decides whether prices can appear at all.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talnonor.supply.commonlibrary.info.GoodListInfo;
import com.talnonor.supply.commonlibrary.util.RoundedImageView;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class CommonProductAdapter extends XBaseAdapter {

    /**
     * This is the same list object given to the super constructor, cast without a check. Every
     * element must be a DataBean, or binding throws ClassCastException.
     */
    private List<GoodListInfo.DataBeanX.DataBean> dataBeanList;

    private Context context;

    private int selectType;  // price and unit are shown only when this is 2

    /**
     * selectType is stored once, so showing prices under another mode needs a new adapter.
     */
    public CommonProductAdapter(Context context, List<?> mDatas,int selectType) {
        super(context, mDatas);
        this.context = context;
        this.dataBeanList = (List<GoodListInfo.DataBeanX.DataBean>) mDatas;
        this.selectType = selectType;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_common_product, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder mViewHolder = (ViewHolder) holder;
        // A null or empty image path clears the image, so a recycled row does not keep the one
        // it last showed.
        if (dataBeanList.get(position).getGoods_img() != null && !dataBeanList.get(position).getGoods_img().equals("")) {
            // Glide loads asynchronously and replaces any request still pending on this view, so
            // fast scrolling does not show a stale image.
            Glide.with(context).load(dataBeanList.get(position).getGoods_img()).into(mViewHolder.ivGood);
        } else {
            // The String cast makes the null argument resolve to a single load overload.
            Glide.with(context).load((String) null).into(mViewHolder.ivGood);
        }
        mViewHolder.tvGoodName.setText(dataBeanList.get(position).getGoods_name());
        if (selectType == 2){
            // If either price or unit is null, both views are hidden.
            if (dataBeanList.get(position).getPrice_jy() != null && dataBeanList.get(position).getUnit_jy() != null){
                mViewHolder.tvGoodMoney.setVisibility(View.VISIBLE);
                mViewHolder.tvGoodUnit.setVisibility(View.VISIBLE);
                // Example: a price of 12.5 with unit kg shows as ¥12.5 and /kg.
                mViewHolder.tvGoodMoney.setText("¥" + dataBeanList.get(position).getPrice_jy());
                mViewHolder.tvGoodUnit.setText("/" +dataBeanList.get(position).getUnit_jy());
            } else {
                mViewHolder.tvGoodMoney.setVisibility(View.GONE);
                mViewHolder.tvGoodUnit.setVisibility(View.GONE);
            }
        }else {
            mViewHolder.tvGoodMoney.setVisibility(View.GONE);
            mViewHolder.tvGoodUnit.setVisibility(View.GONE);
        }
        // A send_type of 1 shows tvYjdf with its own text colour and background; any other value
        // hides it.
        if (dataBeanList.get(position).getSend_type() == 1){
            mViewHolder.tvYjdf.setVisibility(View.VISIBLE);
            mViewHolder.tvYjdf.setTextColor(context.getResources().getColor(R.color.colorText_fdbf35));
            mViewHolder.tvYjdf.setBackground(context.getResources().getDrawable(R.drawable.yjdf));
        }else {
            mViewHolder.tvYjdf.setVisibility(View.GONE);
            // The cast requires tvPlfh's parent to be a LinearLayout. With tvYjdf gone, tvPlfh
            // gets a 20 pixel left margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewHolder.tvPlfh.getLayoutParams();
            layoutParams.leftMargin = 20;
            mViewHolder.tvPlfh.setLayoutParams(layoutParams);
        }
        if (dataBeanList.get(position).getIs_adavnce() == 1){ //1是预售
            mViewHolder.tvYs.setVisibility(View.VISIBLE);
            mViewHolder.tvYs.setTextColor(context.getResources().getColor(R.color.colorText_65bcfe));
            mViewHolder.tvYs.setBackground(context.getResources().getDrawable(R.drawable.ys));
        }else {
            mViewHolder.tvYs.setVisibility(View.GONE);
        }
        // tvIsNew only changes visibility, so its look comes entirely from the layout.
        if (dataBeanList.get(position).getIs_new() == 1){
            mViewHolder.tvIsNew.setVisibility(View.VISIBLE);
        }else {
            mViewHolder.tvIsNew.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the eight views of one row. ButterKnife.bind fills the annotated fields through the
     * matching ViewBinding class, which throws at once if a view is missing.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_good)
        RoundedImageView ivGood;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_good_money)
        TextView tvGoodMoney;
        @BindView(R.id.tv_good_unit)
        TextView tvGoodUnit;
        @BindView(R.id.iv_is_new)
        TextView tvIsNew;
         @BindView(R.id.tv_good_yjdf)
        TextView tvYjdf;
        @BindView(R.id.tv_good_plfh)
        TextView tvPlfh;
        @BindView(R.id.tv_good_ys)
        TextView tvYs;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
