/*
 * Robolectric test of the screen for one of the supplier's own bids. It opens the screen for bid
 * 1, which is still unpaid, and for bid 3, which was lost. It checks that the deposit label, the
 * amount and the commit button change with the bid's status. It also checks that tapping the
 * button on an unpaid bid starts PayActivity with the bid id and the deposit amount.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;
import com.talnonor.supply.xianxiaopi.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static com.talnonor.supply.xianxiaopi.Stub.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My bid's detail; its deposit row and button follow the bid's status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MyBidsDetailActivityTest {

    /**
     * Builds the screen for the given bid id passed as the "ubid" extra and runs it through setup.
     * It returns only after the commit button shows some text, so callers can read fields filled
     * from the server's answer.
     */
    static MyBidsDetailActivity open(int ubid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBidsDetailActivity.class).putExtra("ubid", ubid);
        final MyBidsDetailActivity screen = Robolectric.buildActivity(MyBidsDetailActivity.class, intent).setup().get();
        // The button text is the readiness signal because it is set from the bid's status.
        await(() -> ((TextView) screen.findViewById(R.id.tv_commit)).getText().length() > 0);
        return screen;
    }

    static String text(MyBidsDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBidAndPaysTheDeposit() throws Exception {
        Stub.reset();
        Stub.login("13800000001", "123456");
        // Bid 1 is unpaid, so the button reads 待支付 and tapping it leads to payment.
        MyBidsDetailActivity toPay = open(1);
        assertEquals("脐橙", text(toPay, R.id.tv_goods_name));
        assertEquals("5.80元/斤", text(toPay, R.id.tv_good_price));
        assertEquals("¥290.00", text(toPay, R.id.tv_bzmoney));
        assertEquals("浙江省-杭州市-西湖区", text(toPay, R.id.tv_address));
        assertEquals("农批市场1号", text(toPay, R.id.et_address));
        assertEquals("待支付", text(toPay, R.id.tv_commit));
        toPay.findViewById(R.id.tv_commit).performClick();
        Intent pay = shadowOf(toPay).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The id went in as an int extra but reaches PayActivity as a string. The deposit is
        // passed as plain "290.00", without the ¥ sign the screen shows.
        assertEquals("1", pay.getStringExtra("ubid"));
        assertEquals("290.00", pay.getStringExtra("price_bz"));

        // a lost bid whose deposit came back
        MyBidsDetailActivity lost = open(3);
        assertEquals("未中标", text(lost, R.id.tv_commit));
        // Once the deposit has been refunded, the row label switches to the refunded wording and
        // the amount stays visible with the refunded sum.
        assertEquals("已退保证金：", text(lost, R.id.tv_bzj));
        assertEquals("¥200.00", text(lost, R.id.tv_bzmoney));
        assertEquals(View.VISIBLE, lost.findViewById(R.id.tv_bzmoney).getVisibility());
    }
}
