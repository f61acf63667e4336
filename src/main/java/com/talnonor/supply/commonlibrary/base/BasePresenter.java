package com.talnonor.supply.commonlibrary.base;

/**
 * Common part of every presenter.
 */
public interface BasePresenter {

    void unSubscribe();
}
