/*
 * Renders bid projects in a recycler list, each with a countdown to its opening time that
 * refreshes every second. The constructor keeps the item list and starts a Timer whose task posts
 * a UI-thread pass calling notifyItemChanged for every position. Each of those calls reruns
 * onBindViewHolder, which recomputes the remaining time from TimeUtil and redraws the row's image,
 * texts, bid button and follow state. The context must be an Activity because the task casts it to
 * reach runOnUiThread, and the ticks continue until cancelTimer is called.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talnonor.supply.commonlibrary.info.BuyBidsListInfo;
import com.talnonor.supply.commonlibrary.util.TimeUtil;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BidsProjectListAdapter extends XBaseAdapter {
    private Context context;

    private List<BuyBidsListInfo.DataBeanX.DataBean> dataBeanList;

    public BidsProjectListAdapter(Context context, List<?> datas, int adapterLayoutType) {
        super(context, datas);
        this.context = context;
        // Unchecked cast: the caller must pass DataBean items, since onBindViewHolder reads every
        // position as one.
        this.dataBeanList = (List<BuyBidsListInfo.DataBeanX.DataBean>) datas;
        startTime();
    }

    /**
     * Swaps only this reference and notifies nothing; the next timer tick, at most a second later,
     * redraws positions 0 through size minus one of the new list.
     */
    public void updateData(List<BuyBidsListInfo.DataBeanX.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    private TimerTask timerTask;
    private Timer timer;

    /**
     * Each call builds a new Timer and task and overwrites both fields, so cancelTimer reaches
     * only the latest pair.
     */
    public void startTime() {
        timerTask = new TimerTask() {

            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() { // UI thread
                    @Override
                    public void run() {
                        // The size is read on each tick, so a list set by updateData is picked up
                        // without restarting the timer.
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            notifyItemChanged(i);
                        }
                    }
                });
            }
        };

        timer = new Timer();
        // Delay 0 and period 1000 ms: the first redraw happens at once, then one follows every
        // second.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder mHolder;
        ViewHolder viewHolder;
        View view;
        view = setLayout(R.layout.item_bidsprojectlist, parent);
        viewHolder = new ViewHolder(view);
        mHolder = viewHolder;
        return mHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null or empty image list shows the default icon; otherwise only the first path is
        // loaded, appended to the fixed host prefix.
        List<String> goods_img_list = dataBeanList.get(position).getGoods_img_list();
        if (goods_img_list == null || goods_img_list.size() == 0) {
            Glide.with(context).load(R.mipmap.default_icon).into(viewHolder.ivHead);
        } else {
            Glide.with(context).load("http://img.example" + goods_img_list.get(0)).into(viewHolder.ivHead);
        }

        viewHolder.tvTitle.setText(dataBeanList.get(position).getBidding_name());
        viewHolder.tvAddress.setText("产地要求：" + dataBeanList.get(position).getProvince());
        viewHolder.tvTime.setText("开标时间：" + dataBeanList.get(position).getOpen_time());
        viewHolder.tvNum.setText("本次采购：" + dataBeanList.get(position).getNeed_number());
        viewHolder.tvTag.setText("当前投标数" + dataBeanList.get(position).getCount_num() + ",投标数量" +
                dataBeanList.get(position).getCount_total() + dataBeanList.get(position).getUnit());

        // Rows are recycled, so a negative status matches neither branch and keeps the text and
        // background left by the previous item.
        if (dataBeanList.get(position).getStatus() > 0) {
            viewHolder.tvWant.setText("已投");
            viewHolder.tvWant.setBackgroundResource(R.drawable.conners_45_gray);
        } else if (dataBeanList.get(position).getStatus() == 0) {
            viewHolder.tvWant.setText("我要投标");
            viewHolder.tvWant.setBackgroundResource(R.drawable.conners_45_red);
        }
        // 开标时间
        long oTime = TimeUtil.getTime();
        // Remaining milliseconds until opening; integer division to seconds means a gap under one
        // second counts as 0 and hides the countdown.
        long cTime =TimeUtil.getLongTime(dataBeanList.get(position).getOpen_time());
        long times = cTime - oTime;
        long s = times / 1000;
        if (s > 0) {
            viewHolder.llTime.setVisibility(View.VISIBLE);
            // Whole days left; for example s = 200000 gives 2 days.
            long d = s / 24 / 60 / 60;
            // Under three whole days the row shows hours, minutes and seconds; from three days on
            // it shows only the day count.
            if (d < 3) {
                viewHolder.llSfm.setVisibility(View.VISIBLE);
                viewHolder.llDay.setVisibility(View.GONE);
                // total remaining hours, including whole days
                long h = s / 60 / 60 % 24 + d * 24;
                // For s = 200000: d = 2, h = 55 % 24 + 48 = 7 + 48 = 55, m = 3333 % 60 = 33, se =
                // 20, shown as 55:33:20.
                long m = s / 60 % 60;
                long se = s % 60;
                String strh = Long.toString(h);
                String strm = Long.toString(m);
                String strse = Long.toString(se);
                // Pads single digits to two; with d below 3, h is at most 71, so every part stays
                // two digits.
                strh = strh.length() == 1 ? "0" + strh : strh;
                strm = strm.length() == 1 ? "0" + strm : strm;
                strse = strse.length() == 1 ? "0" + strse : strse;
                viewHolder.tvHour.setText(strh);
                viewHolder.tvMinute.setText(strm);
                viewHolder.tvSecond.setText(strse);
            } else {
                viewHolder.llSfm.setVisibility(View.GONE);
                viewHolder.llDay.setVisibility(View.VISIBLE);
                // Shows whole days only and drops the remainder: s = 300000 shows 3.
                viewHolder.tvDay.setText(Long.toString(d));
            }
        } else {
            viewHolder.llTime.setVisibility(View.GONE);
        }


        // As with status, a negative collect value matches neither branch and leaves the recycled
        // row's follow icon and text unchanged.
        if (dataBeanList.get(position).getCollect() > 0) {
            viewHolder.ivFav.setImageResource(R.mipmap.ic_fav_sel_single);
            viewHolder.attentionTv.setText("已关注");
            viewHolder.attentionTv.setTextColor(context.getResources().getColor(R.color.colorText_fe5555));
        } else if (dataBeanList.get(position).getCollect() == 0) {
            viewHolder.ivFav.setImageResource(R.mipmap.ic_fav_unsel_single);
            viewHolder.attentionTv.setText("关注");
            viewHolder.attentionTv.setTextColor(context.getResources().getColor(R.color.colorText_303030));
        }
    }

    /**
     * Stops the ticking and nulls both fields, so a repeated call does nothing; the countdowns
     * then freeze until startTime runs again.
     */
    public void cancelTimer(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
    /**
     * ButterKnife.bind fills these fields in the constructor. llTime wraps the whole countdown,
     * llSfm holds the hour, minute and second texts, and llDay holds the day text.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.iv_fav)
        ImageView ivFav;
        @BindView(R.id.attentionTv)
        TextView attentionTv;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.tv_hour)
        TextView tvHour;
        @BindView(R.id.tv_minute)
        TextView tvMinute;
        @BindView(R.id.tv_second)
        TextView tvSecond;
        @BindView(R.id.tv_want)
        TextView tvWant;
        @BindView(R.id.ll_day)
        LinearLayout llDay;
        @BindView(R.id.ll_sfm)
        LinearLayout llSfm;
        @BindView(R.id.ll_time)
        LinearLayout llTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
