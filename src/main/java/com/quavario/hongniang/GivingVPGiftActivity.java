/*
 * Lets the user send a paid gift with a text message to another member. onCreate reads the
 * recipient and gift from the intent, wires the picker views, then fills the gift card and
 * computes price. The send menu item checks the message, identity permission, self-gifting and
 * wealth, then shows either a recharge popup or a confirmation dialog. The server request and the
 * chat message both read the message and price fields, so they depend on bindGiftView and
 * onOptionsItemSelected having run first. Static accessors expose private fields and the two send
 * methods to code outside the class.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.VPGift;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseDialogActivity;
import unnamed.CircleTransformation;
import unnamed.EmojiPanel;
import unnamed.JsonUtils;
import unnamed.GiftDialogClick;
import unnamed.GiftPanelTagClick;
import unnamed.GiftPanelToggleClick;
import unnamed.GiftPanelTouchListener2;
import unnamed.GiftSendCallback;
import unnamed.GotyeManager;
import unnamed.MemberPermissions;
import unnamed.RechargePopup;
import unnamed.ScreenUtils;
import unnamed.TextHelper;
import unnamed.UserSession;

public class GivingVPGiftActivity extends BaseDialogActivity {
    public EditText messageInput;
    /** 礼物文字*/
    String message;
    /**
     * Anchor for the recharge popup; the popup is only shown when this is non-null, which requires
     * bindGiftView to have run.
     */
    View anchorView;
    /** 收礼人*/
    private MemberSummary recipient;
    /** 礼物*/
    private VPGift gift;
    private FrameLayout faceContainer;
    private View photoView;
    private int screenWidth;
    private RelativeLayout pickerLayout;

    private EmojiPanel loadingDialog;
    /**
     * Tag values for photoView: it starts as noneTag in initPickerViews, while selectedTag is only
     * exposed through getSelectedTag here. price stays 0 until bindGiftView sets it.
     */
    private final Integer noneTag = 0;
    private final Integer selectedTag = 1;
    /** 礼物花费的财富*/
    private int price = 0;

    /**
     * These static methods take the activity explicitly, so code outside this class can read or
     * set its private fields or call its private send methods.
     */
    public static FrameLayout getFaceContainer(GivingVPGiftActivity activity) {
        return activity.faceContainer;
    }

    public static FrameLayout setFaceContainer(GivingVPGiftActivity activity, FrameLayout faceContainer) {
        activity.faceContainer = faceContainer;
        return faceContainer;
    }

    public static EmojiPanel setLoadingDialog(GivingVPGiftActivity activity, EmojiPanel loadingDialog) {
        activity.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    public static Integer getNoneTag(GivingVPGiftActivity activity) {
        return activity.noneTag;
    }

    public static View getPhotoView(GivingVPGiftActivity activity) {
        return activity.photoView;
    }

    public static RelativeLayout getPickerLayout(GivingVPGiftActivity activity) {
        return activity.pickerLayout;
    }

    public static Integer getSelectedTag(GivingVPGiftActivity activity) {
        return activity.selectedTag;
    }

    public static int getScreenWidth(GivingVPGiftActivity activity) {
        return activity.screenWidth;
    }

    public static void callSendGift(GivingVPGiftActivity activity) {
        activity.requestGiftSend();
    }

    public static void callSendGotyeMessage(GivingVPGiftActivity activity) {
        activity.sendGotyeMessage();
    }

    public static int getPrice(GivingVPGiftActivity activity) {
        return activity.price;
    }

    /**
     * 初始化表情panel，图片等
     */
    private void initPickerViews() {
        screenWidth = ScreenUtils.getScreenWidth(this);
        messageInput = (EditText)findViewById(R.id.message);
        
        pickerLayout = (RelativeLayout)findViewById(R.id.picker_layout);
        // The photo view starts tagged noneTag; taps on it go to GiftPanelTagClick, and touches on
        // the message box go to GiftPanelTouchListener2.
        photoView = (ImageView)pickerLayout.findViewById(R.id.image);
        photoView.setTag(noneTag);
        
        photoView.setOnClickListener(new GiftPanelTagClick(this));
        faceContainer = (FrameLayout)pickerLayout.findViewById(R.id.face_container);
        messageInput.setOnTouchListener(new GiftPanelTouchListener2(this));
    }

    /**
     * 设置属性给reserve
     */
    private void bindGiftView() {
        // Must run after recipient and gift are set, since every step below dereferences them.
        anchorView = findViewById(R.id.reserve);
        // Resource id 0 removes the title container's background.
        findViewById(R.id.reserve_title_container).setBackgroundResource(0);
        ImageView giftImageView = (ImageView)findViewById(R.id.gift_image);
        ImageView avartImageView = (ImageView)findViewById(R.id.avart_image);
        TextView reserveTextView = (TextView)findViewById(R.id.reserve_text);
        TextView nicknameTextView = (TextView)findViewById(R.id.name_text);
        TextView rquire_priceTextView = (TextView)findViewById(R.id.priceTextView);
        TextView rquire_meiTextView = (TextView)findViewById(R.id.wealthText);
        messageInput = (EditText)findViewById(R.id.message);
        // Seeds the message with a default greeting naming the gift, so send works without typing.
        messageInput.setText("送你\"" + gift.title + "\"，祝你天天好心情呦 ~");
        
        try {
            // One CircleTransformation instance is shared by both loads; each image is resized to
            // a 180dp square, and any exception is only printed, so the rest of the card is still
            // filled.
            CircleTransformation t = new CircleTransformation();
            Picasso.with(this).load(gift.imageLink).placeholder(R.drawable.default_pic)
                    .resize(ScreenUtils.dpToPx(this, 180.0F), ScreenUtils.dpToPx(this, 180.0F)).transform(t)
                    .into(giftImageView);
            Picasso.with(this).load(recipient.avatarThumbnailLink).placeholder(R.drawable.ic_avatar_default)
                    .resize(ScreenUtils.dpToPx(this, 180.0F), ScreenUtils.dpToPx(this, 180.0F)).transform(t)
                    .into(avartImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        reserveTextView.setText(gift.title);
        nicknameTextView.setText(recipient.nickName);
        // VIP status 1 selects vipPrice and any other status the regular price; either is cast to
        // int and shown with the wealth text.
        if (MemberPermissions.getVipStatus() == 1) {
            price = (int)gift.vipPrice;
        } else {
            price = (int)gift.price;
        }
        rquire_priceTextView.setText(price + "财富");
        // The extra-value line appears only for a positive meiValue, e.g. 5 gives the wealth_unit
        // string followed by +5; zero or less hides it with GONE so it takes no space.
        if (gift.meiValue > 0) {
            rquire_meiTextView.setVisibility(View.VISIBLE);
            rquire_meiTextView.setText(getString(R.string.wealth_unit) + "+" + gift.meiValue);
        } else {
            rquire_meiTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 发送请求给服务器
     */
    private void requestGiftSend() {
        // Shows progress, then posts the parameters wrapped by Request.newInstance to the
        // gift_send_api URL; the reply is parsed as Response and handed to GiftSendCallback.
        showProgressDialog();
        JsonObject params = buildRequestParams();
        Ion.with(this).load(getString(R.string.gift_send_api))
                .setJsonPojoBody(Request.newInstance(this, params))
                .as(Response.class)
                .setCallback(new GiftSendCallback(this));
    }

    /**
     * 设置送礼请求的参数
     */
    public JsonObject buildRequestParams() {
        // Reads gift, recipient and message, so it is only meaningful after onCreate bound both
        // extras and the send item stored message.
        JsonObject params = new JsonObject();
        params.addProperty("productId", gift.productId);
        params.addProperty("memberId", recipient.memberId);
        params.addProperty("message", message);
        return params;
    }

    /**
     * 发送礼物消息给收礼人
     */
    private void sendGotyeMessage() {
        try {
            // Gift image, price and meiValue travel as string extras serialized to JSON, sent with
            // the message from the current user's account to the recipient's, with a summary built
            // from the gift title; any failure is only printed.
            Map<String, String> extras = new HashMap<String, String>();
            extras.put("imageLink", gift.imageLink);
            extras.put("price", String.valueOf(price));
            extras.put("meiValue", String.valueOf(gift.meiValue));
            GotyeManager.getInstance().sendTextMessage(message, UserSession.getUser().info.gotyeAccount,
                                                       recipient.gotyeAccount, 9,
                                                       gift.productId, "送你：" + gift.title,
                                                       JsonUtils.mapToJson(extras));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.give_gift_2);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        // Recipient is read before initPickerViews and gift after it; bindGiftView runs only if
        // both extras are present, otherwise onCreate returns without the root click listener and
        // price stays 0.
        recipient = (MemberSummary)getIntent().getParcelableExtra("membersummery");
        initPickerViews();
        gift = (VPGift)getIntent().getParcelableExtra("vpgift");
        if (null != recipient && null != gift) {
            bindGiftView();
        } else {
            return;
        }
        
        try {
            // The first child of the content frame is the inflated layout root; a tap anywhere on
            // it goes to GiftPanelToggleClick.
            final View rootView = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
            rootView.setOnClickListener(new GiftPanelToggleClick(this));
        } catch (OutOfMemoryError e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reserve, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.send) {
            // Blank text stops here with a prompt; otherwise this stored value is what the request
            // and chat message later send.
            message = messageInput.getText().toString().trim();
            if (TextHelper.isEmpty(message)) {
                showMessageDialog("", "留言不能为空!");
            } else if (MemberPermissions.canViewIdentity(recipient)) {
                // Wealth is cast to int and compared strictly: price 50 with wealth 30 opens the
                // recharge popup, while price 30 with wealth 30 goes on to confirmation.
                final int mywealth = (int)UserSession.getMember().wealthValue;
                if (price > mywealth) {
                    //调用充值dialog
                    if (recipient.memberId == UserSession.getMember().memberId) {
                        showMessageDialog(null, "自己不能送给自己礼物哦！");
                    } else {
                    RechargePopup rp = new RechargePopup(this);
                    // The popup is centred on anchorView and skipped if that view was never bound.
                    if (!rp.isShowing()) {
                        rp.setAnimationStyle(R.style.PopupAnimation);
                        if (null != anchorView) {
                            rp.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
                        }
                    }
                    }
                } else {
                    if (recipient.memberId == UserSession.getMember().memberId) {
                        showMessageDialog(null, "自己不能送给自己礼物哦！");
                    } else {
                        // Confirmation names the gift and price; the positive button hands off to
                        // GiftDialogClick, and cancel just dismisses.
                        new AlertDialog.Builder(this)
                                .setTitle(null)
                                .setMessage("您确定赠送礼物" + gift.title + "么？\n它将消耗您" + price + "个财富值。")
                                .setPositiveButton(getString(R.string.ok), new GiftDialogClick(this))
                                .setNegativeButton(getString(R.string.cancel), null).create()
                                .show();
                    }
                }
            } else {
                if (recipient.memberId == UserSession.getMember().memberId) {
                    showMessageDialog(null, "自己不能送给自己礼物哦！");
                } else {
                    showMessageDialog("", "对方是认证会员，您还未认证，无法发送礼物。请先到个人页进行信息认证。");
                }
            }
            // The send item is reported as handled whichever branch ran.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getPageName() {
        return "Giving Vpgift Page";
    }

}
