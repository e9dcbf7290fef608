/*
 * A gift mall screen. "LIST_TYPE" 1 is the gift shop list, and 2 is a gift cabinet: the user's own
 * when "member.id" is 0, or another member's when the id is positive and a MemberSummary extra
 * comes with it. onCreate reads these extras, sets the title, and initViews fills the
 * mei/hao/wealth tabs, then calls loadGifts, which posts buildGiftRequest through Ion to
 * GiftPageCallback2. The static helpers showPage, updateLoadMoreLabel, nextPageNum, loadGiftsFor
 * and openHelp expose private steps to outside callers. showGiftPage merges each page into the
 * items list by category and creates the adapter once.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.VPGift;
import com.quavario.hongniang.model.VPGiftCategory;
import com.quavario.hongniang.model.VPShoppingMallItem;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.util.ShoppingMallGiftUtils;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogActivity;
import unnamed.GiftPageCallback2;
import unnamed.MallBackClickListener;
import unnamed.MallRechargeClickListener;
import unnamed.MallRefreshClickListener;
import unnamed.UserSession;
import unnamed.VPGiftCategoryAdapter;

public class VPShoppingMallActivity extends BaseDialogActivity {

    private int listType;

    private View headerView;

    List<VPShoppingMallItem> items;


    private MemberSummary memberSummary;

    private int memberId;
    int sortMode = 0;
    private int pageNum;
    int pageIndex = 0;
    private int categoryId;

    int columnCount = 0;


    VPGiftCategoryAdapter giftAdapter = null;

    private ListView giftList;
    private ViewGroup meiContainer;
    private ViewGroup haoContainer;
    private ViewGroup wealthContainer;


    @Override
    protected String getPageName() {
        return "VPshopping Mall Page";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpshopping_mall);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_ab_back);


        // The defaults are the shop list (1) and member id 0, which means the session user rather
        // than another member.
        listType = getIntent().getIntExtra("LIST_TYPE", 1);
        memberId = getIntent().getIntExtra("member.id", 0);
        // Another member's view needs a MemberSummary; without one the screen closes here, before
        // headerView, the title and the lists are set up.
        if (memberId > 0) {
            // The key "membersummery" must match the one used when this activity starts itself
            // from the wealth action.
            memberSummary = getIntent().getParcelableExtra("membersummery");
            if(memberSummary == null){
                finish();
                return;
            }
        }

        headerView = findViewById(R.id.header_container);
        updateTitle();
        initViews();
    }

    private void updateTitle() {
        // For type 2, id 0 gets the fixed own-cabinet title, and a positive id builds the title
        // from the summary's gender ("M" gives 他, anything else 她). Other list types, and a
        // negative id in type 2, leave the bar title unchanged.
        if (listType == 2) {
            if (memberId == 0) {
                getSupportActionBar().setTitle("我的礼物柜");
            } else if (memberId > 0) {

                String pronoun = "M".equals(memberSummary.gender) ? "他" : "她";
                String title = pronoun + "的礼物柜";
                getSupportActionBar().setTitle(title);
            }

        } else if (listType == 1) {
            String title = getString(R.string.gift_subscribe_page_title);
            getSupportActionBar().setTitle(title);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mall, menu);

        // Exactly one item stays visible per mode: recharge on the shop list, wealth when viewing
        // another member's cabinet, and cart in the user's own cabinet. Other list types keep the
        // inflated defaults.
        if (listType == 1) {//礼物订阅页
            setMenuVisibility(menu, true, false, false);

        } else if (listType == 2) {

            if (memberId > 0) {//赠送他人礼物
                setMenuVisibility(menu, false, true, false);
            } else if (memberId < 1) {//礼物柜
                setMenuVisibility(menu, false, false, true);
            }
        }

        return true;
    }

    /**
     * Assumes menu_mall defines all three ids, since each findItem result is used without a null
     * check.
     */
    private void setMenuVisibility(Menu menu , boolean rechargeVisibility , boolean wealthVisibility , boolean cartVisibility){
        MenuItem recharge = menu.findItem(R.id.action_recharge);
        recharge.setVisible(rechargeVisibility);
        MenuItem wealth = menu.findItem(R.id.action_wealth);
        wealth.setVisible(wealthVisibility);
        MenuItem cart = menu.findItem(R.id.action_cart);
        cart.setVisible(cartVisibility);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        int id = item.getItemId();

        if (id == R.id.action_recharge) {
            Intent intent = new Intent(this, RechargeActivity.class);
            // The result comes back to onActivityResult, where rechargeRequestCode is matched to
            // refresh the shown wealth.
            startActivityForResult(intent, rechargeRequestCode);
        } else if (id == R.id.action_wealth) {
            // This item is visible only when memberId > 0, and onCreate has already finished the
            // activity if that case had no summary, so memberSummary is set here. The action
            // renames the item and opens the shop list for the same member, passing the id and
            // summary on.
            String title = "M".equals(memberSummary.gender) ? "送他礼物" : "送她礼物";
            item.setTitle(title);
            Intent intent = new Intent(this, VPShoppingMallActivity.class);
            intent.putExtra("LIST_TYPE", 1);
            intent.putExtra("member.id", memberId);
            intent.putExtra("membersummery", memberSummary);
            startActivity(intent);
        } else if (id == R.id.action_cart) {
            // The cart opens the shop list with no member extras, so that screen works for the
            // session user.
            Intent intent = new Intent(this, VPShoppingMallActivity.class);
            intent.putExtra("LIST_TYPE", 1);
            startActivity(intent);
        } else {
            result = super.onOptionsItemSelected(item);

        }

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The request code for RechargeActivity. Any other requestCode is ignored in onActivityResult.
     */
    private int rechargeRequestCode = 21345;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: any return from recharge re-reads the session member and
        // rewrites the wealth text, skipping this if no member is set.
        if (requestCode == rechargeRequestCode) {
            Member member = UserSession.getMember();
            if (member != null) {
                TextView wealth = (TextView) findViewById(R.id.action_bar_wealth);
                // The int cast truncates, so a wealthValue of 12.9 shows as "12".
                wealth.setText("" + (int) member.wealthValue);
            }
        }
    }

    private void initViews() {
        giftList = (ListView) findViewById(R.id.gift_category_list);
        giftList.setDividerHeight(0);

        meiContainer = (ViewGroup) findViewById(R.id.mall_tab_mei);
        meiContainer.setOnClickListener(tabClickListener);
        haoContainer = (ViewGroup) findViewById(R.id.mall_tab_hao);
        haoContainer.setOnClickListener(tabClickListener);
        wealthContainer = (ViewGroup) findViewById(R.id.mall_tab_wealth);
        // The mei and hao tabs share tabClickListener, while the wealth tab gets a recharge
        // listener instead.
        wealthContainer.setOnClickListener(new MallRechargeClickListener(this));

        showWealthValues(listType);
        loadGifts(false);
    }

    /**
     * As a field initializer this runs at construction, so the listener already exists when
     * initViews attaches it.
     */
    View.OnClickListener tabClickListener = new MallBackClickListener(this);

    private void showWealthValues(int type) {
        Member m = UserSession.getMember();

        int mei = 0;
        int hao = 0;
        int wealth = 0;
        // Another member's values are used only in type 2 when a summary exists. Otherwise the
        // session member's values are used, and with neither, all three stay 0.
        if (memberSummary != null && type == 2) {

            hao = memberSummary.haoValue;
            mei = memberSummary.meiValue;
            wealth = (int) memberSummary.wealthValue;
        } else if (m != null) {
            hao = m.haoValue;
            mei = m.meiValue;
            wealth = (int) m.wealthValue;
        }

        haoContainer.setVisibility(View.VISIBLE);
        meiContainer.setVisibility(View.VISIBLE);
        // The visibility ints are View.VISIBLE (0) and View.GONE (8), so the mei tab shows only
        // its flower icon and the hao tab only its diamond icon.
        setContainerValue(meiContainer, 0, 8, 8, "" + mei);
        setContainerValue(haoContainer, 8, 0, 8, "" + hao);

        // Type 1 always shows the wealth coins. Type 2 hides the wealth tab for another member and
        // shows it for the user's own cabinet. Other types leave the tab as the layout has it.
        switch (type) {
            case 1:
                setContainerValue(wealthContainer, 8, 8, 0, "" + wealth);
                break;
            case 2:
                if (memberId > 0) {
                    wealthContainer.setVisibility(View.GONE);
                } else {
                    setContainerValue(wealthContainer, 8, 8, 0, "" + wealth);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null container is skipped. Otherwise the container must hold all five child ids, since
     * none of the lookups is null-checked.
     */
    private void setContainerValue(ViewGroup container, int flowerVisi, int diamondVisi, int ycoinVisi, String value) {
        if (container != null) {
            TextView textView = (TextView) container.findViewById(R.id.action_bar_wealth);
            textView.setVisibility(View.VISIBLE);
            ImageView ycoin1 = (ImageView) container.findViewById(R.id.mall_tab_wealth_ycoin);
            ycoin1.setVisibility(ycoinVisi);


            ImageView ycoin2 = (ImageView) container.findViewById(R.id.mall_tab_wealth2);
            ycoin2.setVisibility(ycoinVisi);

            ImageView diamond = (ImageView) container.findViewById(R.id.iv_tyrant_degree);
            diamond.setVisibility(diamondVisi);
            ImageView flower = (ImageView) container.findViewById(R.id.iv_charm_degree);
            flower.setVisibility(flowerVisi);
            textView.setText(value);

        }
    }

    public static void openHelp(VPShoppingMallActivity activity) {
        activity.openHelpPage();
    }

    private void openHelpPage() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("title", getString(R.string.gift_help_page_title));
        intent.putExtra("url", getString(R.string.gift_help_url));
        intent.putExtra("ToShareSocial", false);
        startActivity(intent);
    }

    public static void showPage(VPShoppingMallActivity activity, ShoppingMallGiftUtils.Page page, TextView buttonMore) {
        activity.showGiftPage(page, buttonMore);
    }

    public static void loadGiftsFor(VPShoppingMallActivity activity, boolean isLoadMore) {
        activity.loadGifts(isLoadMore);
    }


    /**
     * Scans the whole list without stopping early, so if two items share a category id the later
     * one wins. It returns null when no item matches, and it needs items to be non-null.
     */
    private VPShoppingMallItem findItemByCategory(VPGiftCategory category) {
        VPShoppingMallItem vpItem = null;
        for (VPShoppingMallItem item : items) {
            if (item.mVPGiftCategory.categoryId == category.categoryId) {
                vpItem = item;
            }
        }
        return vpItem;
    }

    /**
     * For each category on the page, matching gifts are appended to that category's existing item
     * or put into a new item. For example, with items holding A and a page listing A and B, A's
     * new gifts join A's list and a new B item is added. Products whose categoryId is not in
     * page.categoryList are not added.
     */
    private void groupGiftsByCategory(ShoppingMallGiftUtils.Page page) {
        VPShoppingMallItem mallItem;
        for (VPGiftCategory category : page.categoryList) {
            VPShoppingMallItem item = findItemByCategory(category);
            if (items != null && item != null) {

                for (VPGift gift : page.productList) {
                    if (gift.categoryId == category.categoryId) {
                        item.mVPGfitList.add(gift);

                    }
                }
            } else {
                List<VPGift> contains = new ArrayList<VPGift>();
                for (VPGift gift : page.productList) {
                    if (gift.categoryId == category.categoryId) {
                        contains.add(gift);
                    }
                }
                mallItem = new VPShoppingMallItem(category, contains);
                items.add(mallItem);
            }
        }
    }

    private void showGiftPage(ShoppingMallGiftUtils.Page page, TextView tabLoadMore) {
        // The list is created lazily on the first page, before groupGiftsByCategory, which
        // iterates and appends to it.
        if(items == null){
            items = new ArrayList<VPShoppingMallItem>();
        }
        groupGiftsByCategory(page);

        // The adapter is built once around the live items list, so later pages only need
        // notifyDataSetChanged to show the merged gifts.
        if (giftAdapter == null) {
            giftAdapter = new VPGiftCategoryAdapter(items, this, listType, memberId, memberSummary, headerView, sortMode);
            giftList.setAdapter(giftAdapter);
        } else {
            giftAdapter.notifyDataSetChanged();
        }
    }


    /**
     * This is a post-increment: it returns the current page and then advances it, so 0 is returned
     * and the field becomes 1. buildGiftRequest reads the field directly, so the request carries
     * whatever value it holds when loadGifts runs.
     */
    public static int nextPageNum(VPShoppingMallActivity activity) {
        return activity.pageNum++;
    }

    public static void updateLoadMoreLabel(VPShoppingMallActivity activity, ShoppingMallGiftUtils.Page page, TextView tabLoadMore) {
        activity.updateMoreButton(page, tabLoadMore);
    }

    private void updateMoreButton(ShoppingMallGiftUtils.Page page, TextView tabLoadMore) {
        // When hasMore is false, the button shows the no-more label and can no longer be clicked.
        String label = page.hasMore ? getString(R.string.gift_load_more) : getString(R.string.gift_no_more);
        tabLoadMore.setText(label);
        tabLoadMore.setClickable(page.hasMore);
    }

    private void loadGifts(boolean loadMore) {
        // The load-more button is set to the loading label and made unclickable. updateMoreButton
        // is the only shown code that makes it clickable again.
        showProgressDialog();
        TextView buttonMore = (TextView) findViewById(R.id.mall_load_more);
        buttonMore.setOnClickListener(new MallRefreshClickListener(this));
        buttonMore.setText(getString(R.string.gift_loading_data_label));
        buttonMore.setClickable(false);

        JsonObject params = buildGiftRequest();
        Ion.with(this).load(getString(R.string.fetch_gifts_url)).setJsonPojoBody(Request.newInstance(this, params)).as(Response.class).setCallback(new GiftPageCallback2(this, buttonMore));
    }

    /**
     * Builds the request body from the current page number, list type and category id, plus a
     * member id.
     */
    public JsonObject buildGiftRequest() {

        JsonObject params = new JsonObject();

        params.addProperty("pageNum", pageNum);
        params.addProperty("type", listType);
        params.addProperty("categoryId", categoryId);

        // A positive id means another member's gifts. Otherwise this falls back to the session
        // member, so that case needs a logged-in member.
        int memberId = this.memberId > 0 ? this.memberId : UserSession.getMember().memberId;
        params.addProperty("memberId", memberId);


        return params;
    }

}
