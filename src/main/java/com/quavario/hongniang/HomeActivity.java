package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavario.hongniang.fragment.UserInfoFragment;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;
import com.quavario.hongniang.model.HomeInfo;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.Date;
import java.util.Timer;

import unnamed.BaseDialogActivity;
import unnamed.BaseFragment;
import unnamed.DatingTabsFragment;
import unnamed.ExitOnCancelListener;
import unnamed.ExitOnClickListener;
import unnamed.GotyeManager;
import unnamed.HomeChoice0ClickListener;
import unnamed.HomeChoice1ClickListener;
import unnamed.HomeChoice2ClickListener;
import unnamed.HomeChoice3ClickListener;
import unnamed.HomeClickListener;
import unnamed.HomeFragment;
import unnamed.HomeInitTask;
import unnamed.HomeRefreshTimerTask;
import unnamed.HomeRegisterCallback;
import unnamed.HomeTaskListener;
import unnamed.LogoutReceiver;
import unnamed.MessageChangeReceiver;
import unnamed.MessageCountHelper;
import unnamed.MessageListFragment;
import unnamed.NotificationHelper;
import unnamed.NetworkUtils;
import unnamed.PushTokenCallback;
import unnamed.RefreshHomeReceiver;
import unnamed.ServiceInfoCache;
import unnamed.SquareFragment;
import unnamed.TextHelper;
import unnamed.UserSession;

/**
 * Main tabbed screen with five tabs. Tab positions 0 to 4 index fragmentClassNames, tabIconIds and
 * both background arrays, so these must keep the same length and order.
 */
public class HomeActivity extends BaseDialogActivity {
    /**
     * Static, so it outlives instances. It is true from a fresh onCreate until exit or onDestroy,
     * and lets a notification-started copy finish when one is already running.
     */
    public static boolean active = false;

    /**
     * 当前tab位置
     */
    private int currentTab;
    public Fragment currentFragment;
    public HomeFragment homeFragment;
    public DatingTabsFragment discoveryFragment;
    private static final String[] fragmentClassNames = { HomeFragment.class.getName(),
                                                        DatingTabsFragment.class.getName(),
                                                        SquareFragment.class.getName(),
                                                        UserInformationSummaryFragment.class
                                                                .getName(), MessageListFragment.class
                                                                .getName(), };
    private static final int[] tabIconIds = { R.id.gifGroup, R.id.localGroup, R.id.participationGroup,
                                             R.id.resevationGroup, R.id.messageGroup, };
    private static final int[] tabSelectedBackgrounds = { R.drawable.bg_indicator_gif_selected,
                                                         R.drawable.bg_indicator_local_selected,
                                                         R.drawable.bg_indicator_participation_selected,
                                                         R.drawable.bg_indicator_reservation_selected,
                                                         R.drawable.bg_indicator_messages_selected, };
    private static final int[] tabNormalBackgrounds = { R.drawable.bg_indicator_gif,
                                                       R.drawable.bg_indicator_local,
                                                       R.drawable.bg_indicator_participation,
                                                       R.drawable.bg_indicator_reservation,
                                                       R.drawable.bg_indicator_messages, };
    /**
     * Time in milliseconds of the last accepted tab switch. 0 means none yet, which turns off the
     * throttle.
     */
    private long lastSwitchTime = 0;
    private PushAgent pushAgent = null;
    /**
     * Set by the first back press. A second press while it is true finishes the activity.
     */
    private boolean exitPending = false;
    private BroadcastReceiver logoutReceiver = new LogoutReceiver(this);
    private BroadcastReceiver refreshReceiver = new RefreshHomeReceiver(this);
    public IUmengRegisterCallback umengRegisterCallback = new HomeRegisterCallback(this);
    /**
     * Registered through GotyeManager.registerChangeReceiver and removed with unregisterReceiver
     * in onDestroy.
     */
    private final MessageChangeReceiver accountListener = new HomeInitTask(this);
    public HomeInfo.Advertisement advertisement;
    
   /**
    * group must be 0 to 4, or the array lookups throw.
    */
   private void setTabSelected(int group, boolean checked) {
        ImageView iconImageView = (ImageView)findViewById(tabIconIds[group]);
        if (checked) {
            iconImageView.setBackgroundResource(tabSelectedBackgrounds[group]);
        } else {
            iconImageView.setBackgroundResource(tabNormalBackgrounds[group]);
        }
    }
   
    public static void selectTab(HomeActivity activity, int group) {
        activity.switchTab(group);
    }
   
