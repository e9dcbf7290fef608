// Stand-in for the app's server: accounts, session, profile, settings data (jobs.md area A, I, L).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static backend.BackendServer.ApiError;
import static backend.BackendServer.route;

class Accounts {
    static void register() {
        route(Accounts::sendCode, "APIUrlPublicObtainValidationCode", "send_verification_code_url_v2", "get_verification_code");
        route(Accounts::signUp, "signupLink");
        route(Accounts::login, "post_login_url");
        route(Accounts::resetPassword, "find_password_url");
        route(Accounts::submitProfile, "api_modify_userbasicinfo_url");
        route(Accounts::uploadAvatar, "api_member_headphoto_submission", "path_api_user_update_avatar", "service_upload_user_avatar_url");
        route(Accounts::logout, "url_member_logout");
        route(Accounts::deviceToken, "device_token_api", "server_url_upload_device_token");
        route(c -> Store.obj("onlineParameters", onlineParams()), "url_request_online_params");
        route(c -> Store.obj("services", Store.list("services")), "api_url");
        route(Accounts::cityAdmin, "request_city_admin");
        route(c -> Store.obj("cityList", Store.list("cities")), "url_all_cities");
        route(Accounts::cityInfo, "request_city_info");
        route(Accounts::refresh, "api_user_refresh", "service_update_contract_url");
        route(Accounts::updateSection, "update_section_url", "update_filter_url", "update_signature_url_v2", "url_change_reminder");
        route(Accounts::changePassword, "url_change_password");
        route(Accounts::changeMobile, "update_binding_mobile_url_v2");
        route(Accounts::grading, "fetch_user_grading");
        route(Accounts::dailyAward, "daily_award");
    }

    static boolean validMobile(String m) { return m != null && m.matches("1\\d{10}"); }

    static String loginKey(int accType, String id) { return accType + ":" + id; }

    /** A fresh code per request; validationType 1 means the number must not be registered yet. */
    static Object sendCode(Ctx c) {
        String mobile = c.s("mobileNum");
        if (!validMobile(mobile)) throw new ApiError(1005, "请核对是否您输入的手机号码有误！");
        if (c.i("validationType") == 1 && Store.logins.containsKey(loginKey(1, mobile)) && !c.name.equals("get_verification_code")) {
            if (c.name.equals("send_verification_code_url_v2")) throw new ApiError(1306, "新的电话号码已经存在！");
            throw new ApiError(1008, "该手机号已被注册，请使用找回密码！");
        }
        String code = String.format("%06d", Store.RANDOM.nextInt(1000000));
        Store.codes.put(mobile, code);
        return Store.obj("mCode", code, "mobileNum", mobile);
    }

    static Object signUp(Ctx c) {
        String mobile = c.s("mobileNum"), pw = c.s("password");
        if (!validMobile(mobile)) throw new ApiError(1005, "请核对是否您输入的手机号码有误！");
        if (Store.logins.containsKey(loginKey(1, mobile))) throw new ApiError(1008, "该手机号已被注册，请使用找回密码！");
        if (pw == null || !pw.matches("[0-9a-fA-F]{32}")) throw new ApiError(1102, "会员账号创建失败，请稍后重试!");
        JsonObject m = Store.newMember(1);
        m.addProperty("mobileNum", mobile);
        m.addProperty("password", pw.toLowerCase());
        Store.logins.put(loginKey(1, mobile), Store.i(m, "memberId"));
        c.replyUserId = Store.i(m, "memberId");
        c.replyAccType = 1;
        return Store.obj("memberId", c.replyUserId, "mobileNum", mobile, "accType", 1);
    }

    /** 0 + Member with a profile, 1004 without; 1003 unknown account or wrong password; 1002 banned. */
    static Object login(Ctx c) {
        int type = c.i("accType", 1);
        JsonObject m;
        if (type == 1) {
            Integer id = Store.logins.get(loginKey(1, c.s("mobileNum")));
            m = id == null ? null : Store.members.get(id);
            String pw = c.s("password");
            if (m == null || pw == null || !pw.equalsIgnoreCase(Store.s(m, "password"))) {
                c.replyAccType = 0;
                throw new ApiError(1003, "不正确的用户名或密码！", m == null ? null : Store.obj("accType", Store.i(m, "accType")));
            }
        } else {
            String openId = c.s("openId");
            if (openId == null || openId.isEmpty() || c.s("token") == null) throw new ApiError(1003, "验证失败", Store.obj("accType", type));
            Integer id = Store.logins.get(loginKey(type, openId));
            if (id == null) {
                m = Store.newMember(type);
                m.addProperty("openId", openId);
                id = Store.i(m, "memberId");
                Store.logins.put(loginKey(type, openId), id);
            }
            m = Store.members.get(id);
        }
        if (Store.b(m, "banned")) throw new ApiError(1002, "该用户已被禁止使用！");
        int id = Store.i(m, "memberId");
        issueToken(m);
        m.addProperty("lastLoginTime", BackendServer.now());
        if (c.env.has("userGps") && !c.env.get("userGps").isJsonNull()) m.addProperty("gpsLocation", Store.s(c.env, "userGps").trim());
        c.uid = id;
        c.me = m;
        c.replyAccType = type;
        if (!Store.hasProfile(m)) throw new ApiError(1004, "请完善资料", Store.obj("memberId", id, "mobileNum", Store.s(m, "mobileNum"), "accType", type));
        return Store.ownView(m);
    }

