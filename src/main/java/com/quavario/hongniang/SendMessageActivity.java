/*
 * Composes a message to another member. The screen has a text field with a live counter, an avatar
 * taken from intent extras, and a send menu item that posts the target id and the text to the
 * message send API through Ion. The text watcher attached in onCreate and the static updateCount
 * hook let outside code refresh the counter. sendMessage refuses text shorter than 5 trimmed
 * characters. loadAvatar is protected so a subclass can show a different picture.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import unnamed.BaseDialogActivity;
import unnamed.CircleTransformation;
import unnamed.ImageLoader;
import unnamed.MessageTextWatcher;
import unnamed.SendMessageCallback;
import unnamed.SendMessageCancelListener;

public class SendMessageActivity extends BaseDialogActivity {

	private TextView messageInput;
	private TextView countText;
	private String countFormat;

	/**
	 * countFormat is built once from the max_lenth_MoodText resource; with a limit of 140 and 12
	 * characters the counter reads 12/140.
	 */
	private void updateCount(int count) {
		if (countFormat == null) {
			countFormat = "%d/" + getResources().getInteger(R.integer.max_lenth_MoodText);
		}
		countText.setText(String.format(countFormat, count));
	}

	public static void updateCount(SendMessageActivity activity, int count) {
		activity.updateCount(count);
	}

	/**
	 * Spaces at either end don't count: "  abcd " trims to 4 characters and is refused.
	 */
	private boolean isMessageLongEnough() {
		return messageInput.getText().toString().trim().length() >= 5;
	}

	/**
	 * The target comes from the member.id extra, or 0 when absent, and the text is sent untrimmed.
	 */
	private void sendMessage() {
		if (!isMessageLongEnough()) {
			new AlertDialog.Builder(SendMessageActivity.this)
					.setMessage("请输入至少5个字符！")
					.setPositiveButton(R.string.ok,
							new SendMessageCancelListener(
									SendMessageActivity.this)).show();
		} else {
			showProgressDialog();
			JsonObject params = new JsonObject();
			params.addProperty("targetId",
					Integer.valueOf(getIntent().getIntExtra("member.id", 0)));
			params.addProperty("message", messageInput.getText().toString());
			(Ion.with(SendMessageActivity.this)
					.load(getString(R.string.server_api_message_send)).setJsonPojoBody(
							Request.newInstance(SendMessageActivity.this,
									params))).as(Response.class).setCallback(
					new SendMessageCallback(SendMessageActivity.this));
		}
	}

	/**
	 * A non-empty avatar URL goes through ImageLoader with the gender extra. Otherwise a bundled
	 * circle-cropped picture is used: male only for gender "M", and female for anything else,
	 * including a missing extra. An OutOfMemoryError leaves the view without a picture.
	 */
	protected void loadAvatar() {
		boolean isMale = "M".equals(getIntent().getStringExtra("gender"));
		ImageView avatar = (ImageView) findViewById(R.id.avatar);
		String avatarUrl = getIntent().getStringExtra("avatar");
		if (!TextUtils.isEmpty(avatarUrl)) {
			try {
				ImageLoader.squareLoader.loadUrl(
						avatarUrl, avatar, getIntent()
								.getStringExtra("gender"), R.dimen.avatar_size,
						SendMessageActivity.this);
			} catch (OutOfMemoryError e) {
			}
		} else
			try {
				Picasso
						.with(SendMessageActivity.this)
						.load(isMale ? R.drawable.avatar_drawable_male
								: R.drawable.avatar_drawable_female)
						.resizeDimen(R.dimen.avatar_size, R.dimen.avatar_size)
						.transform(new CircleTransformation()).into(avatar);
			} catch (OutOfMemoryError e) {
			}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_message);

		// countText must be found before updateCount(0), which writes to it.
		countText = (TextView) findViewById(R.id.count);
		updateCount(0);

		messageInput = (TextView) findViewById(R.id.send_message);
		messageInput.addTextChangedListener(new MessageTextWatcher(this));
		loadAvatar();
		messageInput.requestFocus();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.send_mood, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		if (item.getItemId() == R.id.send_mood) {
			sendMessage();
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
}
