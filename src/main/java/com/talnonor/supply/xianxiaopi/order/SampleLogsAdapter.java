/*
 * Shows sample log entries in an XRecyclerView list, where each row gets the goods name, user text
 * and creation time of the entry at the same position. The adapter keeps the same list reference
 * it hands to its base class, so the caller changes rows by editing that list and then notifying
 * the adapter.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.info.SampleLogsInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class SampleLogsAdapter extends XBaseAdapter {

    List<SampleLogsInfo.DataBeanX.DataBean> sampleList;


    public SampleLogsAdapter(Context context, List<SampleLogsInfo.DataBeanX.DataBean> sampleList) {
        super(context,sampleList);
        this.sampleList = sampleList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_sample,parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Positions index sampleList directly, so a position at or past its size throws.
        super.onBindViewHolder(holder, position);
        LogUtil.e("---position---"+position);
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.tvSampleName.setText(sampleList.get(position).getGoods_name());
        mHolder.tvSampleIphone.setText(sampleList.get(position).getUser_all());
        mHolder.tvSampleTime.setText(sampleList.get(position).getCreate_time());


    }


    /**
     * ButterKnife looks up the row views in the constructor, so every id below must exist in the
     * item_sample layout.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_sample_name_tv)
        TextView tvSampleName;
        @BindView(R.id.item_sample_look_tv)
        TextView tvSampleLook;
        @BindView(R.id.item_sample_iphone_tv)
        TextView tvSampleIphone;
        @BindView(R.id.item_sample_time_tv)
        TextView tvSampleTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
