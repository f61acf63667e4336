/*
 * Serves the account routes by registering handlers with Server.on, each of which reads a Req and
 * changes the shared db tables and the tokens and smsCodes maps. The WeChat sign-in pair does not
 * call WeChat at all; both handlers build their replies from an MD5 of the code.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import static stubserver.Server.*;

/**
 * Stand-in for the app's server: account area (advert, login/register/SMS, authentication, sub-accounts, messages,
 * articles, version, uploads, regions) and the WeChat sign-in calls of api.weixin.qq.com.
 */
final class Account {
    private static final Random RND = new Random();

    static void register() {
        on("adpage/index", false, r -> ok(db.getAsJsonObject("advert")));
        on("supplier/mobileCode", false, Account::mobileCode);
        on("supplier/loginApp", false, Account::login);
        on("supplier/registerApp", false, Account::registerUser);
        on("supplier/forgetPass", false, Account::forgetPass);
        on("supplier/editUser", true, Account::editUser);
        on("supplier/logout", true, r -> { tokens.remove(r.token()); return env(0, "退出成功"); });
        on("supplier/getAuthentication", true, r -> ok(authData(supplier(r))));
        on("supplier/setAuthentication", true, r -> submitAuth(r, true));
        on("supplier/waitAuthentication", true, r -> submitAuth(r, false));
        on("supplier/uploadImg", true, Account::uploadIcon);
        on("supplier/create", true, Account::agreement);
        on("supplier/sign", true, r -> {
            supplier(r).addProperty("doc_signed", r.s("docId"));
            return env(0, "签署成功");
        });
        on("doc/view", false, r -> new Raw(200, "text/html; charset=utf-8",
                ("<html><body><h3>" + r.s("title", "合同") + "</h3><p>编号 " + r.s("id") + "</p></body></html>")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        on("supplier/getUserList", true, r -> {
            List<JsonObject> sons = new java.util.ArrayList<>();
            for (JsonObject u : rows("users", u -> intOf(u, "parent_id") == r.sid())) sons.add(sonRow(u));
            return ok(page(sons, r.i("page", 1), r.i("limit", 10)));
        });
        on("supplier/addUserSon", true, Account::addSon);
        on("supplier/delUserSon", true, r -> {
            JsonObject u = son(r);
            if (u == null) return fail("子账号不存在");
            remove("users", u);
            return env(0, "删除成功");
        });
        on("supplier/getEditUserSon", true, r -> {
            JsonObject u = son(r);
            return u == null ? fail("子账号不存在") : ok(sonRow(u));
        });
        on("supplier/setEditUserSon", true, Account::editSon);
        on("msg/index", true, Account::messages);
        on("msg/remove", true, r -> {
            JsonObject m = find("messages", "id", r.i("id", 0));
            if (m == null || intOf(m, "user_id") != r.sid()) return fail("消息不存在");
            remove("messages", m);
            return env(0, "删除成功");
        });
        on("msg/count", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("count", rows("messages", m -> intOf(m, "user_id") == r.sid() && intOf(m, "is_read") == 0).size());
            return ok(o);
        });
        on("article/index", false, r -> {
            JsonObject a = find("articles", "id", r.i("id", 0));
            return a == null ? fail("文章不存在") : ok(a);
        });
        on("common/getVersion", false, Account::version);
        on("common/getDownload", false, r -> {
            JsonObject o = new JsonObject();
            o.add("android2", db.getAsJsonObject("version").get("android2"));
            return ok(o);
        });
        on("common/getRegionList", false, r -> {
            JsonObject country = new JsonObject();
            country.addProperty("region_id", 0);
            country.addProperty("region_name", "中国");
            country.add("child", db.get("regions"));
            JsonArray data = new JsonArray();
            data.add(country);
            return ok(data);
        });
        on("common/upload", true, r -> {
            JsonArray paths = new JsonArray();
            for (Upload u : r.uploads) paths.add(store(u));
            if (paths.size() == 0) return fail("请选择文件");
            return ok(paths, "上传成功");
        });
        on("common/getFormatTypeList", true, r -> ok(db.get("format_types")));
        // WeChat sign-in stand-in (GET, no sign): any non-empty code gives a token; userinfo needs that token.
        on("sns/oauth2/access_token", false, r -> {
            JsonObject o = new JsonObject();
            if (r.s("code").isEmpty()) { o.addProperty("errcode", 40029); o.addProperty("errmsg", "invalid code"); return o; }
            // Unlike WeChat, which also takes appid, secret and grant_type and accepts each code
            // once, this reads only code. Reusing a code gives the same token, refresh token,
            // openid and unionid, all cut from one MD5 of it, and the token is never rejected
            // later despite expires_in.
            String h = md5(r.s("code"));
            o.addProperty("access_token", "wxat_" + h);
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", "wxrt_" + h);
            o.addProperty("openid", "o" + h.substring(0, 20));
            o.addProperty("scope", "snsapi_userinfo");
            o.addProperty("unionid", "u" + h.substring(12));
            return o;
        });
        on("sns/userinfo", false, r -> {
            JsonObject o = new JsonObject();
            // Real WeChat checks the access token against the tokens it has issued and against the
            // openid. Here only the wxat_ prefix is checked, and the openid argument is echoed
            // back unchecked.
            if (!r.s("access_token").startsWith("wxat_")) { o.addProperty("errcode", 40003); o.addProperty("errmsg", "invalid openid"); return o; }
            String h = r.s("access_token").substring(5);
            o.addProperty("openid", r.s("openid"));
            // WeChat returns the signed-in user's own profile, but here the nickname comes from
            // the token hash, sex, province, city and country are fixed, and headimgurl is empty.
            o.addProperty("nickname", "微信用户" + h.substring(0, 4));
            o.addProperty("sex", 1);
            o.addProperty("province", "浙江");
            o.addProperty("city", "杭州");
            o.addProperty("country", "中国");
            o.addProperty("headimgurl", "");
            o.add("privilege", new JsonArray());
            o.addProperty("unionid", "u" + h.substring(12));
            return o;
        });
    }

    /** The supplier record the caller acts for. */
    static JsonObject supplier(Req r) { return find("users", "id", r.sid()); }

    static JsonObject authData(JsonObject u) {
        JsonObject o = copy(u, "password", "parent_id");
        o.addProperty("user_all", strOf(u, "username"));
        return o;
    }

    static JsonObject mobileCode(Req r) {
        String phone = r.s("mobile");
        if (!phone.matches("1\\d{10}")) return fail("手机号格式不正确");
        boolean exists = find("users", "username", phone) != null;
        if (r.s("type").equals("1") && exists) return fail("该手机号已注册");
        if (r.s("type").equals("2") && !exists) return fail("该手机号未注册");
        String code = String.format("%06d", RND.nextInt(1000000));
        smsCodes.put(phone, code);
        return env(0, "验证码已发送");
    }

    static boolean codeOk(String phone, String code) {
        String issued = smsCodes.get(phone);
        return issued != null && issued.equals(code);
    }

    static JsonObject login(Req r) {
        JsonObject u = find("users", "username", r.s("username"));
        if (u == null || !strOf(u, "password").equals(r.s("password"))) return fail("账号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, intOf(u, "id"));
        JsonObject owner = intOf(u, "parent_id") > 0 ? find("users", "id", intOf(u, "parent_id")) : u;
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("status_register", strOf(owner, "status_register"));
        d.addProperty("user_all", strOf(u, "username"));
        d.addProperty("user_id", intOf(u, "id"));
        d.addProperty("rule", intOf(u, "rule"));
        return ok(d, "登录成功");
    }

    static JsonObject registerUser(Req r) {
        String phone = r.s("username");
        if (find("users", "username", phone) != null) return env(3010, "该手机号已注册");
        if (!codeOk(phone, r.s("code"))) return fail("验证码错误");
        if (r.s("password").isEmpty() || !r.s("password").equals(r.s("password2"))) return fail("两次密码不一致");
        JsonObject u = new JsonObject();
        int id = nextId("users", "id");
        u.addProperty("id", id);
        u.addProperty("username", phone);
        u.addProperty("password", r.s("password"));
        u.addProperty("parent_id", 0);
        u.addProperty("rule", 1);
        u.addProperty("group", "");
        u.addProperty("status_register", 1);
        u.addProperty("company", "");
        u.addProperty("name", "");
        u.addProperty("type_person", 1);
        u.addProperty("type_key", 1);
        u.addProperty("bsort", 0);
        u.addProperty("img", "");
        u.addProperty("vip", "0");
        table("users").add(u);
        smsCodes.remove(phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id);
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        return ok(d, "注册成功");
    }

    static JsonObject forgetPass(Req r) {
        JsonObject u = find("users", "username", r.s("username"));
        if (u == null) return fail("该手机号未注册");
        if (!codeOk(r.s("username"), r.s("code"))) return fail("验证码错误");
        if (r.s("password").isEmpty() || !r.s("password").equals(r.s("password2"))) return fail("两次密码不一致");
        u.addProperty("password", r.s("password"));
        smsCodes.remove(r.s("username"));
        tokens.values().removeIf(id -> id == intOf(u, "id"));
        return env(0, "密码修改成功");
    }

    static JsonObject editUser(Req r) {
        String phone = r.s("username");
        if (find("users", "username", phone) != null) return fail("该手机号已注册");
        if (!codeOk(phone, r.s("code"))) return fail("验证码错误");
        r.user.addProperty("username", phone);
        smsCodes.remove(phone);
        tokens.values().removeIf(id -> id == r.uid());
        return env(0, "修改成功");
    }

    static JsonObject submitAuth(Req r, boolean full) {
        JsonObject u = supplier(r);
        for (String k : r.p.keySet())
            if (!k.equals("key") && !k.equals("timestr") && !k.equals("sign") && !k.equals("token")) u.addProperty(k, r.s(k));
        if (!full) { u.remove("level"); u.remove("experience"); }
        u.addProperty("type_person", r.i("type_person", intOf(u, "type_person")));
        u.addProperty("status_register", 2);
        return env(0, "提交成功");
    }

    static JsonObject uploadIcon(Req r) {
        if (r.uploads.isEmpty()) return fail("请选择图片");
        supplier(r).addProperty("img", store(r.uploads.get(0)));
        return env(0, "上传成功");
    }

    static JsonObject agreement(Req r) {
        JsonObject u = supplier(r);
        JsonObject d = new JsonObject();
        d.addProperty("vip", strOf(u, "vip"));
        d.addProperty("docId", "S" + intOf(u, "id"));
        d.addProperty("docUrl", "http://app.example/doc/view?title=" + "supply" + "&id=S" + intOf(u, "id"));
        return ok(d);
    }

    static JsonObject son(Req r) {
        JsonObject u = find("users", "id", r.i("tid", 0));
        return u != null && intOf(u, "parent_id") == r.sid() ? u : null;
    }

    static JsonObject sonRow(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("tid", intOf(u, "id"));
        o.addProperty("user_all", strOf(u, "username"));
        o.addProperty("group", strOf(u, "group"));
        o.addProperty("rule", intOf(u, "rule"));
        return o;
    }

    static JsonObject addSon(Req r) {
        if (r.s("user").isEmpty()) return fail("请输入登录名");
        if (find("users", "username", r.s("user")) != null) return fail("登录名已存在");
        if (r.s("password").isEmpty() || !r.s("password").equals(r.s("password2"))) return fail("两次密码不一致");
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId("users", "id"));
        u.addProperty("username", r.s("user"));
        u.addProperty("password", r.s("password"));
        u.addProperty("parent_id", r.sid());
        u.addProperty("group", r.s("group"));
        u.addProperty("rule", r.i("rule", 0));
        table("users").add(u);
        return env(0, "添加成功");
    }

    static JsonObject editSon(Req r) {
        JsonObject u = son(r);
        if (u == null) return fail("子账号不存在");
        if (r.has("password") && !r.s("password").equals(r.s("password2"))) return fail("两次密码不一致");
        if (r.has("password")) u.addProperty("password", r.s("password"));
        if (r.has("group")) u.addProperty("group", r.s("group"));
        u.addProperty("rule", r.i("rule", intOf(u, "rule")));
        return env(0, "更新成功");
    }

    static JsonObject messages(Req r) {
        List<JsonObject> mine = rows("messages", m -> intOf(m, "user_id") == r.sid());
        mine.sort(by("create_time").reversed());
        JsonObject pg = page(mine, r.i("page", 1), r.i("limit", 10));
        JsonArray out = new JsonArray();
        for (int i = 0; i < pg.getAsJsonArray("data").size(); i++) {
            JsonObject m = pg.getAsJsonArray("data").get(i).getAsJsonObject();
            out.add(copy(m, "user_id"));
            m.addProperty("is_read", 1);
        }
        pg.add("data", out);
        return ok(pg);
    }

    static JsonObject version(Req r) {
        JsonObject v = db.getAsJsonObject("version").deepCopy();
        String have = r.s("version");
        v.addProperty("is_update", !have.isEmpty() && compare(have, strOf(v, "version")) < 0 ? 1 : 0);
        return have.isEmpty() ? ok(v, "最新版本：" + strOf(v, "version")) : ok(v);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
    }
}
