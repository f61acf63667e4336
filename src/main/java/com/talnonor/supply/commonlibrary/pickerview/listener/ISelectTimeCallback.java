/*
 * The callback takes no arguments, so a call only signals that something happened.
 */
package com.talnonor.supply.commonlibrary.pickerview.listener;

/**
 * 监听时间选择变化的接口
 */
public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