    /** A new systemToken (RSA of "id|stamp"); older tokens of the member stop working. */
    static void issueToken(JsonObject m) {
        String stamp = String.valueOf(System.currentTimeMillis() * 1000 + Store.RANDOM.nextInt(1000));
        m.addProperty("loginStamp", stamp);
        m.addProperty("systemToken", BackendServer.encryptKey(Store.i(m, "memberId") + "|" + stamp));
    }

    static Object resetPassword(Ctx c) {
        Integer id = Store.logins.get(loginKey(1, c.s("mobileNum")));
        if (id == null) throw new ApiError(1007, "该手机号并没有被注册！");
        Store.members.get(id).addProperty("password", c.s("password").toLowerCase());
        return null;
    }

    private static final String[] BASIC = {"realName", "nickName", "gender", "birthday", "qualification", "profession", "salaryLevel",
            "height", "residentCountry", "residentProvince", "residentCity", "residentZone", "hukouCountry", "hukouProvince",
            "hukouCity", "hukouZone", "mobileNum"};

    static Object submitProfile(Ctx c) {
        JsonObject m = c.me();
        String nick = c.s("nickName");
        if (nick == null || nick.trim().isEmpty()) throw new ApiError(1102, "请填写昵称");
        for (String k : BASIC)
            if (c.has(k) && !(k.equals("mobileNum") && c.s(k).isEmpty())) m.add(k, c.p.get(k));
        String mobile = c.s("mobileNum");
        if (validMobile(mobile) && !Store.logins.containsKey(loginKey(1, mobile))) Store.logins.put(loginKey(1, mobile), Store.i(m, "memberId"));
        m.addProperty("age", age(Store.s(m, "birthday")));
        int city = c.i("residentCity") > 0 ? c.i("residentCity") : c.cityCode;
        if (city <= 0) city = Store.i(Store.content(), "defaultCityId");
        m.addProperty("currentCityId", city);
        m.addProperty("registeredCityId", city);
        if (Store.s(m, "systemToken") == null) issueToken(m);
        return Store.ownView(m);
    }

