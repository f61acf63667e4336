package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.Server.*;

/**
 * Stand-in for the app's server: the supplier's products area (goods counts, drafts, adding goods, saving drafts).
 * The goods lists and goods detail are served by {@link Home}.
 */
final class Products {
    static final String[] TEXT = {"goods_name", "goods_breed", "unit", "goods_brand", "bar_code", "goods_des", "contral_des",
            "mache_des", "storage_des", "logistics_des", "sample_des", "valid_time", "goods_time", "type_id_list", "sample_status"};
    static final String[] INTS = {"province_id", "city_id", "area_id", "channel_type", "send_type", "goods_supply", "start_num",
            "sale_type", "goods_damage", "payment_end", "is_sample", "sample_num"};
    static final String[] ARRAYS = {"goods_des_img", "contral_des_img", "mache_des_img", "storage_des_img", "logistics_des_img",
            "sample_des_img", "format_list", "format_info_list"};

    static void register() {
        on("goods/goodsCount", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("wait_count", rows("goods", g -> intOf(g, "supplier_id") == r.sid() && intOf(g, "select_type") == 1).size());
            o.addProperty("ing_count", rows("goods", g -> intOf(g, "supplier_id") == r.sid() && intOf(g, "select_type") == 2).size());
            return ok(o);
        });
        on("goods/getDraftList", true, r -> {
            List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonObject d : rows("drafts", d -> intOf(d, "supplier_id") == r.sid())) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"draft_id", "goods_name", "type_name", "update_time"}) o.add(k, d.get(k));
                list.add(o);
            }
            list.sort(by("update_time").reversed());
            return ok(page(list, r.i("page", 1), r.i("limit", 15)));
        });
        on("goods/getDraftInfo", true, r -> {
            JsonObject d = draft(r);
            return d == null ? fail("草稿不存在") : ok(copy(d, "supplier_id"));
        });
        on("goods/delDraft", true, r -> {
            JsonObject d = draft(r);
            if (d == null) return fail("草稿不存在");
            remove("drafts", d);
            return env(0, "删除成功");
        });
        on("goods/saveDraft", true, r -> {
            JsonObject d = draft(r);
            if (d == null) return fail("草稿不存在");
            if (r.s("goods_name").isEmpty()) return fail("请填写商品名称");
            fill(d, r);
            return env(0, "修改成功");
        });
        on("goods/addGoods", true, Products::addGoods);
    }

    static JsonObject draft(Req r) {
        JsonObject d = find("drafts", "draft_id", r.i("draft_id", 0));
        return d != null && intOf(d, "supplier_id") == r.sid() ? d : null;
    }

    static Object addGoods(Req r) {
        if (r.s("goods_name").isEmpty()) return fail("请填写商品名称");
        int type = r.i("add_type", 1);
        JsonObject old = type == 3 ? draft(r) : null;
        if (type == 3 && old == null) return fail("草稿不存在");
        if (type == 2) { // a new product kept as a draft
            JsonObject d = new JsonObject();
            d.addProperty("draft_id", nextId("drafts", "draft_id"));
            d.addProperty("supplier_id", r.sid());
            fill(d, r);
            table("drafts").add(d);
            return env(0, "存草稿成功");
        }
        if (!Account.supplier(r).get("status_register").getAsString().equals("3")) return fail("认证通过用户才可以上传产品");
        JsonObject g = old == null ? new JsonObject() : copy(old, "draft_id", "type_name", "update_time");
        g.addProperty("goods_id", nextId("goods", "goods_id"));
        g.addProperty("supplier_id", r.sid());
        fill(g, r);
        JsonArray imgs = g.getAsJsonArray("goods_des_img");
        g.addProperty("goods_img", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
        double price = 0;
        for (JsonElement e : g.getAsJsonArray("format_info_list")) {
            double p = e.getAsJsonObject().has("price_gy") ? e.getAsJsonObject().get("price_gy").getAsDouble() : 0;
            if (p > 0 && (price == 0 || p < price)) price = p;
        }
        g.addProperty("price_jy", String.format("%.2f", price));
        g.addProperty("unit_jy", strOf(g, "unit"));
        g.addProperty("sales_num", 0);
        g.addProperty("is_adavnce", 0);
        g.addProperty("is_new", 1);
        g.addProperty("select_type", 1); // waiting for release
        g.addProperty("goods_status", 0);
        g.addProperty("create_time", now());
        g.add("contral", new JsonArray());
        table("goods").add(g);
        if (old != null) remove("drafts", old);
        return env(0, "提交成功");
    }

    /** Copies the product fields of a goods/addGoods or goods/saveDraft request into a goods or draft record. */
    static void fill(JsonObject rec, Req r) {
        for (String k : TEXT) if (r.has(k)) rec.addProperty(k, r.s(k));
        for (String k : INTS) if (r.has(k) || !rec.has(k)) rec.addProperty(k, r.i(k, 0));
        for (String k : ARRAYS) if (r.has(k) || !rec.has(k)) rec.add(k, jsonArray(r.s(k)));
        if (!rec.has("type_id_list")) rec.addProperty("type_id_list", "");
        if (!rec.has("valid_time")) rec.addProperty("valid_time", "");
        if (!rec.has("sample_status")) rec.addProperty("sample_status", "0");
        String[] time = (strOf(rec, "goods_time") + " ").split(" - ", -1);
        rec.addProperty("start_time", time[0].trim());
        rec.addProperty("end_time", time.length > 1 ? time[1].trim() : "");
        String[] types = strOf(rec, "type_id_list").split(",");
        rec.addProperty("type_name", typeName(db.getAsJsonArray("categories"), types[types.length - 1].trim()));
        String place = regionName(db.getAsJsonArray("regions"), intOf(rec, "province_id")) + " "
                + regionName(db.getAsJsonArray("regions"), intOf(rec, "city_id"));
        rec.addProperty("place", place.trim());
        rec.addProperty("update_time", now());
    }

    static String typeName(JsonArray tree, String id) {
        for (JsonElement e : tree) {
            JsonObject t = e.getAsJsonObject();
            if (strOf(t, "type_id").equals(id)) return strOf(t, "type_name");
            if (t.has("child")) {
                String n = typeName(t.getAsJsonArray("child"), id);
                if (!n.isEmpty()) return n;
            }
        }
        return "";
    }

    static String regionName(JsonArray tree, int id) {
        if (id == 0) return "";
        for (JsonElement e : tree) {
            JsonObject t = e.getAsJsonObject();
            if (intOf(t, "region_id") == id) return strOf(t, "region_name");
            if (t.has("child")) {
                String n = regionName(t.getAsJsonArray("child"), id);
                if (!n.isEmpty()) return n;
            }
        }
        return "";
    }
}
