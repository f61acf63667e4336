/*
 * Exercises BidsApplyActivity, built straight from an intent that carries the bid's levels, base
 * price, scale, addresses and deposit flag. The first test walks the form's checks one toast at a
 * time, filling each field only after its message appears. It then checks the derived total and
 * deposit and adds pictures while Luban's worker is blocked. Finally it checks the stored bid row,
 * its uploads and the PayActivity intent. The second test opens a bid with mSecurity 1, fills the
 * picture grid to check the remaining pick count, and expects the success dialog to lead to
 * CommonBidsActivity. pick reads the latest dialog, so it must directly follow the tap that opened
 * it.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;
import com.talnonor.supply.xianxiaopi.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import top.zibin.luban.Luban;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import static com.talnonor.supply.xianxiaopi.Stub.text;
import static com.talnonor.supply.xianxiaopi.Stub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bid form, its checks, pictures, and where a sent bid leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BidsApplyActivityTest {

    /**
     * Level choices and the two addresses are each passed as one comma-separated string; security
     * is the deposit flag the second test sets to 1.
     */
    static BidsApplyActivity open(int bid, int security) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidsApplyActivity.class)
                .putExtra("level", "一级果,二级果").putExtra("bidId", bid).putExtra("price_base", 200f)
                .putExtra("price_scale", 5).putExtra("goodsName", "脐橙").putExtra("mSecurity", security)
                .putExtra("more_address", "浙江省-杭州市-西湖区-农批市场1号,浙江省-杭州市-西湖区")
                .putExtra("buyPhone", "0571-88880001").putExtra("unit", "斤");
        return Robolectric.buildActivity(BidsApplyActivity.class, intent).setup().get();
    }

    /** Taps a view bound with ButterKnife's debouncing listener, which takes one tap per looper turn. */
    static void tap(BidsApplyActivity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void pick(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(R.id.recyclerView);
        // The dialog's list is not laid out under Robolectric, so it is measured and laid out into
        // a 600×800 box to create its rows as child views.
        list.measure(0, 0);
        list.layout(0, 0, 600, 800);
        Stub.row(list, text).performClick();
    }

    @Test
    public void checksFieldsThenSendsTheBidWithPictures() throws Exception {
        Stub.reset();
        Stub.login("13800000001", "123456");
        final BidsApplyActivity screen = open(1, 0);
        // The messages are in the order the form checks its fields. Each pass taps submit, expects
        // the next message, then fills that one field so the following tap reaches the next check.
        String[] missing = {"请选择产品等级", "请填写单价", "请填写供货量", "请选择地址"};
        for (String message : missing) {
            tap(screen, R.id.tv_commit);
            assertEquals(message, ShadowToast.getTextOfLatestToast());
            if (message.equals("请选择产品等级")) {
                tap(screen, R.id.tv_goods_level);
                pick("二级果");
            } else if (message.equals("请填写单价")) {
                ((EditText) screen.findViewById(R.id.et_good_price)).setText("5");
            } else if (message.equals("请填写供货量")) {
                ((EditText) screen.findViewById(R.id.et_good_ghNum)).setText("1000");
            } else {
                tap(screen, R.id.tv_address);
                // Picking an entry with a street splits it: the region goes to tv_address and the
                // street to et_address, as checked below.
                pick("农批市场1号");
            }
        }
        // a lone "." in the price, as on the way to ".5", is no price yet
        ((EditText) screen.findViewById(R.id.et_good_price)).setText(".");
        tap(screen, R.id.tv_commit);
        assertEquals("请填写单价", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_good_price)).setText("5");
        // Total is price × quantity: 5 × 1000 = 5000.00; the deposit 250.00 is 5000 × 5 / 100,
        // using the price_scale of 5 passed in open.
        assertEquals("¥5000.00", ((TextView) screen.findViewById(R.id.et_totalMoney)).getText().toString());
        assertEquals("¥250.00", ((TextView) screen.findViewById(R.id.tv_bzmoney)).getText().toString());
        assertEquals("浙江省-杭州市-西湖区", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("农批市场1号", ((TextView) screen.findViewById(R.id.et_address)).getText().toString());

        // three pictures from the picker; the second is deleted in the grid while the compressor is still held
        final RecyclerView grid = screen.findViewById(R.id.xr_addpic);
        await(() -> text(grid, "添加图片") != null);
        // Reads Luban's private static WORKER executor by reflection and queues a task that blocks
        // on the latch. This holds the compressor while the second picture is deleted from the
        // grid.
        ExecutorService compressor = ReflectionHelpers.getStaticField(Luban.class, "WORKER");
        CountDownLatch held = new CountDownLatch(1);
        compressor.execute(() -> { try { held.await(); } catch (InterruptedException e) { } });
        Stub.row(grid, "添加图片").performClick();
        Stub.pickImages(screen, picture("bidpic0", 3001), picture("bidpic1", 5002), picture("bidpic2", 7003));
        // Four items are the three picked pictures plus the add tile; position 1 must be bound
        // before its delete button can be tapped.
        await(() -> grid.getAdapter().getItemCount() == 4 && grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_del_pic).performClick();
        // Releasing the latch lets compression run. The wait below then needs two compressed
        // files, so the deleted picture's result must not be kept in fileList.
        held.countDown();
        List<File> compressed = ReflectionHelpers.getField(screen, "fileList");
        await(() -> grid.getAdapter().getItemCount() == 3 && compressed.size() == 2);

        int bidsBefore = Stub.table("user_bids").size();
        tap(screen, R.id.tv_commit);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it on the next line.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The deposit reaches PayActivity as the string form of the float 250, hence "250.0".
        assertEquals("250.0", pay.getStringExtra("price_bz"));
        JsonObject sent = last(Stub.table("user_bids"));
        assertEquals(bidsBefore + 1, Stub.table("user_bids").size());
        // The pay screen is told the id of the bid row just created, the last one in the table.
        assertEquals(pay.getStringExtra("ubid"), sent.get("id").getAsString());
        assertEquals("二级果", sent.get("level").getAsString());
        assertEquals("浙江省-杭州市-西湖区-农批市场1号", sent.get("address").getAsString());
        JsonArray pictures = sent.getAsJsonArray("introduce_img_arr");
        assertEquals(2, pictures.size());
        // The uploaded sizes 3001 and 7003 identify the first and third pictures, showing the
        // deleted one was dropped and the order kept.
        assertEquals(3001, Stub.row("uploads", "path", pictures.get(0).getAsString()).get("size").getAsInt());
        assertEquals(7003, Stub.row("uploads", "path", pictures.get(1).getAsString()).get("size").getAsInt());
    }

    @Test
    public void bidWithoutDepositShowsThePhoneDialog() throws Exception {
        Stub.reset();
        Stub.login("13800000001", "123456");
        final BidsApplyActivity screen = open(2, 1);
        // the grid holds 10 pictures at most: after 5 and 3 have been picked, a pick allows 2
        final RecyclerView grid = screen.findViewById(R.id.xr_addpic);
        File p = picture("phonebid", 3001);
        // held is the picture count after each round: 5 picks, then 3 more for 8. The grid shows
        // one extra add tile, hence held + 1.
        for (final int held : new int[] {5, 8}) {
            await(() -> text(grid, "添加图片") != null);
            Stub.row(grid, "添加图片").performClick();
            Stub.pickImages(screen, held == 5 ? new File[] {p, p, p, p, p} : new File[] {p, p, p});
            await(() -> grid.getAdapter().getItemCount() == held + 1);
        }
        Stub.row(grid, "添加图片").performClick();
        // With 8 of 10 pictures in the grid, the picker is asked for 10 − 8 = 2.
        assertEquals(2, shadowOf(screen).getNextStartedActivity().getIntExtra("maxCount", 0));
        tap(screen, R.id.tv_goods_level);
        pick("一级果");
        ((EditText) screen.findViewById(R.id.et_good_price)).setText("4");
        ((EditText) screen.findViewById(R.id.et_good_ghNum)).setText("900");
        tap(screen, R.id.tv_address);
        // This address has no street part, unlike the one picked in the first test.
        pick("西湖区");
        tap(screen, R.id.tv_commit);
        // The earlier pick dialogs were also "latest" in their turn, so the wait requires the one
        // with contentTv and that it is showing.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.contentTv) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) d.findViewById(R.id.contentTv)).getText().toString().startsWith("你已经投标成功"));
        d.findViewById(R.id.knowTv).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonBidsActivity.class.getName(), next.getComponent().getClassName());
        // Tag 1 opens the list of bids already made, titled "我投过的标" in CommonBidsActivityTest.
        assertEquals(1, next.getIntExtra("bids_management_tag", 0));
        assertTrue(screen.isFinishing());
    }

    /**
     * Takes the last element as the newest row; an empty array makes rows.size() − 1 equal −1 and
     * the get call fails.
     */
    static JsonObject last(com.google.gson.JsonArray rows) {
        JsonElement e = rows.get(rows.size() - 1);
        return e.getAsJsonObject();
    }

    /** A PNG picture padded to the given size in bytes. */
    static File picture(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileOutputStream out = new FileOutputStream(f, true)) {
            // Appends zero bytes after the PNG data so the file is exactly size bytes; size must
            // not be smaller than the PNG already written, or the array length is negative.
            out.write(new byte[size - (int) f.length()]);
        }
        return f;
    }
}
