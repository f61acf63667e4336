/*
 * Shows one order's details. initFragment reads the order id from the arguments map that
 * newInstance packed, builds a header and a footer view for the XRecyclerView, and asks an
 * OrderPresenter for ORDER_DETAIL_INFO. The presenter answers through onSuccess, which fills the
 * header and footer labels and loads the goods image with Glide. It also refills goodsBeanList,
 * the same list object the OrderInfoAdapter was built on, so one notifyDataSetChanged redraws the
 * rows. Whether the footer is attached and whether the title row shows depend on the order type in
 * the reply.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.OrderDetailInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//订单详情
public class OrderInfoFragment extends BaseFragment implements OrderView.View{

    @BindView(R.id.xr_order_info)
    XRecyclerView xRecyclerView;
    private OrderInfoAdapter adapter;
    private View footView;
    private TextView tvOrderNumber;
    private TextView tvOrderTime;
    private ImageView ivGood;
    private TextView tvGoodName;
    private TextView tvGoodAddress;
    private TextView tvGoodTotalNum;
    private TextView tvGoodDetail;
    /**
     * Argument map from newInstance; initFragment reads its "order_id" entry.
     */
    private HashMap<String, String> data;
    private String order_id;
    private OrderView.Presenter presenter;
    /**
     * The adapter holds this exact list. It is only cleared and refilled, never replaced, so the
     * adapter sees the new rows.
     */
    private List<OrderDetailInfo.DataBean.GoodsBean> goodsBeanList; //商品信息
    private TextView tvUserName;
    private TextView tvUserPhone;
    private TextView tvUserAddress;
    private LinearLayout llTitle;

    @Override
    protected void initFragment() {
        ButterKnife.bind(this,rootView);
        if (getArguments()!=null){
            data = (HashMap<String, String>) getArguments().getSerializable("data");
        }

        // Inflating with the recycler's parent but attachToRoot false gives the header and footer
        // that parent's layout params without adding them to it. The header is added to the list
        // below; the footer is added only later, for order type 1.
        View view = LayoutInflater.from(context).inflate(R.layout.head_order_info,(ViewGroup)xRecyclerView.getParent(),false);
        footView = LayoutInflater.from(context).inflate(R.layout.foot_order_info,(ViewGroup)xRecyclerView.getParent(),false);
        llTitle = (LinearLayout)view.findViewById(R.id.ll_title);
        tvOrderNumber = (TextView)view.findViewById(R.id.tv_order_number); //订单编号
        tvOrderTime = (TextView)view.findViewById(R.id.tv_order_time);   //订单时间
        ivGood = (ImageView)view.findViewById(R.id.iv_good_icon); //商品图标
        tvGoodName = (TextView)view.findViewById(R.id.tv_good_name); //商品名称
        tvGoodAddress = (TextView)view.findViewById(R.id.tv_good_address); //商品产地
        tvGoodTotalNum = (TextView)view.findViewById(R.id.tv_good_total_num);  //商品总数量
        tvGoodDetail = (TextView)view.findViewById(R.id.tv_good_detail); //检测报告

        tvUserName = (TextView)footView.findViewById(R.id.tv_user_name);
        tvUserPhone = (TextView)footView.findViewById(R.id.tv_user_phone);
        tvUserAddress = (TextView)footView.findViewById(R.id.tv_user_address);

        goodsBeanList = new ArrayList<>();
        xRecyclerView.addHeaderView(view);
        presenter = new OrderPresenter(context,OrderInfoFragment.this);
        // data must be non-null here, which holds when the fragment comes from newInstance.
        // order_id must be a decimal integer string, since Integer.valueOf throws
        // NumberFormatException otherwise.
        order_id = data.get("order_id");
        // The request is sent before initAdapter creates the adapter. onSuccess calls
        // adapter.notifyDataSetChanged, so the reply must be delivered after initFragment has
        // returned.
        presenter.getOrderDetailInfo(Integer.valueOf(order_id));
        initAdapter();
    }

    /**
     * Packs the map under "data", the key initFragment reads back; the map needs an "order_id"
     * entry.
     */
    public static OrderInfoFragment newInstance(HashMap<String, String> data) {
        Bundle args = new Bundle();
        OrderInfoFragment fragment = new OrderInfoFragment();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    private void initAdapter() {
        adapter = new OrderInfoAdapter(context,goodsBeanList);
        adapter.setIsAnimate(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_order_info;
    }

    @Override
    public void setPresenter(OrderView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object result) {
        // Only ORDER_DETAIL_INFO replies are handled; other operations are ignored.
        if (operation.equals(BaseOperation.ORDER_DETAIL_INFO)){
            OrderDetailInfo orderDetailInfo = (OrderDetailInfo) result;
           // The detail-report label is shown only when the goods list has at least one entry; a
           // null or empty list hides it.
           if (orderDetailInfo.getData().getGoods() == null || orderDetailInfo.getData().getGoods().size()==0){
               tvGoodDetail.setVisibility(View.GONE);
           }else{
               tvGoodDetail.setVisibility(View.VISIBLE);
           }
            // Type 1 attaches the consignee footer, type 2 reveals the title row in the header,
            // and any other type does neither. The footer labels below are filled in every case.
            if (orderDetailInfo.getData().getOrder().getOrder_type()==1){  //普通订单
                xRecyclerView.addFootView(footView);
            }else if (orderDetailInfo.getData().getOrder().getOrder_type()==2){  //竞价订单
                llTitle.setVisibility(View.VISIBLE);
            }
            tvOrderNumber.setText("订单编号:"+ orderDetailInfo.getData().getOrder().getOrder_sn());
            tvOrderTime.setText(orderDetailInfo.getData().getOrder().getCreate_time());
            // The image path from the reply is relative and is prefixed with a fixed host string.
            // RoundedCorners(10) rounds the loaded bitmap with a 10 pixel radius.
            String url = "http://img.example"+orderDetailInfo.getData().getOrder().getGoods_img(); //商品图片
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            Glide.with(context).load(url).apply(options).into(ivGood);
            tvGoodName.setText(orderDetailInfo.getData().getOrder().getGoods_name()); //商品名称
            tvGoodAddress.setText(orderDetailInfo.getData().getOrder().getGoods_place()); //商品产地
            tvGoodTotalNum.setText(orderDetailInfo.getData().getOrder().getTotal_number() + orderDetailInfo.getData().getOrder().getGoods_unit()); //总数量,单位
            tvUserName.setText(orderDetailInfo.getData().getOrder().getConsignee());
            tvUserPhone.setText(orderDetailInfo.getData().getOrder().getMobile());

            String provinceName = orderDetailInfo.getData().getOrder().getProvince_name();
            String cityName = orderDetailInfo.getData().getOrder().getCity_name();
            String districtName = orderDetailInfo.getData().getOrder().getDistrict_name();
            String address = orderDetailInfo.getData().getOrder().getAddress();
            // Province, city and district go on the first line, separated by spaces, and the
            // street address goes on the second, e.g. "A B C\nNo. 5 Road".
            tvUserAddress.setText(provinceName+" "+cityName+" "+districtName+"\n"+address);

            // Clearing first means a repeated reply replaces the rows rather than appending to
            // them; a null goods list leaves the list empty.
            goodsBeanList.clear();
            if (orderDetailInfo.getData().getGoods() != null) {
                goodsBeanList.addAll(orderDetailInfo.getData().getGoods());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(BaseOperation operation, String msg) {
        if (operation.equals(BaseOperation.ORDER_DETAIL_INFO)){
        }
    }
}