    static int age(String birthday) {
        try {
            int y = Integer.parseInt(birthday.trim().substring(0, 4));
            return Calendar.getInstance().get(Calendar.YEAR) - y;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Avatars are approved at once: the stand-in has no reviewers. */
    static Object uploadAvatar(Ctx c) {
        JsonObject m = c.me();
        Store.FileEntry f = c.files.isEmpty() ? null : c.files.values().iterator().next();
        if (f == null || f.data.length == 0) throw new ApiError(1201, "上传为空文件!");
        String url = Store.saveFile(f);
        m.addProperty("avatarLink", url);
        m.addProperty("avatarThumbnailLink", url);
        m.addProperty("avatarVerifyStatus", 3);
        return Store.obj("avatarLink", url, "avatarThumbnailLink", url, "imageLink", url);
    }

    static Object logout(Ctx c) {
        JsonObject m = c.me();
        m.remove("loginStamp");
        m.remove("systemToken");
        m.remove("deviceToken");
        return null;
    }

    static Object deviceToken(Ctx c) {
        JsonObject m = c.me();
        if (c.s("deviceToken") != null) m.addProperty("deviceToken", c.s("deviceToken"));
        return null;
    }

    static JsonObject onlineParams() {
        JsonObject o = Store.content().getAsJsonObject("onlineParameters").deepCopy();
        // SquareFragment looks up its ad grids under the texts of its url_advertisement* strings.
        for (String k : new String[]{"url_advertisement", "url_advertisement_header", "url_advertisement_icon", "url_advertisement_icon_header",
                "url_cache_advertisement", "url_cache_advertisement_header", "url_cache_advertisement_icon", "url_cache_advertisement_icon_header"}) {
            JsonElement v = Store.content().getAsJsonObject("squareAds").get(k.replace("cache_", ""));
            String text = v == null ? "[]" : v.toString();
            o.addProperty(k, text);
            o.addProperty(BackendServer.baseUrl() + k, text);
        }
        return o;
    }

    static Object cityAdmin(Ctx c) {
        JsonArray cities = Store.list("cities");
        int gpsCity = -100;
        double best = Double.MAX_VALUE;
        for (JsonElement e : cities) {
            double km = Store.distanceKm(Store.s(c.env, "userGps"), Store.s(e.getAsJsonObject(), "gpsLocation"));
            if (km >= 0 && km < best && km < 200) { best = km; gpsCity = Store.i(e.getAsJsonObject(), "cityId"); }
        }
        return Store.obj("cityList", cities, "gpsCityId", gpsCity);
    }

    static Object cityInfo(Ctx c) {
        JsonObject city = Store.find("cities", "cityId", c.i("cityId"));
        if (city == null) throw new ApiError(2602, "城市不存在");
        if (c.me != null) c.me.addProperty("currentCityId", c.i("cityId"));
        return city;
    }

    static Object refresh(Ctx c) {
        JsonObject m = c.me();
        Social.counts(m);
        return Store.ownView(m);
    }

    private static final List<String> LOCKED = new ArrayList<>(java.util.Arrays.asList("memberId", "serialNum", "gotyeAccount",
            "gotyePassword", "systemToken", "loginStamp", "password", "accRole", "accType", "wealthValue", "creditValue", "haoValue",
            "meiValue", "vipExpireTime", "idVerifyStatus", "avatarVerifyStatus", "qualificationVerifyStatus", "carVerifyStatus",
            "apartmentVerifyStatus", "mobileNum", "openId", "banned", "avatarLink", "avatarThumbnailLink", "photoLinks", "photoThumbnailLinks"));

    /** Profile sections, partner preferences, signature, reminder settings: copies the fields sent. */
    static Object updateSection(Ctx c) {
        JsonObject m = c.me();
        JsonObject src = c.p.has("data") && c.p.get("data").isJsonObject() ? c.p.getAsJsonObject("data") : c.p;
        JsonObject target = c.name.equals("update_filter_url") ? pref(m) : m;
        for (java.util.Map.Entry<String, JsonElement> e : src.entrySet())
            if (!LOCKED.contains(e.getKey())) target.add(e.getKey(), e.getValue());
        if (src.has("birthday")) m.addProperty("age", age(Store.s(m, "birthday")));
        m.addProperty("lastUpdateTime", BackendServer.now()); // UpdateUserSectionCallback reads it
        return Store.ownView(m);
    }

    static JsonObject pref(JsonObject m) {
        if (!m.has("userPreference") || !m.get("userPreference").isJsonObject()) m.add("userPreference", new JsonObject());
        return m.getAsJsonObject("userPreference");
    }

    static Object changePassword(Ctx c) {
        JsonObject m = c.me();
        if (!String.valueOf(c.s("oldPassword")).equalsIgnoreCase(Store.s(m, "password"))) throw new ApiError(1901, "旧的密码输入不正确");
        m.addProperty("password", c.s("newPassword").toLowerCase());
        return null;
    }

    static Object changeMobile(Ctx c) {
        JsonObject m = c.me();
        String old = c.s("curentMobileNum"), mobile = c.s("mobileNum");
        if (old != null && !old.equals(Store.s(m, "mobileNum"))) throw new ApiError(1304, "当前电话号码错误！");
        if (c.s("password") != null && Store.s(m, "password") != null && !c.s("password").equalsIgnoreCase(Store.s(m, "password")))
            throw new ApiError(1305, "当前密码错误！");
        if (!validMobile(mobile)) throw new ApiError(1005, "请核对是否您输入的手机号码有误！");
        if (Store.logins.containsKey(loginKey(1, mobile))) throw new ApiError(1306, "新的电话号码已经存在！");
        if (Store.s(m, "mobileNum") != null) Store.logins.remove(loginKey(1, Store.s(m, "mobileNum")));
        Store.logins.put(loginKey(1, mobile), Store.i(m, "memberId"));
        m.addProperty("mobileNum", mobile);
        return Store.ownView(m);
    }

    static Object grading(Ctx c) {
        JsonObject m = c.has("targetId") && c.i("targetId") > 0 ? c.target() : c.me();
        JsonObject o = new JsonObject();
        for (String k : new String[]{"memberId", "idVerifyStatus", "avatarVerifyStatus", "qualificationVerifyStatus", "carVerifyStatus",
                "apartmentVerifyStatus", "marriageStatus", "creditValue", "wealthValue", "memberLevel", "accRole", "vipExpireTime"})
            if (m.has(k)) o.add(k, m.get(k));
        return o;
    }

    /** Once a day: adds the daily award to the wealth value. */
    static Object dailyAward(Ctx c) {
        JsonObject m = c.me();
        String today = BackendServer.now().substring(0, 10);
        String last = Store.s(m, "lastDailyAwardTime");
        if (last == null || !last.startsWith(today)) {
            m.addProperty("wealthValue", Store.d(m, "wealthValue") + Store.i(Store.content(), "dailyAward"));
            m.addProperty("lastDailyAwardTime", BackendServer.now());
        }
        return Store.obj("lastDailyAwardTime", Store.s(m, "lastDailyAwardTime"), "wealthValue", Store.d(m, "wealthValue"));
    }
}
