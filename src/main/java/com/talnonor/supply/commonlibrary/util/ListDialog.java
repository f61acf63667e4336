/*
 * Shows a list of strings in a RecyclerView inside a dialog pinned to the bottom of the screen at
 * full width. The list and context are kept at construction; the views and adapter are built in
 * onCreate, which runs on the first show(). Item taps go to an optional listener, which may be set
 * before or after showing.
 */
package com.talnonor.supply.commonlibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnonor.supply.commonlibrary.R;

import java.util.ArrayList;

public class ListDialog extends Dialog {

    private Context context;

    private RecyclerView recyclerView;
    private ListDialogAdapter adapter;
    private ArrayList<String> listDatas;

    //自定义点击回调类
    public interface onDialogItemClickListener {
        void onItemClick(int position);
    }

    //声明回调的全局变量
    public onDialogItemClickListener listener;

    //定义初始化的构造函数
    public ListDialog(@NonNull Context context,ArrayList<String> listDatas) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // The same list object is handed to the adapter in initView.
        this.listDatas = listDatas;
    }

    //重写onCreate方法，加载自定义dialog布局文件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        // Touches outside do not close the dialog; an item click does not close it either.
        setCanceledOnTouchOutside(false);
        initView();
    }

    //初始化界面工作
    private void initView() {
        // Must run after setContentView, or findViewById finds no RecyclerView.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ListDialogAdapter(R.layout.item_dialog_list, listDatas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read at click time, so taps before a listener is set are ignored.
                if (listener != null){
                    listener.onItemClick(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ListDialog setOnDialogItemClickListener(onDialogItemClickListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(), once onCreate has run and the
        // window is set up.
        super.show();
        //设置窗口尺寸与位置
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Removing the decor padding lets MATCH_PARENT reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }
}
