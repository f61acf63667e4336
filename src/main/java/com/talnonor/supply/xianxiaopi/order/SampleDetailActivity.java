/*
 * Shows one sample request and submits its shipping tracking number. initView reads the string
 * "id" extra, which SampleLogsActivity supplies, and asks OrderPresenter for SAMPLEINFO; onSuccess
 * fills the labels. Tapping confirm calls sampleShip with the typed number. Its SAMPLESHIP reply
 * shows a message, posts 1 on the default EventBus and closes the screen.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.SampleDetail;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.xianxiaopi.R;

import org.greenrobot.eventbus.EventBus;

public class SampleDetailActivity extends BaseActivity implements OrderView.View{


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_sample_name_tv)
    TextView tvSampleName;
    @BindView(R.id.activity_sample_iphone_tv)
    TextView tvSampleIphone;
    @BindView(R.id.activity_sample_address_tv)
    TextView tvSampleAddress;
    @BindView(R.id.activity_sample_code_et)
    EditText etSampleCode;
    @BindView(R.id.tv_comform)
    TextView tvComform;
    @BindView(R.id.sample_goodsNam)
    TextView sampleGoodsNam;

    /**
     * The sample id is kept as a string and passed unchanged to both getSampleInfo and sampleShip.
     */
    private String id;
    private OrderView.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        presenter = new OrderPresenter(this,this);
        presenter.getSampleInfo(id);
        tvTitle.setText("样品详情");

    }

    @Override
    public void setPresenter(OrderView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object result) {
        if (operation.equals(BaseOperation.SAMPLEINFO)){
            SampleDetail sampleDetail = (SampleDetail) result;

            sampleGoodsNam.setText(sampleDetail.getData().getGoods_name());
            tvSampleName.setText(sampleDetail.getData().getContact());
            tvSampleIphone.setText(sampleDetail.getData().getMobile());
            tvSampleAddress.setText(sampleDetail.getData().getAddress());
            LogUtil.e("----status---"+sampleDetail.getData().getStatus());
        }else if (operation.equals(BaseOperation.SAMPLESHIP)){
            showMessage("提交成功");
            // The value 1 goes to subscribers on the default EventBus; SampleLogsActivity has an
            // Integer handler that reloads its first page.
            EventBus.getDefault().post(1);
            finish();
        }

    }

    @Override
    public void onFail(BaseOperation operation, String msg) {
        // Any failure, from either request, shows the presenter's message as it is.
        showMessage(msg);
    }

    @OnClick({R.id.rl_back, R.id.tv_comform})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_comform:
                // Only an exactly empty field is rejected; input made only of spaces is still
                // sent.
                if ("".equals(etSampleCode.getText().toString())){
                    showMessage("请输入物流单号");
                    return;
                }
                presenter.sampleShip(id,etSampleCode.getText().toString());
                break;
        }
    }
}
