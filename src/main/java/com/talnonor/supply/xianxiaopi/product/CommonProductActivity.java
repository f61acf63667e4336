/*
 * Shows a two-column, paged grid of goods in one of three modes: pending goods (request type 1),
 * published goods (type 2), or published goods matching a search keyword. initData reads the mode
 * from Intent extras and requests page one. The presenter answers through onSuccess, which either
 * replaces or appends to dataBeanList depending on mRequestType. Pull-to-refresh starts again at
 * page one, and load-more steps mPageCurrent up to lastPage. Two drop-down popups set type_id and
 * goods_status and re-query page one. Every request sends keyword, type_id and goods_status
 * together, so filters persist across refresh and paging.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.GoodListInfo;
import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

import java.util.ArrayList;
import java.util.List;

//通用商品页，有待发布 已发布 ，关键字搜索的已发布商品
public class CommonProductActivity extends BaseActivity implements ProductView.View,
        XRecyclerView.LoadingListener, View.OnClickListener {
    /**
     * Page most recently requested. It is reset to 1 by refresh and by every filter choice, and
     * pre-incremented in onLoadMore just before the next page is requested.
     */
    private int mPageCurrent = 1;

    private ProductView.Presenter presenter;
    @BindView(R.id.xr_common_product)
    XRecyclerView xRecyclerView;
    /**
     * Rows shown in the grid. The item click listener indexes this list by adapter position, so it
     * must stay in the same order as what is displayed.
     */
    private List<GoodListInfo.DataBeanX.DataBean> dataBeanList;
    //1为待发布，2为已发布
    private int selectType;
    private CommonProductAdapter productAdapter;
    /**
     * Controls how the next GOOD_LIST response is applied: 1 replaces the list, 2 appends to it.
     * Only onLoadMore sets 2; refresh and filter choices set 1.
     */
    private int mRequestType = 1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Last page number from the most recent response. While it is still 0 before any response,
     * onLoadMore goes straight to noMoreLoading.
     */
    private int lastPage;
    @BindView(R.id.rl_back)
    RelativeLayout ivBack;
    @BindView(R.id.tv_all_type)
    TextView tvAllType;
    @BindView(R.id.tv_sale_status)
    TextView tvSaleStatus;
    /**
     * Both popups are created fresh on each header tap in onClick, and their dismiss listeners set
     * them back to null.
     */
    private PopupWindow allTypePopWindow, popWindow;
    @BindView(R.id.iv_all_type)
    ImageView ivAllType;
    @BindView(R.id.iv_sale_status)
    ImageView ivSaleStatus;
    /**
     * Flags for whether each popup counts as open. onClick toggles them, and a choice made inside
     * a popup clears the matching flag.
     */
    private boolean isSalePopWindowShow;
    private boolean isTypePopWindowShow;
    /**
     * Category rows for the type popup. After a PRODUCT_TYPE response, index 0 is always the
     * "全部分类" entry added locally in onSuccess.
     */
    private List<ProductTypeInfo.DataBean> productTypeList;
    @BindView(R.id.fl_src)
    FrameLayout flSrc;
    private ProductTypePopAdapter productTypePopAdapter;
    private List<String> productSaleList;
    private ProductSalePopAdapter productSalePopAdapter;
    private ListView lRSaleStatus;
    private XRecyclerView xRTypeStatus;
    //搜索时的关键字
    private String keyword = "";
    /**
     * Category filter sent with every list request. It keeps its default of 0 until a category is
     * picked.
     */
    private int type_id;
    /**
     * Sale-status filter: 0 means no status, and 1, 2 and 3 map to the popup labels. It is only
     * changed while selectType is 2.
     */
    private int goods_status;
    @BindView(R.id.noGoodLl)
    LinearLayout noGoodLl;
    @BindView(R.id.ll_type)
    RelativeLayout lLType;
    @BindView(R.id.ll_sale)
    RelativeLayout lLSale;
    private boolean isType;
    /**
     * True when opened from a product search. That forces published mode everywhere a request is
     * built and uses keyword as the search term.
     */
    private boolean isFromSearchProduct;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_product);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Reads the launch extras, chooses the title, bar visibility and first request, and then sets
     * up the list and adapter.
     */
    private void initData() {
        ivBack.setOnClickListener(this);
        isFromSearchProduct = getIntent().getBooleanExtra("is_from_search_product", false);
        selectType = getIntent().getIntExtra("select_type", 1);
        presenter = new ProductPresenter(CommonProductActivity.this, this);
        tvAllType.setOnClickListener(this);
        tvSaleStatus.setOnClickListener(this);
        ivAllType.setImageDrawable(getResources().getDrawable(R.mipmap.down_row));
        ivSaleStatus.setImageDrawable(getResources().getDrawable(R.mipmap.down_row));
        tvSaleStatus.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
        tvAllType.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
        //是待发布还是已发布
        if (isFromSearchProduct) {
            selectType = 2;
            keyword = getIntent().getStringExtra("key_word");
            tvTitle.setText("已发行商品");
            presenter.getGoodList("1", 2, keyword, type_id, goods_status);
        } else if (selectType == 1) {
            tvTitle.setText("待发行商品");
            lLSale.setVisibility(View.GONE);
            lLType.setVisibility(View.VISIBLE);
            presenter.getGoodList("1", 1, keyword, type_id, goods_status);
        } else {
            tvTitle.setText("已发行商品");
            lLSale.setVisibility(View.VISIBLE);
            lLType.setVisibility(View.VISIBLE);
            presenter.getGoodList("1", 2, keyword, type_id, goods_status);
        }
        dataBeanList = new ArrayList<>();

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.mipmap.icon_font_downgrey);
        xRecyclerView.setItemAnimator(XRecyclerView.ItemType.FadeInLeft);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);
        // The flSrc overlay is visible only while a popup is showing; it is shown in initTypePop
        // and initSalePop and hidden by their dismiss listeners.
        flSrc.setVisibility(View.GONE);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter receives selectType after the search override, so in search mode it always
        // gets 2.
        productAdapter = new CommonProductAdapter(CommonProductActivity.this, dataBeanList, selectType);
        productAdapter.setIsAnimate(false);
        xRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder holder, View view, int position) {
                Intent intent = new Intent(CommonProductActivity.this, ProductDetailActivity.class);
                // The position indexes dataBeanList directly, and the detail screen receives the
                // goods id together with the current mode.
                intent.putExtra("goods_id", dataBeanList.get(position).getGoods_id());
                intent.putExtra("select_type", selectType);
                startActivity(intent);
            }
        });

    }

    //商品类型
    private void initTypePop() {
        // Requires onClick to have already created allTypePopWindow and xRTypeStatus. The adapter
        // starts on an empty list, and onSuccess fills it when the PRODUCT_TYPE response arrives.
        productTypeList = new ArrayList<>();
        productTypePopAdapter = new ProductTypePopAdapter(CommonProductActivity.this,
                productTypeList);
        productTypePopAdapter.setIsAnimate(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CommonProductActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRTypeStatus.setLayoutManager(linearLayoutManager);
        xRTypeStatus.setAdapter(productTypePopAdapter);
        productTypePopAdapter.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder holder, View view, int position) {
                // Picking a category starts over at page one in replace mode, keeping the current
                // keyword and goods_status.
                type_id = productTypeList.get(position).getType_id();
                tvAllType.setText(productTypeList.get(position).getType_name());
                mRequestType = 1;
                mPageCurrent = 1;
                if (selectType == 2) {
                    presenter.getGoodList("1", 2, keyword, type_id, goods_status);
                } else {
                    presenter.getGoodList("1", 1, keyword, type_id, goods_status);
                }
                ivAllType.setImageDrawable(getResources().getDrawable(R.mipmap.down_row));
                // The header is highlighted only for a real category; choosing the "全部分类" row
                // returns it to grey.
                if (!"全部分类".equals(productTypeList.get(position).getType_name())) {
                    tvAllType.setTextColor(getResources().getColor(R.color.colorText_138d7d));
                } else {
                    tvAllType.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                }
                allTypePopWindow.dismiss();
                isTypePopWindowShow = false;
            }
        });

        // popwindow消失监听
        allTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                allTypePopWindow = null;
                flSrc.setVisibility(View.GONE);
                isTypePopWindowShow = false;
                ivAllType.setImageDrawable(getResources().getDrawable(R.mipmap.down_row));
                if ("全部分类".equals(tvAllType.getText().toString())) {
                    tvAllType.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                } else {
                    tvAllType.setTextColor(getResources().getColor(R.color.colorText_138d7d));
                }

            }
        });
        // Being focusable with a background drawable and outside touch enabled lets a tap
        // outside the popup dismiss it.
        allTypePopWindow.setFocusable(true);
        allTypePopWindow.setBackgroundDrawable(new ColorDrawable());
        flSrc.setVisibility(View.VISIBLE);
        allTypePopWindow.setOutsideTouchable(true);
        allTypePopWindow.showAsDropDown(tvAllType);

    }

    /**
     * Relies on the same setup order as initTypePop: onClick must create popWindow and
     * lRSaleStatus first. The first label acts as the "no status" option.
     */
    private void initSalePop() {
        productSaleList = new ArrayList<>();
        productSaleList.add("销售状态");
        productSaleList.add("正常售卖");
        productSaleList.add("预售中");
        productSaleList.add("已下架");
        productSalePopAdapter = new ProductSalePopAdapter(productSaleList, CommonProductActivity.this);
        lRSaleStatus.setAdapter(productSalePopAdapter);

        lRSaleStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvSaleStatus.setText(productSaleList.get(position));
                mRequestType = 1;
                mPageCurrent = 1;
                // Labels map to goods_status only in published mode. For example, picking "预售中"
                // sets goods_status to 2 and requests page one of published goods with that
                // status. In pending mode goods_status keeps its value.
                if (selectType == 2) {
                    String tempString = productSaleList.get(position);
                    if (tempString.equals("正常售卖")) {
                        goods_status = 1;
                    } else if (tempString.equals("预售中")) {
                        goods_status = 2;
                    } else if (tempString.equals("已下架")) {
                        goods_status = 3;
                    } else if (tempString.equals("销售状态")) {
                        goods_status = 0;
                    }
                    presenter.getGoodList("1", 2, keyword, type_id, goods_status);
                } else {
                    presenter.getGoodList("1", 1, keyword, type_id, goods_status);
                }
                ivSaleStatus.setImageDrawable(getResources().getDrawable(R.mipmap.down_row));
                if (!"销售状态".equals(productSaleList.get(position))) {
                    tvSaleStatus.setTextColor(getResources().getColor(R.color.colorText_138d7d));
                } else {
                    tvSaleStatus.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));

                }
                popWindow.dismiss();
                isSalePopWindowShow = false;
            }
        });
        // popwindow消失监听
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popWindow = null;
                flSrc.setVisibility(View.GONE);
                isSalePopWindowShow = false;
                ivSaleStatus.setImageDrawable(getResources().getDrawable(R.mipmap.down_row));
                if ("销售状态".equals(tvSaleStatus.getText().toString())) {
                    tvSaleStatus.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                } else {
                    tvSaleStatus.setTextColor(getResources().getColor(R.color.colorText_138d7d));
                }

            }
        });
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable());
        flSrc.setVisibility(View.VISIBLE);
        popWindow.setOutsideTouchable(true);
        popWindow.showAsDropDown(tvSaleStatus);

    }

    @Override
    public void setPresenter(ProductView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object s) {
        if (operation.equals(BaseOperation.GOOD_LIST)) {
            GoodListInfo info = (GoodListInfo) s;
            if (mRequestType != 2) {
                dataBeanList.clear();
            }
            // The total count is stored in loadCount, while lastPage is what limits paging.
            loadCount = info.getData().getTotal();
            lastPage = info.getData().getLast_page();
            dataBeanList.addAll(info.getData().getData());
            productAdapter.notifyDataSetChanged();
            // The empty-state view depends on the merged list, so it only appears when neither
            // earlier pages nor this one returned goods.
            noGoodLl.setVisibility(dataBeanList.size()==0?View.VISIBLE:View.GONE);
            // Both completion calls are made, so whichever indicator triggered the request,
            // refresh or load-more, is stopped.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        } else if (operation.equals(BaseOperation.PRODUCT_TYPE)) {
            ProductTypeInfo info = (ProductTypeInfo) s;
            // The category list is rebuilt on each response: the synthetic "全部分类" row goes first,
            // followed by the server categories in the order received.
            productTypeList.clear();
            ProductTypeInfo.DataBean dataBean = new ProductTypeInfo.DataBean();
            dataBean.setType_name("全部分类");
            productTypeList.add(0, dataBean);
            productTypeList.addAll(info.getData());
            productTypePopAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onFail(BaseOperation operation, String e) {
        if (operation.equals(BaseOperation.GOOD_LIST)) {
            if (mRequestType == 2) {
                mPageCurrent--;
            }
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            Toast.makeText(CommonProductActivity.this, e, Toast.LENGTH_SHORT).show();
        } else if (operation.equals(BaseOperation.PRODUCT_TYPE)) {
        }
    }

    @Override
    public void onRefresh() {
        mRequestType = 1;
        mPageCurrent = 1;
        if (isFromSearchProduct) {
            selectType = 2;
            presenter.getGoodList("1", 2, keyword, type_id, goods_status);
        } else if (selectType == 1) {
            presenter.getGoodList("1", 1, keyword, type_id, goods_status);
        } else {
            presenter.getGoodList("1", 2, keyword, type_id, goods_status);
        }
    }

    @Override
    public void onLoadMore() {
        if (mPageCurrent < lastPage) {
            mRequestType = 2;
            if (isFromSearchProduct) {
                selectType = 2;
                // The pre-increment means the string sent is the next page number, and
                // mPageCurrent already holds it when the response arrives.
                presenter.getGoodList(++mPageCurrent + "", 2, keyword, type_id, goods_status);
            } else if (selectType == 1) {
                presenter.getGoodList(++mPageCurrent + "", 1, keyword, type_id, goods_status);
            } else {
                presenter.getGoodList(++mPageCurrent + "", 2, keyword, type_id, goods_status);
            }
        } else {
            xRecyclerView.noMoreLoading();
        }
    }

    /**
     * Set from the response total in onSuccess.
     */
    private int loadCount;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_all_type:
                // The category list is requested on every tap of the type header, and onSuccess
                // fills it into the adapter that initTypePop is about to create.
                presenter.getProductType();
                View view = LayoutInflater.from(CommonProductActivity.this)
                        .inflate(R.layout.pop_type_status, (ViewGroup) tvAllType.getParent(), false);
                allTypePopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                xRTypeStatus = (XRecyclerView) view.findViewById(R.id.xr_sale_status);
                // When the flag says open, the arrow and colour are restored, and the colour
                // reflects whether a category other than "全部分类" is selected.
                if (isTypePopWindowShow) {
                    ivAllType.setImageDrawable(getResources().getDrawable(R.mipmap.down_row));
                    if ("全部分类".equals(tvAllType.getText().toString())) {
                        tvAllType.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                    } else {
                        tvAllType.setTextColor(getResources().getColor(R.color.colorText_138d7d));
                    }
                    allTypePopWindow.dismiss();
                } else {
                    initTypePop();
                    ivAllType.setImageDrawable(getResources().getDrawable(R.mipmap.up_row));
                    tvAllType.setTextColor(getResources().getColor(R.color.colorText_138d7d));
                    // Opening this popup resets the sale header's arrow, colour and flag, so the
                    // two flags are never both true after this tap.
                    if (isSalePopWindowShow) {
                        ivSaleStatus.setImageDrawable(getResources().getDrawable(R.mipmap.down_row));
                        if ("销售状态".equals(tvSaleStatus.getText().toString())) {
                            tvSaleStatus.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                        } else {
                            tvSaleStatus.setTextColor(getResources().getColor(R.color.colorText_138d7d));
                        }
                        isSalePopWindowShow = !isSalePopWindowShow;
                    }


                }
                isTypePopWindowShow = !isTypePopWindowShow;
                break;
            case R.id.tv_sale_status:
                View view1 = LayoutInflater.from(CommonProductActivity.this)
                        .inflate(R.layout.pop_sale_status, (ViewGroup) tvSaleStatus.getParent(), false);
                popWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lRSaleStatus = (ListView) view1.findViewById(R.id.lr_sale_status);
                // Mirrors the type header: the open flag decides whether the header is restored or
                // the popup is built and shown.
                if (isSalePopWindowShow) {
                    ivSaleStatus.setImageDrawable(getResources().getDrawable(R.mipmap.down_row));
                    if ("销售状态".equals(tvSaleStatus.getText().toString())) {
                        tvSaleStatus.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                    } else {
                        tvSaleStatus.setTextColor(getResources().getColor(R.color.colorText_138d7d));
                    }
                    popWindow.dismiss();
                } else {
                    initSalePop();
                    ivSaleStatus.setImageDrawable(getResources().getDrawable(R.mipmap.up_row));
                    tvSaleStatus.setTextColor(getResources().getColor(R.color.colorText_138d7d));
                    // Opening the sale popup likewise resets the type header's arrow, colour and
                    // flag.
                    if (isTypePopWindowShow) {
                        ivAllType.setImageDrawable(getResources().getDrawable(R.mipmap.down_row));
                        if ("全部分类".equals(tvAllType.getText().toString())) {
                            tvAllType.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                        } else {
                            tvAllType.setTextColor(getResources().getColor(R.color.colorText_138d7d));
                        }
                        isTypePopWindowShow = !isTypePopWindowShow;
                    }
                }
                isSalePopWindowShow = !isSalePopWindowShow;
                break;
            default:
                break;
        }

    }
}
