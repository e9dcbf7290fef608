/*
 * Drives the app's shop screens under Robolectric against the backend that startBackend brings up.
 * Each test starts from two fresh members, logs in as the second through the app, taps through
 * real activities, then checks shown dialogs and view text, and for some flows the server's own
 * replies. Helpers here move through the UI: the Me tab, the mall, the price tiers, the ticket
 * list and the store web page's links. They poll with waitFor because most screens fill in after
 * network replies. The static flags of ShadowAlipayPayRunnable decide whether a payment succeeds,
 * fails or is cancelled. Fixtures such as wealth grants and sent gifts are set straight on the
 * server through grant and postAs.
 */
package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.util.ShoppingMallGiftUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UserSession;

/** Jobs of area H: gifts, recharge, VIP, vouchers and orders. Billing answers unpaid unless a test pays. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Member ids returned by createMember; me is the account the app logs in as, friend is the
     * other member who receives or sends gifts.
     */
    private int friend, me;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test sees a fresh backend and two newly created members.
        startBackend();
        // The payment flags are static and outlive a test, so they are cleared here; otherwise a
        // test that set paid would make the next test's unpaid checks pass through the real SDK
        // path wrongly.
        ShadowAlipayPayRunnable.paid = ShadowAlipayPayRunnable.cancelled = false;
        // friend is created first; both ids are kept for server calls that name a member by id.
        friend = createMember("13900000002", "abc12345", "小红", "F");
        me = createMember("13900000001", "abc12345", "小明", "M");
    }

    private static HomeActivity home() throws Exception {
        // Logs in with the me account's credentials; loginThroughApp's result is cast because the
        // login flow ends on the home screen.
        return (HomeActivity) loginThroughApp("13900000001", "abc12345");
    }

    /** Logs in through the app and opens the Me tab. */
    private HomeActivity meTab() throws Exception {
        return showMe(home());
    }

    /** Taps the Me tab until it shows (the tab bar ignores taps within 900 ms of the last switch). */
    private static HomeActivity showMe(HomeActivity home) throws Exception {
        assertTrue(waitFor(() -> {
            // The lambda runs on every poll: if the Me fragment is not current it taps the tab
            // again, so a tap dropped by the 900 ms guard is simply retried on a later poll.
            if (!(home.currentFragment instanceof com.quavario.hongniang.fragment.UserInformationSummaryFragment)) home.findViewById(R.id.reservation).performClick();
            // tv_order having a click listener is the sign that the Me fragment's views are in
            // place and wired, not merely inflated.
            return home.findViewById(R.id.tv_order) != null && home.findViewById(R.id.tv_order).hasOnClickListeners();
        }, 10000));
        return home;
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Yields no text when there is no dialog, when the latest one is dismissed, or when it has
        // no standard android.R.id.message view, as in a custom dialog.
        TextView message = d == null || !d.isShowing() ? null : (TextView) d.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static boolean dialogShows(String text) throws Exception {
        // Polls for up to 30 s with contains, so a prefix of the message is enough; dialogText
        // returns "" while nothing shows, which never contains a non-empty text.
        boolean ok = waitFor(() -> dialogText().contains(text), 30000);
        return ok;
    }

    /** Opens the wealth tiers from the Me tab and pays the first one with Alipay. */
    private RechargeActivity rechargeFirstTier(HomeActivity home) throws Exception {
        // ll_vip on the Me tab opens the wealth recharge screen; nextStarted gives the intent it
        // fired, which start then builds into the activity.
        home.findViewById(R.id.ll_vip).performClick();
        RechargeActivity recharge = AppTestSupport.<RechargeActivity>start(nextStarted(home)).get();
        ListView list = (ListView) recharge.findViewById(R.id.list_view);
        // The tier list arrives from the server; the test expects exactly two tiers before it goes
        // on.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000));
        // getView(0, null, list) builds a fresh row through the adapter instead of reading the
        // on-screen child, which works because the adapter attaches the price listener in getView.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tier_price).performClick();
        // Submitting the pay dialog runs the Alipay runnable, whose outcome is set by
        // ShadowAlipayPayRunnable's flags.
        RechargeActivity.getPayDialog(recharge).getContentView().findViewById(R.id.tv_submit).performClick();
        return recharge;
    }

    /** The mall the app opens for another member, then the popup of a flower gift, its give button, send. */
    private GivingVPGiftActivity giveGift(HomeActivity home, int position) throws Exception {
        // A summary of the friend is built by hand because startShoppingMall takes both the member
        // id and a MemberSummary.
        MemberSummary her = new MemberSummary();
        her.memberId = friend;
        her.nickName = "小红";
        her.gender = "F";
        ShoppingMallGiftUtils.startShoppingMall(1, home, false, friend, her);
        VPShoppingMallActivity mall = AppTestSupport.<VPShoppingMallActivity>start(nextStarted(home)).get();
        ListView categories = (ListView) mall.findViewById(R.id.gift_category_list);
        // The mall's category list is loaded from the server; two categories are expected.
        assertTrue(waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2, 10000));
        // Row 0 is the first category; its grid holds that category's gifts, and position picks
        // one of them.
        android.widget.GridView gifts = (android.widget.GridView) categories.getAdapter().getView(0, null, categories).findViewById(R.id.category_gift_grid);
        gifts.getAdapter().getView(position, null, gifts).performClick();
        // Tapping a gift shows a popup rather than starting an activity; the application shadow
        // keeps the most recent PopupWindow.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_gift_action).performClick();
        GivingVPGiftActivity giving = AppTestSupport.<GivingVPGiftActivity>start(nextStarted(mall)).get();
        ((TextView) giving.findViewById(R.id.message)).setText("你好");
        // Send is a menu action, so it is fired through onOptionsItemSelected with a fake menu
        // item.
        giving.onOptionsItemSelected(new RoboMenuItem(R.id.send));
        return giving;
    }

    @Test
    public void rechargeEndsUnpaid() throws Exception {
        HomeActivity home = meTab();
        // Wealth is read before paying so the check below can show that an unpaid recharge leaves
        // the balance unchanged.
        float wealth = UserSession.getMember().wealthValue;
        rechargeFirstTier(home);
        // With neither flag set the real SDK path runs and yields no payment, so the app shows its
        // pay-failed message pointing to the order list.
        assertTrue(dialogShows("支付失败，可在订单列表中继续支付。"));
        assertEquals(wealth, UserSession.getMember().wealthValue, 0);
    }

    @Test
    public void giftWithoutWealthOffersRecharge() throws Exception {
        // Gift 1 of the first category; the freshly created member has not recharged, so the send
        // cannot be paid for.
        giveGift(meTab(), 1);
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The class name is compared as a string because RechargePopup lives in the unnamed
        // package.
        assertEquals("unnamed.RechargePopup", popup.getClass().getName());
        assertTrue(popup.isShowing());
    }

    @Test
    public void paidRechargeRaisesBalanceThenGiftGoesThrough() throws Exception {
        // Set before logging in so the payer reports every Alipay payment in this test as done and
        // notifies the server.
        ShadowAlipayPayRunnable.paid = true;
        HomeActivity home = meTab();
        // Truncated to int because the expected values below are whole numbers: the first tier
        // adds 60, and gift 0 costs 5.
        int wealth = (int) UserSession.getMember().wealthValue;
        rechargeFirstTier(home);
        assertTrue(dialogShows("稍后到我的个人页里查看财富值"));
        // Waits past the tab bar's 900 ms guard so the tap on the gif tab is not ignored;
        // switching away and back makes the Me tab reload its figures.
        Thread.sleep(1000);
        home.findViewById(R.id.gif).performClick();
        showMe(home);
        // Polls until the Me tab shows the new balance, e.g. a start of 0 must read 60 after the
        // first tier.
        assertTrue(waitFor(() -> ("" + (wealth + 60)).equals(((TextView) home.findViewById(R.id.tv_wealth)).getText().toString()), 10000));
        giveGift(home, 0);
        // The gift at position 0 asks to confirm spending 5 wealth before it is sent.
        assertTrue(dialogShows("它将消耗您5个财富值"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialogShows("送礼物成功！"));
        // The session balance ends at start + 60 − 5, e.g. 0 becomes 55.
        assertEquals(wealth + 55, (int) UserSession.getMember().wealthValue);
    }

    /** Every text shown in a view tree, joined. */
    private static String texts(android.view.View v) {
        // Every TextView, buttons included, ends the walk with its text plus "|", so a row with
        // texts a and b gives "a|b|"; the separator lets checks match a whole text.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        // Views that are neither text nor groups, such as images, add nothing.
        if (v instanceof android.view.ViewGroup)
            for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) b.append(texts(((android.view.ViewGroup) v).getChildAt(k)));
        return b.toString();
    }

    /** Fixture: the friend (given wealth on the server) sends me a gift. */
    private void giftFromFriend(int productId) throws Exception {
        // Gives the friend wealth straight on the server so the gift below can be paid for without
        // any recharge.
        backend.BackendServer.grant(friend, "{\"wealthValue\":100}");
        JsonObject p = new JsonObject();
        p.addProperty("productId", productId);
        p.addProperty("memberId", me);
        p.addProperty("message", "送你");
        // Sent as the friend through the API, not through the app, so the logged-in member sees
        // the gift on arrival.
        postAs("gift_send_api", friend, p);
    }

    /** The square's bottom item 4: the gift mall for myself. */
    private static VPShoppingMallActivity squareMall(HomeActivity home) throws Exception {
        // Taps the square tab on every poll until its fragment is current and has a view;
        // performClick returns true only when a listener handled the tap.
        assertTrue(waitFor(() -> home.findViewById(R.id.participation).performClick()
                && home.currentFragment instanceof unnamed.SquareFragment && home.currentFragment.getView() != null, 8000));
        ((android.widget.AdapterView<?>) home.findViewById(R.id.square_gridview)).performItemClick(null, 4, 4);
        return AppTestSupport.<VPShoppingMallActivity>start(nextStarted(home)).get();
    }

    private static ListView categories(VPShoppingMallActivity mall) throws Exception {
        ListView rows = (ListView) mall.findViewById(R.id.gift_category_list);
        // Waits for the server-loaded categories; exactly two rows are expected in both the mall
        // and the gift cabinet.
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2, 10000));
        return rows;
    }

    /** Taps a gift of a category row; returns the intent it starts, or null when it shows the popup. */
    private static android.content.Intent tapGift(VPShoppingMallActivity mall, int row, int position) throws Exception {
        ListView rows = categories(mall);
        // As elsewhere, rows and grid cells are built fresh by their adapters, and clicks rely on
        // the listeners set in getView.
        android.widget.GridView gifts = (android.widget.GridView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.category_gift_grid);
        gifts.getAdapter().getView(position, null, gifts).performClick();
        // nextStarted returns null when the tap opened a popup instead of starting an activity,
        // which callers assert on.
        return nextStarted(mall);
    }

    private static PopupWindow latestPopup() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void h1MallByCategoryAndOwnGiftCabinet() throws Exception {
        // Product 203 is sent to me first, so the cabinet check below shows one gift owned.
        giftFromFriend(203);
        HomeActivity home = home();
        VPShoppingMallActivity mall = squareMall(home);
        ListView rows = categories(mall);
        // The first category row shows its name and a count of 2 gifts.
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("鲜花|共 2 个"));
        android.widget.GridView cakes = (android.widget.GridView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.category_gift_grid);
        // The first gift of the second category shows a cake and its price of 30 wealth.
        assertTrue(texts(cakes.getAdapter().getView(0, null, cakes)).matches(".*蛋糕.*30财富.*"));
        // With every gift loaded the footer shows the no-more text.
        assertEquals(mall.getString(R.string.gift_no_more), ((TextView) mall.findViewById(R.id.mall_load_more)).getText().toString());
        // showMe runs inside the poll, so the Me tab is reopened until the gift layout gets its
        // listener.
        assertTrue(waitFor(() -> showMe(home).findViewById(R.id.memberGiftLayout).hasOnClickListeners(), 10000));
        home.findViewById(R.id.memberGiftLayout).performClick();
        VPShoppingMallActivity cabinet = AppTestSupport.<VPShoppingMallActivity>start(nextStarted(home)).get();
        assertEquals("我的礼物柜", cabinet.getSupportActionBar().getTitle());
        ListView own = categories(cabinet);
        // Own counts per category: none of the 2 first-category gifts, and 1 of 1 in the second,
        // which holds the received gift 203.
        assertTrue(texts(own.getAdapter().getView(0, null, own)).contains("拥有 0/2 个"));
        assertTrue(texts(own.getAdapter().getView(1, null, own)).contains("拥有 1/1 个"));
        // LIST_TYPE 2 with a member id but no member summary extra; the activity is expected to
        // finish at once.
        android.content.Intent noSummary = new android.content.Intent(cabinet, VPShoppingMallActivity.class)
                .putExtra("LIST_TYPE", 2).putExtra("member.id", friend);
        assertTrue(AppTestSupport.<VPShoppingMallActivity>start(noSummary).get().isFinishing());
    }

    @Test
    public void h3PickRecipientFromStarredMembers() throws Exception {
        // Stars the friend on the server (type 0, action ADD), so the recipient picker has exactly
        // one entry.
        JsonObject star = new JsonObject();
        star.addProperty("collectionType", 0);
        star.addProperty("targetId", friend);
        star.addProperty("collectionAction", "ADD");
        postAs("collection_operation", me, star);
        VPShoppingMallActivity mall = squareMall(home());
        // Gift 0 of the first category opens its popup, so no activity starts.
        assertNull(tapGift(mall, 0, 0));
        latestPopup().getContentView().findViewById(R.id.choose_button).performClick();
        android.content.Intent pick = nextStarted(mall);
        // The picker is asked for list 0, which the list below shows holding the one starred
        // member.
        assertEquals(0, pick.getIntExtra("members.list", -1));
        MemberListActivity list = AppTestSupport.<MemberListActivity>start(pick).get();
        android.app.ListFragment rows = (android.app.ListFragment) list.getFragmentManager().findFragmentById(R.id.content);
        assertTrue(waitFor(() -> rows.getListAdapter() != null && rows.getListAdapter().getCount() == 1, 10000));
        android.view.View row = rows.getListAdapter().getView(0, null, rows.getListView());
        ((com.daimajia.swipe.SwipeLayout) row.findViewById(R.id.member_item_swipe_layout)).getSurfaceView().performClick();
        // The picker starts the giving screen for a result, so the intent comes from the result
        // queue.
        android.content.Intent give = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(friend, ((MemberSummary) give.getParcelableExtra("membersummery")).memberId);
        // Shows that gift 0 of the first category is product 201 and that both the member and the
        // gift are passed on.
        assertEquals(201, ((com.quavario.hongniang.model.VPGift) give.getParcelableExtra("vpgift")).productId);
        // Building the giving screen from that intent checks that it accepts both extras.
        AppTestSupport.<GivingVPGiftActivity>start(give).get();
    }

    @Test
    public void h4AskForGift() throws Exception {
        VPShoppingMallActivity mall = squareMall(home());
        // Gift 0 of the second category, whose popup offers the ask-for action.
        tapGift(mall, 1, 0);
        latestPopup().getContentView().findViewById(R.id.ask_for_button).performClick();
        AskforVPGiftActivity ask = AppTestSupport.<AskforVPGiftActivity>start(nextStarted(mall)).get();
        // The request text is prefilled with the gift's name.
        assertEquals("我想要\"蛋糕\"，送给我好吗？", ask.messageInput.getText().toString());
        ask.onOptionsItemSelected(new RoboMenuItem(R.id.send));
        assertTrue(dialogShows("发送请求成功"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(ask::isFinishing, 5000));
    }

    @Test
    public void h5WhoSentMeAGift() throws Exception {
        giftFromFriend(203);
        HomeActivity home = home();
        assertTrue(waitFor(() -> showMe(home).findViewById(R.id.memberGiftLayout).hasOnClickListeners(), 10000));
        home.findViewById(R.id.memberGiftLayout).performClick();
        VPShoppingMallActivity cabinet = AppTestSupport.<VPShoppingMallActivity>start(nextStarted(home)).get();
        ReceivedVPGiftActivity received = AppTestSupport.<ReceivedVPGiftActivity>start(tapGift(cabinet, 1, 0)).get();
        ListView senders = (ListView) received.findViewById(R.id.received_gift_users_list);
        assertTrue(waitFor(() -> senders.getAdapter() != null && texts(senders.getAdapter().getView(1, null, senders)).contains("小红|"), 10000));
        assertTrue(texts(senders.getAdapter().getView(1, null, senders)).contains("送你|"));
        assertEquals(received.getString(R.string.gift_no_more) + "|", texts(ReceivedVPGiftActivity.getFooterView(received)));
    }

    /** Opens the VIP tiers from the Me tab and the pay popup of the first one (Alipay). */
    private RechargeVipActivity vipFirstTier(HomeActivity home) throws Exception {
        // rl_seek_info on the Me tab opens the VIP tiers.
        home.findViewById(R.id.rl_seek_info).performClick();
        RechargeVipActivity vip = AppTestSupport.<RechargeVipActivity>start(nextStarted(home)).get();
        ListView list = (ListView) vip.findViewById(R.id.vip_listview);
        // Four rows are expected; row 1 must be the one-month VIP tier before its price is tapped.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4, 10000));
        assertTrue(texts(list.getAdapter().getView(1, null, list)).contains("VIP 一个月"));
        list.getAdapter().getView(1, null, list).findViewById(R.id.tier_price).performClick();
        return vip;
    }

    @Test
    public void h7VipUnpaidThenPaid() throws Exception {
        HomeActivity home = meTab();
        RechargeVipActivity vip = vipFirstTier(home);
        // The same pay popup is submitted twice in this test: first unpaid, then paid.
        vip.payDialog.getContentView().findViewById(R.id.tv_submit).performClick();
        assertTrue(dialogShows("支付失败"));
        // A failed payment leaves the session member without a VIP expiry.
        assertNull(UserSession.getMember().vipExpireTime);
        ShadowAlipayPayRunnable.paid = true;
        vip.payDialog.getContentView().findViewById(R.id.tv_submit).performClick();
        assertTrue(dialogShows("稍后到我的个人页里查看升级结果"));
        JsonObject who = new JsonObject();
        who.addProperty("targetId", me);
        // Reads the member from the server to check that an expiry was written once the payment
        // went through.
        assertTrue(postAs("get_member_detail_url", me, who).toString().contains("vipExpireTime\":\"20"));
        // The Me tab's next refresh (pull down) shows the member as VIP.
        ((com.quavario.hongniang.fragment.UserInformationSummaryFragment) home.currentFragment).onRefresh();
        // After the refresh the remaining-days view starts with its remaining-time wording.
        assertTrue(waitFor(() -> texts(home.findViewById(R.id.tv_vip_expired_days)).startsWith("还有"), 10000));
    }

    @Test
    public void cancelledPaymentSaysCancelled() throws Exception {
        // With cancelled set the payer answers 6001 to the app without telling the server.
        ShadowAlipayPayRunnable.cancelled = true;
        HomeActivity home = meTab();
        rechargeFirstTier(home);
        // The recharge screen's cancel message points to the order list, while the VIP screen's
        // below is shorter, so both wordings are checked.
        assertTrue(dialogShows("支付已取消，可在订单列表中继续支付。"));
        vipFirstTier(home).payDialog.getContentView().findViewById(R.id.tv_submit).performClick();
        assertTrue(dialogShows("支付已取消。"));
    }

    /** Types a code on the recharge-code screen and confirms it. */
    private UsingVoucherCodeActivity redeem(UsingVoucherCodeActivity page, String code) throws Exception {
        // voucherInput is the code field of the recharge-code screen.
        page.voucherInput.setText(code);
        page.findViewById(R.id.using_voucher_use_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return page;
    }

    @Test
    public void h8VoucherAcceptedOnceThenRejected() throws Exception {
        HomeActivity home = meTab();
        RechargeVipActivity vip = vipFirstTier(home);
        ListView list = (ListView) vip.findViewById(R.id.vip_listview);
        // Row 3 of the VIP list is tapped on its whole tier layout, not its price, and opens the
        // recharge-code screen.
        list.getAdapter().getView(3, null, list).findViewById(R.id.vip_tier_layout).performClick();
        UsingVoucherCodeActivity page = AppTestSupport.<UsingVoucherCodeActivity>start(nextStarted(vip)).get();
        // The balance is taken from the server so that the sum below counts only what the codes
        // added.
        int wealth = postAs("get_member_detail_url", me, args("targetId", me)).getAsJsonObject().get("wealthValue").getAsInt();
        redeem(page, "HN2027");
        assertTrue(dialogShows("您已成功充值10个财富"));
        // The same code a second time must be refused.
        redeem(page, "HN2027");
        assertTrue(dialogShows("输入的优惠码不存在或已经被使用"));
        // Exactly +10, so the refused second redemption added nothing.
        assertEquals(wealth + 10, postAs("get_member_detail_url", me, args("targetId", me)).getAsJsonObject().get("wealthValue").getAsInt());
    }

    /** The recharge centre (Me tab) whose web page asks the app for an action through a link. */
    private static WebviewActivity storePage(HomeActivity home) throws Exception {
        // ll_card_corverage on the Me tab opens the store web page in WebviewActivity.
        home.findViewById(R.id.ll_card_corverage).performClick();
        return AppTestSupport.<WebviewActivity>start(nextStarted(home)).get();
    }

    /** A link of the page with the app's actionName query, as the page would follow it; returns the started intent. */
    private static android.content.Intent pageLink(WebviewActivity web, String query) {
        // Builds the store URL with the action in its actionName query, e.g.
        // "HNTopupTierList&attachCommand=0" adds a second parameter after the action name.
        String url = web.getString(R.string.store) + "?actionName=" + query;
        // Hands the URL to the page's WebViewClient as if the page had followed the link; nothing
        // is loaded.
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, url);
        // Returns null when the action shows a popup instead of starting an activity.
        return nextStarted(web);
    }

    private static JsonObject args(Object... kv) {
        JsonObject o = new JsonObject();
        // Keys and values alternate; each value goes through Gson, so ints become JSON numbers and
        // Strings JSON strings, e.g. args("pageNum", 0, "type", 1) gives {"pageNum":0,"type":1}.
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], new com.google.gson.Gson().toJsonTree(kv[k + 1]));
        return o;
    }

    private static TicketsActivity tickets(HomeActivity home) throws Exception {
        // ll_seek on the Me tab opens the tickets screen.
        home.findViewById(R.id.ll_seek).performClick();
        return AppTestSupport.<TicketsActivity>start(nextStarted(home)).get();
    }

    private static android.app.ListFragment shownList(TicketsActivity page) throws Exception {
        assertTrue(waitFor(() -> {
            android.app.ListFragment f = (android.app.ListFragment) page.getFragmentManager().findFragmentById(R.id.frameLayout);
            // Waits until the current tab's list has its single row and the page allows a tab
            // switch again; the fragment is looked up on every poll since switching tabs replaces
            // it.
            return f.getListAdapter() != null && f.getListAdapter().getCount() == 1 && page.canSwitchTab;
        }, 10000));
        return (android.app.ListFragment) page.getFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static void clickRow(android.app.ListFragment list) {
        // A fresh row view is passed as the clicked view, with position 0 and id 0.
        list.getListView().performItemClick(list.getListAdapter().getView(0, null, list.getListView()), 0, 0);
    }

    @Test
    public void h9TicketsWithQrAndCoupons() throws Exception {
        // Places me on event 1 and grabs coupon 1 on the server, so each tab of the tickets screen
        // holds one row.
        postAs("place_event", me, args("eventId", 1, "mobileNum", "13900000001"));
        postAs("link_coupon_grab", me, args("couponId", 1));
        TicketsActivity page = tickets(meTab());
        android.app.ListFragment list = shownList(page);
        assertTrue(texts(list.getListAdapter().getView(0, null, list.getListView())).contains("周末单身派对"));
        clickRow(list);
        // Tapping a ticket shows a dialog fragment tagged ticket_detail once its data is ready.
        assertTrue(waitFor(() -> page.getFragmentManager().findFragmentByTag("ticket_detail") != null, 5000));
        Dialog ticket = ((android.app.DialogFragment) page.getFragmentManager().findFragmentByTag("ticket_detail")).getDialog();
        // The ticket's QR image must be set.
        assertNotNull(((android.widget.ImageView) ticket.findViewById(R.id.ticket_image_img)).getDrawable());
        // Dismissed so the coupon tab can be used next.
        ticket.dismiss();
        page.couponButton.performClick();
        list = shownList(page);
        assertTrue(texts(list.getListAdapter().getView(0, null, list.getListView())).contains("咖啡双人券"));
        clickRow(list);
        // A coupon row opens the coupon detail screen.
        assertEquals(CouponDetailActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void h10CouponDetailGrabThenQrMapAndCall() throws Exception {
        // Grants me a verified avatar, two photos and a profession; without them a grab is
        // refused, as unverifiedMemberCannotGrabCoupon shows.
        backend.BackendServer.grant(me, "{\"avatarVerifyStatus\":3,\"photoLinks\":[\"a\",\"b\"],\"profession\":2}");
        HomeActivity home = meTab();
        // Coupon 1 is opened through the store page's HNCouponInfoActivity link.
        CouponDetailActivity detail = AppTestSupport.<CouponDetailActivity>start(pageLink(storePage(home), "HNCouponInfoActivity&attachId=1")).get();
        TextView fetch = (TextView) detail.findViewById(R.id.fetchButton);
        // The grab button shows how many coupons are left, 50 before the grab.
        assertTrue(waitFor(() -> "抢券 (还剩50张)".equals(fetch.getText().toString()), 10000));
        fetch.performClick();
        assertTrue(dialogShows("恭喜您已经得到了该票券"));
        TicketsActivity page = tickets(home);
        // Waits until tabs may switch before tapping the coupon tab.
        assertTrue(waitFor(() -> page.canSwitchTab, 5000));
        page.couponButton.performClick();
        clickRow(shownList(page));
        CouponDetailActivity mine = AppTestSupport.<CouponDetailActivity>start(nextStarted(page)).get();
        // The grabbed coupon's number starts with C000.
        assertTrue(((TextView) mine.findViewById(R.id.couponNumberTextView)).getText().toString().startsWith("C000"));
        mine.findViewById(R.id.qrImageView).performClick();
        // Tapping the QR image opens it in a popup.
        assertTrue(latestPopup().isShowing());
        // Child 0 of the branch list is the first branch, whose map and phone buttons are tapped.
        android.view.View branch = ((android.view.ViewGroup) mine.findViewById(R.id.branchListLayout)).getChildAt(0);
        branch.findViewById(R.id.mapImageButton).performClick();
        assertNotNull(nextStarted(mine));
        branch.findViewById(R.id.telephoneImageButton).performClick();
        android.content.Intent call = nextStarted(mine);
        // The call may start a dial intent or show a dialog instead; either way the tel URI of the
        // branch must appear.
        assertEquals("tel:021-11111111", call == null ? dialogText() : call.getDataString());
    }

    @Test
    public void grabbedCouponOffersNoSecondGrab() throws Exception {
        backend.BackendServer.grant(me, "{\"avatarVerifyStatus\":3,\"photoLinks\":[\"a\",\"b\"],\"profession\":2}");
        CouponDetailActivity detail = AppTestSupport.<CouponDetailActivity>start(pageLink(storePage(meTab()), "HNCouponInfoActivity&attachId=1")).get();
        TextView fetch = (TextView) detail.findViewById(R.id.fetchButton);
        assertTrue(waitFor(() -> "抢券 (还剩50张)".equals(fetch.getText().toString()), 10000));
        fetch.performClick();
        // One grab lowers the shown count from 50 to 49.
        assertTrue(waitFor(() -> "抢券 (还剩49张)".equals(fetch.getText().toString()), 10000));
        Dialog success = ShadowDialog.getLatestDialog();
        fetch.performClick();
        // A second grab would show a loading dialog first, so the latest dialog staying the same
        // means no request was sent.
        assertSame(success, ShadowDialog.getLatestDialog()); // no loading dialog: no second grab request
    }

    @Test
    public void h11BuyCouponQuantityAndPhoneEndsUnpaid() throws Exception {
        HomeActivity home = meTab();
        CouponDetailActivity detail = AppTestSupport.<CouponDetailActivity>start(pageLink(storePage(home), "HNCouponInfoActivity&attachId=2")).get();
        TextView fetch = (TextView) detail.findViewById(R.id.fetchButton);
        // Coupon 2 is for sale: its button shows the unit price of 30.0 instead of a grab count.
        assertTrue(waitFor(() -> "￥30.0".equals(fetch.getText().toString()), 10000));
        fetch.performClick();
        BuyingCouponPlaceOrderActivity buy = AppTestSupport.<BuyingCouponPlaceOrderActivity>start(nextStarted(detail)).get();
        // Three taps on add: the count goes from 1 to 3, its limit, after which add is disabled.
        for (int k = 0; k < 3; k++) buy.findViewById(R.id.tv_add).performClick();
        assertEquals("3", ((TextView) buy.findViewById(R.id.et_count)).getText().toString());
        assertFalse(buy.findViewById(R.id.tv_add).isClickable());
        // The predicate is never true, so this only lets 200 ms pass before the totals are read.
        waitFor(() -> false, 200);
        // Both totals are 3 × 30.0 = 90.0.
        assertEquals("确认支付￥90.0", ((TextView) buy.findViewById(R.id.tv_fukuanfangshi_zhifu)).getText().toString());
        assertEquals("90.0", ((TextView) buy.findViewById(R.id.tv_total)).getText().toString());
        // rl_top3 opens the phone change screen for a result.
        buy.findViewById(R.id.rl_top3).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult tel = shadowOf(buy).getNextStartedActivityForResult();
        ChangeTelActivity change = AppTestSupport.<ChangeTelActivity>start(tel.intent).get();
        ((TextView) change.findViewById(R.id.et_tel_num)).setText("13912345678");
        change.findViewById(R.id.tv_submit).performClick();
        // The result is handed back by hand, since Robolectric does not deliver it from the
        // started activity to the one that started it.
        shadowOf(buy).receiveResult(tel.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        waitFor(() -> false, 300);
        // The new number is shown masked: its first four and last four digits with six stars
        // between.
        assertEquals("1391******5678", ((TextView) buy.findViewById(R.id.tv_tel)).getText().toString());
        buy.findViewById(R.id.tv_commit).performClick();
        assertTrue(dialogShows("支付失败"));
        String orders = postAs("order_list_url", me, args("pageNum", 0, "type", 1)).toString();
        // The unpaid order is still kept on the server with quantity 3, the changed phone and the
        // price 90.
        assertTrue(orders, orders.contains("\"quantity\":3") && orders.contains("13912345678") && orders.contains("\"price\":90"));
    }

    @Test
    public void paidCouponOrderSaysWhereToFindTheCoupon() throws Exception {
        ShadowAlipayPayRunnable.paid = true;
        CouponDetailActivity detail = AppTestSupport.<CouponDetailActivity>start(pageLink(storePage(meTab()), "HNCouponInfoActivity&attachId=2")).get();
        TextView fetch = (TextView) detail.findViewById(R.id.fetchButton);
        assertTrue(waitFor(() -> "￥30.0".equals(fetch.getText().toString()), 10000));
        fetch.performClick();
        BuyingCouponPlaceOrderActivity buy = AppTestSupport.<BuyingCouponPlaceOrderActivity>start(nextStarted(detail)).get();
        buy.findViewById(R.id.tv_commit).performClick();
        // With paid set, the success message tells where to find the bought coupon.
        assertTrue(dialogShows("稍后到\"我的票券\"里查看优惠券。"));
    }

    @Test
    public void h12PendingOrderPaysUnpaidAgainPopupCancelsThenPaidOrderCompletes() throws Exception {
        // The order is created on the server beforehand, so the pending tab holds it when the list
        // opens.
        int order = postAs("put_order_url", me, args("tierId", 1, "paymentType", 2)).getAsJsonObject().get("orderId").getAsInt();
        HomeActivity home = meTab();
        home.findViewById(R.id.tv_order).performClick();
        PlaceOrderListActivity orders = AppTestSupport.<PlaceOrderListActivity>start(nextStarted(home)).get();
        // Fragment 0 of the orders screen is the pending list.
        android.support.v4.app.ListFragment pending = (android.support.v4.app.ListFragment) orders.fragments.get(0);
        assertTrue(waitFor(() -> pending.getListAdapter() != null && pending.getListAdapter().getCount() == 1, 10000));
        android.view.View row = pending.getListAdapter().getView(0, null, pending.getListView());
        // The row shows a remaining time and a total of 6.0 for tier 1.
        assertTrue(texts(row), texts(row).contains("剩余时间：") && texts(row).contains("总价：6.0"));
        row.findViewById(R.id.payment).performClick();
        PopupWindow pay = latestPopup();
        pay.getContentView().findViewById(R.id.tv_submit).performClick();
        assertTrue(dialogShows(orders.getString(R.string.pay_result_fail_simple)));
        // rl_top in the pay popup closes it.
        pay.getContentView().findViewById(R.id.rl_top).performClick();
        assertFalse(pay.isShowing());
        // A failed payment leaves the order pending in list type 1.
        assertTrue(postAs("order_list_url", me, args("type", 1)).toString().contains("\"orderId\":" + order));
        ShadowAlipayPayRunnable.paid = true;
        row.findViewById(R.id.payment).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_submit).performClick();
        assertTrue(dialogShows(orders.getString(R.string.pay_success_prefix)));
        // After paying, the order leaves list type 1 and appears in list type 3.
        assertEquals(0, postAs("order_list_url", me, args("type", 1)).getAsJsonObject().get("totalCount").getAsInt());
        assertTrue(postAs("order_list_url", me, args("type", 3)).toString().contains("\"orderId\":" + order));
        // The same, now stale, row is paid again and the app shows the order payment failure.
        row.findViewById(R.id.payment).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_submit).performClick();
        assertTrue(dialogShows("支付订单失败"));
    }

    @Test
    public void h12bOrderRowsTotalUnitPriceTimesQuantityLessVoucher() throws Exception {
        // Redeeming returns the voucher's id, which is attached to the tier 11 order below.
        int voucher = postAs("using_voucher_redeem_url", me, args("voucherNumber", "hn2027")).getAsJsonObject().get("voucherId").getAsInt();
        // Two pending orders: tier 11 with the voucher, and two of product 302.
        postAs("put_order_url", me, args("tierId", 11, "voucherId", voucher, "paymentType", 2));
        postAs("pay_url", me, args("productId", 302, "quantity", 2, "productType", 2, "paymentType", 2));
        HomeActivity home = meTab();
        home.findViewById(R.id.tv_order).performClick();
        PlaceOrderListActivity orders = AppTestSupport.<PlaceOrderListActivity>start(nextStarted(home)).get();
        android.support.v4.app.ListFragment pending = (android.support.v4.app.ListFragment) orders.fragments.get(0);
        assertTrue(waitFor(() -> pending.getListAdapter() != null && pending.getListAdapter().getCount() == 2, 10000));
        // The trailing space keeps each amount from matching as a prefix of a longer number.
        assertTrue(texts(pending.getListAdapter().getView(0, null, pending.getListView())).contains("总价：60.0 "));
        assertTrue(texts(pending.getListAdapter().getView(1, null, pending.getListView())).contains("总价：20.0 "));
    }

    @Test
    public void h13WebPageActionsAndPurchaseCalls() throws Exception {
        WebviewActivity web = storePage(meTab());
        // attachCommand picks the screen: 0 opens wealth recharge, 1 passes voucher_type 1, and 2
        // opens the VIP tiers.
        assertEquals(RechargeActivity.class.getName(), pageLink(web, "HNTopupTierList&attachCommand=0").getComponent().getClassName());
        assertEquals(1, pageLink(web, "HNTopupTierList&attachCommand=1").getIntExtra("voucher_type", 0));
        assertEquals(RechargeVipActivity.class.getName(), pageLink(web, "HNTopupTierList&attachCommand=2").getComponent().getClassName());
        pageLink(web, "HNTopupPurchase&attachId=2");
        // HNTopupPurchase shows a tier pay popup, kept in voucherManager, after the tier loads.
        assertTrue(waitFor(() -> web.voucherManager instanceof unnamed.TierPopupWindow && web.voucherManager.isShowing(), 10000));
        web.voucherManager.getContentView().findViewById(R.id.tv_submit).performClick();
        assertTrue(dialogShows("支付失败"));
        pageLink(web, "HNVirtualShop&attachId=" + friend);
        // A one-element array lets the lambda store the intent it finds, since a captured local
        // must be effectively final.
        android.content.Intent[] next = new android.content.Intent[1];
        assertTrue(waitFor(() -> (next[0] = nextStarted(web)) != null, 10000));
        assertEquals(friend, next[0].getIntExtra("member.id", 0));
        // The page's JavaScript bridge object, registered under JavascriptHandler, is called
        // directly as the page script would.
        com.quavario.hongniang.util.JavascriptHandler js = (com.quavario.hongniang.util.JavascriptHandler) shadowOf(web.webView).getJavascriptInterface("JavascriptHandler");
        js.purchaseVirtualProduct(201, friend);
        // Buying product 201 for the friend shows the gift popup, whose action button then offers
        // to send another.
        assertTrue(waitFor(() -> latestPopup() instanceof unnamed.GiftPopupWindow && latestPopup().isShowing(), 10000));
        assertEquals("再送一个", ((TextView) latestPopup().getContentView().findViewById(R.id.btn_gift_action)).getText().toString());
        // A general product comes as JSON with its id and quantity bounds and opens the order
        // screen for it.
        js.purchaseGeneralProduct("{\"productId\":302,\"minQuantity\":1,\"maxQuantity\":3}");
        assertTrue(waitFor(() -> (next[0] = nextStarted(web)) != null, 10000));
        BuyingCouponPlaceOrderActivity buy = AppTestSupport.<BuyingCouponPlaceOrderActivity>start(next[0]).get();
        assertEquals("双人晚餐", ((TextView) buy.findViewById(R.id.tv_coupon_name)).getText().toString());
        TextView count = (TextView) buy.findViewById(R.id.et_count);
        deleteAll(count);
        // Quantity bounds come from the JSON here, not from a coupon.
        assertEquals("1", count.getText().toString()); // an emptied field without a coupon refills with 1
    }

    @Test
    public void h15RechargeCentreOpensStorePage() throws Exception {
        WebviewActivity web = storePage(meTab());
        assertEquals("充值中心", web.getSupportActionBar().getTitle().toString());
        assertEquals(web.getString(R.string.store), shadowOf(web.webView).getLastLoadedUrl());
        // Also reads the page over the network through the whole-input delimiter, to check that
        // the served page carries the same title.
        assertTrue(new java.util.Scanner(new java.net.URL(web.getString(R.string.store)).openStream(), "UTF-8").useDelimiter("\\A").next().contains("充值中心"));
    }

    @Test
    public void h16YouzanShopLoadsStoreAndBackCloses() throws Exception {
        // Logs in first; the shop screen is then built directly, not opened from another screen.
        home();
        YouZanShopActivity shop = org.robolectric.Robolectric.buildActivity(YouZanShopActivity.class).setup().get();
        // The web view is added at runtime as child 0 of web_params_add.
        android.webkit.WebView view = (android.webkit.WebView) ((android.view.ViewGroup) shop.findViewById(R.id.web_params_add)).getChildAt(0);
        assertEquals(shop.getString(R.string.store), shadowOf(view).getLastLoadedUrl());
        shop.onBackPressed();
        // Back on the shop page finishes the activity.
        assertTrue(shop.isFinishing());
    }

    /** Focuses the field and presses the delete key once per character, as a keyboard would. */
    private static void deleteAll(TextView field) {
        // The field must hold focus to take key events, and moving to the end makes each delete
        // remove the last character.
        field.requestFocus();
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MOVE_END));
        // The length is read once, so one down/up delete pair is sent per character there at the
        // start.
        for (int k = field.length(); k > 0; k--)
            for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP})
                field.dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_DEL));
    }

    /** The order screen for a coupon, as CouponBuyClickListener starts it. */
    private static BuyingCouponPlaceOrderActivity buyCoupon(com.quavario.hongniang.model.Coupon coupon) throws Exception {
        // Built against the application context, as a fresh start with only the COUPON extra.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), BuyingCouponPlaceOrderActivity.class);
        return AppTestSupport.<BuyingCouponPlaceOrderActivity>start(intent.putExtra("COUPON", coupon)).get();
    }

    @Test
    public void couponQuantityStaysBetweenOneAndWhatIsLeftAndSoldOutShowsSo() throws Exception {
        home();
        // Coupon 2's details are fetched from the server and parsed with the app's converter, so
        // the screen sees server values.
        com.quavario.hongniang.model.Coupon coupon = com.quavario.hongniang.util.Constants.jsonConverter.fromJson(postAs("link_coupon_detail", me, args("couponId", 2)), com.quavario.hongniang.model.Coupon.class);
        BuyingCouponPlaceOrderActivity buy = buyCoupon(coupon);
        TextView count = (TextView) buy.findViewById(R.id.et_count);
        // Typing past the limit clamps to what is left: 9 becomes 3, and add is disabled.
        count.setText("9");
        assertEquals("3", count.getText().toString());
        assertFalse(buy.findViewById(R.id.tv_add).isClickable());
        // Typing 0 clamps up to 1, minus is disabled, and the total is 1 × 30 = 30.
        count.setText("0");
        assertEquals("1", count.getText().toString());
        assertFalse(buy.findViewById(R.id.tv_minus).isClickable());
        assertEquals(30f, buy.totalPrice, 0);
        // No coupons left: the same coupon is opened again on a new order screen.
        coupon.couponAmountAvailable = 0;
        buy = buyCoupon(coupon);
        // The sold-out dialog shows, the quantity is 0 and add is disabled.
        assertTrue(dialogShows(buy.getString(R.string.coupon_sold_out_message)));
        assertEquals(0, buy.quantity);
        assertFalse(buy.findViewById(R.id.tv_add).isClickable());
        count = (TextView) buy.findViewById(R.id.et_count);
        deleteAll(count);
        assertEquals("0", count.getText().toString()); // nothing left: the emptied field settles on 0
    }

    @Test
    public void unverifiedMemberCannotGrabCoupon() throws Exception {
        // No grant here, so the member lacks the profile the grab needs.
        CouponDetailActivity detail = AppTestSupport.<CouponDetailActivity>start(pageLink(storePage(meTab()), "HNCouponInfoActivity&attachId=1")).get();
        TextView fetch = (TextView) detail.findViewById(R.id.fetchButton);
        // Waits until the button is wired, which happens once the coupon detail has loaded.
        assertTrue(waitFor(() -> fetch.hasOnClickListeners(), 10000));
        fetch.performClick();
        assertTrue(dialogShows(detail.getString(R.string.lawyer_info)));
        // The refused grab left me with no coupons on the server.
        assertEquals(0, postAs("url_my_coupon", me, args("pageNum", 0)).getAsJsonObject().get("totalCount").getAsInt());
    }
}
