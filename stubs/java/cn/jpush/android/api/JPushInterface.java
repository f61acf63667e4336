// Stand-in for JPush's JPushInterface (cn.jpush.android.api), a small replacement written from the app's callers.
// There is no push server here: init and debug mode do nothing, alias and tags keep what they are given, and
// each tag/alias call answers through the app's JPushMessageReceiver with a RECEIVE_MESSAGE broadcast (error code 0).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    // The broadcast action (as in the manifest) that JPushMessageReceiver takes.
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** In a RECEIVE_MESSAGE broadcast: the name of the JPushMessageReceiver callback to run, e.g. "onNotifyMessageOpened". */
    public static final String EXTRA_CALLBACK = "cn.jpush.android.CALLBACK";
    /** In a RECEIVE_MESSAGE broadcast: the callback's argument (NotificationMessage, CustomMessage, JPushMessage, ...). */
    public static final String EXTRA_DATA = "cn.jpush.android.DATA";

    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) { }

    public static void init(Context context) { }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        answer(context, "onAliasOperatorResult", sequence);
    }

    public static void getAlias(Context context, int sequence) { answer(context, "onAliasOperatorResult", sequence); }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        answer(context, "onAliasOperatorResult", sequence);
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        synchronized (tags) { tags.clear(); if (newTags != null) tags.addAll(newTags); }
        answer(context, "onTagOperatorResult", sequence);
    }

    public static void getAllTags(Context context, int sequence) { answer(context, "onTagOperatorResult", sequence); }

    public static void cleanTags(Context context, int sequence) {
        synchronized (tags) { tags.clear(); }
        answer(context, "onTagOperatorResult", sequence);
    }

    /** The older form: keeps both and answers the callback at once with code 0. */
    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
        alias = newAlias;
        synchronized (tags) { tags.clear(); if (newTags != null) tags.addAll(newTags); }
        if (callback != null) callback.gotResult(0, alias, currentTags());
    }

    private static Set<String> currentTags() {
        synchronized (tags) { return new LinkedHashSet<>(tags); }
    }

    private static void answer(Context context, String callback, int sequence) {
        send(context, callback, new JPushMessage(alias, currentTags(), 0, sequence));
    }

    /** Sends a RECEIVE_MESSAGE broadcast within the app that its JPushMessageReceiver turns into {@code callback}. */
    public static void send(Context context, String callback, Serializable data) {
        if (context == null) return;
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_CALLBACK, callback);
        intent.putExtra(EXTRA_DATA, data);
        context.sendBroadcast(intent);
    }
}
