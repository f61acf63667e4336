package com.talnonor.supply.commonlibrary.pickerview.listener;

/**
 * 弹窗关闭的监听
 */
public interface OnDismissListener {
    /**
     * 关闭的监听
     */
    void onDismiss(Object o);
}
