/*
 * Shows a three-level product category browser: the left list holds top-level categories, the
 * right list holds the second-level categories of the selected top level, and each right row
 * embeds a grid of its third-level categories. The presenter fetches the category tree, onSuccess
 * fills both backing lists and selects the first top level, and clicks on the left list swap the
 * right list's contents. Tapping a third-level cell marks it selected and opens FindActivity with
 * that category as the "category" extra. The three select fields are the shared state that every
 * bind reads to decide highlight colors.
 */
package com.talnonor.supply.xianxiaopi.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.commonadapter.QuickTypeAdapter;
import com.talnonor.supply.commonlibrary.commonadapter.ViewHolder;
import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.findgoods.FindGoodsPresenter;
import com.talnonor.supply.xianxiaopi.findgoods.FindGoodsView;
import com.talnonor.supply.xianxiaopi.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表页面
 *
 */

public class CategoryListActivity extends BaseActivity implements FindGoodsView.View{

    ListView        lvOnelevel;
    ListView        lvSublevel;


    private TextView tvSearch;
    FrameLayout back;
    private QuickTypeAdapter<ProductTypeInfo.DataBean> oneAdapter;
    private List<ProductTypeInfo.DataBean> oneLevelBeanList;
    private List<ProductTypeInfo.DataBean.ChildBeanX> subLevelBeanList;

    /**
     * Index of the highlighted top-level row; it starts at 0 so the first category shows as
     * selected once data arrives.
     */
    private int selectPosition=0;
    /**
     * Second- and third-level indexes together identify one grid cell, and -1 means none is
     * selected. Both must match for a highlight because every row's grid numbers its cells from 0.
     */
    private int selectSecondPosition=-1;
    private int selectThreePosition=-1;
    private QuickTypeAdapter<ProductTypeInfo.DataBean.ChildBeanX> subAdapter;
    private FindGoodsView.Presenter presenter;

