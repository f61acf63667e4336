package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.Server.*;

/**
 * Stand-in for the app's server: orders area (counts, lists, detail, production steps, payments, after-sale,
 * shipping, bidding orders, samples). order_type 1 wholesale, 2 dropship, 4 bidding. order_status -1 invalid,
 * 1 in production, 2 to ship, 3 shipped; bidding orders 2 to ship, 3 shipped, 4..7 received (full / discount price /
 * discount quantity / refused).
 */
final class Orders {
    static void register() {
        on("order/supplierCount", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("new_wholesale", mine(r, type(1)).size());
            o.addProperty("bidding", mine(r, type(7)).size());
            o.addProperty("contraled", mine(r, type(3)).size());
            o.addProperty("shipped", mine(r, type(4)).size());
            o.addProperty("sample", rows("samples", s -> intOf(s, "supplier_id") == r.sid() && intOf(s, "status") == 0).size());
            return ok(o);
        });
        on("order/supplierList", true, Orders::list);
        on("order/supplierInfo", true, r -> {
            JsonObject o = own(r, "order_id");
            if (o == null) return fail("订单不存在");
            JsonObject d = new JsonObject();
            d.add("order", copy(o, "supplier_id", "goods", "pay_logs", "aftersale", "pay_arr"));
            d.add("goods", o.get("goods"));
            return ok(d);
        });
        on("paylog/supplierLogs", true, r -> {
            JsonObject o = own(r, "order_id");
            if (o == null) return fail("订单不存在");
            JsonObject d = new JsonObject(), order = new JsonObject();
            order.add("goods_amount", o.get("goods_amount"));
            d.add("order", order);
            d.add("pay_logs", o.get("pay_logs"));
            return ok(d);
        });
        on("ordercontral/supplier", true, r -> {
            JsonObject o = own(r, "order_id");
            if (o == null) return fail("订单不存在");
            return ok(steps(intOf(o, "order_id")));
        });
        on("ordercontral/finish", true, Orders::finish);
        on("order/shiped", true, r -> {
            JsonObject o = own(r, "order_id");
            if (o == null) return fail("订单不存在");
            if (intOf(o, "order_status") != 2 || intOf(o, "order_type") == 4) return fail("该订单当前不能发货");
            o.addProperty("order_status", 3);
            o.addProperty("shipping_user", r.s("shipping_user"));
            o.addProperty("shipping_mobile", r.s("shipping_mobile"));
            return env(0, "发货成功");
        });
        on("aftersale/index", true, r -> {
            JsonObject o = own(r, "order_id");
            if (o == null) return fail("订单不存在");
            JsonObject d = new JsonObject();
            d.add("data", o.get("aftersale"));
            return ok(d);
        });
        on("biddingorder/deliverGoods", true, r -> {
            JsonObject o = own(r, "oid");
            if (o == null || intOf(o, "order_type") != 4) return fail("订单不存在");
            if (intOf(o, "order_status") != 2) return fail("该订单已发货");
            o.addProperty("order_status", 3);
            return env(0, "发货成功");
        });
        on("Biddingorder/orderInfo", true, r -> {
            JsonObject o = own(r, "order_id");
            if (o == null || intOf(o, "order_type") != 4) return fail("订单不存在");
            return ok(copy(o, "supplier_id", "goods", "pay_logs", "aftersale"));
        });
        on("sample/logs", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : rows("samples", s -> intOf(s, "supplier_id") == r.sid())) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "goods_name", "user_all", "create_time"}) o.add(k, s.get(k));
                list.add(o);
            }
            list.sort(by("create_time").reversed());
            return ok(page(list, r.i("page", 1), r.i("limit", 10)));
        });
        on("sample/info", true, r -> {
            JsonObject s = sample(r);
            return s == null ? fail("样品申请不存在") : ok(copy(s, "supplier_id"));
        });
        on("sample/ship", true, r -> {
            JsonObject s = sample(r);
            if (s == null) return fail("样品申请不存在");
            if (r.s("info").trim().isEmpty()) return fail("请输入物流单号");
            if (intOf(s, "status") != 0) return fail("该样品已发货");
            s.addProperty("status", 1);
            s.addProperty("info", r.s("info"));
            return env(0, "提交成功");
        });
    }

    /** What each list type of order/supplierList holds (0 is the order number search). */
    static Predicate<JsonObject> type(int type) {
        switch (type) {
            case 1: return o -> intOf(o, "order_type") == 1 && (intOf(o, "order_status") == 1 || intOf(o, "order_status") == 2);
            case 2: return o -> intOf(o, "order_type") == 2 && (intOf(o, "order_status") == 1 || intOf(o, "order_status") == 2);
            case 3: return o -> intOf(o, "order_type") != 4 && intOf(o, "order_status") == 1;
            case 4: return o -> intOf(o, "order_status") == 3;
            case 7: return o -> intOf(o, "order_type") == 4 && intOf(o, "order_status") == 2;
            default: return o -> intOf(o, "order_status") != -1; // 5: the home list, all live orders
        }
    }

    static List<JsonObject> mine(Req r, Predicate<JsonObject> p) {
        List<JsonObject> list = rows("orders", o -> intOf(o, "supplier_id") == r.sid() && p.test(o));
        list.sort(by("create_time").reversed());
        return list;
    }

    static JsonObject own(Req r, String field) {
        JsonObject o = find("orders", "order_id", r.i(field, 0));
        return o != null && intOf(o, "supplier_id") == r.sid() ? o : null;
    }

    static JsonObject sample(Req r) {
        JsonObject s = find("samples", "id", r.i("id", 0));
        return s != null && intOf(s, "supplier_id") == r.sid() ? s : null;
    }

    static JsonArray steps(int orderId) {
        List<JsonObject> list = rows("contral", c -> intOf(c, "order_id") == orderId);
        list.sort(by("sort"));
        JsonArray a = new JsonArray();
        for (JsonObject c : list) a.add(c);
        return a;
    }

    static Object list(Req r) {
        int type = r.i("type", 5);
        String sn = r.s("order_sn");
        Predicate<JsonObject> p = type == 0 ? o -> strOf(o, "order_sn").contains(sn) : type(type);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mine(r, p)) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"order_id", "order_sn", "order_type", "order_status", "is_after", "goods_img", "goods_name",
                    "goods_place", "supplier_amount", "contract_sn"}) row.add(k, o.get(k));
            String time = "0", msg = "";
            for (JsonElement e : steps(intOf(o, "order_id"))) { // the latest finished step and the current one
                JsonObject c = e.getAsJsonObject();
                if (intOf(c, "status") == 1) time = strOf(c, "finish_time");
                if (intOf(c, "status") == 2) msg = strOf(c, "msg");
            }
            row.addProperty("contral_time", time);
            row.addProperty("contral_msg", msg);
            out.add(row);
        }
        return ok(page(out, r.i("page", 1), r.i("limit", 10)));
    }

    /** Finishes the current production step (with its picture when one is needed); the last one readies shipping. */
    static Object finish(Req r) {
        JsonObject c = find("contral", "contral_id", r.i("contral_id", 0));
        JsonObject o = c == null ? null : find("orders", "order_id", intOf(c, "order_id"));
        if (o == null || intOf(o, "supplier_id") != r.sid()) return fail("步骤不存在");
        if (intOf(c, "status") != 2) return fail("该步骤不是当前步骤");
        if (intOf(c, "is_img") == 1 && r.uploads.isEmpty()) return fail("请上传图片");
        c.addProperty("contral_img", r.uploads.isEmpty() ? "" : store(r.uploads.get(0)));
        c.addProperty("status", 1);
        c.addProperty("finish_des", r.s("msg"));
        c.addProperty("finish_time", now());
        c.addProperty("user_all", strOf(r.user, "username"));
        JsonObject next = null;
        for (JsonElement e : steps(intOf(o, "order_id")))
            if (next == null && intOf(e.getAsJsonObject(), "status") == 0) next = e.getAsJsonObject();
        if (next != null) next.addProperty("status", 2);
        else if (intOf(o, "order_status") == 1) o.addProperty("order_status", 2);
        return env(0, "上传成功");
    }
}
