/*
 * Drives the options picker and the time picker inside Robolectric dialogs. Each wheel is dragged
 * with Stub.drag, then returnData hands the current selection to the listener, which stores it in
 * chosen or chosenDate for the assertions. The first half checks that three linked wheels re-index
 * their dependent lists after each drag. The second half checks that the time picker adjusts the
 * day when the year changes.
 */
package com.talnonor.supply.commonlibrary.pickerview.view;

import android.app.Activity;
import android.app.Dialog;

import com.talnonor.supply.commonlibrary.R;
import com.talnonor.supply.commonlibrary.pickerview.builder.OptionsPickerBuilder;
import com.talnonor.supply.commonlibrary.pickerview.builder.TimePickerBuilder;
import com.talnonor.supply.commonlibrary.wheelview.view.WheelView;
import com.talnonor.supply.xianxiaopi.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PickerViewTest {

    /**
     * Written only by the picker listeners and read by the assertions after returnData.
     */
    private String chosen;
    private Date chosenDate;

    @Test
    public void linkedWheelsHandBackTheDraggedChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> provinces = Arrays.asList("A", "B");
        List<List<String>> cities = Arrays.asList(Arrays.asList("A1"), Arrays.asList("B1", "B2", "B3"));
        List<List<List<String>>> districts = Arrays.asList(
                Collections.singletonList(Arrays.asList("a")),
                Arrays.asList(Arrays.asList("b1"), Arrays.asList("b2"), Arrays.asList("b3x", "b3y")));
        // The listener gets indices, not values, so the string is rebuilt from the same lists the
        // picker was given.
        OptionsPickerView<String> picker = new OptionsPickerBuilder(activity,
                (o1, o2, o3, v) -> chosen = provinces.get(o1) + cities.get(o1).get(o2) + districts.get(o1).get(o2).get(o3))
                .setOutSideCancelable(false).build();
        picker.setPicker(provinces, cities, districts);
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Each drag settles on an item and refills the wheels after it.
        Stub.drag((WheelView) dialog.findViewById(R.id.options1), 1);
        Stub.drag((WheelView) dialog.findViewById(R.id.options2), 2);
        Stub.drag((WheelView) dialog.findViewById(R.id.options3), 1);
        // Trace: options1 +1 selects "B", whose cities are B1, B2 and B3. options2 +2 selects
        // index 2, "B3", whose districts are b3x and b3y. options3 +1 selects "b3y". Together that
        // gives "BB3b3y".
        picker.returnData();
        assertEquals("BB3b3y", chosen);

        // A day the next year's month lacks is moved to that month's last day.
        Calendar start = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February. The range 1900-02-01 to
        // 2200-02-01 holds both 2024 and 2025.
        start.set(1900, 1, 1);
        Calendar end = Calendar.getInstance();
        end.set(2200, 1, 1);
        Calendar date = Calendar.getInstance();
        // 2024 is a leap year, so 29 February exists. One year forward is 2025, whose February has
        // 28 days, hence the expected 2025-02-28.
        date.set(2024, Calendar.FEBRUARY, 29);
        TimePickerView timePicker = new TimePickerBuilder(activity, (d, v) -> chosenDate = d)
                .setRangDate(start, end).setDate(date).build();
        timePicker.show();
        Stub.drag((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.year), 1);
        timePicker.returnData();
        // The formatter uses the default time zone, the same one the Calendars were built in, so
        // the formatted day matches the selection.
        assertEquals("2025-02-28", new SimpleDateFormat("yyyy-MM-dd").format(chosenDate));
    }
}
