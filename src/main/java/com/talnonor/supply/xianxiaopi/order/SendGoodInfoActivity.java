/*
 * Lets the user enter a driver's name and phone for an order and submit them as the shipment. The
 * order id arrives in the launching intent. A tap on the update view checks both inputs and passes
 * them with that id to the presenter. The result comes back through onSuccess or onFail, which act
 * only on the SEND_GOOD operation.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.xianxiaopi.R;

public class SendGoodInfoActivity extends BaseActivity implements OrderView.View {

    @BindView(R.id.et_driver_name)
    EditText etDriverName;
    @BindView(R.id.et_driver_phone)
    EditText etDriverPhone;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private int order_id; //订单id
    private OrderView.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_good_info);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 获取数据
     */
    private void initData() {
        tvTitle.setText("发货信息填写");
        // A missing extra leaves order_id at 0, and that value is still sent on submit.
        order_id = getIntent().getIntExtra("order_id", 0);
        presenter = new OrderPresenter(this, this);
    }

    @OnClick({R.id.tv_update, R.id.iv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_update:
                String driverName = etDriverName.getText().toString();
                String driverPhone = etDriverPhone.getText().toString();

                if (TextUtils.isEmpty(driverName)) {
                    showMessage("请输入司机称呼");
                    return;
                }

                if (TextUtils.isEmpty(driverPhone)) {
                    showMessage("请输入司机联系方式");
                    return;
                }

                // Only lengths 8 to 11 pass, so a 7-digit entry is rejected while an 11-digit
                // mobile number goes through. Only the length is checked, not the characters.
                if (driverPhone.length() < 8 || driverPhone.length() > 11) {
                    showMessage("请填写正确的联系方式");
                    return;
                }

                presenter.sendGood(order_id, driverName, driverPhone);
                break;
        }
    }

    @Override
    public void setPresenter(OrderView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object o) {
        // Closing the screen on success returns the user to the previous one, and other operations
        // are ignored.
        if(operation.equals(BaseOperation.SEND_GOOD)){
            //发货成功
            finish();
        }

    }

    @Override
    public void onFail(BaseOperation operation, String s) {
        // The failure text from the presenter is shown unchanged, and the form stays open for
        // another try.
        if(operation.equals(BaseOperation.SEND_GOOD)){
            //发货失败
            showMessage(s);
        }
    }
}
