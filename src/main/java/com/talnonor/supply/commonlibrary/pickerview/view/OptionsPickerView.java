/*
 * Runs up to three linked wheels over nested lists. setPicker loads all levels. A choice in the
 * first wheel reloads the second from options2Items and resets it to 0, and any first or second
 * choice reloads the third from options3Items at both current indexes. returnData reports the
 * three current indexes, not the items, and passes null as the fourth argument.
 */
package com.talnonor.supply.commonlibrary.pickerview.view;

import android.view.View;

import com.talnonor.supply.commonlibrary.R;
import com.talnonor.supply.commonlibrary.pickerview.adapter.ArrayWheelAdapter;
import com.talnonor.supply.commonlibrary.pickerview.configure.PickerOptions;
import com.talnonor.supply.commonlibrary.wheelview.listener.OnItemSelectedListener;
import com.talnonor.supply.commonlibrary.wheelview.view.WheelView;

import java.util.List;

/**
 * 条件选择器：up to three linked wheels (the second and third follow the choice before them);
 * returnData hands the three chosen indexes to the listener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions, R.id.optionspicker);
        wvOption1 = findWheel(R.id.options1);
        wvOption2 = findWheel(R.id.options2);
        wvOption3 = findWheel(R.id.options3);
        wvOption1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (options2Items != null) {
                    // options2Items needs one list per first-wheel item; index 2 makes
                    // options2Items.get(2) the new second wheel.
                    wvOption2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(index)));
                    // Reset to 0 before updateOptions3 reads the second wheel's index, so a
                    // position that was valid only in the old list is never used on the new one.
                    wvOption2.setCurrentItem(0);
                }
                updateOptions3();
            }
        });
        wvOption2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateOptions3();
            }
        });
    }

    private void updateOptions3() {
        if (options3Items != null) {
            // Indexes the third level by both current positions: first at 1 and second at 0 shows
            // options3Items.get(1).get(0).
            wvOption3.setAdapter(new ArrayWheelAdapter<>(options3Items.get(wvOption1.getCurrentItem()).get(wvOption2.getCurrentItem())));
            wvOption3.setCurrentItem(0);
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wvOption1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wvOption1.setCurrentItem(0);
        // A null level hides its wheel; passing only options1Items gives a single visible wheel.
        wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wvOption3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null) {
            wvOption2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(0)));
            wvOption2.setCurrentItem(0);
        }
        updateOptions3();
    }

    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(), wvOption2.getCurrentItem(), wvOption3.getCurrentItem(), null);
        }
    }
}
