/*
 * Wraps each element of a list or array in a new QuickModel, keeping source order, and returns the
 * wrappers in a new ArrayList.
 */
package com.talnonor.supply.commonlibrary.commonadapter.helper;

import com.talnonor.supply.commonlibrary.commonadapter.model.QuickModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：泛型转换器,将泛型转换为QuickModel
 */
public class Convertor {

    public static <T> List<QuickModel> convert(List<T> list) {
        List<QuickModel> modelList = new ArrayList<>();
        for (T t : list) {
            modelList.add(new QuickModel(t));
        }

        return modelList;
    }

    /**
     * Same as the list form; an empty array gives an empty list, and a null array throws
     * NullPointerException in the loop.
     */
    public static <T> List<QuickModel> convert(T[] array) {
        List<QuickModel> modelList = new ArrayList<>();
        for (T t : array) {
            modelList.add(new QuickModel(t));
        }

        return modelList;
    }
}
