// Stand-in for the app's server: events, tickets, gifts, tiers, vouchers, coupons, orders, topics
// (jobs.md areas F, H, K). Payments are never completed here: every order stays unpaid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.stream.Collectors;

import static backend.BackendServer.ApiError;
import static backend.BackendServer.route;

class Shop {
    // order status: 1 waiting for payment, 2 cancelled (expired), 3 done. ticketStatus: 0 none, 1 enrolled.
    static void register() {
        route(c -> Store.page(c, "eventList", Social.list(Store.list("events"))), "url_event");
        route(Shop::event, "server_eventDetailAction", "url_moment_list_a", "url_event_info");
        route(Shop::placeEvent, "place_event");
        route(Shop::cancelEvent, "url_event_cancel");
        route(Shop::eventMembers, "url_event_members");
        route(Shop::gifts, "fetch_gifts_url", "m_url_list_vip_retrive_giftlist");
        route(c -> Store.obj("productInfo", gift(c.i("productId"))), "vp_gift_detail_url", "url_moment_gift", "m_url_list_purchase_virtual_product");
        route(Shop::sendGift, "gift_send_api");
        route(Shop::giftSenders, "api_receivedgiftsenders");
        route(Shop::askForGift, "ask_for_gift_url");
        route(c -> Store.obj("tierList", tiers(c.i("type"))), "api_tierinfo");
        route(c -> Store.obj("tierInfo", tier(c.i("tierId"))), "get_tier_detail_url");
        route(Shop::order, "put_order_url", "pay_url", "charge_url");
        route(Shop::orders, "order_list_url");
        route(Shop::alipayNotify, "alipay_notify");
        route(Shop::voucher, "using_voucher_redeem_url");
        route(Shop::product, "purchase_products");
        route(Shop::myCoupons, "url_my_coupon");
        route(c -> coupon(c, c.i("couponId")), "link_coupon_detail");
        route(Shop::grabCoupon, "link_coupon_grab");
        route(Shop::myTickets, "url_my_ticket");
        route(c -> Store.page(c, "topicList", Store.list("topics").asList().stream().map(t -> (JsonElement) topic(t.getAsJsonObject()))
                .collect(Collectors.toList())), "url_topic_detail_list");
        route(c -> topic(topicRow(c.i("topicId"))), "topic_detail_url_v2");
        route(Shop::topicComments, "topic_comment_url_v2", "url_topic_comment_list", "url_topic_comment_post");
        route(Shop::topicCommentAction, "url_topic_comment_action");
    }

    /** Takes wealth from the member: 1603 when it is not enough. */
    static void spend(JsonObject m, double v) {
        if (v <= 0) return;
        if (Store.d(m, "wealthValue") < v) throw new ApiError(1603, "财富值不足");
        m.addProperty("wealthValue", Store.d(m, "wealthValue") - v);
    }

    static boolean vip(JsonObject m) {
        String t = Store.s(m, "vipExpireTime");
        return t != null && t.compareTo(BackendServer.now()) > 0;
    }

    // ---- events ----

    static JsonObject eventRow(int id) {
        JsonObject e = Store.find("events", "eventId", id);
        if (e == null) throw new ApiError(1405, "活动已经结束");
        return e;
    }

    static JsonObject ticketOf(int eventId, int memberId) {
        for (JsonObject t : Store.table("ticket").values()) if (Store.i(t, "eventId") == eventId && Store.i(t, "memberId") == memberId) return t;
        return null;
    }

    static Object event(Ctx c) {
        JsonObject e = eventRow(c.i("eventId")).deepCopy();
        int id = Store.i(e, "eventId"), male = 0, female = 0;
        for (JsonObject t : Store.table("ticket").values())
            if (Store.i(t, "eventId") == id) { if ("F".equals(Store.s(Store.member(Store.i(t, "memberId")), "gender"))) female++; else male++; }
        JsonObject mine = c.me == null ? null : ticketOf(id, Store.i(c.me, "memberId"));
        e.addProperty("ticketStatus", mine == null ? 0 : Store.i(mine, "ticketStatus"));
        e.addProperty("liveMaleCount", male);
        e.addProperty("liveFemaleCount", female);
        e.addProperty("liveStaffCount", 0);
        e.addProperty("liveActivityTitle", "");
        e.addProperty("liveActivityLink", "");
        return e;
    }

