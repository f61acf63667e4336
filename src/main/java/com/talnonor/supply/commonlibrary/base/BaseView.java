package com.talnonor.supply.commonlibrary.base;

/**
 * Common part of every view: the presenter hands each result back with the operation it belongs to.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

    void onSuccess(BaseOperation operation, Object data);

    void onFail(BaseOperation operation, String msg);
}
