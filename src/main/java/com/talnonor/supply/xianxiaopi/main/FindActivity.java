/*
 * Lists goods in a two-column paged grid, filtered by category, origin area and shipping method
 * chosen from three tabs that each open a dropdown list. All filter state lives in the
 * GoodsListArgs bean: choosing a dropdown entry writes its id into bean, resets page to 1 and
 * requests the list again, and onSuccess tells responses apart by BaseOperation. currentListType
 * records which dropdown is open so a second tap on the same tab closes it, and btnReset recolors
 * the tabs from their labels. Launch extras can seed bean whole ("args") or set just the category
 * ("category").
 */
package com.talnonor.supply.xianxiaopi.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.talnonor.supply.xianxiaopi.product.CommonProductAdapter;
import com.talnonor.supply.xianxiaopi.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择货源页面
 *
 */

public class FindActivity extends BaseActivity implements FindGoodsView.View, View.OnClickListener, XRecyclerView.LoadingListener {

    private XRecyclerView lvtype;
    private XRecyclerView lvArea;
    private XRecyclerView lvSendType;
    private FindGoodsView.Presenter presenter;
    private XRecyclerView xRecyclerView;
    private int mRequestType=1;
    private TextView tvAll;
    private TextView tvArea;
    private TextView tvSendWay;
    private FindGoodsTypeAdapter adaptertype;
    private FindGoodsAreaAdapter adapterArea;
    private List<ProductTypeInfo.DataBean> datas;
    private List<AuthAreaInfo.DataBean.ProvinceBean> provinceDatas;
    private Drawable drawableUp,drawableDown;
    /**
     * Which dropdown is open: 0 category, 1 area, 2 shipping method, -1 none.
     */
    private int currentListType=-1;
    private List<GoodListInfo.DataBeanX.DataBean> dataBeanList;
    /**
     * page is the last page requested, limit the page size sent with every request, and lastPage
     * comes from the latest list response; onLoadMore compares page with it.
     */
    private int page=1,limit=10,lastPage;
    private CommonProductAdapter productAdapter;
    /**
     * Holds every current filter and is reused for every list request, so a filter chosen in one
     * dropdown stays in force when another one changes.
     */
    private GoodsListArgs bean;
    private ImageView back;
    private EditText editText;
    private String keyword,send_type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_findgoods);
        initView();
        initData();
        setListenter();
        initAdapter();
    }

    private void initView() {
        presenter=new FindGoodsPresenter(this,this);
        datas=new ArrayList<>();
        provinceDatas=new ArrayList<>();
        sendTypeBeans=new ArrayList<>();

        drawableUp=getResources().getDrawable(R.mipmap.ic_triangle_up);
        drawableDown=getResources().getDrawable(R.mipmap.ic_triangle_down);

        // setCompoundDrawables draws with the drawable's own bounds, so both arrows need explicit
        // bounds or they would take no space.
        drawableUp.setBounds(0, 0, 21,12);
        drawableDown.setBounds(0, 0, 21,12);

        lvtype = (XRecyclerView) rootView.findViewById(R.id.fragment_goodslist_type_lv);
        lvArea = (XRecyclerView) rootView.findViewById(R.id.fragment_goodslist_area_lv);
        lvSendType = (XRecyclerView) rootView.findViewById(R.id.fragment_goodslist_sendType_lv);
        xRecyclerView = (XRecyclerView) rootView.findViewById(R.id.xr_product);

        tvAll = (TextView)rootView.findViewById(R.id.fragment_goodslist_all_tv);
        tvArea = (TextView)rootView.findViewById(R.id.fragment_goodslist_producing_area_tv);
        tvSendWay = (TextView)rootView.findViewById(R.id.fragment_goodslist_sendway_tv);

        back = (ImageView) rootView.findViewById(R.id.img_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        xRecyclerView.requestFocus();

        editText = (EditText)rootView.findViewById(R.id.title_search_et);
    }

    private void initData() {
        dataBeanList=new ArrayList<>();
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.mipmap.icon_font_downgrey);
        xRecyclerView.setItemAnimator(XRecyclerView.ItemType.FadeInLeft);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);
        // Without an "args" extra a default bean is built; a "category" extra from
        // CategoryListActivity then overrides only the type id and shows that category's name
        // highlighted in the category tab.
        bean= (GoodsListArgs) getIntent().getSerializableExtra("args");
        ProductTypeInfo.DataBean.ChildBeanX.ChildBean bean3= (ProductTypeInfo.DataBean.ChildBeanX.ChildBean) getIntent().getSerializableExtra("category");
        if (bean==null){
            bean=new GoodsListArgs("","","","0","","");
        }
        if (bean3!=null){
            bean.setType_id("" + bean3.getType_id());
            tvAll.setText(bean3.getType_name());
            tvAll.setTextColor(getResources().getColor(R.color.colorClick));
        }
        // The first page is requested with whatever filters the extras set.
        presenter.getGoodsListFind(bean,page,limit);
    }

    private void setListenter() {
        tvAll.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        tvSendWay.setOnClickListener(this);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyword is placed in bean with this first-page request and stays there, so
                // later filter and paging requests keep searching for it.
                // The listener returns true for every action, consuming it even when it is not a
                // search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    keyword = editText.getText().toString();
                    bean.setKeyword(keyword);
                    page = 1;
                    presenter.getGoodsListFind(bean,page,limit);
                    hideKeyboard(editText);
                }
                return true;
            }
        });

    }

    private void initAdapter() {
        productAdapter=new CommonProductAdapter(this,dataBeanList,2);
        xRecyclerView.setLayoutManager(new GridLayoutManager(this,2, GridLayoutManager.VERTICAL,false));
        xRecyclerView.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder viewHolder, View view, int posi) {
                // posi indexes dataBeanList directly, which holds all loaded pages in order.
                Intent intent =new Intent(FindActivity.this,ProductDetailActivity.class);
                intent.putExtra("goods_id",dataBeanList.get(posi).getGoods_id());
                intent.putExtra("select_type", 2);
                startActivity(intent);
            }
        });

        adapterSendType = new FindGoodsSendTypeAdapter(this, sendTypeBeans);
        lvSendType.setLayoutManager(new LinearLayoutManager(this));
        lvSendType.setAdapter(adapterSendType);
        adapterSendType.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder viewHolder, View view, int posi) {
                // All three dropdown handlers follow the same order: set the tab label first so
                // btnReset colors it from the new text, then restart at page 1, close the
                // dropdown, mark none open and store the id in bean. Choosing the leading
                // placeholder entry restores the grey label and stores id 0.
                tvSendWay.setText(sendTypeBeans.get(posi).getContent());
                btnReset();
                page=1;
                lvSendType.setVisibility(View.GONE);
                currentListType=-1;
                bean.setSend_type(sendTypeBeans.get(posi).getId() + "");
                presenter.getGoodsListFind(bean,page,limit);
            }
        });

        adapterArea=new FindGoodsAreaAdapter(this,provinceDatas);
        lvArea.setLayoutManager(new LinearLayoutManager(this));
        lvArea.setAdapter(adapterArea);
        adapterArea.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder viewHolder, View view, int posi) {
                tvArea.setText(provinceDatas.get(posi).getRegion_name());
                btnReset();
                page=1;
                lvArea.setVisibility(View.GONE);
                currentListType=-1;
                bean.setCity_id(provinceDatas.get(posi).getRegion_id() + "");
                presenter.getGoodsListFind(bean,page,limit);
            }
        });

        adaptertype=new FindGoodsTypeAdapter(this,datas);
        lvtype.setLayoutManager(new LinearLayoutManager(this));
        lvtype.setAdapter(adaptertype);
        adaptertype.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder viewHolder, View view, int posi) {
                tvAll.setText(datas.get(posi).getType_name());

                btnReset();
                page=1;
                lvtype.setVisibility(View.GONE);
                currentListType=-1;
                bean.setType_id(datas.get(posi).getType_id() + "");
                presenter.getGoodsListFind(bean,page,limit);
            }
        });
    }

    @Override
    public void setPresenter(FindGoodsView.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object object) {
        // The category dropdown is rebuilt with a leading "全部分类" entry of id 0, and only this
        // response makes it visible, so the tab click shows it once the request returns. The other
        // dropdowns are closed so only one shows at a time.
        if (operation.equals(BaseOperation.PRODUCT_TYPE)){
            if (object!=null){
                ProductTypeInfo.DataBean tb=new ProductTypeInfo.DataBean();
                datas.clear();
                tb.setType_name("全部分类");
                tb.setType_id(0);
                datas.add(tb);
                datas.addAll(((ProductTypeInfo)object).getData());
                lvtype.setVisibility(View.VISIBLE);
                lvSendType.setVisibility(View.GONE);
                lvArea.setVisibility(View.GONE);
                adaptertype.notifyDataSetChanged();
            }
        }else if (operation.equals(BaseOperation.GOOD_LIST)){
            GoodListInfo goodListInfo= (GoodListInfo) object;
            // Page 1 means a new search or filter, so earlier results are replaced; later pages
            // append. With lastPage 3 and limit 10, pages 1, 2 and 3 build one list of up to 30
            // items.
            if (page==1){
                dataBeanList.clear();
            }
            lastPage=goodListInfo.getData().getLast_page();
            dataBeanList.addAll(goodListInfo.getData().getData());
            productAdapter.notifyDataSetChanged();
            // Both indicators are stopped, whichever of them is showing.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();

        }else if (operation.equals(BaseOperation.AUTH_AREA)){
            // Area entries are the children of the first element in the response data, behind a
            // leading "产地筛选" entry of id 0; this response is also what makes the area dropdown
            // visible.
            AuthAreaInfo.DataBean.ProvinceBean q=new AuthAreaInfo.DataBean.ProvinceBean();
            provinceDatas.clear();
            q.setRegion_name("产地筛选");
            q.setRegion_id(0);
            provinceDatas.add(q);
            if (!((AuthAreaInfo)object).getData().isEmpty()) {
                provinceDatas.addAll(((AuthAreaInfo)object).getData().get(0).getChild());
            }
            lvtype.setVisibility(View.GONE);
            lvSendType.setVisibility(View.GONE);
            lvArea.setVisibility(View.VISIBLE);
            adapterArea.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(BaseOperation operation, String msg) {
        if (operation.equals(BaseOperation.GOOD_LIST)){
            if (page>1){
                page--;
            }
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_goodslist_type_lv:
                if (lvtype.getVisibility()== View.VISIBLE){
                    lvtype.setVisibility(View.GONE);
                }
                if (lvArea.getVisibility()== View.VISIBLE){
                    lvArea.setVisibility(View.GONE);
                }

                btnReset();

            case R.id.fragment_goodslist_all_tv:
                btnReset();
                // First tap opens: the tab is highlighted with an up arrow and the categories are
                // requested, and the list appears when onSuccess gets PRODUCT_TYPE. A second tap
                // while it is open closes it.
                if (currentListType!=0) {
                    currentListType = 0;
                    tvAll.setTextColor(getResources().getColor(R.color.colorClick));
                    tvAll.setCompoundDrawables(null, null, drawableUp, null);
                    presenter.getGoodsCategory();
                }else {
                    currentListType = -1;
                    lvtype.setVisibility(View.GONE);
                }
                break;
            case R.id.fragment_goodslist_producing_area_tv:
                btnReset();
                // Same toggle as the category tab, with the area list requested and shown by the
                // AUTH_AREA response.
                if (currentListType!=1) {
                    currentListType = 1;
                    tvArea.setTextColor(getResources().getColor(R.color.colorClick));
                    tvArea.setCompoundDrawables(null, null, drawableUp, null);
                    presenter.getProductArea(1);
                }else {
                    currentListType = -1;
                    lvArea.setVisibility(View.GONE);
                }
                break;
            case R.id.fragment_goodslist_sendway_tv:
                btnReset();
                // The shipping options are fixed, so they are built locally and shown at once with
                // no request; the entry with id "0" carries the placeholder label that btnReset
                // treats as no filter.
                if (currentListType!=2) {
                    currentListType = 2;
                    sendTypeBeans.clear();
                    sendTypeBeans.add(new SendTypeBean("0", "发货方式"));
                    sendTypeBeans.add(new SendTypeBean("1", "一件代发"));

                    adapterSendType.notifyDataSetChanged();
                    lvtype.setVisibility(View.GONE);
                    lvSendType.setVisibility(View.VISIBLE);
                    lvArea.setVisibility(View.GONE);
                }else {
                    currentListType = -1;
                    lvSendType.setVisibility(View.GONE);
                }
                break;
            case R.id.img_back:
                finish();
            default:
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // With lastPage 3, load-more calls fetch pages 2 and 3, and the next call finds page equal
        // to lastPage and stops loading. Before any list response lastPage is 0, so a load-more
        // then stops at once.
        if (page<lastPage){
            page++;
            presenter.getGoodsListFind(bean,page,limit);

        }else { //加载完成isnomore
            xRecyclerView.noMoreLoading();
        }

    }
    private List<SendTypeBean>sendTypeBeans;
    private FindGoodsSendTypeAdapter adapterSendType;

    /**
     * A tab whose label still equals its placeholder text turns grey, and any other label gets the
     * highlight color; all three arrows go back to pointing down. The color is derived from the
     * label text alone, not from bean.
     */
    private void btnReset(){
        if (TextUtils.equals(tvAll.getText().toString(),"全部分类")){
            tvAll.setTextColor(getResources().getColor(R.color.colorText_c0c0c0));
        }else {
            tvAll.setTextColor(getResources().getColor(R.color.colorClick));
        }

        if (TextUtils.equals(tvArea.getText().toString(),"产地筛选")){
            tvArea.setTextColor(getResources().getColor(R.color.colorText_c0c0c0));
        }else {
            tvArea.setTextColor(getResources().getColor(R.color.colorClick));
        }

        if (TextUtils.equals(tvSendWay.getText().toString(),"发货方式")){
            tvSendWay.setTextColor(getResources().getColor(R.color.colorText_c0c0c0));
        }else {
            tvSendWay.setTextColor(getResources().getColor(R.color.colorClick));
        }
        tvAll.setCompoundDrawables(null,null, drawableDown,null);
        tvArea.setCompoundDrawables(null,null, drawableDown,null);
        tvSendWay.setCompoundDrawables(null,null, drawableDown,null);
    }
}
