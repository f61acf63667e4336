package com.talnonor.supply.xianxiaopi.bids;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test support: talks to the stub server (login, state) and waits for the app's network answers. */
final class StubServer {

    static String call(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://app.example/" + (path.startsWith("__") ? "" : "api/") + path).openConnection();
        c.setRequestMethod(form == null ? "GET" : "POST");
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes("UTF-8"));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** Stores the token the app reads ("" for a guest); screens of earlier tests stop getting events. */
    static void token(String token) {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
    }

    /** Logs the user in at the server and stores the token where the app reads it. */
    static String login(String phone) throws Exception {
        String ts = SignUtil.getTimestr();
        String body = call("supplier/loginApp", "timestr=" + ts + "&sign=" + SignUtil.getSign()
                + "&username=" + phone + "&password=123456");
        String token = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        token(token);
        return token;
    }

    static JsonObject state() throws Exception {
        return new JsonParser().parse(call("__state", null)).getAsJsonObject();
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** Runs the main looper (with real time for the network) until the condition holds, or fails. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) return;
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what + " (last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
    }

    /** The first view under root that shows a text containing the given one, or null. */
    static TextView text(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), part);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The row of the list that shows the given text, or null. */
    static View row(RecyclerView list, String part) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), part) != null) return list.getChildAt(i);
        }
        return null;
    }
}
