package com.talnonor.supply.xianxiaopi.login;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for area A: talks to the stub server's test endpoints and waits for the app's network
 * replies by running the main looper.
 */
public class Stub {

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

    public static void reset() throws Exception {
        http("/__reset", "");
    }

    public static JsonObject state() throws Exception {
        return new JsonParser().parse(http("/__state", null)).getAsJsonObject();
    }

    public static JsonObject user(String username) throws Exception {
        for (com.google.gson.JsonElement e : state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("username").getAsString().equals(username)) return e.getAsJsonObject();
        }
        return null;
    }

    public static String sms(String phone) throws Exception {
        return new JsonParser().parse(http("/__sms?phone=" + phone, null)).getAsJsonObject().get("code").getAsString();
    }

    /** A signed app request (form fields given url-encoded). */
    public static String api(String path, String form) throws Exception {
        String t = SignUtil.getTimestr();
        return http("/api/" + path, "key=k&timestr=" + t + "&sign=" + SignUtil.getSign() + "&" + form);
    }

    /** Logs in on the server and stores the token where the app reads it. */
    public static String login(String phone, String password) throws Exception {
        String body = api("supplier/loginApp", "username=" + phone + "&password=" + URLEncoder.encode(password, "UTF-8") + "&login_type=2");
        String token = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        return token;
    }

    /** The shown TextView under root with the given text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that shows the given text. */
    public static View row(View root, String text) {
        View v = text(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Runs the main looper (50 ms of its clock a step) until the condition holds (at most about 10 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) return;
            Thread.sleep(50);
        }
        fail("condition not reached");
    }
}
