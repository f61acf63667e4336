/*
 * Lets a data object supply the text that a picker shows for it.
 */
package com.talnonor.supply.commonlibrary.wheelview.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