    /**
     * The init order matters: initView creates the presenter and finds the views that initEvent
     * wires, and initData creates the top-level list that initAdapter hands to its adapter.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        initView();
        initData();
        initEvent();
        initAdapter();
    }

    private void initView() {
        presenter=new FindGoodsPresenter(this,this);
        lvOnelevel = findViewById(R.id.activity_category_one_lv);
        lvSublevel=findViewById(R.id.activity_category_sub_lv);
        back=findViewById(R.id.back);
        // The title's edit field is hidden, and the text view beside it serves only as a button
        // that opens SearchActivity.
        findViewById(R.id.title_search_et).setVisibility(View.GONE);
        tvSearch = findViewById(R.id.title_search_tv);
    }

    private void initData() {
        oneLevelBeanList=new ArrayList<>();
    }

    private void initEvent() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoryListActivity.this, SearchActivity.class);
                intent.putExtra("tag","home");
                intent.putExtra("is_search_order",false);
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        oneAdapter = new QuickTypeAdapter<ProductTypeInfo.DataBean>(this, oneLevelBeanList, R.layout.item_category_onelevel) {
            @Override
            public void bindData4View(ViewHolder holder, final ProductTypeInfo.DataBean dataBean, int viewType, final int pos) {
                holder.setText(R.id.textview, dataBean.getType_name());
                final TextView tv = (TextView) holder.getView(R.id.textview);
                // Rows are rebound on every notifyDataSetChanged, so colors are recomputed from
                // selectPosition rather than toggled.
                if (pos==selectPosition){
                    tv.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv.setTextColor(getResources().getColor(R.color.centerColor));
                }else {
                    tv.setBackgroundColor(getResources().getColor(R.color.colorText_f8f8f8));
                    tv.setTextColor(getResources().getColor(R.color.colorText_909090));
                }
                holder.getParentView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already selected row does nothing. Otherwise the right list
                        // is refilled in place from the tapped category's children, or left empty
                        // when it has none, so subAdapter keeps its same list instance.
                        if (pos!=selectPosition){
                            selectPosition=pos;
                            selectSecondPosition=-1;
                            selectThreePosition=-1;
                            oneAdapter.notifyDataSetChanged();
                            subLevelBeanList.clear();
                            if (dataBean.getChild()!=null&&dataBean.getChild().size()>0){
                                subLevelBeanList.addAll(dataBean.getChild());
                            }
                            subAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };

        // Created here, before any click can reach the top-level handler that clears and refills
        // it.
        subLevelBeanList=new ArrayList<>();
        subAdapter=new QuickTypeAdapter<ProductTypeInfo.DataBean.ChildBeanX>(this, subLevelBeanList, R.layout.item_category) {
            @Override
            public void bindData4View(ViewHolder holder, ProductTypeInfo.DataBean.ChildBeanX dataBean, int viewType, final int pos2) {
                holder.setText(R.id.item_category_tv,dataBean.getType_name());
                // Each bind gives the row's grid a fresh adapter over that row's own children;
                // pos2 is captured so a cell's highlight and click know which row they belong to.
                GridView gv=(GridView) holder.getView(R.id.item_category_gv);
                if (dataBean.getChild()!=null&&dataBean.getChild().size()>0) {
                    gv.setVisibility(View.VISIBLE);
                    gv.setAdapter(new QuickTypeAdapter<ProductTypeInfo.DataBean.ChildBeanX.ChildBean>(
                            CategoryListActivity.this, dataBean.getChild(), R.layout.item_category_thirdlevel
                    ){
                        public void bindData4View(ViewHolder holder, final ProductTypeInfo.DataBean.ChildBeanX.ChildBean threeLevelBean, int viewType, final int pos) {
                            holder.setText(R.id.textview, threeLevelBean.getType_name());

                            TextView tv = (TextView) holder.getView(R.id.textview);
                            // For example, after tapping the third cell of the second row,
                            // selectThreePosition is 2 and selectSecondPosition is 1, so only that
                            // cell gets the green background while cell 2 of other rows stays
                            // unselected.
                            if (pos == selectThreePosition&&selectSecondPosition==pos2) {
                                holder.setBg(R.id.textview,R.drawable.tvbg_green_10);
                                tv.setTextColor(Color.parseColor("#ffffff"));
                            } else {
                                holder.setBg(R.id.textview,R.drawable.tvbg_unselect_10);
                                tv.setTextColor(getResources().getColor(R.color.text_black));
                            }
                            holder.getParentView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectThreePosition = pos;
                                    selectSecondPosition=pos2;
                                    // Redrawing the right list rebinds every grid, which clears
                                    // the previous cell's highlight; FindActivity reads the cell
                                    // back with getSerializableExtra.
                                    subAdapter.notifyDataSetChanged();
                                    Intent intent=new Intent(CategoryListActivity.this,FindActivity.class);
                                    intent.putExtra("category",threeLevelBean);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                }else{
                    gv.setVisibility(View.GONE);
                }
            }
        };
        // Both adapters are attached before the category request, because onSuccess notifies both
        // of them.
        lvSublevel.setAdapter(subAdapter);
        lvOnelevel.setAdapter(oneAdapter);
        presenter.getGoodsCategory();
    }

    @Override
    public void setPresenter(FindGoodsView.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object object) {
        // The result is handled the same way whatever the operation. Both lists are cleared and
        // refilled in place, the first top level is selected and its children fill the right list;
        // a first category with no child list leaves the right side empty.
        List<ProductTypeInfo.DataBean>dd=object!=null?((ProductTypeInfo)object).getData():null;
        selectThreePosition=-1;
        selectPosition=0;
        oneLevelBeanList.clear();
        subLevelBeanList.clear();
        if (object!=null){
            oneLevelBeanList.addAll(dd);
            if (!oneLevelBeanList.isEmpty()&&oneLevelBeanList.get(0).getChild()!=null){
                subLevelBeanList.addAll(oneLevelBeanList.get(0).getChild());
            }
        }
        oneAdapter.notifyDataSetChanged();
        subAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(BaseOperation operation, String msg) {

    }


    /**
     * Every pause requests the categories again, and the resulting onSuccess resets the selection
     * to the first top level and clears the third-level highlight.
     */
    protected void onPause() {
        super.onPause();
        presenter.getGoodsCategory();
    }
}
