// Stand-in for the app's server: the instant-messaging service behind the Gotye stand-in
// (protocol: see the header of com.gotye.api.GotyeAPI) and the message endpoints of the app's own API.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static backend.BackendServer.ApiError;
import static backend.BackendServer.route;

class Im {
    private static final List<JsonObject> messages = new ArrayList<>();
    private static long nextId = 1;

    static void reset() { messages.clear(); nextId = 1; }

    static void register() {
        route(Im::accountInfo, "server_url_get_account_info", "server_url_get_profile");
        route(Im::sendMessage, "url_send_message", "server_api_message_send", "uri_ask_more_photos", "api_photo_request");
        route(c -> { c.me(); return null; }, "homepage_push_message_url");
    }

    /** /im/<op> with the JSON body; answers the protocol's JSON. */
    static JsonObject handle(String op, JsonObject body) {
        synchronized (Store.LOCK) {
            String name = Store.s(body, "name");
            switch (op) {
                case "login": {
                    JsonObject m = byAccount(name);
                    if (m == null || !String.valueOf(Store.s(body, "password")).equals(Store.s(m, "gotyePassword")))
                        return Store.obj("errorCode", 1);
                    return Store.obj("errorCode", 0, "name", name, "nickname", nick(name));
                }
                case "send": {
                    JsonObject msg = store(Store.s(body, "from"), Store.s(body, "to"), Store.s(body, "type"), Store.s(body, "text"),
                            Store.s(body, "extra"), Store.s(body, "path"), Store.i(body, "duration"));
                    return Store.obj("errorCode", 0, "id", msg.get("id"), "date", msg.get("date"));
                }
                case "fetch": {
                    JsonArray out = new JsonArray();
                    for (JsonObject msg : messages)
                        if (name != null && name.equals(Store.s(msg, "to")) && !msg.has("delivered")) {
                            msg.addProperty("delivered", true);
                            JsonObject copy = msg.deepCopy();
                            copy.remove("delivered");
                            out.add(copy);
                        }
                    return Store.obj("errorCode", 0, "messages", out);
                }
                case "friends":
                    return Store.obj("errorCode", 0);
                default:
                    return Store.obj("errorCode", 404);
            }
        }
    }

    static JsonObject store(String from, String to, String type, String text, String extra, String path, int duration) {
        JsonObject m = Store.obj("id", nextId++, "date", System.currentTimeMillis() / 1000, "from", from, "to", to,
                "type", type == null ? "text" : type, "text", text == null ? "" : text, "extra", extra == null ? "" : extra,
                "path", path == null ? "" : path, "duration", duration);
        messages.add(m);
        return m;
    }

    /** A text message from the member or system account "from" to the member id to, with extra data as JSON. */
    static void post(String from, int to, String text, JsonObject extra) {
        JsonObject m = Store.member(to);
        if (m == null) return;
        String ex = extra == null ? "" : Base64.getEncoder().encodeToString(extra.toString().getBytes(StandardCharsets.UTF_8));
        store(from, Store.s(m, "gotyeAccount"), "text", text, ex, "", 0);
    }

    static JsonObject byAccount(String account) {
        if (account == null) return null;
        for (JsonObject m : Store.members.values()) if (account.equals(Store.s(m, "gotyeAccount"))) return m;
        return null;
    }

    static String nick(String account) {
        JsonObject m = byAccount(account);
        if (m != null && Store.s(m, "nickName") != null) return Store.s(m, "nickName");
        JsonElement sys = Store.content().getAsJsonObject("systemAccounts").get(account);
        return sys != null ? sys.getAsString() : account;
    }

    static Object accountInfo(Ctx c) {
        String account = c.s("gotyeAccount");
        JsonObject m = byAccount(account);
        if (m == null) {
            JsonElement sys = Store.content().getAsJsonObject("systemAccounts").get(String.valueOf(account));
            if (sys == null) throw new ApiError(2001, "请求一个或多个会员信息失败!");
            return Store.obj("gotyeAccount", account, "nickName", sys.getAsString(), "memberId", 0, "accRole", 11);
        }
        return c.name.equals("server_url_get_profile") ? Store.view(m, c) : Store.summary(m, c);
    }

    /** Messages to a member through the API (invitations, letters, photo requests) go into the IM store. */
    static Object sendMessage(Ctx c) {
        JsonObject me = c.me();
        JsonObject t = c.target();
        if (Social.related(2, Store.i(t, "memberId"), Store.i(me, "memberId"))) throw new ApiError(1701, "消息发送失败！");
        String text = c.s("message", "");
        if (c.name.equals("server_api_message_send") && text.trim().length() < 5) throw new ApiError(1701, "消息发送失败！");
        JsonObject extra = c.p.has("messageExtraData") && c.p.get("messageExtraData").isJsonObject() ? c.p.getAsJsonObject("messageExtraData") : null;
        post(Store.s(me, "gotyeAccount"), Store.i(t, "memberId"), text, extra);
        return null;
    }
}
