/*
 * Collects options-picker settings into one PickerOptions, and build hands that same object to a
 * new OptionsPickerView. Each setter returns the builder, so calls chain.
 */
package com.talnonor.supply.commonlibrary.pickerview.builder;

import android.content.Context;

import com.talnonor.supply.commonlibrary.pickerview.configure.PickerOptions;
import com.talnonor.supply.commonlibrary.pickerview.listener.CustomListener;
import com.talnonor.supply.commonlibrary.pickerview.listener.OnOptionsSelectListener;
import com.talnonor.supply.commonlibrary.pickerview.view.OptionsPickerView;

/**
 * 条件选择器的构建者
 */
public class OptionsPickerBuilder {

    private final PickerOptions mPickerOptions = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mPickerOptions.context = context;
        mPickerOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        mPickerOptions.layoutRes = res;
        mPickerOptions.customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        mPickerOptions.cancelable = cancelable;
        return this;
    }

    /**
     * The call site chooses T. Calling build twice gives two views that share one options object,
     * so later setter calls reach values they read late, such as cancelable at first show.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mPickerOptions);
    }
}
