/*
 * Lets a member ask someone for one gift. onCreate fills an editable request naming the gift and
 * shows its picture. The send item posts the product id and the trimmed message to the
 * ask-for-gift endpoint. The touch, toggle and panel listeners, and the request callback, are
 * separate classes. They reach this activity's private views, tags, screen width and EmojiPanel
 * only through the static accessors below.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import unnamed.BaseDialogActivity;
import unnamed.EmojiPanel;
import unnamed.GiftInputToggleListener;
import unnamed.GiftPanelShowListener;
import unnamed.GiftPanelTouchListener;
import unnamed.GiftRequestCallback;
import unnamed.ScreenUtils;
import unnamed.TextHelper;

/**
 * Asks for one gift: reads "IMAGELINK", "ID" and "NAME", takes a message (with emoji) and sends the
 * request; GiftRequestCallback shows "发送请求成功".
 */
public class AskforVPGiftActivity extends BaseDialogActivity {
    public EditText messageInput;
    private FrameLayout contentFrame;
    private View clearButton;
    private View inputContainer;
    /**
     * These two boxed tags record clearButton's state. It starts as tagHide (0), and the listeners
     * compare against these values through getTagHide and getTagShow.
     */
    private final Integer tagHide = 0;
    private final Integer tagShow = 1;
    /**
     * Read once in onCreate and handed to the listeners through getScreenWidth.
     */
    private int screenWidth;
    private EmojiPanel dialog;
    /**
     * This is 0 when the "ID" extra is missing, and 0 is then sent as productId.
     */
    private int productId;
    private String giftName;

    /**
     * These static getters and setters expist only so the listener classes outside this class can
     * read and replace its private state.
     */
    public static FrameLayout getContentFrame(AskforVPGiftActivity activity) {
        return activity.contentFrame;
    }

    public static FrameLayout setContentFrame(AskforVPGiftActivity activity, FrameLayout contentFrame) {
        activity.contentFrame = contentFrame;
        return contentFrame;
    }

    public static View getClearButton(AskforVPGiftActivity activity) {
        return activity.clearButton;
    }

    public static View getInputContainer(AskforVPGiftActivity activity) {
        return activity.inputContainer;
    }

    public static Integer getTagShow(AskforVPGiftActivity activity) {
        return activity.tagShow;
    }

    public static Integer getTagHide(AskforVPGiftActivity activity) {
        return activity.tagHide;
    }

    public static int getScreenWidth(AskforVPGiftActivity activity) {
        return activity.screenWidth;
    }

    public static EmojiPanel setDialog(AskforVPGiftActivity activity, EmojiPanel dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askfor_vpgift);
        // Stops the soft keyboard from opening by itself when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        screenWidth = ScreenUtils.getScreenWidth(this);
        productId = getIntent().getIntExtra("ID", 0);
        giftName = getIntent().getStringExtra("NAME");

        messageInput = (EditText) findViewById(R.id.message);
        // For NAME 玫瑰 the text becomes 我想要"玫瑰"，送给我好吗？. If NAME is missing, string concatenation
        // puts the word null into the text.
        messageInput.setText("我想要\"" + giftName + "\"，送给我好吗？");
        messageInput.setOnTouchListener(new GiftPanelTouchListener(this));
        inputContainer = findViewById(R.id.input_container);
        clearButton = findViewById(R.id.image);
        clearButton.setTag(tagHide);
        clearButton.setOnClickListener(new GiftInputToggleListener(this));
        findViewById(R.id.gift_image).setOnClickListener(new GiftPanelShowListener(this));
        ((TextView) findViewById(R.id.name_text)).setText(giftName);
        // Picasso throws on an empty path, so a bad IMAGELINK only logs the error and leaves the
        // rest of the screen working.
        try {
            Picasso.with(this).load(getIntent().getStringExtra("IMAGELINK")).placeholder(R.drawable.default_pic)
                    .into((ImageView) findViewById(R.id.gift_image));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog is shown before the asynchronous post. The reply arrives on
     * GiftRequestCallback, not here.
     */
    private void requestGift(String message) {
        showProgressDialog();
        JsonObject params = new JsonObject();
        params.addProperty("productId", productId);
        params.addProperty("message", message);
        // The body is the JSON object {productId, message} wrapped by Request.newInstance.
        Ion.with(this).load(getString(R.string.ask_for_gift_url))
                .setJsonPojoBody(Request.newInstance(this, params))
                .as(Response.class)
                .setCallback(new GiftRequestCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ask_for_gift, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.send) {
            // The message is trimmed before the check, so input of only spaces counts as empty and
            // shows the warning instead of being sent.
            String message = messageInput.getText().toString().trim();
            if (TextHelper.isEmpty(message)) {
                showMessageDialog("", "留言不能为空!");
            } else {
                requestGift(message);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getPageName() {
        return "Askfor Vpgift Page";
    }
}
