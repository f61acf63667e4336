/*
 * Shows a bidding order's summary and lets the user mark the order as shipped. initFragment binds
 * the views, creates an OrderPresenter with this fragment as its view and requests the order
 * detail for the "order_id" argument. onSuccess fills the views from the BIDS_ORDER_DETAIL reply
 * and keeps the order id that the reply carries. The ship button posts that kept id with
 * OkHttpUtils, and after code 0 it asks the presenter for the detail again so the button and
 * fields refresh.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.BidsOrderDetailInfo;
import com.talnonor.supply.commonlibrary.info.UserBiddingListInfo;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BidsOrderInfoFragment extends BaseFragment implements OrderView.View{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_callname)
    TextView tvCallname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.receiveTv)
    TextView receiveTv;
    @BindView(R.id.tv_order_bid_num)
    TextView tvOrderBidNum;
    @BindView(R.id.tv_order_bid_time)
    TextView tvOrderBidTime;
    @BindView(R.id.iv_orderbid_icon)
    ImageView ivOrderbidIcon;

    private OrderView.Presenter presenter;
    Unbinder unbinder;
    /**
     * Order id taken from the detail reply; receiver sends this value. It stays 0 until the first
     * reply arrives, so a click before then sends 0.
     */
    private int mOrder_id;
    /**
     * Order id from the fragment arguments; used for the first detail request and for the refresh
     * after shipping.
     */
    private int order_id;

    public static BidsOrderInfoFragment newInstance(int orderid){
        Bundle bundle = new Bundle();
        BidsOrderInfoFragment fragment = new BidsOrderInfoFragment();
        // The Bundle is attached before the id is put into it. This still works because the
        // fragment keeps the same Bundle object, not a copy.
        fragment.setArguments(bundle);
        bundle.putInt("order_id",orderid);
        LogUtil.e("====orderid=1==="+orderid);
        return fragment;
    }

    @Override
    protected void initFragment() {
        unbinder = ButterKnife.bind(this,rootView);
        presenter = new OrderPresenter(context,this);
        // Without arguments, no request is made and the views keep their layout defaults.
        if (getArguments()!=null){
            order_id = getArguments().getInt("order_id");
            presenter.biddingorderOrderInfo(order_id);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_bids_order_info;
    }


    @Override
    public void setPresenter(OrderView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation type, Object models) {
        // Replies for any other operation are ignored.
        if (type.equals(BaseOperation.BIDS_ORDER_DETAIL)){
            BidsOrderDetailInfo info = (BidsOrderDetailInfo) models;
            tvOrderBidNum.setText("订单编号："+info.getData().getOrder_sn());
            tvOrderBidTime.setText(info.getData().getCreate_time());
            // Only the first image is loaded, its path appended to a fixed host prefix; a null or
            // empty list leaves the icon unchanged.
            if (info.getData().getIntroduce_img_arr()!=null&&info.getData().getIntroduce_img_arr().size()!=0){
                Glide.with(context).load("http://xxp.supplier.example"+info.getData().getIntroduce_img_arr().get(0)).into(ivOrderbidIcon);
            }
            // Only status 2 keeps the button labelled "ship". Any other status relabels it
            // "shipped" and disables it; for example, status 3 gives a disabled "shipped" button
            // that no longer calls receiver.
            if (info.getData().getOrder_status()==2){
                receiveTv.setText("发货");
            }else {
                receiveTv.setText("已发货");
                receiveTv.setEnabled(false);
            }
            mOrder_id = info.getData().getOrder_id();
            tvTitle.setText(info.getData().getGoods_place());
            tvGoodName.setText("产品名称："+info.getData().getGoods_name());
            // The quantity and unit are joined with no space between them.
            tvTotal.setText(info.getData().getTotal_number()+info.getData().getGoods_unit());
            tvCallname.setText(info.getData().getContacts());
            tvPhone.setText(info.getData().getMobile());
            tvAddress.setText(info.getData().getAddress());
        }
    }

    /**
     * Failures change nothing on screen.
     */
    @Override
    public void onFail(BaseOperation type, String msg) {

    }

    @OnClick({R.id.receiveTv})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.receiveTv:
                receiver();
                break;
        }
    }

    private void receiver() {
        // The token from ShareUtils, with null as its default, is sent both as a header and as a
        // form parameter.
        OkHttpUtils.post().url("https://xxp.supplier.example/api/biddingorder/deliverGoods")
                .addParams("key","YOUR_API_KEY")
                .addParams("timestr", SignUtil.getTimestr())
                .addParams("sign",SignUtil.getSign())
                .addParams("oid",String.valueOf(mOrder_id))
                .addParams("keyword","")
                .addHeader("token", ShareUtils.getString(getContext(),"token",null))
                .addParams("token",ShareUtils.getString(getContext(),"token",null))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures only show a "shipping failed" toast; the order is not
                // re-requested.
                Toast.makeText(context, "发货失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is parsed with Gson only to read its code and msg.
                UserBiddingListInfo info =  new Gson().fromJson(response, UserBiddingListInfo.class);
                if (info.getCode().equals("0")){
                    Toast.makeText(context, "发货成功", Toast.LENGTH_SHORT).show();
                    // Re-requests the detail by order_id so onSuccess runs again with the new
                    // status.
                    presenter.biddingorderOrderInfo(order_id);
                }else if(info.getCode().equals("3000")){
                    // Code 3000 is handled as in the presenters: a dialog whose confirm opens
                    // LoginActivity in a new task, followed by clearing the JPush tags and alias.
                    DialogBottomUtils.showDialogCenter(getActivity(), new DialogBottomUtils.ConfirmListener() {
                        @Override
                        public void confirm(View v) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    JPushInterface.cleanTags(getContext(),0);
                    JPushInterface.deleteAlias(getContext(),0);
                }else {
                    // Any other code shows the server's msg as a toast.
                    Toast.makeText(getContext(), info.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
