/*
 * Shows products in a two-column paged grid under three drop-down filters (category, origin area,
 * delivery method), and opens SearchActivity from the title. The filter values live in one
 * GoodsListArgs object, taken from the fragment arguments or built empty. Picking an entry writes
 * its id into that object, resets to page 1 and asks the presenter for the list again. Results
 * come back through onSuccess and onFail, keyed by BaseOperation, where page 1 replaces the list
 * and later pages append. currentListType records which drop-down is open, so tapping its header
 * again closes it.
 */
package com.talnonor.supply.xianxiaopi.findgoods;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.AuthAreaInfo;
import com.talnonor.supply.commonlibrary.info.GoodListInfo;
import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.commonlibrary.info.SendTypeBean;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.product.CommonProductAdapter;
import com.talnonor.supply.xianxiaopi.product.ProductDetailActivity;
import com.talnonor.supply.xianxiaopi.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class FindGoodsFragment extends BaseFragment implements FindGoodsView.View, View.OnClickListener, XRecyclerView.LoadingListener {
    private CommonProductAdapter productAdapter;
    private TextView tvAll,tvArea,tvSendWay;
    private int mRequestType = 1;
    /**
     * Open drop-down: -1 none, 0 category, 1 area, 2 delivery method. Each header tap compares
     * against it to choose between opening and closing.
     */
    private int currentListType = -1;
    private Drawable drawableUp;
    private Drawable drawableDown;
    private FindGoodsView.Presenter presenter;
    private List<SendTypeBean> sendTypeBeans;
    private List<GoodListInfo.DataBeanX.DataBean> dataBeanList;
    private List<AuthAreaInfo.DataBean.ProvinceBean> provinceDatas;
    private List<ProductTypeInfo.DataBean> datas;
    private FindGoodsAreaAdapter adapterArea;
    private FindGoodsTypeAdapter adaptertype;
    private FindGoodsSendTypeAdapter adapterSendType;
    private XRecyclerView lvtype;
    private XRecyclerView lvArea;
    private XRecyclerView lvSendType;
    private XRecyclerView xRecyclerView;
    private String keyword;
    private TextView tvSearch;
    private EditText etSearch;
    private FrameLayout back;
    /**
     * Filter arguments sent with every list request. Never null after initData; the pickers change
     * it in place, so later pages keep the same filters.
     */
    private GoodsListArgs bean;
    private String send_type;
    /**
     * Page last requested. onLoadMore raises it before the request and onFail lowers it again, so
     * a failed load-more is retried at the same page.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Last page number from the latest list response. It stays zero until one arrives, so
     * onLoadMore then reports no more data.
     */
    private int lastPage;

    @Override
    public void onRefresh() {
    }

    @Override
    protected void initFragment() {
        // The presenter must exist before initData, which sends the first list request.
        presenter = new FindGoodsPresenter(context, this);
        datas = new ArrayList<>();
        provinceDatas = new ArrayList<>();
        sendTypeBeans = new ArrayList<>();

        drawableUp = getResources().getDrawable(R.mipmap.ic_triangle_up);
        drawableDown = getResources().getDrawable(R.mipmap.ic_triangle_down);

        // setCompoundDrawables draws a drawable at its own bounds, so both arrows get a fixed 21
        // by 12 pixel box here before any header uses them.
        drawableUp.setBounds(0, 0, 21, 12);
        drawableDown.setBounds(0, 0, 21, 12);
        lvtype = rootView.findViewById(R.id.fragment_goodslist_type_lv);
        lvArea = rootView.findViewById(R.id.fragment_goodslist_area_lv);
        lvSendType = rootView.findViewById(R.id.fragment_goodslist_sendType_lv);
        xRecyclerView = rootView.findViewById(R.id.xr_product);

        tvAll = rootView.findViewById(R.id.fragment_goodslist_all_tv);
        tvArea = rootView.findViewById(R.id.fragment_goodslist_producing_area_tv);
        tvSendWay = rootView.findViewById(R.id.fragment_goodslist_sendway_tv);

        rootView.findViewById(R.id.img_back).setVisibility(View.GONE);
        etSearch = rootView.findViewById(R.id.title_search_et);
        tvSearch = rootView.findViewById(R.id.title_search_tv);
        // initData must run before initAdapter. It creates dataBeanList, which initAdapter hands
        // to the product adapter and reads in the item click.
        initData();
        setListenter();
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page one with the current filters on every resume, so the list is replaced
        // instead of getting the current page appended again. This comes on top of the first load
        // requested in initData.
        page = 1;
        presenter.getGoodsListFind(bean, page, limit);
    }

    private void setListenter() {
        tvAll.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        tvSendWay.setOnClickListener(this);

        tvSearch.setVisibility(View.VISIBLE);
        tvSearch.setOnClickListener(this);
        etSearch.setVisibility(View.GONE);
    }

    private void initAdapter() {

        //商品列表
        productAdapter = new CommonProductAdapter(context, dataBeanList, 2);
        xRecyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        xRecyclerView.setAdapter(productAdapter);
        // Position indexes dataBeanList, the same list the grid adapter displays.
        productAdapter.setOnItemClickListener((holder, view, position) -> {
            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("goods_id", dataBeanList.get(position).getGoods_id());
            intent.putExtra("select_type",2);
            startActivity(intent);
        });

        //发货方式
        adapterSendType = new FindGoodsSendTypeAdapter(context, sendTypeBeans);
        lvSendType.setLayoutManager((new LinearLayoutManager(context)));
        lvSendType.setAdapter(adapterSendType);
        adapterSendType.setOnItemClickListener((holder, view, position) -> {
            // The text is set before btnReset because btnReset colours each header by whether its
            // text is still the placeholder. Picking the id 1 entry leaves the header highlighted;
            // picking the id 0 entry turns it grey.
            tvSendWay.setText(sendTypeBeans.get(position).getContent());

            btnReset();
            page = 1;
            lvSendType.setVisibility(View.GONE);
            adapterSendType.setId(sendTypeBeans.get(position).getId() + "");
            // The pick closes the list, so the state goes back to none and the next header tap
            // opens a list again.
            currentListType = -1;
            // The placeholder entry has id 0, so choosing it sends "0" as the delivery method.
            bean.setSend_type(sendTypeBeans.get(position).getId() + "");
            presenter.getGoodsListFind(bean, page, limit);
        });

        //筛选区域
        adapterArea = new FindGoodsAreaAdapter(context, provinceDatas);
        lvArea.setLayoutManager((new LinearLayoutManager(context)));
        lvArea.setAdapter(adapterArea);
        adapterArea.setOnItemClickListener((holder, view, position) -> {
            page = 1;
            tvArea.setText(provinceDatas.get(position).getRegion_name());
            btnReset();
            lvArea.setVisibility(View.GONE);
            adapterArea.setId(provinceDatas.get(position).getRegion_id() + "");
            currentListType = -1;
            // Same order as the delivery picker. The placeholder area entry sends city id "0".
            bean.setCity_id(provinceDatas.get(position).getRegion_id() + "");
            presenter.getGoodsListFind(bean, page, limit);

        });

        adaptertype = new FindGoodsTypeAdapter(context, datas);
        lvtype.setLayoutManager(new LinearLayoutManager(context));
        lvtype.setAdapter(adaptertype);
        adaptertype.setOnItemClickListener((holder, view, position) -> {

            page = 1;
            tvAll.setText(datas.get(position).getType_name());
            btnReset();
            lvtype.setVisibility(View.GONE);

            adaptertype.setId(datas.get(position).getType_id() + "");
            currentListType = -1;
            // The "全部分类" entry added in onSuccess has type id 0, so choosing it sends type "0".
            bean.setType_id(datas.get(position).getType_id() + "");
            presenter.getGoodsListFind(bean, page, limit);


        });
    }

    private void initData() {
        dataBeanList = new ArrayList<>();
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.mipmap.icon_font_downgrey);
        xRecyclerView.setItemAnimator(XRecyclerView.ItemType.FadeInLeft);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);

        if (getArguments() != null) {
            // A missing bundle or a missing "objext" entry leaves bean null and falls through to
            // the defaults below.
            bean = (GoodsListArgs) getArguments().getSerializable("objext");
        }

        if (bean == null) {
            // A default is needed because the pickers call setters on bean and every request
            // passes it.
            bean = new GoodsListArgs("", "", "", null, "", "");
        }
        presenter.getGoodsListFind(bean, page, limit);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_findgoods;
    }

    @Override
    public void setPresenter(FindGoodsView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object o) {
        if (operation.equals(BaseOperation.PRODUCT_TYPE)) {
            if (o != null) {
                // This local bean shadows the filter field; only the drop-down data changes. Its
                // name is the same placeholder btnReset checks for.
                ProductTypeInfo.DataBean bean = new ProductTypeInfo.DataBean();
                datas.clear();
                bean.setType_name("全部分类");
                bean.setType_id(0);
                datas.add(bean);
                datas.addAll(((ProductTypeInfo)o).getData());
                // The category list is made visible only here, when the response arrives, and the
                // other two lists are hidden.
                lvtype.setVisibility(View.VISIBLE);
                lvSendType.setVisibility(View.GONE);
                lvArea.setVisibility(View.GONE);
                adaptertype.notifyDataSetChanged();
            }

        } else if (operation.equals(BaseOperation.GOOD_LIST)) {
            GoodListInfo info = (GoodListInfo) o;
            lastPage = info.getData().getLast_page();
            // Page 1 covers the first load, every filter change and every resume, so those replace
            // the grid instead of appending.
            if (page == 1) {
                dataBeanList.clear();
            }
            dataBeanList.addAll(info.getData().getData());
            productAdapter.notifyDataSetChanged();
            // The same response answers first loads, filter changes and load-more, so both loading
            // indicators are stopped.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        } else if (operation.equals(BaseOperation.AUTH_AREA)) {
            // Local entry, shadowing the filter field. "产地筛选" with id 0 matches the placeholder
            // btnReset greys out.
            AuthAreaInfo.DataBean.ProvinceBean bean = new AuthAreaInfo.DataBean.ProvinceBean();
            provinceDatas.clear();
            bean.setRegion_name("产地筛选");
            bean.setRegion_id(0);
            provinceDatas.add(bean);

            // Only the children of the first entry in the response are listed; an empty data
            // array leaves just the default entry.
            if (!((AuthAreaInfo) o).getData().isEmpty()) {
                provinceDatas.addAll(((AuthAreaInfo) o).getData().get(0).getChild());
            }
            lvtype.setVisibility(View.GONE);
            lvSendType.setVisibility(View.GONE);
            lvArea.setVisibility(View.VISIBLE);
            adapterArea.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(BaseOperation operation, String reason) {
        LogUtil.e("获取失败");
        // Only list failures are handled here. A failed category or area request leaves its header
        // highlighted with the up arrow and no list shown.
        if (operation.equals(BaseOperation.GOOD_LIST)) {
            // Undoes the increment from onLoadMore. If loading page 3 fails, page drops back to 2,
            // and the next load-more asks for 3 again.
            if (page > 1) {
                page--;
            }
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_goodslist_type_lv:
                if (lvtype.getVisibility() == View.VISIBLE) {
                    lvtype.setVisibility(View.GONE);
                }
                if (lvArea.getVisibility() == View.VISIBLE) {
                    lvArea.setVisibility(View.GONE);
                }
                btnReset();
            case R.id.fragment_goodslist_all_tv:
                // btnReset first sets every arrow down and recolours by placeholder, so afterwards
                // only the header being opened gets the up arrow.
                btnReset();
                if (currentListType != 0) {
                    currentListType = 0;
                    tvAll.setTextColor(getResources().getColor(R.color.colorClick));
                    tvAll.setCompoundDrawables(null, null, drawableUp, null);
                    // The list opens in onSuccess once the categories arrive.
                    presenter.getGoodsCategory();

                } else {
                    currentListType = -1;
                    lvtype.setVisibility(View.GONE);
                }
                break;
            case R.id.fragment_goodslist_producing_area_tv:
                btnReset();
                if (currentListType != 1) {
                    currentListType = 1;
                    tvArea.setTextColor(getResources().getColor(R.color.colorClick));
                    tvArea.setCompoundDrawables(null, null, drawableUp, null);
                    // The area list opens in onSuccess when the AUTH_AREA response arrives.
                    presenter.getProductArea(1);


                } else {
                    currentListType = -1;
                    lvArea.setVisibility(View.GONE);
                }


                break;
            case R.id.fragment_goodslist_sendway_tv:
                // Delivery options are built locally, so this list opens at once with no request.
                btnReset();
                if (currentListType != 2) {
                    currentListType = 2;
                    tvSendWay.setTextColor(getResources().getColor(R.color.colorClick));
                    tvSendWay.setCompoundDrawables(null, null, drawableUp, null);

                    // Rebuilt on every open. Id "0" is the placeholder that clears the filter, and
                    // id "1" is the one real option.
                    sendTypeBeans.clear();
                    sendTypeBeans.add(new SendTypeBean("0", "发货方式"));
                    sendTypeBeans.add(new SendTypeBean("1", "一件代发"));

                    adapterSendType.notifyDataSetChanged();

                    lvtype.setVisibility(View.GONE);
                    lvSendType.setVisibility(View.VISIBLE);
                    lvArea.setVisibility(View.GONE);

                } else {

                    currentListType = -1;
                    lvSendType.setVisibility(View.GONE);
                }
                ;
                break;

            case R.id.title_search_tv:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                // Extras tell SearchActivity it was opened from the home search, not from order
                // search.
                intent.putExtra("tag", "home");
                intent.putExtra("is_search_order", false);
                startActivity(intent);
                break;
        }
    }

    /**
     * Headers whose text is still the placeholder turn grey, and any showing a chosen value stay
     * highlighted. All three arrows are set back to point down.
     */
    private void btnReset() {
        if (TextUtils.equals(tvAll.getText().toString(), "全部分类")) {
            tvAll.setTextColor(getResources().getColor(R.color.colorText_c0c0c0));
        } else {
            tvAll.setTextColor(getResources().getColor(R.color.colorClick));
        }

        if (TextUtils.equals(tvArea.getText().toString(), "产地筛选")) {
            tvArea.setTextColor(getResources().getColor(R.color.colorText_c0c0c0));
        } else {
            tvArea.setTextColor(getResources().getColor(R.color.colorClick));
        }

        if (TextUtils.equals(tvSendWay.getText().toString(), "发货方式")) {
            tvSendWay.setTextColor(getResources().getColor(R.color.colorText_c0c0c0));
        } else {
            tvSendWay.setTextColor(getResources().getColor(R.color.colorClick));
        }

        tvAll.setCompoundDrawables(null, null, drawableDown, null);
        tvArea.setCompoundDrawables(null, null, drawableDown, null);
        tvSendWay.setCompoundDrawables(null, null, drawableDown, null);
    }

    @Override
    public void onLoadMore() {
        // With page 2 and lastPage 3, this requests page 3; with page 3 and lastPage 3, it stops
        // loading instead.
        if (page < lastPage) {
            page++;
            presenter.getGoodsListFind(bean, page, limit);
        } else {
            xRecyclerView.noMoreLoading();
        }
    }
}
