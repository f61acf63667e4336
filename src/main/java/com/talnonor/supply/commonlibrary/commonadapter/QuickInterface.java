/*
 * Declares a single method, getType, returning an int for implementers.
 */
package com.talnonor.supply.commonlibrary.commonadapter;

/**
 * 接口类，定义抽象方法
 */
public interface QuickInterface {
    int getType();
}