    /** Free events only; paid ones go through pay_url and stay unpaid. */
    static Object placeEvent(Ctx c) {
        JsonObject me = c.me(), e = eventRow(c.i("eventId"));
        if (Store.d(e, "price") > 0) throw new ApiError(1401, "无法报名");
        if (ticketOf(Store.i(e, "eventId"), Store.i(me, "memberId")) != null) throw new ApiError(1404, "重复报名");
        if (Store.d(me, "wealthValue") < Store.d(e, "wealthValue") || Store.d(me, "creditValue") < Store.d(e, "creditValue"))
            throw new ApiError(1412, "您的财富或信用值不足，无法申请参加活动！");
        JsonObject t = Store.insert("ticket", "ticketId", Store.obj("eventId", Store.i(e, "eventId"), "memberId", Store.i(me, "memberId"),
                "ticketStatus", 1, "extraInfo", c.s("extraInfo"), "mobileNum", c.s("mobileNum")));
        t.addProperty("ticketNumber", String.format("T%08d", Store.i(t, "ticketId")));
        t.addProperty("qrcodeNumber", "HN" + Store.i(t, "ticketId") + Long.toHexString(Store.RANDOM.nextLong() & 0xffffffL));
        return ticket(t);
    }

    static Object cancelEvent(Ctx c) {
        JsonObject me = c.me(), e = eventRow(c.i("eventId"));
        JsonObject t = ticketOf(Store.i(e, "eventId"), Store.i(me, "memberId"));
        if (t == null || Store.i(t, "ticketStatus") != 1 || Store.i(e, "status") != 1) throw new ApiError(2602, "很抱歉，操作失败！");
        Store.table("ticket").remove(Store.i(t, "ticketId"));
        return null;
    }

