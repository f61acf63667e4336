/*
 * Robolectric tests of SampleDetailActivity. It loads a sample by its string id from the Stub
 * server and ships it with a tracking number. A successful ship writes status and tracking number
 * into the Stub samples table and finishes the activity. It also tells an open SampleLogsActivity
 * to reload from page 1. Refusals leave the activity open, whether made locally for an empty
 * number or by the server for a sample already shipped.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnonor.supply.xianxiaopi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.talnonor.supply.xianxiaopi.Stub.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SampleDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
        login("13800000001", "123456");
    }

    private static Activity open(String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SampleDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(SampleDetailActivity.class, i).setup().get();
    }

    /**
     * Types the tracking number and presses confirm. Tests call this more than once on the same
     * activity.
     */
    private static void ship(Activity a, String number) {
        ((EditText) a.findViewById(R.id.activity_sample_code_et)).setText(number);
        a.findViewById(R.id.tv_comform).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through after this
    }

    /** A sample is shipped with its tracking number; the list behind it reloads its first page. */
    @Test
    public void shipsSampleAndListReloads() throws Exception {
        // SampleLogsActivity is built first and stays alive so that it can receive the event sent
        // when the sample ships.
        final Activity logs = Robolectric.buildActivity(SampleLogsActivity.class).setup().get();
        final Activity a = open("1");
        await(() -> "赣南脐橙".equals(((TextView) a.findViewById(R.id.sample_goodsNam)).getText().toString()));
        assertEquals("王五", ((TextView) a.findViewById(R.id.activity_sample_name_tv)).getText().toString());
        assertEquals("13900000005", ((TextView) a.findViewById(R.id.activity_sample_iphone_tv)).getText().toString());

        ship(a, "SF2026121801");
        // A successful ship finishes the detail activity, so the test polls until it is finishing.
        await(() -> a.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject sample = row("samples", "id", 1);
        assertEquals(1, sample.get("status").getAsInt());
        assertEquals("SF2026121801", sample.get("info").getAsString());
        // the list got the event and asked for page 1 again
        assertEquals(1, (int) ReflectionHelpers.<Integer>getField(logs, "page"));
    }

    /** An empty tracking number is refused here; the server's refusal is shown as it comes. */
    @Test
    public void trackingNumberChecks() throws Exception {
        final Activity a = open("2");
        await(() -> "红富士苹果".equals(((TextView) a.findViewById(R.id.sample_goodsNam)).getText().toString()));
        ship(a, "");
        // An empty number is refused with a toast before any request is made.
        assertEquals("请输入物流单号", ShadowToast.getTextOfLatestToast());
        ship(a, "SF2026121802");
        // Sample 2 is already shipped in the Stub data. The server's refusal appears as a toast,
        // the activity stays open, and the stored tracking number is unchanged.
        await(() -> "该样品已发货".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("SF1000000001", row("samples", "id", 2).get("info").getAsString());
    }
}
