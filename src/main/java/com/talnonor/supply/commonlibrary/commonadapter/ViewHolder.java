package com.talnonor.supply.commonlibrary.commonadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.IdRes;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.R;
import com.talnonor.supply.commonlibrary.commonadapter.quick.Quick;

import java.lang.reflect.Field;

/**
 * 类说明：ViewHolder,优化成使用SparseArray存储View的方式
 */
public class ViewHolder {

    private View itemView;
    private SparseArray<View> cacheViews; // 缓存的View

    /**
     * 构造方法
     *
     * @param itemView     parentView
     * @param cacheInitNum 缓存的数目
     */
    public ViewHolder(View itemView, int cacheInitNum) {
        this.itemView = itemView;
        this.cacheViews = new SparseArray<>(cacheInitNum);
    }

    public View getParentView() {
        return itemView;
    }

    /**
     * 通过控件Id获取View
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId) {

        // 先从缓存中取View，如果取到为空，从itemView中取View，若View不为空，则加入缓存
        View view = cacheViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                cacheViews.put(viewId, view);
            }
        }

        return (T) view;
    }

    /**
     * 通过控件Id的名称反射获取View
     *
     * @param resIdName
     * @param <T>
     * @return
     */
    public <T extends View> T getView(String resIdName) {
        if (resIdName != null) {
            Field field = null;
            try {
                field = R.id.class.getDeclaredField(resIdName);
                field.setAccessible(true);
                int viewId = field.getInt(R.id.class);
                return getView(viewId);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 设置View的可见性
     *
     * @param viewId     控件Id
     * @param visibility 可见性
     * @return ViewHolder
     */
    public ViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    /**
     * 设置check的选中状态
     *
     * @param viewId      控件Id
     * @param isChelcked false 不选中，否则选中
     * @return ViewHolder
     */
    public ViewHolder setChecked(int viewId, boolean isChelcked) {
        View view = getView(viewId);
        ((CheckBox) view).setChecked(isChelcked);
        return this;
    }

    /**
     * 设置Background
     *
     * @param viewId     控件Id
     * @param background 背景Id
     * @return ViewHolder
     */
    public ViewHolder setBg(int viewId, int background) {
        View view = getView(viewId);
        view.setBackgroundResource(background);
        return this;
    }

    /**
     * 设置字符串/文本
     *
     * @param viewId 控件Id
     * @param value  字符串
     * @return ViewHolder
     */
    public ViewHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public ViewHolder setText(int viewId, SpannableString value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * 设置字符串/文本
     *
     * @param resIdName 控件Id的名称
     * @param value     文本
     * @return ViewHolder
     */
    public ViewHolder setText(String resIdName, String value) {
        TextView view = getView(resIdName);
        view.setText(value);
        return this;
    }

    public ViewHolder setTextColorResource(int viewId ,@IdRes int resource){
        TextView view = getView(viewId);
        view.setTextColor(getParentView().getContext().getResources().getColor(resource));
        return this;
    }


    /**
     * 设置图片
     *
     * @param viewId
     * @param resId
     * @return
     */
    public ViewHolder setImg(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImg(int viewId, Bitmap resBitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(resBitmap);
        return this;
    }

    /**
     * 设置图片
     *
     * @param viewId
     * @param url
     * @return
     */
    public ViewHolder setImg(Context context, int viewId, String url) {

        if (!"".equals(url) && url != null) { // 地址为空时不加载
            ImageView view = getView(viewId);
            Quick.get().load(context, url, view);
        }

        return this;
    }

    /**
     * 为控件设置Tag和点击监听器
     *
     * @param viewId
     * @param listener
     * @param tag
     * @return
     */
    public ViewHolder setLis(int viewId, View.OnClickListener listener, Object tag) {
        getView(viewId).setTag(R.string.quick_key, tag);
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * 为控件设置点击监听器
     *
     * @param viewId
     * @param listener
     * @return
     */
    public ViewHolder setLis(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * 设置Tag
     *
     * @param viewId
     * @param tag
     * @return
     */
    public ViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(R.string.quick_key, tag);
        return this;
    }

    /**
     * 得到Tag
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T> T getTag(int viewId) {
        return (T) getView(viewId).getTag(R.string.quick_key);
    }

}
