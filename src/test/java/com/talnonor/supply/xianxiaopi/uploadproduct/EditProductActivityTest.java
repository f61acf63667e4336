/*
 * Checks the grade and specification editor, which takes a list of format rows named "grade-spec"
 * and returns them as separate grade and specification lists. The add helper clicks an add button
 * and types into the first empty field in the list. UploadProductActivityTest reuses it to fill in
 * the editor it opens. The list's rows are found by scanning the RecyclerView's attached children,
 * so every row has to be laid out on screen for a lookup to succeed.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.info.GradeSpeInfo;
import com.talnonor.supply.commonlibrary.info.ProductDraftInfo;
import com.talnonor.supply.xianxiaopi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static com.talnonor.supply.xianxiaopi.Stub.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * RecyclerView only attaches views for rows on screen, and the helpers walk the attached children.
 * The tall qualifier keeps all rows attached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class EditProductActivityTest {

    /** Taps an add button and types the name into the new (empty) row. */
    static void add(Activity a, int button, int field, String name) throws Exception {
        // The wait is needed because the new row only shows up after the click has gone through
        // the adapter. The first empty field of the given id is then taken as the new row.
        a.findViewById(button).performClick();
        final RecyclerView list = a.findViewById(R.id.xr_edit_product_grade);
        await(() -> empty(list, field) != null);
        EditText e = empty(list, field);
        e.requestFocus();
        e.setText(name);
    }

    /**
     * Returns the first attached row whose field with this id has no text. It returns null when no
     * row has that field or all such fields are filled, which is what the callers' waits poll for.
     */
    private static EditText empty(RecyclerView list, int field) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(field);
            if (v != null && ((TextView) v).getText().length() == 0) return (EditText) v;
        }
        return null;
    }

    /**
     * A format row with only its name set, enough for the editor to split it at the dash.
     */
    private static ProductDraftInfo.DataBean.format_info_list row(String name) {
        ProductDraftInfo.DataBean.format_info_list f = new ProductDraftInfo.DataBean.format_info_list();
        f.setFormat_name(name);
        return f;
    }

    /** The rows' grades and specifications are split out, edited and returned; empty names are dropped. */
    @Test
    public void gradesAndSpecificationsAreEditedAndReturned() throws Exception {
        // Three names give two distinct grades (一级, 二级) and two distinct specs (5kg, 10kg), since
        // the repeated 一级 and 5kg collapse; the adapter then reports 6 items.
        ArrayList<ProductDraftInfo.DataBean.format_info_list> rows = new ArrayList<>(Arrays.asList(row("一级-5kg"), row("二级-5kg"), row("一级-10kg")));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditProductActivity.class).putExtra("format_lists", rows);
        final Activity a = Robolectric.buildActivity(EditProductActivity.class, i).setup().get();
        final RecyclerView list = a.findViewById(R.id.xr_edit_product_grade);
        assertEquals("等级规格编辑", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        await(() -> text(list, "二级") != null && text(list, "10kg") != null);
        assertEquals(6, list.getAdapter().getItemCount());

        // drop grade 二级, add grade 特级, add a spec left empty
        ((View) text(list, "二级").getParent()).findViewById(R.id.iv_del_grade).performClick();
        // Removal goes through the adapter, so the test waits until no row shows 二级 before adding.
        await(() -> text(list, "二级") == null);
        add(a, R.id.tv_add_grade, R.id.et_grade, "特级");
        // This spec row is added but never typed into; the submit below must leave it out.
        a.findViewById(R.id.tv_ad_specifications).performClick();

        // Worked result: grades are 一级 then 特级 (二级 deleted, 特级 appended) and specs are 5kg then
        // 10kg with the empty row dropped. The result code is 101, and the lists carry type ids 1
        // for grades and 2 for specs.
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals(101, org.robolectric.Shadows.shadowOf(a).getResultCode());
        GradeSpeInfo info = (GradeSpeInfo) org.robolectric.Shadows.shadowOf(a).getResultIntent().getSerializableExtra("data");
        assertEquals(Arrays.asList("一级", "特级"), info.getLists().get(0).getFormat_list());
        assertEquals(Arrays.asList("5kg", "10kg"), info.getLists().get(1).getFormat_list());
        assertEquals(1, info.getLists().get(0).getFormat_type_id());
        assertEquals(2, info.getLists().get(1).getFormat_type_id());
    }

    /** Back leaves without a result. */
    @Test
    public void backReturnsNothing() {
        // Opened with no format_lists extra, so the editor starts without rows.
        Activity a = Robolectric.buildActivity(EditProductActivity.class).setup().get();
        a.findViewById(R.id.iv_back).performClick();
        assertEquals(true, a.isFinishing());
        // A null result intent means back set no result at all, not just an empty one.
        assertNull(org.robolectric.Shadows.shadowOf(a).getResultIntent());
    }
}