   public static boolean setExitPending(HomeActivity activity, boolean pending) {
       activity.exitPending = pending;
       return pending;
   }

    /**
     * tab事件
     * 
     * @param group
     */
    private void switchTab(int group) {
        
        // Tapping the already shown tab does nothing.
        if (this.currentTab == group) {
            return;
        }
        long nowTime = new Date().getTime();
        // Switches within 900 ms of the last accepted one are ignored. For example, after a switch
        // at 10000 a tap at 10900 is dropped and one at 10901 goes through.
        if (lastSwitchTime > 0 && nowTime - lastSwitchTime <= 900) {
            return;
        }
            // The current fragment can block leaving it. These guards run before lastSwitchTime is
            // updated, so a blocked tap does not restart the 900 ms window.
            if (currentFragment != null && currentFragment instanceof HomeFragment)
                if (((HomeFragment)currentFragment).isRefreshing())
                    return;
            if (currentFragment != null && currentFragment instanceof DatingTabsFragment)
                if (((DatingTabsFragment)currentFragment).isCurrentReady())
                    return;
            lastSwitchTime = nowTime;
            // currentTab is -1 before the first switch, when no tab highlight needs clearing.
            if (this.currentTab >= 0) {
                setTabSelected(this.currentTab, false);
            }
            setTabSelected(group, true);
            // The highlight and currentTab change before the transaction. If the commit throws,
            // they already point at the new tab.
            this.currentTab = group;
            if (!fragmentClassNames[group].equals(UserInfoFragment.class.getName())) {
                refreshVerificationStatus();
            }
            Fragment fragment = null;
            // Home and dating fragments are created once and then reused. Other tabs get a new
            // instance on every switch.
            if (fragmentClassNames[group].equals(HomeFragment.class.getName())) {
                if (homeFragment == null) {
                    fragment = HomeFragment.getInstance();
                    homeFragment = (HomeFragment)fragment;
                } else {
                    HomeFragment.setVisible(false);
                    fragment = homeFragment;
                }
            } else if (fragmentClassNames[group].equals(DatingTabsFragment.class.getName())) {
                if (discoveryFragment == null) {
                    fragment = DatingTabsFragment.getInstance();
                    discoveryFragment = (DatingTabsFragment)fragment;
                } else {
                    fragment = discoveryFragment;
                    DatingTabsFragment.setEnabled(false);
                    discoveryFragment.refreshAll();
                }
            } else {
                fragment = Fragment.instantiate(this, fragmentClassNames[group]);
            }
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            try {
                currentFragment = fragment;
                if (!fragmentClassNames[group].equals(HomeFragment.class.getName())) {
                    showLoading(false);
                }
                transaction.replace(R.id.content, fragment);
                transaction.commit();
            } catch (Exception e) {
                showMessageDialog("内存错误", "系统错误，请退出程序后重试！");
            }
    }

    /**
     * 显示未读消息
     * 
     * @param unreadCount
     * @param group
     *            1, next_messages_unread; 其他, messages_unread;
     */
    private void setUnreadBadge(int unreadCount, int group) {
        // group 1 uses next_messages_unread; every other value uses messages_unread. The count
        // text is set even when the badge is hidden.
        TextView badgeTextView = null;
        if (group == 1) {
            badgeTextView = (TextView)findViewById(R.id.next_messages_unread);
        } else {
            badgeTextView = (TextView)findViewById(R.id.messages_unread);
        }
        if (unreadCount > 0) {
            badgeTextView.setVisibility(View.VISIBLE);
        } else {
            badgeTextView.setVisibility(View.GONE);
        }
        badgeTextView.setText(String.valueOf(unreadCount));
    }
    
