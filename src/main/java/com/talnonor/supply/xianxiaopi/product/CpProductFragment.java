/*
 * Lists one product's info entries in a vertical XRecyclerView. newInstance stores the goods id
 * and type in the arguments. initFragment reads them, maps the type to the code used for the
 * detail request, starts the request through a ProductPresenter, and sets up the adapter over an
 * empty list. The presenter reports back through onSuccess, which replaces the list contents and
 * refreshes the adapter.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.ProductInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

import java.util.ArrayList;
import java.util.List;

public class CpProductFragment extends BaseFragment implements ProductView.View{

    private ProductView.Presenter presenter;

    /**
     * select_detail_type stays 0 when select_type is neither 1 nor 2, and that 0 is then sent with
     * the request.
     */
    private int goodsId,select_type,select_detail_type;

    @BindView(R.id.xr_product_cp)
    XRecyclerView xRProductCp;

    private ProductCpAdapter productCpAdapter;

    private List<ProductInfo.DataBean.ContralBean> contralBeanList;


    /**
     * setArguments keeps the Bundle object itself, so the ints put in after the call still reach
     * getArguments.
     */
    public static CpProductFragment newInstance(int goodsId,int select_type) {
        Bundle bundle = new Bundle();
        CpProductFragment fragment = new CpProductFragment();
        fragment.setArguments(bundle);
        bundle.putInt("goods_id", goodsId);
        bundle.putInt("select_type",select_type);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_cp_product;
    }

    @Override
    protected void initFragment() {
        ButterKnife.bind(this, rootView);
        // Without arguments, both goodsId and select_type stay 0.
        if (getArguments() != null) {
            goodsId = getArguments().getInt("goods_id");
            select_type = getArguments().getInt("select_type");
        }
        // the detail request uses the opposite type code
        if (select_type == 1){
            select_detail_type = 2;
        }else if (select_type == 2){
            select_detail_type = 1;
        }
        // onSuccess uses contralBeanList and productCpAdapter, so the result must arrive after
        // initAdapter below has run, not during this call.
        presenter = new ProductPresenter(context,this);
        presenter.getProductInfo(goodsId,select_detail_type);
        contralBeanList = new ArrayList<>();
        initAdapter();
    }

    private void initAdapter() {
        // The adapter keeps this same list, so onSuccess can change it in place and call
        // notifyDataSetChanged instead of building a new adapter.
        productCpAdapter = new ProductCpAdapter(context,contralBeanList);
        productCpAdapter.setIsAnimate(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        xRProductCp.setLayoutManager(mLayoutManager);
        xRProductCp.setAdapter(productCpAdapter);
    }

    @Override
    public void setPresenter(ProductView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        // Results of any other operation are ignored.
        if (operation.equals(BaseOperation.PRODUCT_INFO)) {
            ProductInfo productInfo = (ProductInfo) data;
            if (contralBeanList != null) {
                contralBeanList.clear();
            }
            // The old entries are cleared first, so a repeated result replaces the rows instead of
            // adding to them.
            contralBeanList.addAll(productInfo.getData().getContral());
            productCpAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(BaseOperation operation, String errorMsg) {
        if (operation.equals(BaseOperation.PRODUCT_INFO)) {

        }
    }
}
