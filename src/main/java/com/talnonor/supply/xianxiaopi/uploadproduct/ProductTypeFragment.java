/*
 * Shows the groups nested under one top-level product category and broadcasts the user's pick.
 * newInstance packs a tab index, the category title, its type id and the full category list into
 * the arguments. initFragment reads them back, and initAdapter builds a ProductTypeListAdapter
 * over the children of the entry whose name equals the title. A tap on a nested item sends an
 * Intent with action my_action carrying the chosen name, three type ids and the tab index.
 * clearChecked resets the check flags under the entry at that index.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

import java.io.Serializable;
import java.util.List;

public class ProductTypeFragment extends BaseFragment {

    private List<ProductTypeInfo.DataBean> dataBeanList;
    private ProductTypeListAdapter adapter;
    private String title;
    private int type_id_one;
    private int curIndex;

    @BindView(R.id.xr_product_type)
    XRecyclerView xRecyclerView;

    public static ProductTypeFragment newInstance(int index, String title, int type_id, List<ProductTypeInfo.DataBean> list) {

        Bundle args = new Bundle();
        ProductTypeFragment fragment = new ProductTypeFragment();
        args.putInt("index",index);
        args.putString("title",title);
        args.putInt("type_id",type_id);
        // The cast requires a serializable list implementation such as ArrayList; any other list
        // throws ClassCastException here.
        args.putSerializable("list", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_product_type;
    }

    @Override
    protected void initFragment() {
        // Views are bound first because initAdapter uses xRecyclerView.
        ButterKnife.bind(this, rootView);

        Bundle arguments = getArguments();
        curIndex = arguments.getInt("index");

        if(arguments != null){
            this.title = arguments.getString("title");
            this.type_id_one = arguments.getInt("type_id");
            this.dataBeanList = (List<ProductTypeInfo.DataBean>) arguments.getSerializable("list");

        }

        initAdapter();
    }

    /**
     * 初始化adapter
     */
    private void initAdapter(){


        for(int i = 0;i < dataBeanList.size(); i++) {

            // Each matching entry replaces the adapter, so with duplicate names the last match
            // wins. The title must match at least one entry, because setOnClick below is called on
            // the adapter without a null check.
            if(title.equals(dataBeanList.get(i).getType_name())){

                adapter = new ProductTypeListAdapter(context,dataBeanList.get(i).getChild());
                adapter.setIsAnimate(false);
            }
        }

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setAdapter(adapter);

        adapter.setOnClick(new ProductTypeListAdapter.OnClick() {
            // This field belongs to the listener and keeps its value between taps. It starts at 0
            // and becomes type_id_one once that id is found in the list; otherwise 0 is sent.
            private int typeIdOneSelected;
            @Override
            public void onItemClick(int position, String title, String name, int type_id_two, int type_id_three) {
                for(int i = 0;i < dataBeanList.size(); i++){
                    if(type_id_one == dataBeanList.get(i).getType_id()){
                        typeIdOneSelected = type_id_one;
                    }
                }
                Intent intent = new Intent("my_action");
                intent.putExtra("data",name);
                intent.putExtra("type_id_one",typeIdOneSelected);
                intent.putExtra("type_id_two",type_id_two);
                intent.putExtra("type_id_three",type_id_three);
                intent.putExtra("select_index",curIndex);
                // The selection leaves this fragment only as a broadcast, which reaches any
                // receiver registered for my_action.
                context.sendBroadcast(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 将产品分类前面的对勾设为false
     */
    public void clearChecked() {
        if (dataBeanList == null) {
            return;
        }
        // Uses the tab index from the arguments to pick the top-level entry, then clears every
        // nested item flag below it, skipping null entries and null child lists.
        List<ProductTypeInfo.DataBean.ChildBeanX> child = dataBeanList.get(curIndex).getChild();

        if (child == null) {
            return;
        }
        for (int k = 0; k < child.size(); k++) {
            if (child.get(k) == null) {
                continue;
            }
            if (child.get(k).getChild() == null) {
                continue;
            }
            for (int c = 0; c < child.get(k).getChild().size(); c++) {
                if (child.get(k).getChild().get(c) == null) {
                    continue;
                }
                child.get(k).getChild().get(c).setCheck(false);
            }
        }
        // adapter is still null before initFragment runs, so the refresh is skipped in that case.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }
}
