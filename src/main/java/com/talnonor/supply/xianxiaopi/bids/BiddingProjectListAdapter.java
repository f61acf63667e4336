/*
 * Binds bid-project records into list rows, showing the goods image, name, origin, opening time,
 * quantities, bid status, follow state and a countdown to the opening time. A caller starts a
 * once-per-second Timer with startTime. Its task switches to the activity's UI thread and calls
 * notifyItemChanged for every index of dataBeanList, so convert runs again for each row and
 * recomputes the countdown from the current clock. cancelTimer stops and drops both the Timer and
 * its task. Taps on the follow text pass the row's adapter position to the CollectListener given
 * to setCollectListener.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BiddingProjectListAdapter extends BaseQuickAdapter<BuyBidsListInfo.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Receives the row position when the follow text is tapped; it must be set before any such
     * tap, since the click handler calls it with no null check.
     */
    private CollectListener collectListener;

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    interface CollectListener {
        void collection(int position);
    }

    private Context context;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Only its size is read, as the number of rows the timer refreshes; the constructor and
     * updateData set it.
     */
    List<BuyBidsListInfo.DataBeanX.DataBean> dataBeanList;

    public BiddingProjectListAdapter(Context context, int layoutResId, @Nullable List<BuyBidsListInfo.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
        dataBeanList = data;
    }

    /**
     * Replaces only the list whose size drives the timer's refresh loop; nothing else in the
     * adapter is changed here.
     */
    public void updateData(List<BuyBidsListInfo.DataBeanX.DataBean> data) {
        dataBeanList = data;
    }

    /**
     * Schedules refreshes that start at once and repeat every 1000 ms on a background Timer
     * thread. The context must be an AppCompatActivity, because the task casts it to post the work
     * with runOnUiThread, where view updates are allowed. The refresh repeats until cancelTimer is
     * called.
     */
    public void startTime() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each notifyItemChanged makes the adapter rebind that row, which runs
                        // convert again and so updates the countdown text.
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            notifyItemChanged(i);
                        }

                    }
                });
            }
        };
        timer = new Timer();
        // 立即开始，每隔1秒执行一次task
        timer.schedule(timerTask, 0, 1000);

    }

    /**
     * 自定义布局列表holder
     */
    @Override
    protected void convert(@NonNull final BaseViewHolder helper, BuyBidsListInfo.DataBeanX.DataBean item) {
        List<String> imgList = item.getGoods_img_list();
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageView ivFav = helper.getView(R.id.iv_fav);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvTag = helper.getView(R.id.tv_tag);
        TextView tvWant = helper.getView(R.id.tv_want);
        LinearLayout llTime = helper.getView(R.id.ll_time);
        LinearLayout llSfm = helper.getView(R.id.ll_sfm);

        LinearLayout llOnlyDay = helper.getView(R.id.ll_only_day);
        TextView tvDayOnly = helper.getView(R.id.tv_day_only);

        LinearLayout llDay = helper.getView(R.id.ll_day);
        TextView tvHour = helper.getView(R.id.tv_hour);
        TextView tvMinute = helper.getView(R.id.tv_minute);
        TextView tvSecond = helper.getView(R.id.tv_second);
        TextView tvDay = helper.getView(R.id.tv_day);
        TextView attentionTv = helper.getView(R.id.attentionTv);
        // The listener is set again on every bind; getAdapterPosition is read at click time, so it
        // gives the row's current position.
        helper.setOnClickListener(R.id.attentionTv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectListener.collection(helper.getAdapterPosition());
            }
        });
        // A null or empty image list falls back to the bundled default icon; otherwise only the
        // first image path is shown, appended to the fixed image host.
        if (imgList == null || imgList.size() == 0) {
            Glide.with(mContext).load(R.mipmap.default_icon).into(ivHead);
        } else {
            String url = "http://images.supply.example" + imgList.get(0);
            Glide.with(mContext).load(url).into(ivHead);
        }

        tvTitle.setText(item.getBidding_name());
        tvAddress.setText("产地要求：" + item.getProvince() + " " + item.getCity() + " " + item.getArea());
        tvTime.setText("开标时间：" + item.getOpen_time());
        tvNum.setText("本次采购：" + item.getNeed_number() + item.getUnit());
        tvTag.setText("当前投标数" + item.getCount_num() + ",投标数量" + item.getCount_total() + item.getUnit());

        // A status above zero shows the already-bid label in gray and zero shows the bid button in
        // red; other values change neither the label nor the background.
        if (item.getStatus() > 0) {
            tvWant.setText("已投");
            tvWant.setBackgroundResource(R.drawable.conners_45_gray);
        } else if (item.getStatus() == 0) {
            tvWant.setText("我要投标");
            tvWant.setBackgroundResource(R.drawable.conners_45_red);
        }

        // Whole seconds from now until the opening time, both taken from TimeUtil in milliseconds;
        // zero or less hides the countdown block.
        long diffSec = (TimeUtil.getLongTime(item.getOpen_time())-TimeUtil.getTime())/1000;//秒
        Log.i("diffSec","----"+diffSec);
        if (diffSec>0) {
            llTime.setVisibility(View.VISIBLE);
            // Whole days left, so 90061 s gives 1 day. Under one day only hours, minutes and
            // seconds show; otherwise the day block is shown as well.
            long diffDay=diffSec/86400;
            if (diffDay<1) {
                //小于一天
                llSfm.setVisibility(View.VISIBLE);
                llDay.setVisibility(View.GONE);
                // Here diffDay is 0, so diffHours is 0. diffMin then holds whole hours, diffSecond
                // whole minutes and strSec the leftover seconds. For 3725 s that is 1 h,
                // (3725-3600)/60 = 2 min and 3725-3600-120 = 5 s, shown as 01, 02, 05.
                long diffHours=diffDay*24;
                long diffMin=(diffSec-diffHours*3600)/3600;
                long diffSecond=(diffSec-diffHours*3600-diffMin*3600)/60;
                String strHour=Long.toString(diffHours+diffMin);
                String strMin=Long.toString(diffSecond);
                String strSec=Long.toString((diffSec-diffHours*3600-diffMin*3600)-diffSecond*60);
                // A single digit gets a leading zero so each field shows two characters; longer
                // values are left as they are.
                if (strHour.length()==1){
                    strHour="0"+strHour;
                }
                if (strMin.length()==1){
                    strMin="0"+strMin;
                }
                if (strSec.length()==1){
                    strSec="0"+strSec;
                }
                tvHour.setText(strHour);
                tvMinute.setText(strMin);
                tvSecond.setText(strSec);
            } else {
              // Seconds left after the whole days. For 90061 s, diffHour is 3661, which gives 1 h,
              // 1 min and 1 s, shown as 01:01:01 beside day 1.
              long diffHour=diffSec-diffDay*24*3600;
                long diffMin=diffHour/3600;
                long diffSecond=(diffHour-diffMin*3600)/60;
                String strHour=Long.toString(diffMin);
                String strMin=Long.toString(diffSecond);
                String strSec=Long.toString((diffHour-diffMin*3600)-diffSecond*60);
                if (strHour.length()==1){
                    strHour="0"+strHour;
                }
                if (strMin.length()==1){
                    strMin="0"+strMin;
                }
                if (strSec.length()==1){
                    strSec="0"+strSec;
                }
                tvHour.setText(strHour);
                tvMinute.setText(strMin);
                tvSecond.setText(strSec);
                llSfm.setVisibility(View.VISIBLE);
                llDay.setVisibility(View.VISIBLE);
                tvDay.setText(Long.toString(diffDay));
            }
        } else {
            llTime.setVisibility(View.GONE);
        }


        // A positive collect value marks the item as followed, with the selected heart and red 已关注
        // text. Zero shows the unselected heart, hidden, with dark 关注 text. Negative values change
        // neither.
        int business_collect_bit = item.getCollect();
        if (business_collect_bit > 0) {
            ivFav.setImageResource(R.mipmap.ic_fav_sel_single);
            ivFav.setVisibility(View.VISIBLE);
            attentionTv.setText("已关注");
            attentionTv.setTextColor(context.getResources().getColor(R.color.colorText_fe5555));
        } else if (business_collect_bit == 0) {
            ivFav.setImageResource(R.mipmap.ic_fav_unsel_single);
            ivFav.setVisibility(View.INVISIBLE);
            attentionTv.setText("关注");
            attentionTv.setTextColor(context.getResources().getColor(R.color.colorText_303030));
        }

    }

    /**
     * Stops the repeating refresh; the null checks let it be called more than once, or before
     * startTime, without error.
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
