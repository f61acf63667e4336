/*
 * Adapter for ListView or GridView over the caller's list. A row is inflated from layoutRes only
 * when no recycled row is offered, and its ViewHolder is stored in the row's tag under a fixed
 * key. The subclass fills each row through bindData4View.
 */
package com.talnonor.supply.commonlibrary.commonadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talnonor.supply.commonlibrary.R;

import java.util.List;

/**
 * 类说明：通用适配器 for ListView/GridView: one layout per row, its ViewHolder kept on the row;
 * counts the very list it was given.
 */
public abstract class QuickTypeAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;
    private int layoutRes;

    public QuickTypeAdapter(Context context, List<T> list, int layoutRes) {
        this.context = context;
        this.list = list;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = new ViewHolder(convertView, 8);
            // The keyed tag leaves the row's plain tag free for other uses.
            convertView.setTag(R.string.quick_key, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.string.quick_key);
        }
        T data = getItem(position);
        // Items that do not implement QuickInterface are bound with type 0.
        int viewType = data instanceof QuickInterface ? ((QuickInterface) data).getType() : 0;
        bindData4View(holder, data, viewType, position);
        return convertView;
    }

    /**
     * 为条目填充数据
     */
    public abstract void bindData4View(ViewHolder holder, T data, int viewType, int position);
}
