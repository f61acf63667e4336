// Stand-in for flowlayout's TagAdapter (com.zhy.view.flowlayout), a small replacement written from the app's
// callers: a list of items and the view that shows each one as a tag.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) { this.data = data == null ? new ArrayList<T>() : data; }

    public int getCount() { return data.size(); }

    public T getItem(int position) { return data.get(position); }

    public abstract View getView(FlowLayout parent, int position, T t);
}