    /**
     * Opens the screen for advertisement.type, with any unlisted type going to the web view.
     * advertisement must be non-null.
     */
    private void openAdvertisement() {
        Intent i = null;
        switch (advertisement.type) {
            case 1:
                i = new Intent(this, EventDetailActivity.class);
                i.putExtra("event.id", advertisement.attachId);
                i.putExtra("event.status", 1);
                i.putExtra("title", "活动详情");
                i.putExtra("ToShareSocial", true);
                break;
            case 3:
                i = new Intent(this, TopicDetailActivity.class);
                i.putExtra("topic.id", advertisement.attachId);
                i.putExtra("ToShareSocial", true);
                break;
            case 2:
                i = new Intent(this, MagazineActivity.class);
                i.putExtra("magazine.id", advertisement.attachId);
                break;
            case 11:
                i = new Intent(this, TwoPartMomentCategoryActivity.class);
                i.putExtra("category_id", advertisement.attachId);
                break;
            case 12:
                i = new Intent(this, DatingInformationsActivity.class);
                i.putExtra("dating.id", advertisement.attachId);
                break;
            default:
                i = new Intent(this, WebviewActivity.class);
                String title = advertisement.title;
                i.putExtra("title", TextHelper.isEmpty(title) ? "" : title);
                i.putExtra("url", advertisement.htmlLink);
                i.putExtra("ToShareSocial", true);
                break;
        }
        // "url" is added after the switch, so every target gets htmlLink, not just the web view.
        i.putExtra("url", advertisement.htmlLink);
        startActivity(i);
   }
    
    private void bindTabClicks() {
        findViewById(R.id.gif).setOnClickListener(new HomeChoice0ClickListener(this));
        findViewById(R.id.local).setOnClickListener(new HomeChoice1ClickListener(this));
        findViewById(R.id.participation).setOnClickListener(new HomeChoice2ClickListener(this));
        findViewById(R.id.reservation).setOnClickListener(new HomeChoice3ClickListener(this));
        findViewById(R.id.messages).setOnClickListener(new HomeClickListener(this));
    }

    /**
     * 判断各认证状态
     */
    private void refreshVerificationStatus() {
        // Skipped when offline, logged out or without a member. Grading is fetched only when at
        // least one of the five statuses equals 1.
        if (!NetworkUtils.isNetworkAvailable(this) || !UserSession.isLoggedIn() || UserSession.getMember() == null) {
            return;
        }
        final Member m = UserSession.getMember();
        if (m.avatarVerifyStatus == 1
            || m.idVerifyStatus == 1
            || m.apartmentVerifyStatus == 1
            || m.qualificationVerifyStatus == 1
            || m.carVerifyStatus == 1) {
            UserSession.fetchGrading(m.memberId, true);
        }
    }
    
    private void refreshCurrentFragment() {
        // Exceptions are dropped so a back press still reaches the exit handling.
        try {
            dismissProgressDialog();
            if (null != homeFragment) {
                homeFragment.dismissLoading();
            }
            if (null != currentFragment) {
                if (currentFragment instanceof BaseFragment) {
                    ((BaseFragment)currentFragment).dismissLoading();
                }
            }
        } catch (Exception e) {
        }
    }
    
    private void initPush() {
        this.pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();
        pushAgent.enable(this.umengRegisterCallback);
        // An already known registration id is uploaded at once. An empty one is skipped.
        registerPushToken();
    }
    
    private void registerPushToken() {
        String regId = UmengRegistrar.getRegistrationId(this);
        if (!TextHelper.isEmpty(regId)) {
            uploadDeviceToken(regId);
        }
    }
    
