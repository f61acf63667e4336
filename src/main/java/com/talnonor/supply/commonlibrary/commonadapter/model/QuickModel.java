/*
 * Holds one object of any type, given at construction.
 */
package com.talnonor.supply.commonlibrary.commonadapter.model;

/**
 * 类说明：包装一条数据
 */
public class QuickModel {

    private Object data;

    public QuickModel(Object data) {
        this.data = data;
    }
}
