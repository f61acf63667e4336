/*
 * Shows the details of one of the user's tenders and sends the user on to the next step based on
 * the tender's state. The tender is identified by the "ubid" int extra. onCreate binds the views,
 * registers with EventBus, wires the views and at once asks the presenter for the detail.
 * onSuccess fills the fields, stores the status and amounts, and sets the deposit row and the
 * action button's label. onClick then reads that label to choose payment, contract signing or the
 * order view. A "signsuccess" event reloads the detail, and a "payResultEvent" closes the screen.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.MyBidsDetailInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.order.BidsOrderDetailActivity;
import com.talnonor.supply.xianxiaopi.pay.PayActivity;
import com.talnonor.supply.xianxiaopi.web.BidsWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBidsDetailActivity extends BaseActivity implements BidsView.View, View.OnClickListener {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.supplyPhoneTv)
    TextView supplyPhoneTv;
    private TextView tvGoodsName;
    private TextView tvGoodsLevel;
    private TextView tvGoodsPrice;
    private TextView tvAllNum;
    private TextView tvTotalMoney;
    private TextView tv_introduce;
    private TextView tvBZJ, tvBzMoney;
    private BidsView.Presenter presenter;
    private TextView tvCommit;
    /**
     * Read from the intent in initView and defaults to 0 when the extra is absent. It is sent to
     * PayActivity as a String and to BidsWebActivity as an int.
     */
    private int ubid;//投标的ubid
    private ImgAdapter adapter;
    private List<String> introduceImgList;
    private String bond;
    private Dialog phoneDialog;
    private TextView phoneTv;
    private String mBuyPhone;
    /**
     * Copied from the latest detail response. status picks the button label and the deposit row.
     * isRefund values 0, 1 and 2 choose between the unrefunded amount, the refunded amount, and
     * hiding the amount.
     */
    private int status, isPay, isRefund;
    /**
     * Both are kept as the strings received. payMoney is parsed as a number in the status 20, 40
     * and 50 branches, and compared with "0.00" at the end of onSuccess.
     */
    private String payMoney, refundMoney;//已经退的保证金
    /**
     * Assigned only in the status 60 branch. It is read only when the button label is the one that
     * branch sets.
     */
    private int order_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bids_detail);
        // Must run before initView, which touches supplyPhoneTv and recyclerView; those fields
        // stay null until bound.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so events arrive only while this activity is
        // alive.
        EventBus.getDefault().register(this);
        initView();
        // The dialog is built once here and only shown from onClick when the phone text is tapped.
        initPhoneDialog();
    }

    private void initPhoneDialog() {
        // The null check keeps a single dialog instance. Its two buttons send their clicks to this
        // activity's onClick.
        if (phoneDialog == null) {
            phoneDialog = new Dialog(this, R.style.MyDialogStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.call_phone_dialog_layout, null);
            phoneDialog.setContentView(view);
            view.findViewById(R.id.knowTv).setOnClickListener(this);
            view.findViewById(R.id.callTv).setOnClickListener(this);
            phoneTv = view.findViewById(R.id.contentTv);
        }
    }

    private void initView() {
        // The presenter is created here; setPresenter can replace it later.
        presenter = new BidsPresenter(this, this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        supplyPhoneTv.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("投标详情");
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvGoodsLevel = findViewById(R.id.tv_goods_level);
        tvGoodsPrice = findViewById(R.id.tv_good_price);
        tvAllNum = findViewById(R.id.tv_all_num);
        tvTotalMoney = findViewById(R.id.tv_totalMoney);
        tv_introduce = findViewById(R.id.tv_good_introduce);
        tvBZJ = findViewById(R.id.tv_bzj);
        tvBzMoney = findViewById(R.id.tv_bzmoney);
        tvCommit = findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);
        // A missing extra gives 0, and that value is still requested at the end of this method.
        ubid = getIntent().getIntExtra("ubid", 0);

        LogUtil.e("====ubid====" + ubid);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter holds this same list instance. onSuccess changes the list in place and
        // notifies, so the field must not be replaced with a new list.
        introduceImgList = new ArrayList<>();
        adapter = new ImgAdapter(R.layout.item_img_big, introduceImgList);
        recyclerView.setAdapter(adapter);
        // The request comes last because the response writes into the views and the adapter set up
        // above.
        presenter.userBiddingInfo(ubid);
    }

    @Override
    public void setPresenter(BidsView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation baseOperation, Object object) {
        // Responses for any other operation are ignored.
        if (baseOperation.equals(BaseOperation.USER_BIDDING_DETAIL)) {
            MyBidsDetailInfo myBidsDetailInfo = (MyBidsDetailInfo) object;
            tvGoodsName.setText(myBidsDetailInfo.getData().getGoods_name());
            tvGoodsLevel.setText(myBidsDetailInfo.getData().getLevel());
            // For example, price "3.5" with unit "斤" gives "3.5元/斤".
            tvGoodsPrice.setText(myBidsDetailInfo.getData().getPrice() + "元/" + myBidsDetailInfo.getData().getUnit());
            tvAllNum.setText(myBidsDetailInfo.getData().getNumber() + "/" + myBidsDetailInfo.getData().getUnit());
            tvTotalMoney.setText("¥" + myBidsDetailInfo.getData().getTotal());
            tv_introduce.setText(myBidsDetailInfo.getData().getIntroduce());
            mBuyPhone = myBidsDetailInfo.getData().getBuyPhone();
            supplyPhoneTv.setText(mBuyPhone);
            // Clearing first keeps a reload after "signsuccess" from showing the images twice.
            introduceImgList.clear();
            introduceImgList.addAll(myBidsDetailInfo.getData().getIntroduce_img_arr());
            adapter.notifyDataSetChanged();
            LogUtil.e("=====introduce===" + new Gson().toJson(introduceImgList));
            status = myBidsDetailInfo.getData().getStatus();
            isPay = myBidsDetailInfo.getData().getIs_pay();
            isRefund = myBidsDetailInfo.getData().getIs_refund();
            bond = myBidsDetailInfo.getData().getBond();
            payMoney = myBidsDetailInfo.getData().getPay_money();
            refundMoney = myBidsDetailInfo.getData().getRefund_money();
            String address = myBidsDetailInfo.getData().getAddress();
            // The address is split on "-". Parts one to three are joined into tvAddress, and a
            // fourth part goes to etAddress. For example, "A-B-C-12号" gives "A-B-C" and "12号". A
            // null or empty address leaves both views unchanged.
            if (!"".equals(address) && address != null) {
                String[] split = address.split("-");
                tvAddress.setText(split[0] + "-" + split[1] + "-" + split[2]);
                if (split.length == 4) {
                    etAddress.setText(split[3]);
                }
            }
            // Visibility is reset on every load, because an earlier load may have hidden the row.
            // The status branches below then decide the final state.
            tvBZJ.setVisibility(View.VISIBLE);
            tvBZJ.setText("待支付保证金：");
            tvBzMoney.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.VISIBLE);
            LogUtil.e("===status====" + status);
            // A status outside 10 to 60 leaves the button text and the amount as they were before
            // this load.
            if (status == 10) {
                tvCommit.setText("待支付");
                // This label is the one onClick maps to PayActivity, and the bond is shown as the
                // amount due.
                tvBzMoney.setText("¥" + bond);
            } else if (status == 20) {
                tvCommit.setText("待开标");
                // An empty or null payMoney is treated as unpaid here; the check on the final
                // lines then hides the row.
                if (!TextUtils.isEmpty(payMoney) && Double.parseDouble(payMoney) > 0) {
                    tvBzMoney.setText("¥" + payMoney);
                    tvBZJ.setText("已支付保证金:");
                } else {
                    tvBzMoney.setText("¥" + bond);
                    tvBZJ.setText("未支付保证金:");
                }

            } else if (status == 30) {
                tvCommit.setText("未中标");
                // With isRefund 2, the row is removed and the button is greyed out. Its label
                // matches no case in onClick, so tapping it does nothing.
                if (isRefund == 0) {
                    tvBZJ.setText("未退保证金：");
                    tvBzMoney.setText("¥" + payMoney);
                } else if (isRefund == 1) {
                    tvBZJ.setText("已退保证金：");
                    tvBzMoney.setText("¥" + refundMoney);
                } else if (isRefund == 2) {
                    tvBZJ.setVisibility(View.GONE);
                    tvBzMoney.setVisibility(View.INVISIBLE);
                    tvCommit.setBackgroundResource(R.drawable.conners_45_gray);
                    tvCommit.setText("已结束");
                }
            } else if (status == 40) {
                tvCommit.setText("待生成合同");
                // Same deposit logic as status 20, but with a different button label that onClick
                // does not handle.
                if (!TextUtils.isEmpty(payMoney) && Double.parseDouble(payMoney) > 0) {
                    tvBzMoney.setText("¥" + payMoney);
                    tvBZJ.setText("已支付保证金:");
                } else {
                    tvBzMoney.setText("¥" + bond);
                    tvBZJ.setText("未支付保证金:");
                }

            } else if (status == 50) {
                tvCommit.setText("待签署合同");
                if (!TextUtils.isEmpty(payMoney) && Double.parseDouble(payMoney) > 0) {
                    tvBzMoney.setText("¥" + payMoney);
                    tvBZJ.setText("已支付保证金:");
                } else {
                    tvBzMoney.setText("¥" + bond);
                    tvBZJ.setText("未支付保证金:");
                }

            } else if (status == 60) {
                // This label makes onClick open BidsOrderDetailActivity with order_id.
                tvCommit.setText("查看订单");
                if (isRefund == 0) {
                    tvBZJ.setText("未退保证金：");
                    tvBzMoney.setText("¥" + payMoney);
                } else if (isRefund == 1) {
                    tvBZJ.setText("已退保证金：");
                    tvBzMoney.setText("¥" + refundMoney);
                } else if (isRefund == 2) {
                    tvBZJ.setText("无需退款");
                    tvBzMoney.setVisibility(View.INVISIBLE);
                }
                order_id = myBidsDetailInfo.getData().getOrder_id();
            }
            // This check runs after all the branches, so it overrides them. For any status except
            // 10, an empty payMoney or exactly "0.00" hides the row. For example, status 30 with
            // isRefund 0 and payMoney "0.00" ends up hidden. A payMoney of "0" is not matched
            // here, so in status 20 the row stays visible and shows the bond as unpaid.
            if (status != 10
                    && (TextUtils.isEmpty(payMoney)
                    || "0.00".equals(payMoney))) {
                tvBZJ.setVisibility(View.INVISIBLE);
                tvBzMoney.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onFail(BaseOperation baseOperation, String errorMsg) {

    }

    /**
     * Each view id is tested in its own if statement, so only the branch for the clicked id does
     * anything.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
        if (view.getId() == R.id.tv_commit) {
            // The action is chosen by the button text set in onSuccess, so the labels there and
            // here must match exactly. Labels such as the status 20 label fall through and do
            // nothing.
            String trim = tvCommit.getText().toString();
            Intent intent = new Intent();
            if ("待支付".equals(trim)) {
                intent.setClass(this, PayActivity.class);
                // ubid is passed as a String here. At the contract-signing branch it is passed as
                // an int, so each receiving screen reads a different type.
                intent.putExtra("ubid", "" + ubid);
                intent.putExtra("price_bz", bond);
                intent.putExtra("buyPhone", mBuyPhone);
                startActivity(intent);
            } else if ("待签署合同".equals(trim)) {
                intent.setClass(this, BidsWebActivity.class);
                intent.putExtra("ubid", ubid);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if ("查看订单".equals(trim)) {
                intent.setClass(this, BidsOrderDetailActivity.class);
                intent.putExtra("order_id", order_id);
                startActivity(intent);

            }
        }
        if (view.getId() == R.id.supplyPhoneTv) {
            // mBuyPhone comes from the latest detail response and is null until the first load
            // succeeds.
            phoneTv.setText("如需了解招标情况可直接拨打电话：\n" + mBuyPhone);
            phoneTv.setGravity(Gravity.CENTER);
            phoneDialog.show();
        }
        if (view.getId() == R.id.knowTv) {
            phoneDialog.dismiss();
        }
        if (view.getId() == R.id.callTv) {
            phoneDialog.dismiss();
            // The dialog is dismissed before the dialer opens.
            callPhone(mBuyPhone);
        }
    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * MAIN thread mode ensures the presenter call and finish() run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if ("signsuccess".equals(messageEvent.getMessage())) {
            // Reloads the same tender. onSuccess clears the image list first, so images are not
            // duplicated.
            presenter.userBiddingInfo(ubid);
        }
        if ("payResultEvent".equals(messageEvent.getMessage())) {
            // A payment result event closes this screen.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
