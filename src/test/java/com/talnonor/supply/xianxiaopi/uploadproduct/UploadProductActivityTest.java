/*
 * Walks the product upload form through a full submission, a draft reload and save, and its
 * validation toasts. Results are checked both on screen and in the "goods" and "drafts" tables
 * read through Stub. Each test starts from a reset and a login. The open helper's is_from_product
 * and draft_id extras decide whether the form starts blank or from a stored draft. Sub-screens are
 * driven by hand: the grade editor's intent is captured and built, its result fed back with
 * receiveResult, and a camera result is handed in the same way. Date and choice dialogs are
 * reached through ShadowDialog.getLatestDialog.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talnonor.supply.commonlibrary.wheelview.view.WheelView;
import com.talnonor.supply.xianxiaopi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.talnonor.supply.xianxiaopi.Stub.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The very tall screen keeps the whole form, including its nested grade and picture lists, laid
 * out so views deep in the page can be found and clicked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h9000dp")
public class UploadProductActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
        login("13800000001", "123456");
    }

    /**
     * is_from_product true with a draft_id loads that draft; false with 0 gives a blank form.
     */
    private static Activity open(boolean draft, int draftId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UploadProductActivity.class)
                .putExtra("is_from_product", draft).putExtra("draft_id", draftId);
        return Robolectric.buildActivity(UploadProductActivity.class, i).setup().get();
    }

    private static void type(Activity a, int id, String s) {
        EditText e = a.findViewById(id);
        // The field is focused before typing, as a user would do.
        e.requestFocus();
        e.setText(s);
    }

    private static String str(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks a date in the picker that tapping the label opened: today plus the given years. */
    private static void pickDate(Activity a, int label, int years) {
        a.findViewById(label).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        WheelView year = d.findViewById(R.id.year);
        year.setCurrentItem(year.getCurrentItem() + years);
        d.findViewById(R.id.tv_finish).performClick();
    }

    /** A new product with category, area, grades, prices, dates, a sample and a picture is submitted. */
    @Test
    public void newProductIsSubmitted() throws Exception {
        final Activity a = open(false, 0);
        final View decor = a.getWindow().getDecorView();
        assertEquals("产品上传", str(a, R.id.tv_title));
        type(a, R.id.et_good_name, "测试蜜桔");
        type(a, R.id.et_good_type, "蜜桔");
        type(a, R.id.et_unit, "箱");
        // The unit typed in et_unit is mirrored into the supply-quantity unit label.
        assertEquals("箱", str(a, R.id.tv_ghl_unit));
        type(a, R.id.et_ghl, "500");
        type(a, R.id.et_qpsl, "10");

        // category: the overlay lists the leaves of the first top category
        a.findViewById(R.id.tv_product_type).performClick();
        await(() -> a.findViewById(R.id.ll).getVisibility() == View.VISIBLE && text(decor, "沙糖桔") != null);
        text(decor, "沙糖桔").performClick();
        // The confirm button is clicked again on every poll until the overlay closes, because the
        // first clicks may come before the chosen leaf is registered.
        await(() -> { a.findViewById(R.id.tv_update).performClick(); return a.findViewById(R.id.ll).getVisibility() == View.GONE; });
        assertEquals("沙糖桔", str(a, R.id.tv_product_type));

        // area: the picker opens on the first province, city and district
        a.findViewById(R.id.tv_product_area).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_conmmit) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_conmmit).performClick();
        // Confirming the picker with no scrolling keeps its first province and city.
        assertTrue(str(a, R.id.tv_product_area).startsWith("浙江省 杭州市"));

        // grades and specifications come back from the editor
        a.findViewById(R.id.tv_edit_grade_and_specifications).performClick();
        Intent toEditor = shadowOf(a).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(EditProductActivity.class, toEditor).setup().get();
        EditProductActivityTest.add(editor, R.id.tv_add_grade, R.id.et_grade, "一级");
        EditProductActivityTest.add(editor, R.id.tv_add_grade, R.id.et_grade, "二级");
        EditProductActivityTest.add(editor, R.id.tv_ad_specifications, R.id.et_spe, "5kg");
        editor.findViewById(R.id.tv_submit).performClick();
        // Robolectric does not route the editor's result back by itself, so it is handed to
        // onActivityResult through receiveResult.
        shadowOf(a).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        final ViewGroup rows = a.findViewById(R.id.xr_edit_grade);
        // One price row per grade and spec pair, labelled "grade spec": 2 grades × 1 spec gives 2
        // rows.
        await(() -> row(rows, "一级 5kg") != null && row(rows, "二级 5kg") != null);
        EditText price = row(rows, "二级 5kg").findViewById(R.id.et_ghjg);
        // A lone dot is passed through the price field's input handling before the real value
        // replaces it.
        price.setText(".");
        price.setText("12.5");
        ((EditText) row(rows, "二级 5kg").findViewById(R.id.et_lsjg)).setText("20");

        // quote valid from today for a year
        a.findViewById(R.id.rb_short).performClick();
        pickDate(a, R.id.tv_startT, 0);
        pickDate(a, R.id.tv_endT, 1);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        assertEquals(today, str(a, R.id.tv_startT));

        // sold by region
        a.findViewById(R.id.rl_sale_banjing).performClick();
        // The region choice reuses the photo dialog layout, so its first button carries the camera
        // id.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_from_camera).performClick();
        assertEquals("区域", str(a, R.id.tv_sale_banjing));

        // a free sample of 3
        a.findViewById(R.id.rb_free).performClick();
        type(a, R.id.et_yp_num, "3");

        // a detail picture from the camera
        final ViewGroup pics = a.findViewById(R.id.xr_good_detail);
        row(pics, "添加图片").performClick();
        // A detail picture comes in the same way: the camera intent is captured and an 8×8 bitmap
        // is returned in the "data" extra as a thumbnail.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_from_camera).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        // The delete marker appears only once the picture tile is filled, so it shows the camera
        // result was taken in.
        await(() -> row(pics, "删除") != null);

        // a second tap while the first submit is on its way sends nothing
        a.findViewById(R.id.tv_submit_upload_product).performClick();
        // The second tap comes while the first submit is still on its way; the count of goods
        // named 测试蜜桔 below must be exactly 1.
        a.findViewById(R.id.tv_submit_upload_product).performClick();
        await(() -> a.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        int named = 0;
        for (JsonElement e : table("goods")) {
            if ("测试蜜桔".equals(e.getAsJsonObject().get("goods_name").getAsString())) named++;
        }
        assertEquals(1, named);
        JsonObject g = row("goods", "goods_name", "测试蜜桔");
        assertNotNull(g);
        // The category path is stored as a comma-joined chain of type ids from top category to
        // leaf.
        assertEquals("1,11,112", g.get("type_id_list").getAsString());
        assertEquals(11, g.get("province_id").getAsInt());
        assertEquals(1, g.get("select_type").getAsInt());
        assertEquals(500, g.get("goods_supply").getAsInt());
        assertTrue(g.get("valid_time").getAsString().startsWith(today + " - "));
        assertEquals(1, g.get("sale_type").getAsInt());
        // The free sample choice is stored as is_sample 0, with its quantity in sample_num.
        assertEquals(0, g.get("is_sample").getAsInt());
        assertEquals(3, g.get("sample_num").getAsInt());
        assertEquals(1, g.getAsJsonArray("goods_des_img").size());
        JsonArray prices = g.getAsJsonArray("format_info_list");
        // Two price rows match the two grades. Only the second was priced, and price_jy holds that
        // same 12.5 with two decimals.
        assertEquals(2, prices.size());
        assertEquals("二级-5kg", prices.get(1).getAsJsonObject().get("format_name").getAsString());
        assertEquals(12.5, prices.get(1).getAsJsonObject().get("price_gy").getAsDouble(), 0.001);
        assertEquals("12.50", g.get("price_jy").getAsString());
    }

    /** A draft reloads with its fields, is changed and saved; a new product is kept as a draft. */
    @Test
    public void draftIsReloadedSavedAndKept() throws Exception {
        final Activity a = open(true, 1);
        await(() -> "丑橘".equals(str(a, R.id.et_good_name)));
        assertEquals("2026-12-01", str(a, R.id.tv_startT));
        assertTrue(((RadioButton) a.findViewById(R.id.rb_short)).isChecked());
        assertTrue(((RadioButton) a.findViewById(R.id.rb_no_tigong)).isChecked());
        final ViewGroup rows = a.findViewById(R.id.xr_edit_grade);
        await(() -> row(rows, "一级 5kg") != null);
        // The draft's stored price comes back into the field in decimal form, "4.0".
        assertEquals("4.0", ((EditText) row(rows, "一级 5kg").findViewById(R.id.et_ghjg)).getText().toString());

        type(a, R.id.et_good_name, "丑橘王");
        a.findViewById(R.id.rb_free).performClick();
        type(a, R.id.et_yp_num, "2");
        // Saving an existing draft updates it in place and toasts "修改成功", where a new draft toasts
        // "存草稿成功".
        a.findViewById(R.id.tv_save_product).performClick();
        await(() -> a.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject d = row("drafts", "draft_id", "1");
        assertEquals("丑橘王", d.get("goods_name").getAsString());
        // The category was not touched, so the draft keeps its stored type path.
        assertEquals("1,11,111", d.get("type_id_list").getAsString());
        assertEquals(2, d.get("sample_num").getAsInt());

        // reloaded, the free sample is still the free sample
        final Activity again = open(true, 1);
        await(() -> "丑橘王".equals(str(again, R.id.et_good_name)));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_free)).isChecked());
        assertEquals("2", str(again, R.id.et_yp_num));

        // A blank form with only a name typed is enough for saving a draft.
        final Activity fresh = open(false, 0);
        type(fresh, R.id.et_good_name, "新草稿");
        fresh.findViewById(R.id.tv_save_product).performClick();
        await(() -> fresh.isFinishing());
        assertEquals("存草稿成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(row("drafts", "goods_name", "新草稿"));
    }

    /** The form's checks: name, quote dates and their order, listing dates, category choice. */
    @Test
    public void formChecksStopSaveAndSubmit() throws Exception {
        final Activity a = open(false, 0);
        // The goods count is taken up front, so the end of the test can show that no check let a
        // submission through.
        int goods = table("goods").size();
        a.findViewById(R.id.tv_submit_upload_product).performClick();
        assertEquals("请填写商品名称", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tv_save_product).performClick();
        assertEquals("请填写商品名称", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_good_name, "检查");
        a.findViewById(R.id.rb_short).performClick();
        a.findViewById(R.id.tv_submit_upload_product).performClick();
        // Choosing a short quote without dates is refused by both save and submit.
        assertEquals("请选择报价有效期", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tv_save_product).performClick();
        assertEquals("请选择报价有效期", ShadowToast.getTextOfLatestToast());

        // Start is a year ahead and end is today, so the end falls before the start.
        pickDate(a, R.id.tv_startT, 1);
        pickDate(a, R.id.tv_endT, 0);
        a.findViewById(R.id.tv_submit_upload_product).performClick();
        assertEquals("结束时间不能早于选择的开始时间", ShadowToast.getTextOfLatestToast());

        // Switching the validity choice clears the short quote's start date.
        a.findViewById(R.id.rb_long1).performClick();
        assertEquals("", str(a, R.id.tv_startT));
        pickDate(a, R.id.tv_up_time, 0);
        // Both picks land on the same day and the save is still refused, so equal listing dates
        // fail this check too.
        pickDate(a, R.id.tv_down_time, 0);
        a.findViewById(R.id.tv_save_product).performClick();
        assertEquals("下市时间不能早于选择的上市时间", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_product_type).performClick();
        await(() -> a.findViewById(R.id.ll).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.tv_update).performClick();
        // Confirming the category overlay with no leaf picked is refused with its own toast.
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());
        assertEquals(goods, table("goods").size());
        // No refused save added a draft; the table still holds its 2 rows.
        assertEquals(2, table("drafts").size());
    }
}