    /** type (members.list): 0 men, 1 women, 2 staff (none kept here). */
    static Object eventMembers(Ctx c) {
        c.me();
        int id = Store.i(eventRow(c.i("eventId")), "eventId"), type = c.i("type");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject t : Store.table("ticket").values()) {
            JsonObject m = Store.member(Store.i(t, "memberId"));
            if (Store.i(t, "eventId") != id || m == null || type == 2 || "F".equals(Store.s(m, "gender")) != (type == 1)) continue;
            JsonObject o = Store.summary(m, c);
            o.addProperty("realName", Store.s(m, "realName") == null ? Store.s(m, "nickName") : Store.s(m, "realName"));
            o.addProperty("eventToken", Store.s(t, "ticketNumber"));
            o.addProperty("eventStatus", Store.i(t, "ticketStatus") == 5 ? 1 : 0);
            out.add(o);
        }
        return Store.page(c, "memberList", out);
    }

    static JsonObject ticket(JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonObject e = Store.find("events", "eventId", Store.i(t, "eventId"));
        if (e != null) for (String k : new String[]{"eventTitle", "eventTelephone", "startTime", "duration", "location", "status", "gpsLocation"})
            if (e.has(k)) o.add(k, e.get(k));
        return o;
    }

    static Object myTickets(Ctx c) {
        int me = Store.i(c.me(), "memberId");
        return Store.page(c, "ticketList", Store.table("ticket").values().stream().filter(t -> Store.i(t, "memberId") == me)
                .map(t -> (JsonElement) ticket(t)).collect(Collectors.toList()));
    }

    // ---- gifts ----

    static JsonObject gift(int id) {
        JsonObject g = Store.find("gifts", "productId", id);
        if (g == null) throw new ApiError(2602, "礼物不存在");
        JsonObject o = g.deepCopy();
        JsonObject cat = Store.find("giftCategories", "categoryId", Store.i(g, "categoryId"));
        if (cat != null) o.add("categoryTitle", cat.get("categoryTitle"));
        return o;
    }

    /** type 2 or m_url_list_vip_retrive_giftlist: the gift cabinet of memberId; otherwise the mall by category. */
    static Object gifts(Ctx c) {
        c.me();
        boolean cabinet = c.name.equals("m_url_list_vip_retrive_giftlist") || c.i("type") == 2;
        List<JsonElement> items = new ArrayList<>();
        if (cabinet) {
            int who = c.i("memberId") > 0 ? c.i("memberId") : Store.i(c.me, "memberId");
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (JsonObject s : Store.table("giftSent").values()) if (Store.i(s, "memberId") == who) counts.merge(Store.i(s, "productId"), 1, Integer::sum);
            counts.forEach((id, n) -> { JsonObject g = gift(id); g.addProperty("inventory", n); items.add(g); });
        } else {
            for (JsonElement e : Store.list("gifts"))
                if (c.i("categoryId") <= 0 || Store.i(e.getAsJsonObject(), "categoryId") == c.i("categoryId")) items.add(gift(Store.i(e.getAsJsonObject(), "productId")));
        }
        JsonObject page = Store.page(c, "productList", items);
        JsonArray cats = new JsonArray();
        for (JsonElement e : Store.list("giftCategories")) {
            JsonObject cat = e.getAsJsonObject().deepCopy();
            cat.addProperty("totalProducts", Store.list("gifts").asList().stream().filter(g -> Store.i(g.getAsJsonObject(), "categoryId") == Store.i(cat, "categoryId")).count());
            cats.add(cat);
        }
        page.add("categoryList", cats);
        return page;
    }

    static Object sendGift(Ctx c) {
        JsonObject me = c.me(), t = c.target(), g = gift(c.i("productId"));
        if (t == me) throw new ApiError(2602, "不能送给自己");
        spend(me, vip(me) ? Store.d(g, "vipPrice") : Store.d(g, "price"));
        Store.insert("giftSent", "giftSentId", Store.obj("productId", Store.i(g, "productId"), "memberId", Store.i(t, "memberId"),
                "senderId", Store.i(me, "memberId"), "message", c.s("message", "")));
        t.addProperty("meiValue", Store.i(t, "meiValue") + Store.i(g, "meiValue"));
        me.addProperty("haoValue", Store.i(me, "haoValue") + Store.i(g, "meiValue"));
        return Store.obj("productInfo", g, "wealthValue", Store.d(me, "wealthValue"));
    }

    static Object askForGift(Ctx c) {
        JsonObject g = gift(c.i("productId"));
        Store.insert("giftRequest", "giftRequestId", Store.obj("productId", Store.i(g, "productId"), "memberId", Store.i(c.me(), "memberId"),
                "message", c.s("message", "")));
        return Store.obj("productInfo", g);
    }

    static Object giftSenders(Ctx c) {
        int me = Store.i(c.me(), "memberId");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject s : Store.table("giftSent").values())
            if (Store.i(s, "memberId") == me && (c.i("productId") <= 0 || Store.i(s, "productId") == c.i("productId"))) {
                JsonObject from = Store.member(Store.i(s, "senderId"));
                if (from == null) continue;
                JsonObject o = Store.summary(from, c);
                o.add("createTime", s.get("createTime"));
                o.add("message", s.get("message"));
                o.addProperty("meiValue", Store.i(gift(Store.i(s, "productId")), "meiValue"));
                out.add(0, o);
            }
        return Store.page(c, "memberList", out);
    }

    // ---- tiers, orders, vouchers, products, coupons ----

    static JsonArray tiers(int type) {
        JsonArray a = new JsonArray();
        for (JsonElement e : Store.list("tiers")) if (Store.i(e.getAsJsonObject(), "type") == type) a.add(e);
        return a;
    }

    static JsonObject tier(int id) {
        JsonObject t = Store.find("tiers", "tierId", id);
        if (t == null) throw new ApiError(2602, "商品不存在");
        return t;
    }

    /** What a product id names: an event ticket, a gift, a coupon. */
    static JsonObject productInfo(int productId) {
        for (String list : new String[]{"events", "gifts", "coupons"})
            for (JsonElement e : Store.list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (Store.i(o, "productId") != productId) continue;
                String title = Store.s(o, list.equals("events") ? "eventTitle" : list.equals("gifts") ? "title" : "couponName");
                double price = Store.d(o, list.equals("coupons") ? "couponPrice" : "price");
                int amount = list.equals("coupons") ? Store.i(o, "couponAmountAvailable") : list.equals("gifts") ? Store.i(o, "inventory") : 999;
                return Store.obj("productId", productId, "title", title, "price", price, "amountAvailable", amount,
                        "productType", list.equals("events") ? 1 : list.equals("gifts") ? 3 : 2, "voucherEnabled", true, "imageLink", Store.s(o, "imageLink"));
            }
        throw new ApiError(2602, "商品不存在");
    }

    static Object product(Ctx c) {
        JsonObject p = productInfo(c.i("productId"));
        return Store.obj("productInfo", p, "attachId", c.i("productId"), "minQuantity", 1, "maxQuantity", Math.max(1, Store.i(p, "amountAvailable")));
    }

    /** Makes (or, for charge_url, reuses) an order and answers PlaceOrder; nothing is ever charged. */
    static Object order(Ctx c) {
        JsonObject me = c.me(), o;
        if (c.name.equals("charge_url")) {
            o = Store.table("order").get(c.i("orderId"));
            if (o == null || Store.i(o, "memberId") != Store.i(me, "memberId")) throw new ApiError(4010, "订单不存在");
            expire(o);
            if (Store.i(o, "status") != 1) throw new ApiError(4010, "订单已取消");
        } else {
            JsonObject product = c.name.equals("put_order_url") ? tier(c.i("tierId")) : productInfo(c.i("productId"));
            int qty = Math.max(1, c.i("quantity", 1));
            JsonObject v = Store.table("voucherUse").get(c.i("voucherId"));
            double voucher = v != null && Store.i(v, "memberId") == Store.i(me, "memberId") ? Store.d(v, "voucherValue") : 0;
            o = Store.insert("order", "orderId", Store.obj("memberId", Store.i(me, "memberId"), "quantity", qty,
                    "voucherValue", voucher, "voucherNumber", v == null ? null : Store.s(v, "voucherNumber"), "status", 1, "statusCode", 1,
                    "price", Math.max(0, Store.d(product, "price") * qty - voucher), "unitPrice", Store.d(product, "price"), "title", Store.s(product, "title"),
                    "productId", c.name.equals("put_order_url") ? c.i("tierId") : c.i("productId"), "productType", c.name.equals("put_order_url") ? 4 : c.i("productType"),
                    "attachId", c.i("attachId"), "attachText", c.s("attachText"), "mobileNum", c.s("mobileNum"),
                    "paymentExpireTime", BackendServer.fmt(new Date(System.currentTimeMillis() + 30 * 60000L))));
            o.addProperty("orderNumber", String.format("HN%010d", Store.i(o, "orderId")));
        }
        o.addProperty("paymentType", c.i("paymentType"));
        // A nonzero price asks the payer's SDK to pay: Alipay's order string or WeChat's PayReq fields (nothing signs them here).
        boolean due = Store.d(o, "price") > 0;
        if (!due) paid(o);
        String no = Store.s(o, "orderNumber");
        // In the WeChat fields, prepayid and noncestr are both the order number, and appid,
        // partnerid and timestamp are fixed constants. With WeChat Pay, the prepay id comes from
        // WeChat's own unified-order call, so no WeChat Pay transaction stands behind these
        // values.
        return Store.obj("orderId", Store.i(o, "orderId"), "orderNumber", no, "paymentType", c.i("paymentType"),
                "alipayRequestBody", due && c.i("paymentType") == 2 ? "service=\"mobile.securitypay.pay\"&out_trade_no=\"" + no
                        + "\"&total_fee=\"" + Store.d(o, "price") + "\"&sign_type=\"RSA\"&sign=\"\"" : "",
                "wechatRequestBody", due && c.i("paymentType") == 5 ? Store.obj("appid", "wx0", "partnerid", "0", "prepayid", no,
                        "noncestr", no, "timestamp", "0", "packageString", "Sign=WXPay", "sign", "") : null, "voucherId", c.i("voucherId"), "paymentExpireTime", Store.s(o, "paymentExpireTime"),
                "redirectUrl", "");
    }

    /** The payer's notice that an order is paid (only tests send it: billing here never pays by itself). */
    static Object alipayNotify(Ctx c) {
        for (JsonObject o : Store.table("order").values()) if (Objects.equals(Store.s(o, "orderNumber"), c.s("out_trade_no"))) { paid(o); return null; }
        throw new ApiError(2602, "订单不存在");
    }

    /** Completes a waiting order; a wealth tier adds its value, a VIP tier its days and role 3 (VIP). */
    static void paid(JsonObject o) {
        if (Store.i(o, "status") != 1) return;
        o.addProperty("status", 3);
        o.addProperty("statusCode", 3);
        if (Store.i(o, "productType") != 4) return;
        JsonObject t = tier(Store.i(o, "productId")), m = Store.member(Store.i(o, "memberId"));
        if (Store.i(t, "type") == 1) {
            m.addProperty("vipExpireTime", java.time.LocalDateTime.parse(vip(m) ? Store.s(m, "vipExpireTime") : BackendServer.now())
                .plusDays(Store.i(t, "days")).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            m.addProperty("accRole", 3);
        } else m.addProperty("wealthValue", Store.d(m, "wealthValue") + Store.d(t, "weathValue"));
    }

    static void expire(JsonObject o) {
        if (Store.i(o, "status") == 1 && Store.s(o, "paymentExpireTime").compareTo(BackendServer.now()) < 0) {
            o.addProperty("status", 2);
            o.addProperty("statusCode", 2);
        }
    }

    static Object orders(Ctx c) {
        int me = Store.i(c.me(), "memberId"), type = c.i("type", 1);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject o : Store.table("order").values()) {
            if (Store.i(o, "memberId") != me) continue;
            expire(o);
            if (Store.i(o, "status") != type) continue;
            out.add(0, Store.obj("orderInfo", o, "productInfo", Store.obj("productId", Store.i(o, "productId"), "title", Store.s(o, "title"),
                    "price", Store.d(o, "unitPrice"), "productType", Store.i(o, "productType"), "amountAvailable", 0, "voucherEnabled", false)));
        }
        return Store.page(c, "orderList", out);
    }

    /** A voucher code from the content file, once per member. */
    static Object voucher(Ctx c) {
        JsonObject me = c.me();
        String code = c.s("voucherNumber", "").trim();
        for (JsonElement e : Store.list("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (!code.equalsIgnoreCase(Store.s(v, "voucherNumber"))) continue;
            for (JsonObject u : Store.table("voucherUse").values())
                if (Store.i(u, "memberId") == Store.i(me, "memberId") && code.equalsIgnoreCase(Store.s(u, "voucherNumber"))) throw new ApiError(4011, "输入的优惠码不存在或已经被使用!");
            int type = Store.i(v, "type") == 0 ? c.i("type") : Store.i(v, "type");
            if (c.i("type") > 0 && type != c.i("type")) throw new ApiError(4013, "优惠码适用范围不正确");
            JsonObject u = Store.insert("voucherUse", "voucherId", Store.obj("memberId", Store.i(me, "memberId"), "voucherNumber", code,
                    "type", type, "voucherValue", v.get("voucherValue")));
            if (type == 1) me.addProperty("wealthValue", Store.d(me, "wealthValue") + Store.d(v, "voucherValue"));
            return Store.obj("voucherId", Store.i(u, "voucherId"), "type", u.get("type"), "voucherValue", u.get("voucherValue"));
        }
        throw new ApiError(4011, "输入的优惠码不存在或已经被使用!");
    }

    static JsonObject coupon(Ctx c, int id) {
        JsonObject cp = Store.find("coupons", "couponId", id);
        if (cp == null) throw new ApiError(2602, "优惠券不存在");
        JsonObject o = cp.deepCopy();
        JsonArray branches = new JsonArray();
        for (JsonElement b : cp.getAsJsonArray("branchList")) {
            JsonObject br = Store.find("branches", "branchId", b.getAsInt());
            if (br != null) branches.add(br);
        }
        o.add("branchList", branches);
        int left = Store.i(cp, "couponAmountAvailable") - (int) Store.table("couponGrab").values().stream().filter(g -> Store.i(g, "couponId") == id).count();
        o.addProperty("couponAmountAvailable", Math.max(0, left));
        JsonObject mine = c.me == null ? null : Store.table("couponGrab").values().stream()
                .filter(g -> Store.i(g, "couponId") == id && Store.i(g, "memberId") == Store.i(c.me, "memberId")).findFirst().orElse(null);
        if (mine != null) { o.add("couponNumber", mine.get("couponNumber")); o.add("qrcodeNumber", mine.get("couponNumber")); }
        return o;
    }

    static Object grabCoupon(Ctx c) {
        JsonObject me = c.me(), cp = coupon(c, c.i("couponId"));
        if (cp.has("couponNumber")) throw new ApiError(2503, "您已经抢过了该票券!");
        if (Store.i(cp, "couponAmountAvailable") <= 0) throw new ApiError(2502, "很抱歉，所有的券已经被抢光了!");
        if (Store.d(cp, "couponPrice") > 0) throw new ApiError(2501, "很抱歉，抢券失败请稍后重试!");
        JsonObject g = Store.insert("couponGrab", "grabId", Store.obj("couponId", c.i("couponId"), "memberId", Store.i(me, "memberId")));
        g.addProperty("couponNumber", String.format("C%08d", Store.i(g, "grabId")));
        return coupon(c, c.i("couponId"));
    }

    static Object myCoupons(Ctx c) {
        int me = Store.i(c.me(), "memberId");
        return Store.page(c, "couponList", Store.table("couponGrab").values().stream().filter(g -> Store.i(g, "memberId") == me)
                .map(g -> (JsonElement) coupon(c, Store.i(g, "couponId"))).collect(Collectors.toList()));
    }

    // ---- topics ----

    static JsonObject topicRow(int id) {
        JsonObject t = Store.find("topics", "topicId", id);
        if (t == null) throw new ApiError(2102, "所请求的话题不存在!");
        return t;
    }

    static JsonObject topic(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("commentCount", Social.comments("topicComment", "topicId", Store.i(t, "topicId")).size());
        return o;
    }

    /** Post when commentContent is sent, else one page (type 1: replies to my comments). */
    static Object topicComments(Ctx c) {
        JsonObject me = c.me();
        int id = Store.i(me, "memberId");
        if (c.has("commentContent")) {
            JsonObject t = topicRow(c.i("topicId"));
            if (Store.i(t, "topicStatus") != 1) throw new ApiError(2103, "该话题已经不可以再跟帖了!");
            String text = c.s("commentContent").trim();
            if (text.isEmpty()) throw new ApiError(2101, "评论请求失败!请稍后重试。");
            JsonObject reply = Social.replyOf("topicComment", c.i("replyCommentId"));
            JsonObject r = Store.insert("topicComment", "commentId", Store.obj("topicId", Store.i(t, "topicId"), "memberId", id,
                    "commentContent", text, "replyComment", reply, "replyMemberId", reply == null ? 0 : Store.i(reply, "memberId"),
                    "likeCount", 0, "likers", new JsonArray(), "status", 1));
            if (reply != null && Store.i(reply, "memberId") != id)
                Im.post("000002", Store.i(reply, "memberId"), Store.s(me, "nickName") + "：" + text, Store.obj("dataType", 3, "attachId", Store.i(t, "topicId")));
            return Social.commentView(r, c);
        }
        List<JsonObject> rows = c.i("type") == 1
                ? Store.table("topicComment").values().stream().filter(r -> Store.i(r, "status") == 1 && Store.i(r, "replyMemberId") == id).collect(Collectors.toList())
                : Social.comments("topicComment", "topicId", c.i("topicId"));
        List<JsonElement> out = rows.stream().map(r -> (JsonElement) Social.commentView(r, c)).collect(Collectors.toList());
        Collections.reverse(out);
        JsonObject page = Store.page(c, "commentList", out);
        page.addProperty("topicId", c.i("topicId"));
        page.add("topCommentList", Store.arr(rows.stream().filter(r -> Store.i(r, "likeCount") > 0)
                .sorted(Comparator.comparing((JsonObject r) -> Store.i(r, "likeCount")).reversed()).limit(3)
                .map(r -> (JsonElement) Social.commentView(r, c)).collect(Collectors.toList())));
        return page;
    }

    static Object topicCommentAction(Ctx c) {
        JsonObject me = c.me(), r = Store.table("topicComment").get(c.i("commentId"));
        int id = Store.i(me, "memberId");
        if (r == null || Store.i(r, "status") != 1) throw new ApiError(2101, "评论请求失败!请稍后重试。");
        JsonArray likers = r.getAsJsonArray("likers");
        switch (c.s("action", "").toUpperCase()) {
            case "LIKE": if (!likers.contains(new com.google.gson.JsonPrimitive(id))) likers.add(id); break;
            case "UNLIKE": likers.remove(new com.google.gson.JsonPrimitive(id)); break;
            case "REMOVE":
                if (Store.i(r, "memberId") != id && Store.i(me, "accRole") < 11) throw new ApiError(2101, "评论请求失败!请稍后重试。");
                r.addProperty("status", 0);
                break;
            default: throw new ApiError(2101, "评论请求失败!请稍后重试。");
        }
        r.addProperty("likeCount", likers.size());
        return Social.commentView(r, c);
    }
}
