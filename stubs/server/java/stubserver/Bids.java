/*
 * Serves the bidding routes through Server.on, reading and changing the shared biddings,
 * user_bids, follows and orders tables. Placing a bid stores it with status 10 or 20. After that,
 * the only status change made by these routes is sign, which turns a status-50 bid into 60 and
 * adds a type-4 order.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Server.*;

/**
 * Stand-in for the app's server: bidding area (market lists, detail, follows, agreement, placing a bid, my bids,
 * contracts, deposit payment request, buyer phone). User bid status: 10 to pay, 20 waiting for opening, 30 not won,
 * 40 won / contract being made, 50 contract to sign, 60 signed (an order exists).
 */
final class Bids {
    static void register() {
        on("bidding/biddingList", true, Bids::market);
        on("bidding/buyBiddingList", false, Bids::market);
        on("bidding/biddingInfo", true, Bids::detail);
        on("bidding/buyBiddingInfo", false, Bids::detail);
        on("bidding/collectPost", true, Bids::collect);
        on("bidding/collectList", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : rows("follows", f -> intOf(f, "user_id") == r.sid())) {
                JsonObject b = find("biddings", "project_id", intOf(f, "project_id"));
                if (b != null) list.add(row(b, r));
            }
            return ok(page(list, r.i("page", 1), r.i("limit", 10)));
        });
        on("bidding/agreement", false, r -> {
            JsonObject o = new JsonObject();
            o.add("content", db.get("bid_agreement"));
            return ok(o);
        });
        on("bidding/biddingPost", true, Bids::post);
        on("bidding/biddingCount", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("prize_count", mine(r, 2, "").size());
            o.addProperty("bidding_count", mine(r, 0, "").size());
            o.addProperty("follow_count", rows("follows", f -> intOf(f, "user_id") == r.sid()).size());
            o.addProperty("contract_count", mine(r, 50, "").size() + mine(r, 60, "").size());
            return ok(o);
        });
        on("bidding/userBiddingList", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : mine(r, r.i("status", 0), r.s("keyword"))) {
                JsonObject b = bidding(u), o = new JsonObject();
                o.add("id", u.get("id"));
                o.add("open_time", b.get("open_time"));
                o.add("status", u.get("status"));
                o.add("goods_img_list", b.get("goods_img_arr"));
                o.add("bidding_name", b.get("bidding_name"));
                o.add("goods_name", b.get("goods_name"));
                o.add("total", u.get("total"));
                o.add("level", u.get("level"));
                list.add(o);
            }
            return ok(page(list, r.i("page", 1), r.i("limit", 10)));
        });
        on("bidding/userBiddingInfo", true, r -> {
            JsonObject u = own(r);
            if (u == null) return fail("投标不存在");
            JsonObject b = bidding(u), o = copy(u, "user_id");
            for (String k : new String[]{"goods_name", "unit", "buyPhone", "bidding_name", "open_time"}) o.add(k, b.get(k));
            return ok(o);
        });
        on("bidding/contract", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : mine(r, r.i("status", 50), "")) {
                JsonObject o = new JsonObject();
                o.add("id", u.get("id"));
                o.add("contract_sn", u.get("contract_sn"));
                o.add("contract_time", u.get("contract_time"));
                o.add("bidding_name", bidding(u).get("bidding_name"));
                o.add("price", u.get("total"));
                o.addProperty("user_all", strOf(Account.supplier(r), "username"));
                o.add("order_id", u.get("order_id"));
                list.add(o);
            }
            return ok(page(list, r.i("page", 1), r.i("limit", 10)));
        });
        on("bidding/getContract", true, r -> {
            JsonObject u = own(r);
            if (u == null || intOf(u, "status") < 50) return fail("合同未生成");
            JsonObject o = new JsonObject();
            o.add("status", u.get("status"));
            o.addProperty("docUrl", docUrl(u));
            return ok(o);
        });
        on("bidding/signContract", true, Bids::sign);
        on("bidding/pay", true, Bids::pay);
        on("bidding/buyPhone", false, r -> {
            JsonObject o = new JsonObject(), d = new JsonObject();
            d.add("phone", db.get("service_phone"));
            o.add("data", d);
            return o;
        });
    }

    static JsonObject bidding(JsonObject userBid) { return find("biddings", "bid", intOf(userBid, "bid")); }

    static String docUrl(JsonObject u) { return "http://app.example/doc/view?title=contract&id=" + strOf(u, "contract_sn"); }

    /** The caller's bids: status 0 or 4 (BidFragment's list) all, 2 won (40/50/60), else that status; keyword on bidding or goods name. */
    static List<JsonObject> mine(Req r, int status, String keyword) {
        List<JsonObject> list = rows("user_bids", u -> intOf(u, "user_id") == r.sid()
                && (status == 0 || status == 4 || (status == 2 ? intOf(u, "status") >= 40 : intOf(u, "status") == status))
                && (strOf(bidding(u), "bidding_name").contains(keyword) || strOf(bidding(u), "goods_name").contains(keyword)));
        list.sort(by("create_time").reversed());
        return list;
    }

    static JsonObject own(Req r) {
        JsonObject u = find("user_bids", "id", r.i("ubid", 0));
        return u != null && intOf(u, "user_id") == r.sid() ? u : null;
    }

    static boolean followed(Req r, JsonObject b) {
        return r.user != null && !rows("follows", f -> intOf(f, "user_id") == r.sid()
                && intOf(f, "project_id") == intOf(b, "project_id")).isEmpty();
    }

    /** A market row as the bidding list adapters read it. */
    static JsonObject row(JsonObject b, Req r) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"bid", "project_id", "bidding_name", "province", "city", "area", "open_time", "need_number", "unit"})
            o.add(k, b.get(k));
        o.add("goods_img_list", b.get("goods_img_arr"));
        counts(o, b, r);
        return o;
    }

    static void counts(JsonObject o, JsonObject b, Req r) {
        int bid = intOf(b, "bid"), total = 0, mineCount = 0;
        List<JsonObject> all = rows("user_bids", u -> intOf(u, "bid") == bid);
        for (JsonObject u : all) {
            total += intOf(u, "number");
            if (r.user != null && intOf(u, "user_id") == r.sid()) mineCount++;
        }
        o.addProperty("count_num", all.size());
        o.addProperty("count_total", String.valueOf(total));
        o.addProperty("status", mineCount);
        o.addProperty("collect", followed(r, b) ? 1 : 0);
    }

    static Object market(Req r) {
        int type = r.i("type_id", 0), city = r.i("city_id", 0);
        String kw = r.s("keyword");
        List<JsonObject> list = rows("biddings", b -> (type == 0 || Home.inList(strOf(b, "type_id_list"), type))
                && (city == 0 || intOf(b, "province_id") == city || intOf(b, "city_id") == city)
                && (strOf(b, "bidding_name").contains(kw) || strOf(b, "goods_name").contains(kw)));
        String now = now();
        if (r.i("sort_type", 1) == 2) // opening soon: bids not yet opened first, nearest opening first
            list.sort(Comparator.comparing((JsonObject b) -> strOf(b, "open_time").compareTo(now) < 0).thenComparing(by("open_time")));
        else list.sort(by("create_time").reversed());
        List<JsonObject> rowsOut = new ArrayList<>();
        for (JsonObject b : list) rowsOut.add(row(b, r));
        return ok(page(rowsOut, r.i("page", 1), r.i("limit", 10)));
    }

    static Object detail(Req r) {
        JsonObject b = find("biddings", "bid", r.i("bid", 0));
        if (b == null) return fail("招标项目不存在");
        JsonObject o = copy(b, "type_id_list", "province_id", "city_id");
        counts(o, b, r);
        o.remove("status");
        o.add("more_address_arr", strings(strOf(b, "more_address").split(",")));
        o.add("goods_level_arr", strings(strOf(b, "goods_level").split(",")));
        StringBuilder imgs = new StringBuilder();
        for (JsonElement e : b.getAsJsonArray("goods_img_arr")) imgs.append(imgs.length() > 0 ? "," : "").append(e.getAsString());
        o.addProperty("goods_img_list", imgs.toString());
        return ok(o);
    }

    static Object collect(Req r) {
        int project = r.i("project_id", 0);
        if (find("biddings", "project_id", project) == null) return fail("招标项目不存在");
        List<JsonObject> mineF = rows("follows", f -> intOf(f, "user_id") == r.sid() && intOf(f, "project_id") == project);
        if (!mineF.isEmpty()) {
            remove("follows", mineF.get(0));
            return env(0, "取消关注成功");
        }
        JsonObject f = new JsonObject();
        f.addProperty("user_id", r.sid());
        f.addProperty("project_id", project);
        table("follows").add(f);
        return env(0, "关注成功");
    }

    static Object post(Req r) {
        JsonObject b = find("biddings", "bid", r.i("bid", 0));
        if (b == null) return fail("招标项目不存在");
        if (strOf(b, "open_time").compareTo(now()) < 0) return fail("该项目已开标，不能投标");
        if (r.s("level").isEmpty()) return fail("请选择产品等级");
        double price = r.d("price", 0);
        int number = r.i("number", 0);
        if (price <= 0) return fail("请填写单价");
        if (number <= 0) return fail("请填写供货量");
        double total = price * number;
        double bond = Math.max(total * intOf(b, "price_scale") / 100.0, b.get("price_base").getAsDouble());
        boolean deposit = intOf(b, "security") == 0;
        JsonObject u = new JsonObject();
        int id = nextId("user_bids", "id");
        u.addProperty("id", id);
        u.addProperty("bid", intOf(b, "bid"));
        u.addProperty("user_id", r.sid());
        u.addProperty("level", r.s("level"));
        u.addProperty("price", String.format("%.2f", price));
        u.addProperty("number", number);
        u.addProperty("total", String.format("%.2f", total));
        u.addProperty("address", r.s("address"));
        u.addProperty("introduce", r.s("introduce"));
        u.add("introduce_img_arr", jsonArray(r.s("introduce_img")));
        u.addProperty("status", deposit ? 10 : 20);
        u.addProperty("is_pay", 0);
        u.addProperty("is_refund", deposit ? 0 : 2);
        u.addProperty("bond", deposit ? String.format("%.2f", bond) : "0.00");
        u.addProperty("pay_money", "0.00");
        u.addProperty("refund_money", "0.00");
        u.addProperty("order_id", 0);
        u.addProperty("contract_sn", "");
        u.addProperty("contract_time", "");
        u.addProperty("create_time", now());
        table("user_bids").add(u);
        JsonObject d = new JsonObject();
        d.addProperty("security", String.valueOf(intOf(b, "security")));
        d.addProperty("ubid", String.valueOf(id));
        return ok(d, "投标成功");
    }

    static Object sign(Req r) {
        JsonObject u = own(r);
        if (u == null || intOf(u, "status") < 50) return fail("合同未生成");
        if (intOf(u, "status") == 50) { // signing makes the bidding order
            JsonObject b = bidding(u), o = new JsonObject();
            int oid = nextId("orders", "order_id");
            o.addProperty("order_id", oid);
            o.addProperty("supplier_id", r.sid());
            o.addProperty("order_sn", "ZB" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + String.format("%03d", oid));
            o.addProperty("order_type", 4);
            o.addProperty("order_status", 2);
            o.addProperty("is_after", 0);
            o.add("goods_img", b.getAsJsonArray("goods_img_arr").get(0));
            o.add("goods_name", b.get("goods_name"));
            o.add("goods_place", b.get("bidding_name"));
            o.add("supplier_amount", u.get("total"));
            o.add("goods_amount", u.get("total"));
            o.add("contract_sn", u.get("contract_sn"));
            o.addProperty("create_time", now());
            o.add("total_number", u.get("number"));
            o.add("goods_unit", b.get("unit"));
            o.add("introduce_img_arr", u.get("introduce_img_arr"));
            o.addProperty("contacts", "采购方");
            o.add("mobile", b.get("buyPhone"));
            o.add("address", u.get("address"));
            o.add("price", u.get("price"));
            o.addProperty("receive_time", "");
            o.addProperty("order_file", "");
            o.add("pay_arr", new JsonArray());
            o.add("pay_logs", new JsonArray());
            o.add("aftersale", new JsonArray());
            o.add("goods", new JsonArray());
            table("orders").add(o);
            u.addProperty("status", 60);
            u.addProperty("order_id", oid);
        }
        JsonObject d = new JsonObject();
        d.addProperty("signUrl", docUrl(u) + "&signed=1");
        return ok(d, "签署成功");
    }

    /** A payment request; the payment itself is a billing service that stays unpaid here. */
    static Object pay(Req r) {
        JsonObject u = own(r);
        if (u == null) return fail("投标不存在");
        if (intOf(u, "status") != 10) return fail("该投标无需支付");
        String nonce = md5("pay" + u.get("id") + System.nanoTime()).substring(0, 16);
        JsonObject d = new JsonObject();
        // A real WeChat Pay request gets prepayid from WeChat's order API and signs every field
        // with the merchant key. Here appid and partnerid are fixed, prepayid is a local nonce,
        // and sign is an MD5 of the nonce and bond alone. The Alipay string is left unsigned.
        d.addProperty("appid", "wx_stub_app");
        d.addProperty("partnerid", "1900000000");
        d.addProperty("prepayid", "wx_prepay_" + nonce);
        d.addProperty("package", "Sign=WXPay");
        d.addProperty("packageX", "Sign=WXPay");
        d.addProperty("noncestr", nonce);
        d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        d.addProperty("sign", md5(nonce + u.get("bond")).toUpperCase());
        d.addProperty("alipay_param", r.i("pay_id", 5) == 4 ? "out_trade_no=BOND" + u.get("id") + "&total_amount=" + strOf(u, "bond") : "");
        return ok(d);
    }
}
