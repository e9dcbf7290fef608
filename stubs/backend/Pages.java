// Stand-in for the app's server: the web pages the app opens in its web views, as plain HTML.
package backend;

import java.util.HashMap;
import java.util.Map;

class Pages {
    private static final Map<String, String> TITLES = new HashMap<>();

    static {
        String[] t = {
                "agreement_url", "用户使用协议", "url_advice_agreement", "用户协议", "url_aboutus", "关于我们", "url_guide", "使用指南",
                "url_event_help", "活动报名帮助", "url_identify_help", "认证帮助", "action_about_qa_url", "常见问题",
                "gift_help_url", "礼物说明", "spend_help_url", "追加财富说明", "url_refund_event_tickets_description", "退票说明",
                "link_guide_dating_deposit", "担保报名说明", "user_promotion_url", "财富值说明", "hongniang_share_url", "邀请好友",
                "store", "充值中心", "url_contact_hongniang", "联系红娘", "open_url", "网页", "link_confirmation", "确认", "url_dating_agreement", "约会协议"};
        for (int k = 0; k < t.length; k += 2) TITLES.put(t[k], t[k + 1]);
    }

    static boolean isPage(String name) { return TITLES.containsKey(name) || name.startsWith("page"); }

    static String render(String name, String query) {
        String title = TITLES.containsKey(name) ? TITLES.get(name) : name;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>"
                + "<p>" + esc(title) + "（本地服务器页面）</p></body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
