// Stand-in for the app's server: one request as the server sees it (envelope, payload, uploads, caller).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class Ctx {
    final String name, sub;
    JsonObject env = new JsonObject();
    JsonObject p = new JsonObject();
    JsonElement raw;
    final Map<String, Store.FileEntry> files = new LinkedHashMap<>();
    int uid, cityCode;
    JsonObject me;
    boolean badKey;
    int replyUserId;
    Integer replyAccType;
    JsonObject replyMember;

    Ctx(String name, String sub) { this.name = name; this.sub = sub; }

    void setEnvelope(JsonObject o) {
        env = o;
        raw = o.get("payload");
        if (raw != null && raw.isJsonObject()) p = raw.getAsJsonObject();
    }

    void field(String k, String v) {
        env.addProperty(k, v);
        p.addProperty(k, v);
    }

    void addQuery(String q) {
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && !p.has(BackendServer.urlDecode(kv.substring(0, i))))
                p.addProperty(BackendServer.urlDecode(kv.substring(0, i)), BackendServer.urlDecode(kv.substring(i + 1)));
        }
    }

    /** Caller = userId whose securityKey decrypts to that id (and a token not replaced by a later login). */
    void authenticate() {
        cityCode = Store.i(env, "cityCode");
        int id = Store.i(env, "userId");
        JsonObject m = id > 0 ? Store.members.get(id) : null;
        if (m == null) return;
        String key = Store.s(env, "securityKey");
        if (key == null || key.isEmpty()) {
            // Right after a 1004 login the app has no token yet: only a member without a profile is trusted so.
            if (!Store.hasProfile(m)) { uid = id; me = m; }
            return;
        }
        String text = BackendServer.decryptKey(key);
        if (text == null || !text.startsWith(id + "|")) { badKey = true; return; }
        String ts = text.substring(text.indexOf('|') + 1);
        if (ts.matches("\\d{10,}") && !ts.equals(Store.s(m, "loginStamp"))) { badKey = true; return; }
        if (m.has("banned") && m.get("banned").getAsBoolean()) { badKey = true; return; }
        uid = id;
        me = m;
        if (Store.i(m, "accRole") == 3 && Store.s(m, "vipExpireTime") != null && !Shop.vip(m)) m.addProperty("accRole", 0);
    }

    JsonObject me() {
        if (me == null) {
            if (badKey) throw new BackendServer.ApiError(1000, "您的账户已经在其它设备登陆，当前设备将会强制退出！");
            throw new BackendServer.ApiError(2201, "用户ID没有在请求中，请退出程序重试!");
        }
        return me;
    }

    String s(String k) { return Store.s(p, k); }
    String s(String k, String def) { String v = Store.s(p, k); return v == null ? def : v; }
    int i(String k) { return Store.i(p, k); }
    int i(String k, int def) { return p.has(k) && !p.get(k).isJsonNull() ? Store.i(p, k) : def; }
    double d(String k) { return Store.d(p, k); }
    boolean b(String k) { return Store.b(p, k); }
    boolean has(String k) { return p.has(k) && !p.get(k).isJsonNull(); }
    JsonArray arr(String k) { return p.has(k) && p.get(k).isJsonArray() ? p.getAsJsonArray(k) : new JsonArray(); }
    int page() { return Math.max(0, i("pageNum")); }

    /** The member a request names by targetId / memberId (or serialNum), must exist. */
    JsonObject target() {
        JsonObject t = Store.members.get(has("targetId") ? i("targetId") : i("memberId"));
        if (t == null && s("serialNum") != null) t = Store.bySerial(s("serialNum"));
        if (t == null) throw new BackendServer.ApiError(1302, "会员不存在！");
        return t;
    }
}
