/*
 * Plain mutable settings shared by reference: a builder writes the public fields, and the picker
 * view built from it keeps the same object. The view reads style and time fields while it is being
 * constructed, and reads the listeners and cancelable later.
 */
package com.talnonor.supply.commonlibrary.pickerview.configure;

import android.content.Context;

import com.talnonor.supply.commonlibrary.pickerview.listener.CustomListener;
import com.talnonor.supply.commonlibrary.pickerview.listener.OnOptionsSelectListener;
import com.talnonor.supply.commonlibrary.pickerview.listener.OnTimeSelectChangeListener;
import com.talnonor.supply.commonlibrary.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * What a builder collects and a picker view is made from.
 */
public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;

    /**
     * 0 means no custom layout, so BasePickerView builds a plain white one instead.
     */
    public int layoutRes;
    public CustomListener customListener;
    public boolean cancelable = true;

    // 时间选择：年月日时分秒是否显示，当前、起止时间
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * Both arrays have six slots in year-to-second order, holding nulls and zeros until a builder
     * replaces them.
     */
    public String[] labels = new String[6];
    public int[] xOffsets = new int[6];

    public int textSizeContent = 16;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isCenterLabel = true;
}
