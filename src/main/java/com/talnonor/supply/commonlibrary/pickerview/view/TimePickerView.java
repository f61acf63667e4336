/*
 * Builds six wheels in year, month, day, hour, minute, second order, each listing consecutive
 * numbers, then sets them from the options date. Year and month changes rebuild the day list for
 * that month, and every change can notify a listener with getTime. Positions map to values by
 * offset: the year is startYear plus the position, the month is the position itself, and the day
 * is the position plus one.
 */
package com.talnonor.supply.commonlibrary.pickerview.view;

import android.view.View;

import com.talnonor.supply.commonlibrary.R;
import com.talnonor.supply.commonlibrary.pickerview.adapter.ArrayWheelAdapter;
import com.talnonor.supply.commonlibrary.pickerview.configure.PickerOptions;
import com.talnonor.supply.commonlibrary.wheelview.listener.OnItemSelectedListener;
import com.talnonor.supply.commonlibrary.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间选择器：year, month, day, hour, minute and second wheels (those the type shows), years
 * within the range; returnData hands the chosen time to the listener.
 */
public class TimePickerView extends BasePickerView {

    private final WheelView[] wheels = new WheelView[6];
    private final int startYear;
    private final int endYear;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions, R.id.timepicker);
        startYear = pickerOptions.startDate != null ? pickerOptions.startDate.get(Calendar.YEAR) : 1900;
        endYear = pickerOptions.endDate != null ? pickerOptions.endDate.get(Calendar.YEAR) : 2100;
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        // Each wheel's span above its first value. With the default years 1900 and 2100 the year
        // wheel has 201 entries. Months list 1 to 12, days list 1 to 31 until updateDays trims
        // them, and hours list 0 to 23.
        int[] ends = {endYear - startYear, 11, 30, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            wheels[i] = findWheel(ids[i]);
            // The year starts at startYear, month and day at 1, and hour, minute and second at 0.
            wheels[i].setAdapter(new ArrayWheelAdapter<>(range(i == 0 ? startYear : i < 3 ? 1 : 0, (i == 0 ? startYear : i < 3 ? 1 : 0) + ends[i])));
            wheels[i].setLabel(pickerOptions.labels[i]);
            wheels[i].setTextXOffset(pickerOptions.xOffsets[i]);
            wheels[i].setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
            // A final copy of the test is needed because the listener cannot capture the loop
            // variable i; only year and month changes alter the number of days.
            final boolean changesDays = i < 2;
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (changesDays) {
                        updateDays();
                    }
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
                    }
                }
            });
        }
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * Day wheel holds the days of the chosen month.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Keeps the day position but caps it at the month's last day: day 31 (position 30) moved
        // to February 2023 becomes position 27, the 28th.
        int day = Math.min(wheels[2].getCurrentItem(), days - 1);
        wheels[2].setAdapter(new ArrayWheelAdapter<>(range(1, days)));
        wheels[2].setCurrentItem(day);
    }

    public void setDate(Calendar date) {
        int year = Math.max(startYear, Math.min(endYear, date.get(Calendar.YEAR)));
        wheels[0].setCurrentItem(year - startYear);
        wheels[1].setCurrentItem(date.get(Calendar.MONTH));
        wheels[2].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        // Year and month are set before updateDays so it sizes the day list for the target month.
        // Hidden wheels still take the date's values, so a hidden hour wheel keeps the date's hour
        // in getTime.
        updateDays();
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(date.get(Calendar.SECOND));
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, including milliseconds, so the returned Date carries only the
        // six wheel values.
        calendar.clear();
        calendar.set(startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem() + 1,
                wheels[3].getCurrentItem(), wheels[4].getCurrentItem(), wheels[5].getCurrentItem());
        return calendar.getTime();
    }

    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), null);
        }
    }
}
