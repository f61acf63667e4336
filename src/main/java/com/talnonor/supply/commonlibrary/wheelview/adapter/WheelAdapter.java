package com.talnonor.supply.commonlibrary.wheelview.adapter;

/**
 * Contract between a wheel and its data; index and indexOf should agree for every item.
 */
public interface WheelAdapter<T> {

    /**
     * 获取Item条目个数.
     *
     * @return item count
     */
    int getItemsCount();

    /**
     * 根据索引获取相应的Item.
     *
     * @param index 索引
     * @return Item数据
     */
    T getItem(int index);

    /**
     * 根据Item获取相应的索引
     */
    int indexOf(T o);
}
