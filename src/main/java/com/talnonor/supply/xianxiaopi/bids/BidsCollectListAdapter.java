/*
 * Binds followed-bid records to list rows and keeps each row's countdown to its opening time
 * current. convert fills one row from a record: the image, the text fields, the bid and follow
 * state, and either hh:mm:ss or a day count. startTime schedules a timer that marks every row
 * changed once a second on the UI thread, so convert runs again against the current time.
 * cancelTimer stops it, and the owning activity calls cancelTimer before each reload and in
 * finish.
 */
package com.talnonor.supply.xianxiaopi.bids;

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
import com.talnonor.supply.commonlibrary.info.CollectListInfo;
import com.talnonor.supply.commonlibrary.util.TimeUtil;
import com.talnonor.supply.xianxiaopi.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BidsCollectListAdapter extends BaseQuickAdapter<CollectListInfo.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Must be a BidsCollectListActivity, because the timer casts it in order to post to the UI
     * thread.
     */
    private Context context;
    /**
     * The timer loop takes its size from this list. The activity passes the same list it gave the
     * superclass, so both see the same rows.
     */
    List<CollectListInfo.DataBeanX.DataBean> dataBeanList;
    private Timer timer;
    private TimerTask timerTask;

    public BidsCollectListAdapter(Context context, int layoutResId, @Nullable List<CollectListInfo.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
        dataBeanList = data;
    }

    /**
     * Only swaps the reference. The caller still has to notify the adapter before any row changes.
     */
    public void updateData(List<CollectListInfo.DataBeanX.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public void startTime() {
        // Timer runs its task on a background thread, but notifyItemChanged must run on the main
        // thread, hence runOnUiThread.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                ((BidsCollectListActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            notifyItemChanged(i);
                        }
                    }
                });
            }
        };
        // Each call creates a new Timer without touching the earlier one, so callers must call
        // cancelTimer first or two timers will tick.
        timer = new Timer();
        // The first tick runs immediately, then one every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CollectListInfo.DataBeanX.DataBean item) {
        List<String> goods_img_list = item.getGoods_img_list();
        RoundedImageView iv_head = helper.getView(R.id.iv_head);
        ImageView iv_fav = helper.getView(R.id.iv_fav);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_tag = helper.getView(R.id.tv_tag);
        TextView tv_want = helper.getView(R.id.tv_want);
        LinearLayout ll_item_time = helper.getView(R.id.ll_time);
        LinearLayout ll_time = helper.getView(R.id.ll_sfm);
        LinearLayout ll_time_h = helper.getView(R.id.ll_day);
        TextView tv_hour = helper.getView(R.id.tv_hour);
        TextView tv_minute = helper.getView(R.id.tv_minute);
        TextView tv_second = helper.getView(R.id.tv_second);
        TextView tv_day = helper.getView(R.id.tv_day);
        TextView attentionTv = helper.getView(R.id.attentionTv);
        // A null or empty image list falls back to the default icon. Otherwise only the first
        // image path is loaded, appended to a fixed host prefix.
        if (goods_img_list == null || goods_img_list.size() == 0){
            Glide.with(mContext).load(R.mipmap.default_icon).into(iv_head);
        }else {
            Glide.with(mContext).load("http://images.example"+goods_img_list.get(0)).into(iv_head);
        }
        tv_title.setText(item.getBidding_name());
        tv_address.setText("产地要求：" + item.getProvince() + " " + item.getCity() + " " + item.getArea());
        tv_time.setText("开标时间：" + item.getOpen_time());
        tv_num.setText("本次采购：" + item.getNeed_number() + item.getUnit());
        tv_tag.setText("当前投标数" + item.getCount_num() + "投标数量" + item.getCount_total());
        // A status above zero gets the "already bid" label on the conners_45_gray background. Zero
        // gets the bid button on conners_45_red.
        if (item.getStatus() > 0) {
            tv_want.setText("已投");
            tv_want.setBackgroundResource(R.drawable.conners_45_gray);
        } else if (item.getStatus() == 0){
            tv_want.setText("我要投标");
            tv_want.setBackgroundResource(R.drawable.conners_45_red);
        }

        long deadLine = TimeUtil.getLongTime(item.getOpen_time());
        long now = TimeUtil.getTime();
        // Whole seconds left until opening. Zero or less hides the countdown row.
        long second = (deadLine - now) / 1000;
        if (second > 0) {
            ll_item_time.setVisibility(View.VISIBLE);
            long day = second / 24 / 60 / 60;
            // Under three days the row shows hh:mm:ss. For example, 5000 seconds gives day 0,
            // minute 83, hour 1, mi 23 and se 20, displayed as 01:23:20. From three days up only
            // the day count shows, so 300000 seconds displays 3.
            if (day < 3) {
                ll_time.setVisibility(View.VISIBLE);
                ll_time_h.setVisibility(View.GONE);
                long minute = second / 60;
                long hour = minute / 60 % 24;
                long mi = minute % 60;
                long se = second % 60;
                String h = Long.toString(hour + day * 24);
                String minute_ = Long.toString(mi);
                String second_ = Long.toString(se);
                // Single-digit values get a leading zero, so each field is at least two
                // characters.
                if (h.length() == 1) h = "0" + h;
                if (minute_.length() == 1) minute_ = "0" + minute_;
                if (second_.length() == 1) second_ = "0" + second_;
                tv_hour.setText(h);
                tv_minute.setText(minute_);
                tv_second.setText(second_);
            } else {
                ll_time.setVisibility(View.GONE);
                ll_time_h.setVisibility(View.VISIBLE);
                tv_day.setText(Long.toString(day));
            }
        } else {
            ll_item_time.setVisibility(View.GONE);
        }

        int collect = item.getCollect();
        // A positive collect value marks the bid as followed, with the filled icon visible. Zero
        // hides the icon and shows the plain follow label.
        if (collect > 0) {
            iv_fav.setImageResource(R.mipmap.ic_fav_sel_single);
            iv_fav.setVisibility(View.VISIBLE);
            attentionTv.setText("已关注");
            attentionTv.setTextColor(context.getResources().getColor(R.color.colorText_fe5555));
        } else if (collect == 0) {
            iv_fav.setImageResource(R.mipmap.ic_fav_unsel_single);
            iv_fav.setVisibility(View.INVISIBLE);
            attentionTv.setText("关注");
            attentionTv.setTextColor(context.getResources().getColor(R.color.colorText_303030));
        }

    }

    /**
     * Cancels both the Timer and its task and clears the references, so a second call, or a call
     * before startTime, does nothing.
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