    public void uploadDeviceToken(String deviceToken) {
        Context context = getApplicationContext();
        JsonObject params = new JsonObject();
        String brand = Build.BRAND;
        String product = Build.PRODUCT;
        String model = Build.MODEL;
        // Built as SDK level, ";", then brand, product and model joined by spaces. For example,
        // SDK 19 gives "19;" followed by those three.
        String osVersion = Build.VERSION.SDK_INT + ";" + brand + " " + product + " " + model;
        params.addProperty("deviceToken", deviceToken);
        params.addProperty("deviceModel", 2);
        params.addProperty("modelVersion", osVersion);
        float appVersion = 0;
        try {
            // versionName must parse as a float. "1.2" gives 1.2, while "1.2.3" fails and 0 is
            // sent.
            appVersion = Float.parseFloat(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
        }
        params.addProperty("appVersion", appVersion);
        
        Ion.with(context).load(context.getString(R.string.device_token_api))
                .setJsonPojoBody(Request.newInstance(context, params))
                .as(Response.class)
                .setCallback(new PushTokenCallback(this, deviceToken));
        
    }

    protected GotyeManager getGotyeApi() {
        GotyeManager manager = GotyeManager.getInstance();
        // With no instance, the location service is started before retrying. Exceptions are
        // dropped, so the result can still be null.
        if (manager == null) {
            try {
                Application app = (Application)getApplication();
                app.startLocationService();
                manager = GotyeManager.getInstance();
                manager.login();
            } catch (Exception e) {
            }
        }
        return manager;
    }
    
    @Override
    public boolean hasHomeButton() {
        return false;
    }
    
    public void updateUnreadCounts() {
        int messagesUnread = MessageCountHelper.getUnreadCount(4, this);
        setUnreadBadge(messagesUnread, 1);
        messagesUnread = getGotyeApi().getApi().getTotalUnreadMessageCount();
        setUnreadBadge(messagesUnread, 4);
    }
    
    @Override
    public void onBackPressed() {
        refreshCurrentFragment();
        // Exit needs two presses. The first shows a toast and schedules HomeRefreshTimerTask after
        // 1900 ms.
        if (exitPending) {
            active = false;
            finish();
        } else {
            Toast.makeText(this, "再按一下退出程序！", Toast.LENGTH_SHORT).show();
            exitPending = true;
            new Timer().schedule(new HomeRefreshTimerTask(this), 1900);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            super.onCreate(savedInstanceState);
            boolean startByNotification = getIntent().getBooleanExtra(NotificationHelper.EXTRA_FROM_NOTIFICATION, false);
            // A notification-started copy finishes right away when another home instance is
            // already active.
            if (active && startByNotification) {
                finish();
                return;
            }
            active = true;
        } else {
            // A restored instance is not rebuilt. It finishes and restarts through SplashActivity.
            if (!isFinishing()) {
                super.onCreate(savedInstanceState);
                finish();
                startActivity(new Intent(this, SplashActivity.class));
            }
            return;
        }

        // Offline, onCreate returns before setContentView, so the screen has no content, tabs or
        // receivers.
        if (NetworkUtils.isNetworkAvailable(this)) {
            ServiceInfoCache.loadServices(this);
            backPressListener = new HomeTaskListener(this);
        } else {
            return;
        }
        Application app = (Application)getApplication();
        app.loadMinVersion();
        // When an update is required, only the dialog is shown and both of its exits use the exit
        // listeners. Setup stops here.
        if (app.isUpdateRequired()) { // need update
            new AlertDialog.Builder(this).setTitle(getString(R.string.update_required))
                    .setMessage(getString(R.string.update_required_message))
                    .setOnCancelListener(new ExitOnCancelListener(this))
                    .setPositiveButton(R.string.ok, new ExitOnClickListener(this)).show();
            return;
        } else {
            app.promptUpdate();
        }
        setContentView(R.layout.activity_home);
        initPush();
        
        GotyeManager manager = GotyeManager.getInstance();
        if (manager != null) {
            manager.login();
        } else {
            try {
                ((Application)getApplication()).startLocationService();
                GotyeManager.getInstance().login();
            } catch (Exception e) {
            }
        }
        // Both receivers and accountListener are unregistered in onDestroy. unregisterReceiver
        // throws for a receiver never registered, which the catch there absorbs when onCreate
        // returned early.
        registerReceiver(logoutReceiver, new IntentFilter("logout"));
        registerReceiver(refreshReceiver, new IntentFilter("refresh_home_intent"));
        GotyeManager.registerChangeReceiver(accountListener, this);
        if (null != homeFragment) {
            homeFragment = null;
        }
        
        if (null != discoveryFragment) {
            discoveryFragment = null;
        }
        // The reused fragments are cleared and flagged so the first tab visits load fresh data.
        HomeFragment.setVisible(true);
        DatingTabsFragment.setEnabled(true);

        // Needed before switchTab(0). currentTab starts at 0, so without this the same-tab check
        // would skip the first switch.
        currentTab = -1;
        switchTab(0);
        bindTabClicks();
        updateUnreadCounts();
        
        boolean showAdv = getIntent().getBooleanExtra("show_adv", false);
        if (showAdv) {
            MobclickAgent.onEvent(this, "splashAdvPressCount");
            advertisement = (HomeInfo.Advertisement)(getIntent()
                    .getParcelableExtra("advsplash"));
            if (advertisement != null) {
                openAdvertisement();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Each step sits in one try, so an exception skips the steps after it. active is still
        // cleared.
        try {
            if (logoutReceiver != null) {
                unregisterReceiver(logoutReceiver);
            }
            if (refreshReceiver != null) {
                unregisterReceiver(refreshReceiver);
            }
            if (accountListener != null) {
                unregisterReceiver(accountListener);
            }
            if (this.pushAgent != null) {
                pushAgent.setRegisterCallback(null);
                pushAgent.disable();
            }
            this.pushAgent = null;

            HomeFragment.instance = null;
            DatingTabsFragment.instance = null;
        } catch (Exception e) {
        }
        active = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
        }
    }
}
