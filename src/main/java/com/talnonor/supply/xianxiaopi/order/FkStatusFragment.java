/*
 * Shows an order's payment history. It reads the order id from its arguments and asks the
 * presenter for payment info. On success it fills a shared list and a header that shows the
 * order's goods amount. The adapter is built over that same list, so new rows reach the screen by
 * clearing and refilling the list and then calling notifyDataSetChanged. Whether the list is
 * visible at all depends on a stored user_rule flag.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.FkStatusInfo;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FkStatusFragment extends BaseFragment implements OrderView.View {
    @BindView(R.id.xr_fk_status)
    XRecyclerView xRecyclerView;

    /**
     * Argument map from newInstance; only its order_id key is read.
     */
    private HashMap<String, String> data;
    private String order_id;
    private FkStatusAdapter adapter;
    private OrderView.Presenter presenter;
    private List<FkStatusInfo.DataBean.PayLogBean> payLogBeanList;
    private View headView;
    private TextView tvOrderMoney;

    @Override
    protected int getContentView() {
        return R.layout.fragment_fk_status;
    }

    @Override
    protected void initFragment() {
        ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            data = (HashMap<String, String>) getArguments().getSerializable("data");
        }
        // The order_id must be a numeric string, because Integer.valueOf below throws
        // NumberFormatException for anything else.
        order_id = data.get("order_id");

        // Inflated against the list's parent so it gets matching layout params, but not attached;
        // it is added as a header only on success.
        headView = LayoutInflater.from(context).inflate(R.layout.head_fk_status_info, (ViewGroup) xRecyclerView.getParent(), false);
        tvOrderMoney = (TextView) headView.findViewById(R.id.tv_order_money);

        // The list is created before the request is sent at the end, so it exists by the time
        // onSuccess fills it.
        presenter = new OrderPresenter(context, this);
        payLogBeanList = new ArrayList<>();
        presenter.getFkStatusInfo(Integer.valueOf(order_id));
    }

    /**
     * Puts the map into the fragment's arguments so it survives fragment recreation; HashMap is
     * Serializable.
     */
    public static FkStatusFragment newInstance(HashMap<String, String> data) {
        Bundle args = new Bundle();
        FkStatusFragment fragment = new FkStatusFragment();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    private void initAdapter() {
        adapter = new FkStatusAdapter(context, payLogBeanList);
        adapter.setIsAnimate(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(OrderView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        // Only FK_STATUS_INFO responses are handled; other operations reaching this view are
        // ignored.
        if (operation.equals(BaseOperation.FK_STATUS_INFO)) {
            initAdapter();
            FkStatusInfo fkStatusInfo = (FkStatusInfo) data;
            // Concatenating an empty string turns the goods amount into text, whatever its type.
            tvOrderMoney.setText(fkStatusInfo.getData().getOrder().getGoods_amount() + "");
            payLogBeanList.clear();
            payLogBeanList.addAll(fkStatusInfo.getData().getPay_logs());
            // The list and its header are shown only when the stored user_rule is 1. Any other
            // value, including the default 0 when nothing is stored, hides the whole list.
            if(ShareUtils.getInt(getContext(), "user_rule", 0) == 1){
                xRecyclerView.addHeaderView(headView);
                xRecyclerView.setVisibility(View.VISIBLE);
            }else{
                xRecyclerView.setVisibility(View.GONE);
            }
            // Runs after the refill, so the adapter, which holds this same list, redraws with the
            // new entries.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(BaseOperation operation, String data) {
        if (operation.equals(BaseOperation.FK_STATUS_INFO)) {

        }
    }
}
