/*
 * A subclass creates its holders, typically with setLayout. If it overrides onBindViewHolder, it
 * keeps the fade-in and the click wiring only by calling super. The list is kept by reference, so
 * getItemCount follows in-place changes, but a notify call is still needed to redraw; a null list
 * counts as empty.
 */
package com.talnonor.supply.commonlibrary.util.XRecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.List;

/**
 * Base adapter of the lists: counts the very list it was given (callers change it in place),
 * wires the row click and, unless switched off, fades each bound row in.
 */
public abstract class XBaseAdapter extends RecyclerView.Adapter<XBaseAdapter.BaseViewHolder> {

    protected Context mContext;
    protected List<?> mList;
    private boolean isAnimate = true;
    private OnItemClickListener onItemClickListener;

    public XBaseAdapter(Context context, List<?> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * 加载条目布局，不添加到parent
     */
    public View setLayout(int layoutRes, ViewGroup parent) {
        // attachToRoot false: the parent only supplies layout params, because RecyclerView adds
        // the row itself.
        return LayoutInflater.from(mContext).inflate(layoutRes, parent, false);
    }

    /**
     * position is the data index; the row click reports it as is.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The fade runs on every bind, including when a recycled row is rebound during scrolling.
        if (isAnimate) {
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in));
        }
        // A new listener is set on each bind, and it reports the position passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setIsAnimate(boolean isAnimate) {
        this.isAnimate = isAnimate;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseViewHolder holder, View view, int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
