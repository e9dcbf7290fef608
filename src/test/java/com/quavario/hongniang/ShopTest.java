package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
    private int friend;

    @Before
    public void setUp() throws Exception {
        startBackend();
        ShadowAlipayPayRunnable.paid = false;
        friend = createMember("13900000002", "abc12345", "小红", "F");
    }

    /** Logs in through the app and opens the Me tab. */
    private HomeActivity meTab() throws Exception {
        createMember("13900000001", "abc12345", "小明", "M");
        return showMe((HomeActivity) loginThroughApp("13900000001", "abc12345"));
    }

    /** Taps the Me tab until it shows (the tab bar ignores taps within 900 ms of the last switch). */
    private static HomeActivity showMe(HomeActivity home) throws Exception {
        assertTrue(waitFor(() -> {
            if (!(home.currentFragment instanceof com.quavario.hongniang.fragment.UserInformationSummaryFragment)) home.findViewById(R.id.reservation).performClick();
            return home.findViewById(R.id.tv_order) != null && home.findViewById(R.id.tv_order).hasOnClickListeners();
        }, 10000));
        return home;
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null || !d.isShowing() ? null : (TextView) d.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static boolean dialogShows(String text) throws Exception {
        return waitFor(() -> dialogText().contains(text), 30000);
    }

    /** Opens the wealth tiers from the Me tab and pays the first one with Alipay. */
    private RechargeActivity rechargeFirstTier(HomeActivity home) throws Exception {
        home.findViewById(R.id.ll_vip).performClick();
        RechargeActivity recharge = AppTestSupport.<RechargeActivity>start(nextStarted(home)).get();
        ListView list = (ListView) recharge.findViewById(R.id.list_view);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000));
        list.getAdapter().getView(0, null, list).findViewById(R.id.tier_price).performClick();
        RechargeActivity.getPayDialog(recharge).getContentView().findViewById(R.id.tv_submit).performClick();
        return recharge;
    }

    /** The mall the app opens for another member, then the popup of a flower gift, its give button, send. */
    private GivingVPGiftActivity giveGift(HomeActivity home, int position) throws Exception {
        MemberSummary her = new MemberSummary();
        her.memberId = friend;
        her.nickName = "小红";
        her.gender = "F";
        ShoppingMallGiftUtils.startShoppingMall(1, home, false, friend, her);
        VPShoppingMallActivity mall = AppTestSupport.<VPShoppingMallActivity>start(nextStarted(home)).get();
        ListView categories = (ListView) mall.findViewById(R.id.gift_category_list);
        assertTrue(waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2, 10000));
        android.widget.GridView gifts = (android.widget.GridView) categories.getAdapter().getView(0, null, categories).findViewById(R.id.category_gift_grid);
        gifts.getAdapter().getView(position, null, gifts).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_gift_action).performClick();
        GivingVPGiftActivity giving = AppTestSupport.<GivingVPGiftActivity>start(nextStarted(mall)).get();
        ((TextView) giving.findViewById(R.id.message)).setText("你好");
        giving.onOptionsItemSelected(new RoboMenuItem(R.id.send));
        return giving;
    }

    @Test
    public void rechargeEndsUnpaid() throws Exception {
        HomeActivity home = meTab();
        float wealth = UserSession.getMember().wealthValue;
        rechargeFirstTier(home);
        assertTrue(dialogShows("支付失败，可在订单列表中继续支付。"));
        assertEquals(wealth, UserSession.getMember().wealthValue, 0);
    }

    @Test
    public void giftWithoutWealthOffersRecharge() throws Exception {
        giveGift(meTab(), 1);
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("unnamed.RechargePopup", popup.getClass().getName());
        assertTrue(popup.isShowing());
    }

    @Test
    public void paidRechargeRaisesBalanceThenGiftGoesThrough() throws Exception {
        ShadowAlipayPayRunnable.paid = true;
        HomeActivity home = meTab();
        int wealth = (int) UserSession.getMember().wealthValue;
        rechargeFirstTier(home);
        assertTrue(dialogShows("稍后到我的个人页里查看财富值"));
        Thread.sleep(1000);
        home.findViewById(R.id.gif).performClick();
        showMe(home);
        assertTrue(waitFor(() -> ("" + (wealth + 60)).equals(((TextView) home.findViewById(R.id.tv_wealth)).getText().toString()), 10000));
        giveGift(home, 0);
        assertTrue(dialogShows("它将消耗您5个财富值"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialogShows("送礼物成功！"));
        assertEquals(wealth + 55, (int) UserSession.getMember().wealthValue);
    }
}
