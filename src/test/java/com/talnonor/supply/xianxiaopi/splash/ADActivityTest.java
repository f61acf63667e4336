/*
 * Drives the splash advert screen through its three exits: the countdown running out, a clock
 * check refused by the server, and the skip label or a tap on the advert. Each test builds
 * ADActivity with Robolectric, moves the paused main looper by set amounts of time, and reads the
 * started intents from the activity's shadow. A few tests then build the next activity from the
 * captured intent, so the hand-off is checked from both ends. Stub.reset runs before each test, so
 * one test's HTTP setup does not carry into the next.
 */
package com.talnonor.supply.xianxiaopi.splash;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talnonor.supply.xianxiaopi.MyApplication;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;
import com.talnonor.supply.xianxiaopi.main.MainHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ADActivityTest {

    @Before
    public void setUp() throws Exception {
        Stub.reset();
    }

    /** The app starts, the advert counts down 3, 2, 1 and MainHomeActivity follows. */
    @Test
    public void appStartShowsAdvertThenMainHome() throws Exception {
        // The application Robolectric built must be the same object as MyApplication.getInstance,
        // or other code reading that instance would see a different application than the
        // activity's.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        ADActivity activity = Robolectric.buildActivity(ADActivity.class).setup().get();
        final TextView timer = activity.findViewById(R.id.tv_timer);
        // The timer only reads "3s" once it is visible, so the first text check comes after this
        // wait.
        Stub.await(() -> timer.getVisibility() == View.VISIBLE);
        assertEquals("跳过3s", timer.getText().toString());
        // Worked timing: 3s shows at the start, one second of looper time gives 2s, and two more
        // seconds (three in all) end the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过2s", timer.getText().toString());
        // getNextStartedActivity pops the intent, so a null here means nothing has started one
        // second in.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainHomeActivity.class.getName(), next.getComponent().getClassName());
        // Building MainHomeActivity from the captured intent checks that the screen actually
        // starts from what the advert passed on.
        Robolectric.buildActivity(MainHomeActivity.class, next).setup();
    }

    /** A clock that the server refuses (code 502) shows its toast and still goes on to MainHomeActivity. */
    @Test
    public void clockMismatchStillLeadsToMainHome() throws Exception {
        // The clock setting is registered before the activity is built, so the check made during
        // startup already sees it.
        Stub.http("/__clock?offset=1200", null);
        final ADActivity activity = Robolectric.buildActivity(ADActivity.class).setup().get();
        // peekNextStartedActivity does not pop the intent, so the getNextStartedActivity call two
        // lines down still finds it.
        Stub.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("系统时间与服务器时间不匹配", ShadowToast.getTextOfLatestToast());
        assertEquals(MainHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Skip goes on at once and stops the countdown; a tap on the advert opens its page. */
    @Test
    public void skipAndAdvertTap() throws Exception {
        ADActivity activity = Robolectric.buildActivity(ADActivity.class).setup().get();
        final TextView timer = activity.findViewById(R.id.tv_timer);
        Stub.await(() -> timer.getVisibility() == View.VISIBLE);
        timer.performClick();
        assertEquals(MainHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // After skipping, five seconds of looper time is longer than the three-second countdown. A
        // null then shows that the stopped timer started no second MainHomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A fresh activity is needed because the first one is already finishing after the skip.
        ADActivity second = Robolectric.buildActivity(ADActivity.class).setup().get();
        final TextView timer2 = second.findViewById(R.id.tv_timer);
        Stub.await(() -> timer2.getVisibility() == View.VISIBLE);
        second.findViewById(R.id.iv_ad_bg).performClick();
        Intent ad = shadowOf(second).getNextStartedActivity();
        assertEquals(WebADActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(second.isFinishing());
        WebADActivity page = Robolectric.buildActivity(WebADActivity.class, ad).setup().get();
        // The advert page loads a URL built from a title and an id, which the WebView shadow
        // records as its last load.
        assertEquals("http://app.example/doc/view?title=advert&id=1",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Back on the advert page goes on to MainHomeActivity, not back to the splash screen.
        page.findViewById(R.id.rl_back).performClick();
        assertEquals(MainHomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
