/*
 * Keeps four separate most-recent-first search histories in SharedPreferences, one per search
 * type. Each history is a single comma-joined string under its own key, in its own preference
 * file. The type string picks the file and key: "order", "bid" and "bidm" each have their own,
 * while "product" and "home" share the goods pair. saveSearchHistory moves or inserts a term at
 * the front, getSearchHistory splits the string back into a list, and deleteSearchHistory clears
 * the whole file. Every call reassigns the static sp and longHistory, so they hold whatever the
 * last call loaded.
 */
package com.talnonor.supply.xianxiaopi.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talnonor.supply.commonlibrary.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description : sharedPreferences 保存搜索记录用于搜索历史记录
 */
public class SaveHistoryData {

    /**
     * Key of the history string inside each preference file below; this class writes only this one
     * key per file.
     */
    private static final String SEARCH_ORDER_HISTORY = "search_order_history";
    private static final String SEARCH_GOOD_HISTORY = "search_good_history";
    private static final String SEARCH_BID_HISTORY = "search_bid_history";
    private static final String SEARCH_BIDM_HISTORY = "search_bidm_history";

    private static final String PREFERENCE_NAME_ORDER = "superservice_order";
    private static final String PREFERENCE_NAME_GOOD = "superservice_good";
    private static final String PREFERENCE_NAME_BID = "superservice_bid";
    private static final String PREFERENCE_NAME_BIDM = "superservice_bidm";

    /**
     * Shared by all static calls and replaced by each one, so it only refers to the file of the
     * most recent type.
     */
    private static SharedPreferences sp;
    private boolean isSearchOrder;

    /**
     * Raw comma-joined history last read, such as "b,a,"; every method rereads it before use.
     */
    private static String longHistory;

