/*
 * Builds the home screen as a ViewPager of three pages: a home page with ads, recommended members,
 * datings and a member group; a page of moment feeds driven by TabPagerController; and a paged
 * member list. onCreateView inflates or reuses the rootView held by the static singleton, and
 * onActivityCreated sets up the custom action bar and, when visible, calls initViews. initViews
 * wires the pages and starts two requests: a filtered member request whose reply goes to
 * HomeInfoCallback, and a paged list request whose reply goes to MemberListCallback. refreshMode
 * decides what a pull-to-refresh reloads, and for non-admins a server-side refresh count with a
 * countdown can block home refreshes.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavario.hongniang.EventApplicationActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Dating;
import com.quavario.hongniang.model.HomeInfo;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.ui.AdvViewPager;
import com.quavario.hongniang.ui.CustomHomeTabPageIndicator;
import com.quavario.hongniang.ui.CustomLinePageIndicator;
import com.quavario.hongniang.ui.scrollgridview.TwoWayGridView;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Value that onActivityResult writes into refreshMode to return to the home page (mode 0).
     */
    private final int firstIndex = 0;
    private final int secondIndex = 1;
    /**
     * One-shot flag read by buildMemberFilter; when set, the next filter request carries
     * updateData true and the flag is cleared.
     */
    public boolean needUpdate = false;
    public CustomLinePageIndicator adIndicator = null;
    public int currentTab;
    /**
     * Controls the tabbed moment feeds on recommendPage. initViews creates it, and onRefresh and
     * onResume also create it lazily when it is still null.
     */
    TabPagerController momentHelper;
    View homePage;
    private View recommendPage;
    private View momentPage;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    BaseAdapter listAdapter = null;
    /**
     * Rows of the paged member list on momentPage. appendMembers grows it page by page, and
     * initViews clears it before reloading page 0.
     */
    List<MemberSummary> memberList = null;
    SwipeRefreshLayout refreshLayout;
    SwipeRefreshLayout momentRefreshLayout;
    private View actionBarView = null;
    private ArrayList<String> tabTitles;
    private CustomHomeTabPageIndicator tabIndicator;
    /**
     * True while a paged list request is being prepared or in flight; loadHomeData sets it false
     * when no location is known and nothing is sent.
     */
    boolean loading = true;
    View footerView;
    TextView footerText;
    /**
     * Chooses what onRefresh reloads: 0 the home page data, 1 the moment feeds, 2 the paged member
     * list from page 0. onResume and onStop only run their home-page work when it is 0 or below.
     */
    int refreshMode = 0;
    ViewPager viewPager;
    PopupWindow recommendPopup;
    PopupWindow firstTimeMomentPopup;
    /**
     * Shared instance returned by getInstance. When the visible flag is false, lifecycle code
     * works through it instead of this object.
     */
    public static HomeFragment instance = null;
    private View rootView = null;
    private PopupWindow loadingPopup = new PopupWindow();
    public static String firstTimeRecommendKey = "isFirstTimeTOViewRecommend";
    public static String firstTimeMomentKey = "isFirstTimeTOViewMoment";
    /**
     * Created on the first startCountdown call and reused after that, so at most one countdown
     * runs per fragment. onRefresh reads its code to block home refreshes while time remains.
     */
    private CodeHandler countdown = null;
    private PeriodicMessageSender countdownTask = null;
    private RoundedCornerTransformation imageTransform = new RoundedCornerTransformation();
    private CircleTransformation avatarTransform = new CircleTransformation();
    /**
     * primaryTab and secondaryTab together pick which action bar icons updateActionBar shows.
     */
    int primaryTab;
    int secondaryTab;
    public List<View> adViews;
    private int startPage;
    private int pendingPage = -1;
    /**
     * Page index sent by buildPageRequest. It is -1 until loadHomeData first runs, loadNextPage
     * increments it, and initViews and refresh mode 2 reset it to 0.
     */
    int pageNum = -1;
    public AdvViewPager advViewPager;
    /**
     * Static flag that decides whether lifecycle methods act on this object or route through the
     * shared instance and its stored rootView.
     */
    public static boolean visible = true;

    /**
     * Both accessors are static synchronized, so reads and writes of the flag use the same class
     * lock.
     */
    public static synchronized boolean isFragmentVisible() {
        return visible;
    }

    public static synchronized void setVisible(boolean isVisible) {
        visible = isVisible;
    }

    /**
     * Receives delayed messages; onResume posts message 1 after 500 ms when the first-time
     * recommend tip has not been recorded as shown.
     */
    Handler handler = new PagingHandler(this);

    public HomeFragment(){
    }

    /**
     * Lazily creates the shared instance that onCreateView, setAdvertisements and the other
     * visible-flag checks fall back on.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }

    /**
     * Inflates a new custom action bar view on every call and attaches all title listeners to it,
     * so calling this again also re-reads the city name from UserSession. It ends with
     * updateActionBar, which hides or shows the four title controls for the current tab. Nothing
     * happens when the activity has no support action bar.
     */
    public void setupActionBar() {
        ActionBarActivity homeactivity = (ActionBarActivity) getActivity();
        ActionBar actionBar = homeactivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setTitle("");
            actionBarView = LayoutInflater
                    .from(getActivity())
                    .inflate(R.layout.view_actionbar_home_tab, null);

            actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.show();
            // A double tap anywhere on the custom bar is handed to TabRefreshCallback.
            actionBarView.setOnTouchListener(new DoubleTapDetector(new TabRefreshCallback(this)));
            TextView tvCityName = (TextView) actionBarView.findViewById(R.id.tv_title_choice);
            // Requires a logged-in user, because the city name comes from
            // UserSession.getUser().info.
            tvCityName.setText(CityUtils.getCityName(getActivity(), UserSession.getUser().info.currentCityId));
            ImageView imgCreate = (ImageView) actionBarView.findViewById(R.id.iv_title_create);
            ImageView imgTrumpet = (ImageView) actionBarView.findViewById(R.id.iv_title_trumpet);
            imgTrumpet.setOnClickListener(new GenderChoiceClickListener(this));
            tvCityName.setOnClickListener(new CityListClickListener(this));
            imgCreate.setOnClickListener(new CreatePopupClickListener(this));
            ((ImageView)actionBarView.findViewById(R.id.iv_title_filter)).
                    setOnClickListener(new MemberFilterClickListener(this));
            updateActionBar(actionBar);
        }
    }

    /**
     * Maps filter 0 to tab index 0 and filter 1 to tab index 3. Any other value leaves the index
     * unchanged but is still saved and refreshed. The index is stored as a string under
     * GENDERTYPE, which initViews parses back with Integer.valueOf and replaces with 0 when it is
     * not a number.
     */
    void applyGenderFilter(int genderFilter) {
        if (genderFilter == 0) TabPagerController.defaultTabIndex = 0;
        else if (genderFilter == 1) TabPagerController.defaultTabIndex = 3;
        PrefsCache.saveString(this.getActivity(), "GENDERTYPE", "" + TabPagerController.defaultTabIndex);
        if (momentHelper != null) {
            momentHelper.refresh();
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first one that fails: the cooldown since
     * the last application, the avatar verification status, then the publish verification code.
     * Each failure shows its own dialog, and only when all checks pass does it log the event and
     * open the application screen. A member with no stored timestamp reads 0, so the cooldown
     * check always passes for them.
     */
    public void startRecommendApplication() {
        if (getActivity() == null || UserSession.getMember() == null) return;
        long lastChecked = PrefsCache.getPrefs(getActivity())
                .getLong("recomment.last.time" + UserSession.getMember().memberId, 0);
        // Worked example: a last application 3 days ago gives 259,200,000 ms, which is below
        // 432,000,000, so the denial dialog appears. After 6 days the value is 518,400,000 and the
        // later checks run.
        if (System.currentTimeMillis() - lastChecked < 432000000) {        // may apply again after 5 days
            showDialog(getString(R.string.dialog_title_application_denied),
                    getString(R.string.dialog_body_application_within_sixdays));
        } else if (UserSession.getMember().avatarVerifyStatus != 3 && UserSession.getMember().avatarVerifyStatus != 1) {
            showDialog(getString(R.string.dialog_title_application_need_real_pictures),
                    getString(R.string.dialog_body_application_need_upload_real_pictures));
        }  else if (MemberPermissions.getPublishVerifyCode(1) == 1) {
            showDialog(getString(R.string.dialog_title_application_hint),
                    getString(R.string.dialog_body_application_must_be_verify));
        } else {
            MobclickAgent.onEvent(getActivity(), "HomeRecommendApplication");
            Intent intent1=new Intent(getActivity(),EventApplicationActivity.class);
            intent1.putExtra("title", "首页推荐报名");
            intent1.putExtra("application.type",1);
            // Request code 1 has no branch in onActivityResult, so its result falls through to the
            // superclass.
            startActivityForResult(intent1, 1);
        }
    }

    /**
     * Stops only the home page spinner, then asks the moment controller to refresh its current
     * feed. It needs initViews to have run first, because both fields are set there.
     */
    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
        momentHelper.refreshCurrentFragment();
    }

    public boolean isRefreshing() {
        // True while either the home page or the member list page shows its refresh spinner.
        return refreshLayout.isRefreshing() || momentRefreshLayout.isRefreshing();
    }


    /**
     * Adds a clickable loading footer under the member list. loadNextPage later writes the loading
     * label into footerText. initViews calls this before appendMembers ever sets an adapter, which
     * older ListView implementations require for footers.
     */
    private void initFooter(View view) {
        ListView list = (ListView)view.findViewById(R.id.list_moments);
        footerView = getActivity().getLayoutInflater().inflate(R.layout.footer_loading, list, false);
        footerText = (TextView)footerView.findViewById(R.id.tv_loading);
        list.addFooterView(footerView);
        footerView.setOnClickListener(new ErrorRetryClickListener(this));
    }

    /**
     * Makes the parent hold exactly countNeeded children. Extra children are removed from the end,
     * and missing ones are inflated directly into the parent. For example, 5 children with 3
     * needed removes 2 starting at index 3, and 1 child with 3 needed inflates 2 more. Existing
     * children are reused, so callers must rebind every field they show.
     */
    private void ensureChildCount(ViewGroup parent, int layoutId, int countNeeded, HomeFragment homeFragment) {
        int current = parent.getChildCount();
        if (current > countNeeded) {
            parent.removeViews(countNeeded, current - countNeeded);
            return;
        }
        LayoutInflater inflater = homeFragment.getActivity().getLayoutInflater();
        for (int i = current; i < countNeeded; i++) {
            inflater.inflate(layoutId, parent);
        }
    }

    /**
     * Binds one dating into one half of a two-sided card. With addBlank true it fills the left
     * half and hides the right half and clears its listener, which covers a trailing odd dating.
     * With false it fills the right half and makes it visible again. The avatar and the text
     * fields are only set when memberInfo and datingInfo are present.
     */
    private void bindDatingItem(Dating dating, View view, boolean addBlank) {
        if (dating == null) return;
        ImageView imgDatingPhoto;
        TextView tvdatingLocation;
        TextView tvdatingTime;
        TextView tvChargeType;
        TextView tvGenderType;
        View parent;
        if (addBlank) {
            imgDatingPhoto = (ImageView) view.findViewById(R.id.iv_dating_image_left);
            tvdatingLocation = (TextView) view.findViewById(R.id.tv_dating_location_left);
            tvdatingTime = (TextView) view.findViewById(R.id.tv_dating_time_left);
            tvChargeType = (TextView) view.findViewById(R.id.tv_charge_type_left);
            tvGenderType = (TextView) view.findViewById(R.id.tv_gender_type_left);
            parent = view.findViewById(R.id.card_dating_left_side);
             View parentRight =view.findViewById(R.id.card_dating_right_side);
            parentRight.setOnClickListener(null);
            parentRight.setVisibility(View.GONE);
        } else {
            imgDatingPhoto = (ImageView) view.findViewById(R.id.iv_dating_image_right);
            tvdatingLocation = (TextView) view.findViewById(R.id.tv_dating_location_right);
            tvdatingTime = (TextView) view.findViewById(R.id.tv_dating_time_right);
            tvChargeType = (TextView) view.findViewById(R.id.tv_charge_type_right);
            tvGenderType = (TextView) view.findViewById(R.id.tv_gender_type_right);
            parent = view.findViewById(R.id.card_dating_right_side);
            parent.setVisibility(View.VISIBLE);
        }
        parent.setOnClickListener(new DatingDetailClickListener2(this, dating));
        if (dating.memberInfo != null) {
            Picasso.with(getActivity()).load(dating.memberInfo.avatarThumbnailLink).transform(avatarTransform).into(imgDatingPhoto);

        }
        if (dating.datingInfo != null) {
            tvdatingLocation.setText(dating.datingInfo.datingLocation);
            tvdatingTime.setText(DateUtils2.formatIsoToShortDateTime(dating.datingInfo.datingTime));
            tvGenderType.setText(UserLabels.genderLabel(dating.datingInfo.genderType));
            tvChargeType.setText(UserLabels.requestLabel(dating.datingInfo.chargeType));
        }
    }

    /**
     * Serialises the list with the shared converter under LastMemberList. loadLastMemberList reads
     * it back as HomeInfo.Member[], so whatever is saved must deserialise to that type.
     */
    private void saveMemberList(Object memberList) {
        String memberListJson = Constants.jsonConverter.toJson(memberList);
        PrefsCache.saveString(getActivity() ,"LastMemberList", memberListJson);
    }

    /**
     * The group holds a single dating-group child that is inflated once and reused on later binds.
     * A null or empty array shows the empty hint instead of the card container.
     */
    private void bindDatingGroup(Dating[] datingList, ViewGroup group, HomeFragment homeFragment) {
        group.setVisibility(View.VISIBLE);
        if (group.getChildCount() <= 0)
            homeFragment.getActivity().getLayoutInflater().inflate(R.layout.listviewitem_dating_group, group);
        View view = group.getChildAt(0);
        view.setOnClickListener(new RetryClickListener(this));
        TextView tvEmptyhint = (TextView) view.findViewById(R.id.tv_empty_dating_hint);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.layout_container);
        if (datingList == null || datingList.length == 0) {
            tvEmptyhint.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            tvEmptyhint.setOnClickListener(new DatingStatusDialogListener(this));
        } else {
            View cadView = null;
            int totalDatings = datingList.length;
            // The number of cards is the ceiling of half the datings: 5 datings give 2, plus 1 for
            // the odd one, so 3 cards.
            int cardNum = totalDatings / 2;
            if (totalDatings % 2 == 1) cardNum += 1;
            ensureChildCount(container, R.layout.listviewitem_dating_card_group, cardNum, homeFragment);
            // Index of the next card to fill; it advances only when a left half is bound, and the
            // following right half reuses the same card.
            int charIndex = 0;
            // two datings share one card: odd positions fill the left side, even ones the right side
            for (int i = 0; i < datingList.length; i++) {
                if ((i + 1) % 2 == 1) {
                    cadView = container.getChildAt(charIndex);
                    charIndex++;
                    bindDatingItem(datingList[i], cadView, true);
                } else {
                    bindDatingItem(datingList[i], cadView, false);
                }
            }
        }
    }

    /**
     * Type 4 is logged as a like event and every other type as a star event. The request sends ADD
     * when action is 1 and REMOVE otherwise. The loading indicator is shown before the request,
     * and FollowCallback receives the response together with the member, the action and the
     * caller's Runnable.
     */
    void sendCollectionAction(int collectionType, int memberId, int action, Runnable callback, HomeFragment homeFragment, HomeInfo.Member member) {
        if(collectionType == 4){
            MobclickAgent.onEvent(homeFragment.getActivity(), "UserLike");
        }else{

            MobclickAgent.onEvent(homeFragment.getActivity(), "UserStar");
        }
        homeFragment.showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("collectionType", collectionType);
        params.addProperty("targetId", memberId);
        params.addProperty("collectionAction", action == 1 ? "ADD" : "REMOVE");
        Ion.with(homeFragment.getActivity())
                .load(homeFragment.getString(R.string.url_add_follow_members))
                .setJsonPojoBody(Request.newInstance(homeFragment.getActivity(), params))
                .as(Response.class)
                .setCallback(new FollowCallback(this, collectionType, action, member, memberId, callback, homeFragment));
    }

    /**
     * Rebuilds adViews on every call and skips entries whose link is null, empty or the literal
     * text "null". adViews can therefore be shorter than advList, and its positions need not line
     * up with advList. When a load throws OutOfMemoryError, the view is still added.
     */
    private void loadAdImages(HomeInfo.Advertisement[] advList) {
        adViews = new ArrayList<View>();
        View view;
        ImageView imgAdv;
        LayoutInflater inflater = getActivity().getLayoutInflater();
        RoundedCornerTransformation transformation = new RoundedCornerTransformation();
        transformation.setCornerRadius(0.1f);
        for (int i = 0; i < advList.length; i++) {
            if (advList[i].imageLink != null && !"null".equals(advList[i].imageLink) && !"".equals(advList[i].imageLink)) {
                view = inflater.inflate(R.layout.viewpager_adversement, null);
                imgAdv = (ImageView) view.findViewById(R.id.iv_advement);
                imgAdv.setScaleType(ImageView.ScaleType.FIT_XY);
                try {
                    Picasso.with(getActivity())
                            .load(advList[i].imageLink)
                            .placeholder(R.drawable.home_ad_placeholder)
                            .transform(transformation).into(imgAdv);
                }catch(java.lang.OutOfMemoryError ex){
                    // DO NOTHING
                }
                adViews.add(view);
            }
        }
    }

    /**
     * The first call creates the countdown handler and its periodic sender. Later calls only reset
     * the remaining time, so repeated limit replies never start a second timer.
     */
    void startCountdown(int remainTime, TextView tvMessage) {
        if (countdown == null) {
            countdown = new CountdownHandler(this, remainTime, tvMessage);
            countdownTask = new PeriodicMessageSender(countdown, 1, 1);
        } else {
            countdown.setCode(remainTime);
        }
    }

    /**
     * For non-admins past the limit, this shows the red countdown text, starts the countdown and
     * disables pull-to-refresh on the home page, then returns before any click listener is
     * attached. In every other case the text becomes the load-more label, and a click goes to
     * RefreshClickListener2.
     */
    void showSystemSetting(HomeInfo.SystemSetting systemSetting) {
        TextView tvEmptyCount = (TextView)homePage.findViewById(R.id.tv_loading);
        if (MemberPermissions.getAdminLevel() != 1) {//Admin user is revoked from paging limit
            int currentCount = systemSetting.currentCount;
            int timeRemaining = systemSetting.timeRemaining;
            if (currentCount > systemSetting.maxCount) {
                tvEmptyCount.setText(Html.fromHtml(formatRefreshCountdown(timeRemaining, true)), android.widget.TextView.BufferType.SPANNABLE);
                startCountdown(timeRemaining, tvEmptyCount);
                refreshLayout.setEnabled(false);
                return;
            }
        }
        tvEmptyCount.setText(R.string.dating_description_load_more);
        tvEmptyCount.setOnClickListener(new RefreshClickListener2(this));
    }

    /**
     * Ignores the call while the list spinner is already on, so a second scroll trigger cannot
     * request the same page twice. The page number is incremented before the request, so
     * buildPageRequest sends the next page; for example, 0 becomes 1.
     */
    final void loadNextPage() {
        if (!momentRefreshLayout.isRefreshing()) {
            pageNum++;
            footerText.setText(getString(R.string.label_loading));
            momentRefreshLayout.setRefreshing(true);
            loadHomeData(false);
        }
    }

    /**
     * Uses a single group child that is inflated once. A non-empty list gets a new MemberAdapter
     * on each bind. An empty or null list shows the hint and the sign-up prompt, with fixed HTML
     * colours and their own listeners. If the layout has no grid, the method returns after only
     * making the group visible.
     */
    private void bindRecommendGroup(HomeInfo.Member[] recommendList, ViewGroup group, HomeFragment homeFragment) {
        group.setVisibility(View.VISIBLE);
        if (group.getChildCount() <= 0)
            homeFragment.getActivity().getLayoutInflater().inflate(R.layout.listviewitem_group2, group);
        View view = group.getChildAt(0);
        view.setOnClickListener(new RefreshButtonClickListener(this));
        ((TextView) view.findViewById(R.id.tv_recommend_hint)).setText(getString(R.string.label_recomend_hint));
        TextView tvEmptyHint = (TextView) view.findViewById(R.id.tv_empty_recommend_hint);
        TextView tvCallRefer = (TextView) view.findViewById(R.id.tv_surround_call_refer);
        TwoWayGridView twowayGrid = (TwoWayGridView) view.findViewById(R.id.twoway_grid_view);
        if (twowayGrid == null) return;
        if (recommendList != null && recommendList.length != 0) {
            MemberAdapter adapter = new MemberAdapter(recommendList, getActivity(), this);
            twowayGrid.setAdapter(adapter);
            twowayGrid.setVisibility(View.VISIBLE);
            tvEmptyHint.setVisibility(View.GONE);
            tvCallRefer.setVisibility(View.GONE);
        } else {
            tvEmptyHint.setVisibility(View.VISIBLE);
            tvCallRefer.setVisibility(View.VISIBLE);
            twowayGrid.setVisibility(View.GONE);
            tvEmptyHint.setText(Html.fromHtml("<font color=\"#a8a8a8\">缘分，只因在人群中多看了你一眼<br>特别推荐现支持自助报名啦！</font>"), android.widget.TextView.BufferType.SPANNABLE);
            tvCallRefer.setText(Html.fromHtml("<font color=\"#1e90ff\">立即报名，展示在这里</font>"), android.widget.TextView.BufferType.SPANNABLE);
            tvEmptyHint.setOnClickListener(new EmptyViewClickListener(this));
            tvCallRefer.setOnClickListener(new RetryLoadClickListener(this));
        }
    }

    /**
     * Binds one reused child view per member: image entries (dataType 1) show a picture that opens
     * htmlLink, and all other entries show a full member card. The like and star states are
     * computed once before the loop by comparing String.valueOf(memberId) with the user's stored
     * id strings. An empty list hides the whole group. A missing user returns without binding
     * anything, and inside the loop it stops binding the remaining items.
     */
    private void bindMemberGroup(HomeInfo.Member[] memberList, ViewGroup group, String tagMember, int MORE_ITEMS, HomeFragment homeFragment) {
        if (memberList == null || memberList.length == 0){
            group.setVisibility(View.GONE);
            return;
        }
        group.setVisibility(View.VISIBLE);
        MemberOpenClickListener clickListener = new MemberOpenClickListener(this);
        if (UserSession.getUser() == null) return;
        List<String> stars = UserSession.getUser().getStars();
        List<String> likes = UserSession.getUser().getLikes();
        boolean[] isStar = new boolean[memberList.length];
        boolean[] isLike = new boolean[memberList.length];
        int index = 0;
        for (HomeInfo.Member member : memberList) {
            String hisId = String.valueOf(member.memberId);
            // Example: with stars ["12","40"] and member 40, the first string sets false and the
            // second sets true and stops. With an empty stars list the entry keeps the array's
            // default of false.
            for (String star : stars) {
                if (star.equals(hisId)) {
                    isStar[index] = true;
                    break;
                } else {
                    isStar[index] = false;
                }
            }
            for (String like : likes) {
                if (like.equals(hisId)) {
                    isLike[index] = true;
                    break;
                } else {
                    isLike[index] = false;
                }
            }
            index++;
        }
        // Exactly one child per member with no leading offset, so child i always shows
        // memberList[i].
        ensureChildCount(group, R.layout.listviewitem_group4, memberList.length + 0, homeFragment);
        Resources resources = homeFragment.getResources();
        String currentLocation = LocationUtils.getCurrentLocation(homeFragment.getActivity());
        for (int i = 0; i < memberList.length; i++) {
            View groupItem = group.getChildAt(0 + i);
            if (memberList[i].dataType == 1) {
                groupItem.findViewById(R.id.member_info).setVisibility(View.GONE);
                groupItem.findViewById(R.id.image_info).setVisibility(View.VISIBLE);
                ImageView imgMember = (ImageView) groupItem.findViewById(R.id.iv_image_member);
                try{
                    Picasso.with(getActivity()).load(memberList[i].imageLink).transform(imageTransform).into(imgMember);
                }catch(java.lang.OutOfMemoryError ex){
                    // DO NOTHING
                }

                String htmlLink = memberList[i].htmlLink;
                imgMember.setOnClickListener(new ShareWebClickListener(this, homeFragment, htmlLink));
            } else {
                groupItem.findViewById(R.id.member_info).setVisibility(View.VISIBLE);
                groupItem.findViewById(R.id.image_info).setVisibility(View.GONE);
                groupItem.setTag(memberList[i].memberId);
                groupItem.setOnClickListener(clickListener);
                ImageView img = (ImageView) groupItem.findViewById(R.id.iv_avatar);
                View layoutWarnitem = groupItem.findViewById(R.id.layout_real_verified);
                TextView tvWarn = (TextView) groupItem.findViewById(R.id.tv_layout_real_verified);
                if (MemberPermissions.mapAccRoleToFlag(memberList[i].accRole) == 1) {
                    layoutWarnitem.setVisibility(View.VISIBLE);
                    tvWarn.setVisibility(View.VISIBLE);
                } else {
                    layoutWarnitem.setVisibility(View.GONE);
                    tvWarn.setVisibility(View.GONE);
                }
                ImageLoader.plainLoader.loadUrl(memberList[i].avatarThumbnailLink, img,
                        memberList[i].gender, R.dimen.avatar_size_card, homeFragment.getActivity());
                TextView memberLabel = (TextView) groupItem.findViewById(R.id.tv_member_level);
                // A magazine id takes priority over ID verification; only one of the two labels is
                // ever shown.
                if (memberList[i].magazineId > 0) {
                    memberLabel.setVisibility(View.VISIBLE);
                    memberLabel.setBackgroundColor(getResources().getColor(R.color.ashy_red_color));
                    memberLabel.setText("明星");
                } else if (memberList[i].idVerifyStatus == 3) {
                    memberLabel.setBackgroundColor(getResources().getColor(R.color.green_color));
                    memberLabel.setText("认证");
                    memberLabel.setVisibility(View.VISIBLE);
                } else {
                    memberLabel.setVisibility(View.GONE);
                }
                TextView tvTitle = (TextView) groupItem.findViewById(R.id.tv_title);
                tvTitle.setText(memberList[i].nickName);
                tvTitle.getPaint().setFakeBoldText(true);
                // Only admin level 1 sees the time since the member's last login.
                if (MemberPermissions.getAdminLevel() == 1) {
                    groupItem.findViewById(R.id.tv_last_login).setVisibility(View.VISIBLE);
                    ((TextView) groupItem.findViewById(R.id.tv_last_login)).setText(DateUtils2.formatTimeSince(memberList[i].lastLoginTime));
                } else {
                    groupItem.findViewById(R.id.tv_last_login).setVisibility(View.GONE);
                }

                ImageView imgGender = (ImageView) groupItem.findViewById(R.id.iv_gender);

                 // The comparison is made on the literal, so a null gender does not throw and
                 // falls through to the female icon.
                 imgGender.setImageResource("M".equalsIgnoreCase(memberList[i].gender) ? R.drawable.ic_male : R.drawable.ic_female);
                ((TextView) groupItem.findViewById(R.id.tv_age)).setText(memberList[i].age + "岁");
                ((TextView) groupItem.findViewById(R.id.tv_qualification)).setText(SequenceUtils.pickItemWithFlag(
                        resources.getStringArray(R.array.array_qualification), memberList[i].qualification,true));
                ((TextView) groupItem.findViewById(R.id.tv_height)).setText(memberList[i].height + "厘米");
                if (UserSession.getUser() == null) return;
                String memberResidence = CityUtils.buildLocationText(getActivity(),
                        new AddressInfo(memberList[i].residentCountry,
                                memberList[i].residentProvince,
                                memberList[i].residentCity,
                                memberList[i].residentZone),
                        UserSession.getUser().info.currentCityId);
                ((TextView) groupItem.findViewById(R.id.tv_resident)).setText(memberResidence);
                ((TextView) groupItem.findViewById(R.id.tv_salary_level)).setText(SequenceUtils.pickItemWithFlag(
                        resources.getStringArray(R.array.array_salary_level_title), memberList[i].salaryLevel,true));
                ((TextView) groupItem.findViewById(R.id.tv_member_signature)).setText(
                        TextUtils.isEmpty(memberList[i].signature) ? "什么也没留下" : memberList[i].signature);
                TextView tvDistance = (TextView) groupItem.findViewById(R.id.tv_location);
                tvDistance.setText(LocationUtils.getDistanceText(currentLocation, memberList[i].gpsLocation));
                TextView textLike = (TextView) groupItem.findViewById(R.id.tv_like);
                textLike.setText(String.valueOf(memberList[i].beLikedCount));
                // The final copies are captured by the listeners. The same two boolean arrays go
                // to every item's listener, so each member's state lives at its own index, which
                // is also stored as the view tag.
                final int position = i;
                textLike.setTag(position);
                final HomeInfo.Member member = memberList[i];
                final boolean[] like = isLike;
                final boolean[] star = isStar;
                textLike.setOnClickListener(new LikeClickListener(this, member, memberList, like, homeFragment));
                textLike.setCompoundDrawablesWithIntrinsicBounds(isLike[position] ? R.drawable.thumb_btn_on : R.drawable.thumb_btn_off, 0, 0, 0);
                TextView tvStar = (TextView) groupItem.findViewById(R.id.tv_star);
                tvStar.setText(String.valueOf(memberList[i].beStarredCount));
                tvStar.setTag(position);
                tvStar.setOnClickListener(new FollowClickListener(this, member, memberList, star, homeFragment));
                tvStar.setCompoundDrawablesWithIntrinsicBounds(isStar[position] ? R.drawable.follow_btn_on : R.drawable.follow_btn_off, 0, 0, 0);
            }
        }
    }

    /**
     * Returns null when nothing has been cached yet, and bindMemberGroup then hides the member
     * group.
     */
    private HomeInfo.Member[] loadLastMemberList() {
        HomeInfo.Member[] memberList = null;
        String cachedMemberList = PrefsCache.getString2(getActivity(), "LastMemberList");
        if (cachedMemberList != null)
            memberList = Constants.jsonConverter.fromJson(cachedMemberList, HomeInfo.Member[].class);
        return memberList;
    }

    /**
     * First-time ad setup: the pager's parent is asked not to intercept touches so that horizontal
     * swipes reach the pager. The adapter takes both advList and the adViews that
     * setAdvertisements has just rebuilt. When there are no ads, the pager's container is hidden.
     */
    private void bindAdPager(HomeInfo.Advertisement[] advList, HomeFragment homeFragment) {
        advViewPager = (AdvViewPager) homePage.findViewById(R.id.vp_home_advertisement);
        advViewPager.getParent().requestDisallowInterceptTouchEvent(true);
        advViewPager.setAdapter(new AdvertisementPagerAdapter(advList, adViews, getActivity()));
        advViewPager.setOnPageChangeListener(new AdvPageChangeListener(this));
        adIndicator = (CustomLinePageIndicator) homePage.findViewById(R.id.adv_indicator);
        adIndicator.setViewPager(advViewPager);
        adIndicator.setVisibility(View.VISIBLE);
        RoundedCornerTransformation imageTransform = new RoundedCornerTransformation();
        imageTransform.setCornerRadius(0.1f);
        if(advList == null || advList.length == 0){
            ((View)(advViewPager.getParent())).setVisibility(View.GONE);
        }

    }

    /**
     * Used once a pager or indicator exists. It toggles the container's visibility, installs a
     * fresh adapter on the existing pager and rebinds the indicator. An empty or null list only
     * hides the container.
     */
    private void refreshAdPager(HomeInfo.Advertisement[] advList) {
        if(advList == null || advList.length <=0 ){
            ((View)(advViewPager.getParent())).setVisibility(View.GONE);
            return;
        }else{
            ((View)(advViewPager.getParent())).setVisibility(View.VISIBLE);
        }
        advViewPager.setAdapter(new AdvertisementPagerAdapter(advList, adViews, getActivity()));
        adIndicator = (CustomLinePageIndicator) homePage.findViewById(R.id.adv_indicator);
        if(adIndicator == null) return;
        adIndicator.setViewPager(advViewPager);
        adIndicator.setVisibility(View.GONE);
        adIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses between the first-time bind and a refresh. onActivityCreated clears both ad fields
     * on a fresh visible view, so that view always goes through bindAdPager.
     */
    private void setAdvertisements(HomeInfo.Advertisement[] advList) {
        loadAdImages(advList);
        HomeFragment mHomeFragment = isFragmentVisible() ? this : getInstance();
        if (advViewPager != null) {
            refreshAdPager(advList);
        } else if (adIndicator != null) {
            refreshAdPager(advList);
        } else {
            bindAdPager(advList, mHomeFragment);
        }
    }

    /**
     * Over the limit means strictly greater than maxCount, while isAtRefreshLimit checks for
     * equality. With a maximum of 10, a count of 10 saves the server's list, and a count of 11
     * shows that saved list instead of the new one.
     */
    boolean isOverRefreshLimit(HomeInfo homeInfo) {
        HomeInfo.SystemSetting systemSetting = homeInfo.systemSetting;
        int currentCount = systemSetting.currentCount;
        int timeRemaining = systemSetting.timeRemaining;
        return currentCount > systemSetting.maxCount;
    }

    /**
     * Appends a page of rows and creates the adapter only once. The adapter is set again on every
     * call, which resets the scroll position, so the list then selects the first new row; for
     * example, 20 existing rows plus 10 new ones select row 20.
     */
    void appendMembers(List<MemberSummary> memberList1) {
        ListView listMembers = (ListView)momentPage.findViewById(R.id.list_moments);
        if (memberList == null) {
            memberList = new ArrayList<MemberSummary>();
        }
        int startIndex = memberList.size();
        memberList.addAll(memberList1);
        if (listAdapter == null) {
            listAdapter = new MemberListAdapter(this);
        }
        listMembers.setAdapter(listAdapter);
        listMembers.setSelection(startIndex);
    }

    boolean isAtRefreshLimit(HomeInfo homeInfo) {
        HomeInfo.SystemSetting systemSetting = homeInfo.systemSetting;
        int currentCount = systemSetting.currentCount;
        int timeRemaining = systemSetting.timeRemaining;
        return currentCount == systemSetting.maxCount;
    }

    /**
     * Maps tab positions 0, 1 and 2 to the values 3, 4 and 5, and any other position to -1.
     */
    int mapTabToType(int tabPos) {
        switch (tabPos) {
            case 0:
                return 3;
            case 1:
                return 4;
            case 2:
                return 5;
            default:
                return -1;
        }
    }

    @Override
    public String getPageName() {
        return "Tab Home";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 12
                && resultCode == Activity.RESULT_OK ) {
            refreshMode = firstIndex;
            if (tabIndicator == null) {
                findTabViews();
            }
            tabIndicator.onPageSelected(refreshMode);
            onRefresh();
        }else if(requestCode == 13
                && resultCode == Activity.RESULT_OK){
            setupActionBar();
            refreshMode = firstIndex;
            if (tabIndicator == null) {
                findTabViews();
            }
            tabIndicator.onPageSelected(refreshMode);
            onRefresh();
            loadHomeData(true);
        }
          else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hands each section of the reply to its own binder inside its own try block, so a failure in
     * one section does not stop the others. Only a failure in the member group is reported to the
     * user, through a dialog. For non-admins the member source depends on the refresh count: past
     * the limit the cached list is shown, and exactly at the limit the fresh list is shown and
     * also saved.
     */
    void bindHomeInfo(HomeInfo homeInfo) {
        HomeFragment instance = isFragmentVisible() ? this : getInstance();
        try {
            setAdvertisements(homeInfo.advList);
        } catch (Exception e) {
        }
        try {
            bindRecommendGroup(homeInfo.recommendMemberList, (ViewGroup) homePage.findViewById(R.id.layout_group_recommend), instance);
        } catch (Exception e) {
        }
        try {
            bindDatingGroup(homeInfo.datingList, (ViewGroup) homePage.findViewById(R.id.layout_group_dating), instance);
        } catch (Exception e) {
        }
        try {
            if (MemberPermissions.getAdminLevel() != 1) {
                if (isOverRefreshLimit(homeInfo)) {
                    bindMemberGroup(loadLastMemberList(), (ViewGroup) homePage.findViewById(R.id.layout_group_member), "为您定制推荐", 2, instance);
                } else {
                    bindMemberGroup(homeInfo.memberList, (ViewGroup) homePage.findViewById(R.id.layout_group_member), "为您定制推荐", 2, instance);
                }
            } else {
                bindMemberGroup(homeInfo.memberList, (ViewGroup) homePage.findViewById(R.id.layout_group_member), "为您定制推荐", 2, instance);
            }
        } catch (Exception e) {
            showDialog("加载会员列表失败", "加载会员列表失败,请退出应用程序重试一下！");
        }
        if (MemberPermissions.getAdminLevel() != 1) {
            if (isAtRefreshLimit(homeInfo)) {
                saveMemberList(homeInfo.memberList);
            }
            showRefreshLimitToast(homeInfo);
        }
        try {
            showSystemSetting(homeInfo.systemSetting);
        } catch (Exception e) {
        }
    }

    /**
     * Shows a popup over the fragment's view only when the count is strictly over the limit. The
     * text is the uncoloured form of the countdown message.
     */
    void showRefreshLimitToast(HomeInfo homeInfo) {
        HomeInfo.SystemSetting systemSetting = homeInfo.systemSetting;
        int currentCount = systemSetting.currentCount;
        int timeRemaining = systemSetting.timeRemaining;
        if (currentCount > systemSetting.maxCount) {
            String description = formatRefreshCountdown(timeRemaining, false);
            new TipPopupWindow((BaseActivity)getActivity(), getView(), "无法加载", description, -2, -2);
        }
    }

    /**
     * Splits the remaining seconds into zero-padded minutes and seconds joined by the localized
     * unit labels. For example, 125 gives 02 minutes and 05 seconds. The red form wraps the time
     * and the VIP sentence in font tags for Html.fromHtml in showSystemSetting. The plain form is
     * used by the popup.
     */
    String formatRefreshCountdown(int timeRemaining, boolean makeRed) {
        int seconds = timeRemaining % 60;
        int minutes = timeRemaining / 60;
        // %02d only pads, so 6000 seconds or more produce three-digit minutes.
        String secondsClip = String.format("%02d", seconds);
        String minutesClip = String.format("%02d", minutes);
        // The fixed text has no other format specifiers, so the single argument fills the one %s.
        String template = "您已达到刷新次数上限，下一批会员将在"
                + (makeRed ? "<font color=\"#f86b36\">%s</font>" : "%s")
                + "后到达。";
        if (makeRed) {
            return String.format(template
                            + "<font color=\"#00a2e8\">成为VIP会员将没有刷新限制,点击申请。</font>",
                    minutesClip + getActivity().getResources().getString(R.string.label_minute) + secondsClip + getActivity().getResources().getString(R.string.label_second));
        } else {
            return String.format(template + "成为VIP会员将没有刷新限制",
                    minutesClip + getActivity().getResources().getString(R.string.label_minute) + secondsClip + getActivity().getResources().getString(R.string.label_second));
        }

    }

    /**
     * Builds the member-list filter from per-member preferences stored under memberId plus a
     * filter_ key. It returns null when there is no user or no member, and requestMemberList then
     * sends nothing. Numeric ranges are only sent when they are above 0, so a stored 0 leaves the
     * key out. Verified members (status 3) and admins get the extended fields, and admins get a
     * further set on top of those.
     */
    private JsonObject buildMemberFilter() {
          JsonObject params = new JsonObject();
        // Preferences are read through the shared instance's activity when this object is not the
        // visible one.
        HomeFragment currentFrag = isFragmentVisible() ? this : getInstance();
        if (UserSession.getUser() == null) {
            params =null;
        } else {
            int ageStart = PrefsCache.getInt2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_ageStart");
            int ageEnd = PrefsCache.getInt2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_ageEnd");
            int heightStart = PrefsCache.getInt2(currentFrag.getActivity(),UserSession.getUser().memberId + "filter_heightStart");
            int heightEnd = PrefsCache.getInt2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_heightEnd");
            int qualification = PrefsCache.getInt2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_qualification");
            int salaryLevelStart = PrefsCache.getInt2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_salaryLevelStart");
            int salaryLevelEnd = PrefsCache.getInt2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_salaryLevelEnd");
            String resident = PrefsCache.getString2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_resident");
            int idVerified = PrefsCache.getInt2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_idVerified");
            int overseasExperience = PrefsCache.getInt2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_overseasExperience");
            int lastLoginTime = PrefsCache.getInt2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_lastLoginTime");
            String gender = PrefsCache.getString2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_gender");
            String zodiac = PrefsCache.getString2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_zodiac");
            String blood = PrefsCache.getString2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_blood");
            int marriageStatus = PrefsCache.getInt2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_marriageStatus");
            int apartmentCondition = PrefsCache.getInt2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_apartmentCondition");
            int carCondition = PrefsCache.getInt2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_carCondition");
            int qualificationVerified = PrefsCache.getInt2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_qualificationVerified");
            int profession = PrefsCache.getInt2(currentFrag.getActivity(), UserSession.getUser().memberId + "filter_profession");

            // The stored update flag is read once and cleared in preferences. The field is reset
            // after use, so updateData is true in only one request.
            if (!needUpdate) {
                needUpdate =
                        PrefsCache.getBoolean2(getActivity(), UserSession.getUser().memberId + "filter_isUpdateData");
                if (needUpdate == true) {
                    PrefsCache.saveBoolean(getActivity(), UserSession.getUser().memberId + "filter_isUpdateData", false);
                }
            }
            if (needUpdate) {
                params.addProperty("updateData", Boolean.valueOf(true));
                needUpdate = false;
            } else {
                params.addProperty("updateData", Boolean.valueOf(false));
            }
            params.addProperty("enableAdv", Boolean.valueOf(true));
            if (ageStart > 0) {
                params.addProperty("ageStart", ageStart);
            }
            if (ageEnd > 0) {
                params.addProperty("ageEnd", ageEnd);
            }
            if (heightStart > 0) {
                params.addProperty("heightStart", heightStart);
            }
            if (heightEnd > 0) {
                params.addProperty("heightEnd", heightEnd);
            }
            if (UserSession.getMember() == null) {
                params =null;
            } else {

                if ((UserSession.getMember().idVerifyStatus) == 3 || (MemberPermissions.getAdminLevel() == 1)) {
                    // Unlike the other numeric fields, qualification is always sent in this
                    // branch, even when it is 0.
                    params.addProperty("qualification", qualification);

                    if (salaryLevelStart > 0) {
                        params.addProperty("salaryLevelStart", salaryLevelStart);
                    }
                    if (salaryLevelEnd > 0) {
                        params.addProperty("salaryLevelEnd", salaryLevelEnd);
                    }
                    if (resident != null && !resident.equals("")) {
                        // List filters are stored as pipe-separated strings and converted into a
                        // JSON array; a null result leaves the key out.
                        JsonArray residentJson = TextHelper.parseIntList(resident,"\\|");
                        if (residentJson != null) {
                            params.add("resident", residentJson);
                        }
                    }
                    if (idVerified > 0) {
                        params.addProperty("idVerified", idVerified);
                    }
                    if (apartmentCondition > 0) {
                        params.addProperty("apartmentCondition", apartmentCondition);
                    }
                    if (carCondition > 0) {
                        params.addProperty("carCondition", carCondition);
                    }

                }
                if (UserSession.getMember() == null) {
                    params =null;
                }else if (MemberPermissions.getAdminLevel() == 1) {
                    if (overseasExperience > 0) {
                        params.addProperty("overseasExperience", overseasExperience);
                    }
                    if (lastLoginTime > 0) {
                        params.addProperty("lastLoginTime", lastLoginTime);
                    }
                    if (gender != null && !gender.equals("")) {
                        params.addProperty("gender", gender);
                    }
                    if (zodiac != null && !zodiac.equals("")) {
                        JsonArray zodiacJson = TextHelper.parseIntList(zodiac,"\\|");
                        if (zodiacJson != null) {
                            params.add("zodiac", zodiacJson);
                        }
                    }
                    if (blood != null && !blood.equals("")) {
                        JsonArray bloodJson = TextHelper.parseIntList(blood, "\\|");
                        if (bloodJson != null) {
                            params.add("blood", bloodJson);
                        }
                    }
                    if (marriageStatus > 0) {
                        params.addProperty("marriageStatus", marriageStatus);
                    }
                    // For admins profession is always sent, whatever its stored value.
                    params.addProperty("profession", profession);
                    if (qualificationVerified > 0) {
                        params.addProperty("qualificationVerified", qualificationVerified);
                    }
                }
            }
        }
        return params;
    }

    /**
     * With no known location, this clears the loading flag and the list spinner and sends nothing.
     * Otherwise it moves the page index from -1 to 0 when needed and posts the gender and page
     * request. No request is made when buildPageRequest returns null because no user is logged in.
     * showRefresh is passed on to MemberListCallback.
     */
    void loadHomeData(boolean showRefresh) {
        if (LocationUtils.getLastKnownLocationString(getActivity()) == null) {
            dismissLoading();
            loading = false;
            momentRefreshLayout.setRefreshing(false);
        } else {
            if (pageNum == -1) pageNum = 0;
            loading = true;
            JsonObject params = buildPageRequest();
            if (params != null) {
                Request paramsObj = Request.newInstance(getActivity(), params, true);
                String url = getActivity().getString(R.string.url_home);
                Ion.with(getActivity())
                        .load(url)
                        .setJsonPojoBody(paramsObj)
                        .as(Response.class)
                        .setCallback(new MemberListCallback(this, showRefresh));
            }
        }
    }

    final void showErrorDialog() {
        WebviewLauncher.openWebview(getActivity(),getActivity().getResources().getString(R.string.member_mishave_dialog_title),
                "yes", "返回", false);
    }


    /**
     * Runs only on the first onResume. It reads the start page from an online parameter, and a
     * missing value makes Integer.valueOf throw NumberFormatException, which falls back to 0.
     * Because initViews runs in onActivityCreated, before this, its setCurrentItem uses the
     * default of 0, and the parameter takes effect here through the indicator.
     */
    private void applyStartPage() {
        if (firstLoad) {
            try {
                String online_start_page = PrefsCache.getOnlineParam(getActivity(), "BGHN_HOME_START_PAGE");
                startPage = Integer.valueOf(online_start_page);
            } catch (NumberFormatException ex) {
                startPage = 0;
            }
            if (viewPager != null && tabIndicator != null)
                tabIndicator.onPageSelected(startPage);
            firstLoad = false;
        }
    }

    /**
     * Maps the user's gender case-insensitively: M gives 2, F gives 1, and anything else,
     * including null, gives 3. Example: a user with gender "f" sends genderType 1 together with
     * the current pageNum.
     */
    private JsonObject buildPageRequest() {
        if (UserSession.getUser() == null){
            return null;
        } else {
            int genderType = 3;
            if ("M".equalsIgnoreCase(UserSession.getUser().info.gender)) {
                genderType = 2;
            } else if ("F".equalsIgnoreCase(UserSession.getUser().info.gender)) {
                genderType = 1;
            }
            JsonObject params = new JsonObject();
            params.addProperty("genderType", genderType);
            params.addProperty("pageNum", pageNum);
            return params;
        }
    }

    /**
     * Cleared after the first applyStartPage, so the online start page is applied only once per
     * fragment instance.
     */
    private boolean firstLoad = true;

    /**
     * The order matters here. findTabViews must run first because it sets viewPager, tabIndicator
     * and the titles the adapter needs. The page order must match the titles. The footer is added
     * before any list adapter exists, and the saved tab index is restored before
     * TabPagerController is created. The method then turns on both spinners, requests the home
     * data, and reloads the member list from page 0 with an empty row list.
     */
    private void initViews() {
        findTabViews();
        List<View> listViews = new ArrayList<View>();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        homePage = inflater.inflate(R.layout.viewpage_home_page, null);
        momentPage = inflater.inflate(R.layout.viewpage_home_moment, null);
        recommendPage = inflater.inflate(R.layout.viewpager_recommend, null);
        refreshLayout = (SwipeRefreshLayout) homePage.findViewById(R.id.home_swipe_refresh);
        SwipeRefreshHelper.setup(refreshLayout, this);
        momentRefreshLayout = (SwipeRefreshLayout) momentPage.findViewById(R.id.moment_swipe_refresh);
        SwipeRefreshHelper.setup(momentRefreshLayout, this);
        listViews.add(homePage);
        listViews.add(recommendPage);
        listViews.add(momentPage);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(listViews, tabTitles, getActivity());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        initFooter(momentPage);
        try {
            TabPagerController.defaultTabIndex =  Integer
                    .valueOf(PrefsCache.getString2(getActivity(), "GENDERTYPE"));
        }catch (NumberFormatException ex){
            TabPagerController.defaultTabIndex = 0;
        }
        momentHelper = new TabPagerController(getActivity(), recommendPage, this);
        momentHelper.getTabIndicator().setOnPageChangeListener(new TabPagerPageChangeListener(this));
        tabIndicator.setOnPageChangeListener(new HomePageChangeListener(this));//Listener for home page
        viewPager.setCurrentItem(startPage);//Jumps to the start page
        showLoading();
        refreshLayout.setRefreshing(true);
        momentRefreshLayout.setRefreshing(true);
        this.requestMemberList();

         pageNum = 0;
         if (memberList != null) {
                memberList.clear();
         }
        loadHomeData(false);
    }

    /**
     * Primary tab 1 with secondary tab 1 shows the city bar, and any other secondary tab shows the
     * tab bar. Primary tab 2 hides all four controls, and every other value shows the home bar.
     */
    private void updateActionBar(ActionBar actionBar) {
        switch (primaryTab) {
            case 1:
                switch (secondaryTab) {
                    case 1:
                        showCityActionBar(actionBar);
                        return;
                    default:
                        showTabActionBar(actionBar);
                        return;
                }
            case 2:
                hideActionBar(actionBar);
                break;
            default:
                showHomeActionBar(actionBar);
                break;
        }
    }

    /**
     * The city variant differs from the tab variant only in that it hides the trumpet icon.
     */
    public void showCityActionBar(ActionBar actionBar) {
        actionBar.getCustomView().findViewById(R.id.iv_title_filter).setVisibility(View.GONE);
        actionBar.getCustomView().findViewById(R.id.tv_title_choice).setVisibility(View.GONE);
        actionBar.getCustomView().findViewById(R.id.iv_title_create).setVisibility(View.VISIBLE);
        actionBar.getCustomView().findViewById(R.id.iv_title_trumpet).setVisibility(View.GONE);
    }

    private void showHomeActionBar(ActionBar actionBar) {
        actionBar.getCustomView().findViewById(R.id.iv_title_filter).setVisibility(View.VISIBLE);
        actionBar.getCustomView().findViewById(R.id.iv_title_create).setVisibility(View.GONE);
        actionBar.getCustomView().findViewById(R.id.tv_title_choice).setVisibility(View.VISIBLE);
        actionBar.getCustomView().findViewById(R.id.iv_title_trumpet).setVisibility(View.GONE);
    }

    private void hideActionBar(ActionBar actionBar) {
        actionBar.getCustomView().findViewById(R.id.iv_title_filter).setVisibility(View.GONE);
        actionBar.getCustomView().findViewById(R.id.iv_title_create).setVisibility(View.GONE);
        actionBar.getCustomView().findViewById(R.id.tv_title_choice).setVisibility(View.GONE);
        actionBar.getCustomView().findViewById(R.id.iv_title_trumpet).setVisibility(View.GONE);
    }

    private void showTabActionBar(ActionBar actionBar) {
        actionBar.getCustomView().findViewById(R.id.iv_title_filter).setVisibility(View.GONE);
        actionBar.getCustomView().findViewById(R.id.tv_title_choice).setVisibility(View.GONE);
        actionBar.getCustomView().findViewById(R.id.iv_title_create).setVisibility(View.VISIBLE);
        actionBar.getCustomView().findViewById(R.id.iv_title_trumpet).setVisibility(View.VISIBLE);
    }

    /**
     * Creates the popup once and skips showing it while it is already showing or the fragment has
     * no view. It records the first-time key after showing the popup. It needs actionBarView from
     * setupActionBar as its anchor.
     */
    final void showFirstTimeMomentTip() {
        if (firstTimeMomentPopup == null) {
            firstTimeMomentPopup = new MomentTipPopup(getActivity());
        }
        if (firstTimeMomentPopup.isShowing() || getView() == null) {
            return;
        }
        firstTimeMomentPopup.showAtLocation(actionBarView, Gravity.CENTER, 0, 0);
        PrefsCache.saveBoolean(getActivity(), firstTimeMomentKey, true);
    }

    /**
     * Does nothing without a view, creates the popup once and skips it while it is showing. The
     * saved key is what onResume checks before scheduling this tip again.
     */
    final void showRecommendTip() {
        if (getView() != null) {
            if (recommendPopup == null) {
                recommendPopup = new RecommendTipPopup(getActivity(), actionBarView);
            }
            if (recommendPopup.isShowing()) return;
            recommendPopup.showAtLocation(actionBarView, Gravity.CENTER_HORIZONTAL, 0, -10);
            PrefsCache.saveBoolean(getActivity(), firstTimeRecommendKey, true);
        }
    }

    private void findTabViews() {
        // The title order must match the page order in initViews: home, recommendPage (the moment
        // feeds), momentPage (the member list).
        // rootView must already be inflated.
        tabTitles = new ArrayList<String>(1);
        tabTitles.add(getString(R.string.my_recommendation));
        tabTitles.add(getString(R.string.moments));
        tabTitles.add(getString(R.string.new_friend));
        tabIndicator = (CustomHomeTabPageIndicator) rootView.findViewById(R.id.tab_indicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
    }

    /**
     * Posts the filter built by buildMemberFilter to the member-list URL, and HomeInfoCallback
     * handles the reply. A null filter means no request is sent.
     */
    private void requestMemberList() {
        HomeFragment currentFragment = isFragmentVisible() ? this : getInstance();
        JsonObject params = buildMemberFilter();
        if (params != null) {
            Ion.with(currentFragment.getActivity())
                    .load(currentFragment.getString(R.string.url_member_list))
                    .setJsonPojoBody(Request.newInstance(currentFragment.getActivity(), params))
                    .as(Response.class).setCallback(new HomeInfoCallback(this));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            if(isFragmentVisible()){
                advViewPager = null;
                adIndicator = null;
                setHasOptionsMenu(true);
            }
            setupActionBar();
            if (isFragmentVisible()) {
                initViews();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);
        if(isFragmentVisible()){
            // rootView is stored on the singleton. When isFragmentVisible() is false, the view inflated
            // earlier is reused instead of a new one.
            getInstance().rootView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        if (getInstance().rootView != null && getInstance().rootView.getParent() != null) {
            ((ViewGroup) getInstance().rootView.getParent()).removeView(getInstance().rootView);
        }
        return getInstance().rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Sets the corner radius on the shared member image transformation before any binder uses
        // it.
        imageTransform.setCornerRadius(0.1f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adIndicator != null) {
            adIndicator.destroyDrawingCache();
            adIndicator = null;
        }
        if (recommendPopup != null && getActivity() != null) {
            recommendPopup.dismiss();
        }
        if (firstTimeMomentPopup != null && getActivity() != null) {
            firstTimeMomentPopup.dismiss();
        }
        if (tabIndicator != null) {
            tabIndicator.destroyDrawingCache();
            tabIndicator = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRefresh() {
        if ((countdown != null && countdown.getCode() > 0) && (refreshMode == 0)) {
            refreshLayout.setRefreshing(false);
        } else {
            try{
            showLoading();
            if (refreshMode == 0) {
                requestMemberList();
            } else if (refreshMode == 1) {
                if (PrefsCache.getBoolean2(getActivity(), UserSession.getUser().memberId + "filter_refresh_momentfragment")) {
                    if (recommendPage == null) {
                        recommendPage = getActivity().getLayoutInflater().inflate(R.layout.viewpager_recommend, null);
                    }
                    if (momentHelper == null) {
                        momentHelper = new TabPagerController(getActivity(), recommendPage, this);
                    }
                    momentHelper.refresh();
                }
            } else if (refreshMode == 2) {
                pageNum = 0;
                loadHomeData(true);
            }
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (checkNetworkAvailable()) {
                DailyAwardHelper.checkDailyAward(getActivity(), getView());
            }
            applyStartPage();
            if (refreshMode <= 0) {
                if (viewPager != null &&
                        viewPager.getCurrentItem() == 0) {
                    if (!PrefsCache.getBoolean2(getActivity(), firstTimeRecommendKey)) {
                        handler.sendEmptyMessageDelayed(1, 500);
                    }
                }
                if(UserSession.getUser() != null){
                    boolean needRefresh =
                            PrefsCache.getBoolean2(getActivity(), UserSession.getUser().memberId + "filter_refresh");
                    boolean needRefresh2 =
                            PrefsCache.getBoolean2(getActivity(), UserSession.getUser().memberId + "filter_refresh_fragment");
                    if (needRefresh) {
                        PrefsCache.saveBoolean(getActivity(), UserSession.getUser().memberId + "filter_refresh", false);
                        onRefresh();
                    }
                    if (needRefresh2) {
                        if (momentHelper == null) {
                            momentHelper = new TabPagerController(getActivity(), recommendPage, this);
                        }
                        momentHelper.refresh();
                    }
                    if (advViewPager != null) {
                        if (!advViewPager.isAutoScrolling) {
                            advViewPager.startAutoScroll();
                        }
                    }
                }
            }
        }catch (Exception ex){
        }
    }

    @Override
    public void onStop() {
        if(advViewPager != null && refreshMode == 0){
            advViewPager.stopAutoScroll();
        }
        super.onStop();
    }
}
