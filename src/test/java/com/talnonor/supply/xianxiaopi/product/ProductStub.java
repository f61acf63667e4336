package com.talnonor.supply.xianxiaopi.product;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper of the product area: resets the stub server, logs the seeded supplier in (token
 * stored as LoginActivity stores it), reads the server's tables, waits on the main looper and
 * finds shown views by text.
 */
public class ProductStub {

    static String http(String path, String form) throws Exception {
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

    /** Fresh seed data and the authenticated supplier 13800000001 logged in. */
    public static void resetAndLogin() throws Exception {
        http("/__reset", "");
        String t = SignUtil.getTimestr();
        JsonObject data = new JsonParser().parse(http("/api/supplier/loginApp", "key=k&timestr=" + t + "&sign="
                + SignUtil.getSign() + "&username=13800000001&password=123456&login_type=2")).getAsJsonObject().getAsJsonObject("data");
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "token", data.get("token").getAsString());
        ShareUtils.putInt(RuntimeEnvironment.getApplication(), "user_rule", data.get("rule").getAsInt());
    }

    /** A table of the server's data. */
    public static JsonArray table(String name) throws Exception {
        return new JsonParser().parse(http("/__state", null)).getAsJsonObject().getAsJsonArray(name);
    }

    /** The row of a table whose field key equals value (compared as text), or null. */
    public static JsonObject row(String table, String key, String value) throws Exception {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    /** Runs the main looper until the condition holds (at most about 10 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) return;
            Thread.sleep(50);
        }
        fail("condition not reached");
    }

    /** The shown TextView whose text equals text, or null. */
    public static TextView text(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The direct child of the list that shows the text, or null. */
    public static View rowWith(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }
}