    /**
     * 保存搜索记录
     *
     * @param context
     * @param address
     */
    public static void saveSearchHistory(Context context, String address,String type) {
        // Moves address to the front of the history for type, adding it if absent, then commits.
        // The file is opened before the empty check, so an empty address still repoints sp but
        // writes nothing.
        LogUtil.e("-----保存搜索记录----"+address);
        if ("order".equals(type)){
            sp = context.getSharedPreferences(PREFERENCE_NAME_ORDER, Context.MODE_PRIVATE);
        }else if ("product".equals(type)|| "home".equals(type)){
            sp = context.getSharedPreferences(PREFERENCE_NAME_GOOD, Context.MODE_PRIVATE);
        }else if ("bid".equals(type)){
            sp = context.getSharedPreferences(PREFERENCE_NAME_BID, Context.MODE_PRIVATE);
        }else if ("bidm".equals(type)){
            sp = context.getSharedPreferences(PREFERENCE_NAME_BIDM, Context.MODE_PRIVATE);
        }

        // A null or empty address returns here, so blank searches never enter the history.
        if (TextUtils.isEmpty(address)) return;
        if ("order".equals(type)){
            longHistory = sp.getString(SEARCH_ORDER_HISTORY, "");
        }else if ("product".equals(type)|| "home".equals(type)) {
            longHistory = sp.getString(SEARCH_GOOD_HISTORY, "");
        }else if ("bid".equals(type)){
            longHistory = sp.getString(SEARCH_BID_HISTORY, "");
        }else if ("bidm".equals(type)){
            longHistory = sp.getString(SEARCH_BIDM_HISTORY, "");
        }

        // split drops trailing empty strings, so "b,a," gives [b, a], while an empty store gives
        // [""], a one-element list. A term that contains a comma is read back as two entries.
        String[] tmpHistory = longHistory.split(",");
        List<String> historyList = new ArrayList<>(Arrays.asList(tmpHistory));
        SharedPreferences.Editor editor = sp.edit();
        // For an empty store, [""] becomes [x, ""] after the insert and is saved as "x,,", which
        // split reads back as just [x].
        if (historyList.size() > 0) {
            LogUtil.e("=====11111=====");
            //移除搜索到的重复项，保证搜索项唯一
            for (int i = 0; i < historyList.size(); i++) {
                if (address.equals(historyList.get(i))) {
                    historyList.remove(i);
                    break;
                }
            }
            //将上次搜索的历史添加在第一位
            historyList.add(0, address);
            // Every entry, the last one included, is followed by a comma, the format both methods
            // split on.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < historyList.size(); i++) {
                sb.append(historyList.get(i) + ",");
            }
            if ("order".equals(type)){
                editor.putString(SEARCH_ORDER_HISTORY,sb.toString());
            }else if ("product".equals(type)|| "home".equals(type)) {
                editor.putString(SEARCH_GOOD_HISTORY,sb.toString());
            }else if ("bid".equals(type)){
                editor.putString(SEARCH_BID_HISTORY,sb.toString());
            }else if ("bidm".equals(type)){
                editor.putString(SEARCH_BIDM_HISTORY,sb.toString());
            }
            // commit writes before returning, so a getSearchHistory call made right afterwards
            // already sees the new term.
            editor.commit();
        } else {
            LogUtil.e("=====222222=====");
            if ("order".equals(type)){
                editor.putString(SEARCH_ORDER_HISTORY, address+ ",");
            }else if ("product".equals(type)|| "home".equals(type)) {
                editor.putString(SEARCH_GOOD_HISTORY, address+ ",");
            }else if ("bid".equals(type)){
                editor.putString(SEARCH_BID_HISTORY, address+ ",");
            }else if ("bidm".equals(type)){
                editor.putString(SEARCH_BIDM_HISTORY, address+ ",");
            }
            editor.commit();

        }
    }

    /**
     * 获取搜索记录
     *
     * @param context
     * @param type
     * @return 返回搜索记录的集合
     */
    public static List<String> getSearchHistory(Context context,String type) {
        // Reads the string for type and splits it into a new list, newest first.
        if ("order".equals(type)){
            sp = context.getSharedPreferences(PREFERENCE_NAME_ORDER, Context.MODE_PRIVATE);
            longHistory = sp.getString(SEARCH_ORDER_HISTORY, "");
        }else if ("product".equals(type)|| "home".equals(type)){
            sp = context.getSharedPreferences(PREFERENCE_NAME_GOOD, Context.MODE_PRIVATE);
            longHistory = sp.getString(SEARCH_GOOD_HISTORY, "");
        }else if ("bid".equals(type)){
            sp = context.getSharedPreferences(PREFERENCE_NAME_BID, Context.MODE_PRIVATE);
            longHistory = sp.getString(SEARCH_BID_HISTORY, "");
        }else if ("bidm".equals(type)){
            sp = context.getSharedPreferences(PREFERENCE_NAME_BIDM, Context.MODE_PRIVATE);
            longHistory = sp.getString(SEARCH_BIDM_HISTORY, "");
        }
        String[] tmpHistory = longHistory.split(",");
        List<String> historyList = new ArrayList<>(Arrays.asList(tmpHistory));
        // Only an empty store yields the single "" entry; clearing it makes callers get an empty
        // list instead of one blank tag.
        if (historyList.size() == 1 && historyList.get(0).equals("")) {
            historyList.clear();
        }
        LogUtil.e("----搜索记录---"+new Gson().toJson(historyList));
        return historyList;
    }

    //清空搜索记录
    public static void deleteSearchHistory(Context context,String type) {
        // Clears the type's whole preference file. "product" and "home" clear the same file, so
        // both lose their history.
        if ("order".equals(type)){
            sp = context.getSharedPreferences(PREFERENCE_NAME_ORDER, Context.MODE_PRIVATE);
            sp.edit().clear().commit();
        }else if ("product".equals(type)|| "home".equals(type)){
            sp = context.getSharedPreferences(PREFERENCE_NAME_GOOD, Context.MODE_PRIVATE);
            sp.edit().clear().commit();
        }else if ("bid".equals(type)){
            sp = context.getSharedPreferences(PREFERENCE_NAME_BID, Context.MODE_PRIVATE);
            sp.edit().clear().commit();
        }else if ("bidm".equals(type)){
            sp = context.getSharedPreferences(PREFERENCE_NAME_BIDM, Context.MODE_PRIVATE);
            sp.edit().clear().commit();
        }

    }
}
