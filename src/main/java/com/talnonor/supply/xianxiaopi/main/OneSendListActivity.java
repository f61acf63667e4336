/*
 * Shows a paged product list whose query lives in one GoodsListArgs object, bean, which is read
 * from the "args" intent extra or built with defaults, then sent with page and limit through
 * FindGoodsView.Presenter. Three header tabs open drop-down lists. Categories and areas are
 * fetched through the presenter and only become visible when onSuccess receives them, while the
 * two sort options are built locally. Picking an entry writes its id into bean, resets page to 1
 * and queries again; a keyword search from the edit box does the same. onSuccess routes each
 * result by its BaseOperation, and onLoadMore walks the pages up to lastPage.
 */
package com.talnonor.supply.xianxiaopi.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.AuthAreaInfo;
import com.talnonor.supply.commonlibrary.info.GoodListInfo;
import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.commonlibrary.info.SendTypeBean;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.findgoods.FindGoodsAreaAdapter;
import com.talnonor.supply.xianxiaopi.findgoods.FindGoodsPresenter;
import com.talnonor.supply.xianxiaopi.findgoods.FindGoodsSendTypeAdapter;
import com.talnonor.supply.xianxiaopi.findgoods.FindGoodsTypeAdapter;
import com.talnonor.supply.xianxiaopi.findgoods.FindGoodsView;
import com.talnonor.supply.xianxiaopi.findgoods.GoodsListArgs;
import com.talnonor.supply.xianxiaopi.main.adapter.OneSendListAdapter;
import com.talnonor.supply.xianxiaopi.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OneSendListActivity extends BaseActivity implements FindGoodsView.View, View.OnClickListener, XRecyclerView.LoadingListener {
    private FindGoodsView.Presenter presenter;
    //分类的 datas
    private List<ProductTypeInfo.DataBean> datas;
    /**
     * Area entries for the drop-down. onSuccess always puts a placeholder with region id 0 first,
     * so picking it sends city_id "0".
     */
    private List<AuthAreaInfo.DataBean.ProvinceBean> provinceDatas;
    private List<SendTypeBean> sendTypeBeans;
    /**
     * Backing list of the product adapter: page 1 results replace its contents, and later pages
     * are appended to it.
     */
    private List<GoodListInfo.DataBeanX.DataBean> dataBeanList;
    private XRecyclerView lvtype;
    private XRecyclerView lvArea;
    private XRecyclerView lvSendType;
    private XRecyclerView xRecyclerView;
    private FindGoodsTypeAdapter adaptertype;
    private FindGoodsAreaAdapter adapterArea;
    private FindGoodsSendTypeAdapter adapterSendType;
    private OneSendListAdapter onesendListAdapter;
    private int mRequestType = 1;
    /**
     * Tracks which drop-down is open: -1 for none, 0 for sort, 1 for category, 2 for area. A
     * second tap on the same tab finds a match and closes the list instead of reopening it.
     */
    private int currentListType = -1;
    /**
     * The page most recently requested. Filters and search reset it to 1, so onSuccess clears the
     * list before adding rows.
     */
    private int page = 1;
    private int limit = 10;
    private TextView tvAll, tvArea, tvNew;
    private String send_type;
    /**
     * Last page number reported by the newest GOOD_LIST response. It stays 0 until one arrives, so
     * onLoadMore before that only signals that there is no more data.
     */
    private int lastPage;
    /**
     * Shared query object: filters, search and paging all send its current fields, so a setter
     * here affects every later request.
     */
    private GoodsListArgs bean;
    private ImageView back;
    private EditText editText;
    private String keyword;

    /**
     * Arrow shown at the right of a tab: up while its list is open, down after btnReset.
     */
    private Drawable drawableUp;
    private Drawable drawableDown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onesend);
        // initView must run first, because it creates the presenter and looks up the views that
        // initData, setListenter and initAdapter use.
        initView();
        initData();
        setListenter();
        initAdapter();
    }

    private void initView() {
        presenter = new FindGoodsPresenter(this, this);
        datas = new ArrayList<>();
        provinceDatas = new ArrayList<>();
        sendTypeBeans = new ArrayList<>();
        drawableUp = getResources().getDrawable(R.mipmap.ic_triangle_up);
        drawableDown = getResources().getDrawable(R.mipmap.ic_triangle_down);
        // setCompoundDrawables draws a drawable inside its own bounds, which start empty, so
        // without these calls the arrows would not appear.
        drawableUp.setBounds(0, 0, 21, 12);
        drawableDown.setBounds(0, 0, 21, 12);
        lvtype = (XRecyclerView) rootView.findViewById(R.id.fragment_goodslist_type_lv);
        lvArea = (XRecyclerView) rootView.findViewById(R.id.fragment_goodslist_area_lv);
        lvSendType = (XRecyclerView) rootView.findViewById(R.id.fragment_goodslist_sendType_lv);
        xRecyclerView = (XRecyclerView) rootView.findViewById(R.id.xr_product);
        tvAll = (TextView) rootView.findViewById(R.id.fragment_goodslist_all_tv);
        tvArea = (TextView) rootView.findViewById(R.id.fragment_goodslist_producing_area_tv);
        tvNew = (TextView) rootView.findViewById(R.id.fragment_goodslist_new_tv);
        back = (ImageView) rootView.findViewById(R.id.img_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        editText = (EditText) rootView.findViewById(R.id.title_search_et);
        xRecyclerView.requestFocus();
    }

    private void initData() {

        dataBeanList = new ArrayList<>();
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.mipmap.icon_font_downgrey);
        xRecyclerView.setItemAnimator(XRecyclerView.ItemType.FadeInLeft);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);

        // With no "args" extra, a default query is built, so bean is never null for the rest of
        // the activity.
        bean = (GoodsListArgs) getIntent().getSerializableExtra("args");
        if (bean == null) {
            bean = new GoodsListArgs("", "", "", "0", "", "");
        }
        // Requests page 1. The result reaches onSuccess, which fills dataBeanList through the
        // adapter set up in initAdapter.
        presenter.getGoodsListFind(bean, page, limit);
    }

    private void setListenter() {
        tvAll.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        tvNew.setOnClickListener(this);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword goes into the shared bean with this page 1 request, so later
                    // filter or paging requests are sent with it.
                    keyword = editText.getText().toString();
                    bean.setKeyword(keyword);
                    page = 1;
                    presenter.getGoodsListFind(bean, page, limit);
                    hideKeyboard(editText);
                }
                // Returns true for every editor action, so all of them are consumed here, not only
                // search.
                return true;
            }
        });
    }

    private void initAdapter() {

        onesendListAdapter = new OneSendListAdapter(this, dataBeanList);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setAdapter(onesendListAdapter);
        onesendListAdapter.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder viewHolder, View itemView, int position) {
                Intent intent = new Intent(OneSendListActivity.this, ProductDetailActivity.class);
                // The list position indexes dataBeanList directly to find the goods id passed to
                // the detail screen.
                intent.putExtra("goods_id", dataBeanList.get(position).getGoods_id());
                intent.putExtra("select_type", 2);
                startActivity(intent);
            }
        });
        adapterSendType = new FindGoodsSendTypeAdapter(this, sendTypeBeans);
        lvSendType.setLayoutManager(new LinearLayoutManager(this));
        lvSendType.setAdapter(adapterSendType);
        adapterSendType.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder viewHolder, View itemView, int position) {
                // The tab label takes the chosen text before btnReset runs, so btnReset sees a
                // non-default label and keeps the tab highlighted. The same order holds in the
                // area and category handlers.
                tvNew.setText(sendTypeBeans.get(position).getContent());
                btnReset();
                page = 1;
                lvSendType.setVisibility(View.GONE);
                // Marks the chosen entry in the adapter; its id then becomes order_by, for example
                // "1" for the first sort option and "2" for the second, as built in onClick.
                adapterSendType.setId(sendTypeBeans.get(position).getId() + "");
                // Resetting to -1 means the next tap on any tab opens its list again.
                currentListType = -1;
                bean.setOrder_by(sendTypeBeans.get(position).getId() + "");
                presenter.getGoodsListFind(bean, page, limit);
            }
        });
        adapterArea = new FindGoodsAreaAdapter(this, provinceDatas);
        lvArea.setLayoutManager(new LinearLayoutManager(this));
        lvArea.setAdapter(adapterArea);
        adapterArea.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder viewHolder, View itemView, int position) {
                tvArea.setText(provinceDatas.get(position).getRegion_name());
                btnReset();
                page = 1;
                lvArea.setVisibility(View.GONE);
                adapterArea.setId(provinceDatas.get(position).getRegion_id() + "");
                currentListType = -1;
                // The region id becomes city_id; choosing the id-0 placeholder sends "0".
                bean.setCity_id(provinceDatas.get(position).getRegion_id() + "");
                presenter.getGoodsListFind(bean, page, limit);
            }
        });

        adaptertype = new FindGoodsTypeAdapter(this, datas);
        lvtype.setLayoutManager(new LinearLayoutManager(this));
        lvtype.setAdapter(adaptertype);
        adaptertype.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder viewHolder, View itemView, int position) {
                tvAll.setText(datas.get(position).getType_name());
                btnReset();
                page = 1;
                lvtype.setVisibility(View.GONE);
                adaptertype.setId(datas.get(position).getType_id() + "");
                currentListType = -1;
                // The category id becomes type_id; the prepended entry with id 0 lets the user
                // return to the unfiltered state.
                bean.setType_id(datas.get(position).getType_id() + "");
                presenter.getGoodsListFind(bean, page, limit);

            }
        });

    }

    @Override
    public void setPresenter(FindGoodsView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object result) {
        // The category list is rebuilt on every response: a fixed entry with id 0 comes first,
        // then the server entries. Only this list is made visible.
        if (operation.equals(BaseOperation.PRODUCT_TYPE)) {
            if (result != null) {
                ProductTypeInfo.DataBean dataBean = new ProductTypeInfo.DataBean();
                datas.clear();
                dataBean.setType_name("全部分类");
                dataBean.setType_id(0);
                datas.add(dataBean);

                datas.addAll(((ProductTypeInfo) result).getData());
                lvtype.setVisibility(View.VISIBLE);
                lvSendType.setVisibility(View.GONE);
                lvArea.setVisibility(View.GONE);

                adaptertype.notifyDataSetChanged();
            }
        } else if (operation.equals(BaseOperation.GOOD_LIST)) {
            GoodListInfo info = (GoodListInfo) result;
            // Only page 1 replaces the rows; any higher page is appended after the existing ones.
            if (page == 1) dataBeanList.clear();
            lastPage = info.getData().getLast_page();
            dataBeanList.addAll(info.getData().getData());
            onesendListAdapter.notifyDataSetChanged();
            // Both the load-more and refresh indicators are ended, whichever one started the
            // request.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        } else if (operation.equals(BaseOperation.AUTH_AREA)) {
            // This local bean shadows the query field; it is only the id-0 placeholder at the top
            // of the area list.
            AuthAreaInfo.DataBean.ProvinceBean bean = new AuthAreaInfo.DataBean.ProvinceBean();
            provinceDatas.clear();
            bean.setRegion_name("产地筛选");
            bean.setRegion_id(0);
            provinceDatas.add(bean);
            // Only the children of the first data entry are listed; an empty data array leaves
            // just the default entry.
            if (!((AuthAreaInfo) result).getData().isEmpty()) {
                provinceDatas.addAll(((AuthAreaInfo) result).getData().get(0).getChild());
            }
            lvtype.setVisibility(View.GONE);
            lvSendType.setVisibility(View.GONE);
            lvArea.setVisibility(View.VISIBLE);
            adapterArea.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(BaseOperation operation, String message) {
        if (operation.equals(BaseOperation.GOOD_LIST)) {
            if (page > 1) page--;
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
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
                if (lvSendType.getVisibility() == View.VISIBLE) {
                    lvSendType.setVisibility(View.GONE);
                }
                btnReset();
                // falls through
            //全部分类
            case R.id.fragment_goodslist_all_tv:
                // Resets every tab to its grey or highlighted state with a down arrow before this
                // tab is marked open.
                btnReset();
                if (currentListType != 1) {
                    currentListType = 1;
                    tvAll.setTextColor(getResources().getColor(R.color.colorClick));
                    tvAll.setCompoundDrawables(null, null, drawableUp, null);
                    // The category list is not shown here; onSuccess makes it visible when the
                    // categories arrive.
                    presenter.getGoodsCategory();
                } else {
                    currentListType = -1;
                    lvtype.setVisibility(View.GONE);
                }

                break;
            //产地筛选
            case R.id.fragment_goodslist_producing_area_tv:
                // Works like the category tab: the area list is shown by onSuccess after
                // getProductArea returns.
                btnReset();
                if (currentListType != 2) {
                    currentListType = 2;
                    tvArea.setTextColor(getResources().getColor(R.color.colorClick));
                    tvArea.setCompoundDrawables(null, null, drawableUp, null);
                    presenter.getProductArea(1);
                } else {
                    currentListType = -1;
                    lvArea.setVisibility(View.GONE);
                }
                break;
            case R.id.fragment_goodslist_new_tv:
                // Unlike the other tabs, the sort tab neither calls btnReset nor switches its
                // arrow to up.
                if (currentListType != 0) {
                    currentListType = 0;
                    // The two options are rebuilt on every open, so the list never holds
                    // duplicates.
                    sendTypeBeans.clear();
                    sendTypeBeans.add(new SendTypeBean("1", "新上架排序"));
                    sendTypeBeans.add(new SendTypeBean("2", "累计销量排序"));
                    adapterSendType.notifyDataSetChanged();
                    lvtype.setVisibility(View.GONE);
                    lvSendType.setVisibility(View.VISIBLE);
                    lvArea.setVisibility(View.GONE);
                } else {
                    currentListType = -1;
                    lvSendType.setVisibility(View.GONE);
                }

                break;
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // For example, with lastPage 3, loads ask for page 2, then page 3, and the next call shows
        // that there is no more data.
        if (page < lastPage) {
            page++;
            presenter.getGoodsListFind(bean, page, limit);
        } else {
            xRecyclerView.noMoreLoading();
        }

    }

    /**
     * Colours each tab grey while its label still equals its default text and highlighted once a
     * choice has replaced it, then points every arrow down, so it also closes the up-arrow state
     * of whichever tab was open.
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

        if (TextUtils.equals(tvNew.getText().toString(), "新上架排序")) {
            tvNew.setTextColor(getResources().getColor(R.color.colorText_c0c0c0));
        } else {
            tvNew.setTextColor(getResources().getColor(R.color.colorClick));
        }


        tvAll.setCompoundDrawables(null, null, drawableDown, null);
        tvArea.setCompoundDrawables(null, null, drawableDown, null);
        tvNew.setCompoundDrawables(null, null, drawableDown, null);

    }
}
