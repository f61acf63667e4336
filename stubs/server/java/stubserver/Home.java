/*
 * Serves the goods routes through Server.on. Each list filters the goods table, sorts it, pages it
 * with page, and cuts each row down with row, which puts the IMG host in front of image paths that
 * start with a slash. The goods detail route hides goods that are not on sale unless the caller is
 * their supplier.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static stubserver.Server.*;

/**
 * Stand-in for the app's server: home and "find goods" area (goods lists, categories, banners, home index,
 * newest goods, goods detail and reviews).
 */
final class Home {
    static final String IMG = "http://img.example";

    static void register() {
        on("goods/getGoodsList", false, Home::goodsList);
        on("goodstype/getList", false, r -> ok(db.get("categories")));
        on("banner/getBannerList", false, r -> ok(db.get("banners")));
        on("index/index", false, Home::index);
        on("index/getGoodsList", false, r -> {
            List<JsonObject> list = rows("goods", Home::onSale);
            list.sort(by("create_time").reversed());
            return ok(rowsOf(page(list, r.i("page", 1), r.i("limit", 10))));
        });
        on("goods/getGoodsInfo", false, Home::goodsInfo);
        on("comment/index", false, r -> {
            List<JsonObject> list = rows("comments", c -> intOf(c, "goods_id") == r.i("goods_id", 0));
            list.sort(by("add_time").reversed());
            return ok(page(list, r.i("page", 1), r.i("limit", 10)));
        });
    }

    static boolean onSale(JsonObject g) { return intOf(g, "select_type") == 2 && intOf(g, "goods_status") != 3; }

    /** True when the comma list of ids (e.g. type_id_list "1,11,111") holds id. */
    static boolean inList(String list, int id) {
        for (String s : list.split(",")) if (s.trim().equals(String.valueOf(id))) return true;
        return false;
    }

    static String url(String path) { return path.startsWith("/") ? IMG + path : path; }

    static JsonArray urls(JsonArray paths) {
        JsonArray a = new JsonArray();
        for (JsonElement e : paths) a.add(url(e.getAsString()));
        return a;
    }

    /** A goods list row as the list adapters read it. */
    static JsonObject row(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"goods_id", "goods_name", "price_jy", "unit_jy", "place", "sales_num", "send_type", "is_adavnce", "is_new"})
            o.add(k, g.get(k));
        o.addProperty("goods_img", url(strOf(g, "goods_img")));
        return o;
    }

    static JsonObject rowsOf(JsonObject page) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("data")) out.add(row(e.getAsJsonObject()));
        page.add("data", out);
        return page;
    }

    static Object goodsList(Req r) {
        int select = r.i("select_type", 3);
        List<JsonObject> list;
        if (select == 1 || select == 2) { // the supplier's own goods: 1 waiting for release, 2 released
            if (r.user == null) return env(3000, "登录已失效，请重新登录");
            int status = r.i("goods_status", 0), type = r.i("type_id", 0);
            list = rows("goods", g -> intOf(g, "supplier_id") == r.sid() && intOf(g, "select_type") == select
                    && (status == 0 || intOf(g, "goods_status") == status)
                    && (type == 0 || inList(strOf(g, "type_id_list"), type))
                    && strOf(g, "goods_name").contains(r.s("keyword")));
        } else { // the public market
            int type = r.i("type_id", 0), city = r.i("city_id", 0);
            list = rows("goods", g -> onSale(g)
                    && (type == 0 || inList(strOf(g, "type_id_list"), type))
                    && (city == 0 || intOf(g, "province_id") == city || intOf(g, "city_id") == city || intOf(g, "area_id") == city)
                    && (!r.s("send_type").equals("1") || intOf(g, "send_type") == 1)
                    && (!r.has("is_adavnce") || r.s("is_adavnce").isEmpty() || intOf(g, "is_adavnce") == r.i("is_adavnce", 0))
                    && strOf(g, "goods_name").contains(r.s("keyword")));
        }
        String order = r.s("order_by");
        Comparator<JsonObject> c = by("create_time").reversed();
        if (order.contains("sales") || order.equals("1")) c = Comparator.comparingInt((JsonObject g) -> intOf(g, "sales_num")).reversed();
        if (order.contains("price") || order.equals("2")) c = Comparator.comparingDouble((JsonObject g) -> Double.parseDouble(strOf(g, "price_jy")));
        list.sort(c);
        return ok(rowsOf(page(list, r.i("page", 1), r.i("limit", 10))));
    }

    static Object index(Req r) {
        JsonObject d = db.getAsJsonObject("home").deepCopy();
        JsonArray types = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("categories")) {
            JsonObject t = e.getAsJsonObject();
            int id = intOf(t, "type_id");
            JsonArray goods = new JsonArray();
            for (JsonObject g : rows("goods", g -> onSale(g) && inList(strOf(g, "type_id_list"), id))) goods.add(row(g));
            if (goods.size() == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("type_id", id);
            o.addProperty("type_name", strOf(t, "type_name"));
            o.add("goods_list", goods);
            types.add(o);
        }
        d.add("goods_type_list", types);
        return ok(d);
    }

    static Object goodsInfo(Req r) {
        JsonObject g = find("goods", "goods_id", r.i("goods_id", 0));
        if (g == null) return fail("商品不存在");
        if (!onSale(g) && (r.user == null || intOf(g, "supplier_id") != r.sid())) return fail("商品不存在");
        JsonObject o = copy(g, "supplier_id");
        JsonArray imgs = urls(g.getAsJsonArray("goods_des_img"));
        if (imgs.size() == 0) imgs.add(url(strOf(g, "goods_img")));
        o.add("goods_img_list", imgs);
        o.addProperty("goods_img", url(strOf(g, "goods_img")));
        JsonArray steps = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("contral")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("des_img", strOf(s, "des_img").isEmpty() ? "" : url(strOf(s, "des_img")));
            steps.add(s);
        }
        o.add("contral", steps);
        JsonArray formats = new JsonArray(); // ProductInfo reads format names as objects {format_id, format_name}
        for (JsonElement e : g.getAsJsonArray("format_list")) {
            JsonObject f = new JsonObject(), src = e.getAsJsonObject();
            f.add("format_type_id", src.get("format_type_id"));
            JsonArray names = new JsonArray();
            int n = 0;
            for (JsonElement name : src.getAsJsonArray("format_list")) {
                JsonObject fn = new JsonObject();
                fn.addProperty("format_id", intOf(src, "format_type_id") * 100 + (++n));
                fn.add("format_name", name);
                names.add(fn);
            }
            f.add("format_list", names);
            formats.add(f);
        }
        o.add("format_list", formats);
        return ok(o);
    }
}
