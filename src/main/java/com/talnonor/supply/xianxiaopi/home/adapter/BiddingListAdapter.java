/*
 * Shows bid listings in a RecyclerView, each with a live countdown to the bid's opening time.
 * convert fills one row from a bid record: the image, the text fields, a bid label styled by
 * status, and either an hours:minutes:seconds countdown or a day count. startTime runs a Timer
 * that posts to the UI thread every second and marks each row changed, so convert runs again and
 * recomputes the countdown from the current time. cancelTimer stops that loop. The context passed
 * in must be a MainHomeActivity because the timer casts it in order to post work.
 */
package com.talnonor.supply.xianxiaopi.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnonor.supply.commonlibrary.info.BuyBidsListInfo;
import com.talnonor.supply.commonlibrary.util.TimeUtil;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.main.MainHomeActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BiddingListAdapter extends BaseQuickAdapter<BuyBidsListInfo.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * This list is separate from the one BaseQuickAdapter binds rows from. Only the last-row
     * divider check and the timer's refresh loop read it, and updateData replaces only this
     * reference.
     */
    List<BuyBidsListInfo.DataBeanX.DataBean> dataBeanList;
    /**
     * Kept together with the Timer so that cancelTimer can cancel both.
     */
    private TimerTask timerTask;
    private Timer timer;
    private Context context;

    public BiddingListAdapter(Context context,int layoutResId, @Nullable List<BuyBidsListInfo.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.dataBeanList = data;
    }

    public void updateData(List<BuyBidsListInfo.DataBeanX.DataBean> data) {
        dataBeanList = data;
    }

    /**
     * Each call creates a new Timer whose task fires at once and then every 1000 ms.
     * notifyItemChanged must run on the main thread, so the loop is posted through runOnUiThread.
     */
    public void startTime() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                ((MainHomeActivity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        for(int i=0;i< dataBeanList.size();i++){
                            notifyItemChanged(i);
                        }
                    }
                });
            }
        };
        timerTask = task;
        Timer timer = new Timer();
        this.timer = timer;
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BuyBidsListInfo.DataBeanX.DataBean dataBean) {
        List<String> goods_img_list = dataBean.getGoods_img_list();
        ImageView ivHead = holder.getView(R.id.iv_head);
        ImageView ivFav = holder.getView(R.id.iv_fav);

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvAddress = holder.getView(R.id.tv_address);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvNum = holder.getView(R.id.tv_num);
        TextView tvTag = holder.getView(R.id.tv_tag);
        TextView tvWant = holder.getView(R.id.tv_want);
        LinearLayout llTime = holder.getView(R.id.ll_time);
        LinearLayout llSfm = holder.getView(R.id.ll_sfm);
        LinearLayout llDay = holder.getView(R.id.ll_day);
        TextView tvHour = holder.getView(R.id.tv_hour);
        TextView tvMinute = holder.getView(R.id.tv_minute);
        TextView tvSecond = holder.getView(R.id.tv_second);
        TextView tvDay = holder.getView(R.id.tv_day);
        //        关注
        TextView attentionTv = holder.getView(R.id.attentionTv);
        attentionTv.setVisibility(View.GONE);
        View viewLine = holder.getView(R.id.view_line);
        // Only the row at the last index of dataBeanList hides its divider line.
        if(holder.getLayoutPosition() == dataBeanList.size()-1){
            viewLine.setVisibility(View.GONE);
        }else{
            viewLine.setVisibility(View.VISIBLE);
        }
        // A null or empty image list falls back to the bundled default icon. Otherwise the first
        // path is appended to a fixed host prefix.
        if (goods_img_list == null || goods_img_list.size() == 0) {
            Glide.with(mContext).load(R.mipmap.default_icon).into(ivHead);
        } else {
            Glide.with(mContext).load("http://supply.example" + goods_img_list.get(0)).into(ivHead);
        }
        tvTitle.setText(dataBean.getBidding_name());
        tvAddress.setText("产地要求：" + dataBean.getProvince());
        tvTime.setText("开标时间：" + dataBean.getOpen_time());
        tvNum.setText("本次采购：" + dataBean.getNeed_number());
        tvTag.setText("当前投标数" + dataBean.getCount_num() + ",投标数量"+dataBean.getCount_total() +dataBean.getUnit());
        // A status above zero shows the grey "already bid" label. Zero or below shows the red bid
        // button.
        if (dataBean.getStatus() > 0) {
            tvWant.setText("已投");
            tvWant.setBackgroundResource(R.drawable.conners_45_gray);
        } else {
            tvWant.setText("我要投标");
            tvWant.setBackgroundResource(R.drawable.conners_45_red);
        }
        // Remaining time is the parsed open time minus now, divided by 1000, so both values are
        // treated as milliseconds. A result of zero or less hides the whole countdown.
        long time = TimeUtil.getLongTime(dataBean.getOpen_time());
        long miao = (time - TimeUtil.getTime()) / 1000;
        if (miao > 0) {
            llTime.setVisibility(View.VISIBLE);
            long day = miao / 24 / 60 / 60;
            // Under three days, the hours field shows total hours rather than hours of the day.
            // For 200000 s, day is 2, hour % 24 is 7, minutes are 33 and seconds are 20, so h
            // becomes 7 + 2*24 = 55 and the display reads 55:33:20. From three days up, only the
            // whole day count shows; for example, 300000 s gives 3.
            if (day < 3) {
                llSfm.setVisibility(View.VISIBLE);
                llDay.setVisibility(View.GONE);
                long minuite = miao / 60;
                long hour = minuite / 60;
                hour = hour % 24;
                minuite = minuite % 60;
                long second = miao % 60;
                String h, m, s;
                h = Long.toString(hour + day * 24);
                m = Long.toString(minuite);
                s = Long.toString(second);
                // Pads single digits to two places, so 7 becomes 07. Hours never exceed 71 here
                // because day stays below 3.
                if (h.length() == 1) {
                    h = "0" + h;
                }
                if (m.length() == 1) {
                    m = "0" + m;
                }
                if (s.length() == 1) {
                    s = "0" + s;
                }
                tvHour.setText(h);
                tvMinute.setText(m);
                tvSecond.setText(s);
            } else {
                llSfm.setVisibility(View.GONE);
                llDay.setVisibility(View.VISIBLE);
                tvDay.setText(Long.toString(day));
            }
        } else {
            llTime.setVisibility(View.GONE);
        }

        ivFav.setVisibility(View.GONE);
    }

    /**
     * Stops the refresh loop; until this is called, the Timer thread keeps posting row updates
     * every second. Both fields are set to null, so a second call does nothing.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
