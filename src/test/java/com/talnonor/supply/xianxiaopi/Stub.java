package com.talnonor.supply.xianxiaopi;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcw.library.imagepicker.ImagePickerActivity;
import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.PhotoUtils;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;
import com.talnonor.supply.commonlibrary.wheelview.view.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' one helper: the stub server's test endpoints, logging in as the app does, waiting on the
 * main looper, finding shown views by text, and (through TestMyApplication, before every test) clearing
 * what the app and its libraries keep in statics from one test to the next.
 */
public final class Stub {

    /** Static state that outlives a test in the shared JVM. */
    static void clean() {
        // ButterKnife turns clicks off until the main looper runs its re-enable runnable, which a test
        // that ends first never does: every click of the later tests would be swallowed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Screens of earlier tests stay registered on the default bus and would answer this test's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.<List<?>>getStaticField(BaseActivity.class, "activities").clear();
        ReflectionHelpers.setStaticField(DialogBottomUtils.class, "mDialog", null);
        ReflectionHelpers.setStaticField(PhotoUtils.class, "instance", null);
    }

    /** GET (form null) or POST of the form to a path of the server, e.g. "/__state" or "/api/...". */
    public static String http(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://app.example" + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    /** Fresh seed data at the server. */
    public static void reset() throws Exception {
        http("/__reset", "");
    }

    /** A signed app request (form fields given url-encoded). */
    public static String api(String path, String form) throws Exception {
        String t = SignUtil.getTimestr();
        return http("/api/" + path, "key=k&timestr=" + t + "&sign=" + SignUtil.getSign() + "&" + form);
    }

    /** Stores the token where the app reads it ("" for a guest). */
    public static void token(String token) {
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
    }

    /** Logs in at the server and stores token and rule as LoginActivity does; returns the token. */
    public static String login(String phone, String password) throws Exception {
        JsonObject data = new JsonParser().parse(api("supplier/loginApp", "username=" + phone + "&password="
                + URLEncoder.encode(password, "UTF-8") + "&login_type=2")).getAsJsonObject().getAsJsonObject("data");
        token(data.get("token").getAsString());
        ShareUtils.putInt(RuntimeEnvironment.getApplication(), "user_rule", data.get("rule").getAsInt());
        return data.get("token").getAsString();
    }

    /** A table of the server's data (GET /__state). */
    public static JsonArray table(String name) throws Exception {
        return new JsonParser().parse(http("/__state", null)).getAsJsonObject().getAsJsonArray(name);
    }

    /** The row of a server table whose field key equals value (compared as text), or null. */
    public static JsonObject row(String table, String key, Object value) throws Exception {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && String.valueOf(value).equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    /** The last SMS code the server issued for the phone. */
    public static String sms(String phone) throws Exception {
        return new JsonParser().parse(http("/__sms?phone=" + phone, null)).getAsJsonObject().get("code").getAsString();
    }

    /** Runs the main looper (50 ms of its clock a step, real time for the network) until the condition holds, at most about 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) return;
            Thread.sleep(50);
        }
        fail("condition not reached (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
    }

    /** The first shown TextView under root whose text contains the given one, or null. */
    public static TextView text(View root, String part) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row (direct child) of the list that shows the text, or null. */
    public static View row(ViewGroup list, String part) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), part) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** Moves the finger up the wheel by the given number of items, slowly (no fling), and lets it settle. */
    public static void drag(WheelView wheel, int items) {
        float distance = wheel.getItemHeight() * items;
        long t = 0;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 500 - distance, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, 500 - distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the image picker that the screen started last, plays the system picker there with the files' Uris (one as
     * data, several as clip data), and hands the picker's answer back to the screen.
     */
    public static void pickImages(Activity screen, File... files) {
        Intent toPicker = shadowOf(screen).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        Intent picked = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            picked.setClipData(clip);
        }
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, picked);
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
