/*
 * Serves as a base activity that wraps a subclass layout in a toolbar frame, keeps one dialog
 * reference in the dialog field, and applies network and login checks around the lifecycle.
 * showMessageDialog, showLoading and showProgressDialog each store their dialog in that field, and
 * dismissProgressDialog closes whatever it holds; onDestroy relies on this before cancelling
 * pending Ion requests tied to this context. onCreate checks connectivity, onResume finishes the
 * screen when a login is required but absent, and back or key presses reach backPressListener
 * before default handling.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.quavario.hongniang.R;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseDialogActivity extends BaseActivity {
	public BackPressListener backPressListener;
	boolean loading;
	private Dialog dialog;

	/**
	 * If show() throws, the exception is swallowed and the dialog is still stored and returned, so
	 * a later dismissProgressDialog can close it.
	 */
	public Dialog showMessageDialog(String title, String message) {
		Dialog dialog = new AlertDialog.Builder(this)
				.setPositiveButton(R.string.yes, null).setTitle(title)
				.setMessage(message).create();

		try {
			dialog.show();
		} catch (Exception e) {
		}

		this.dialog = dialog;
		return dialog;
	}

	/**
	 * This dialog is not stored in the dialog field, so dismissProgressDialog and onDestroy leave
	 * it alone.
	 */
	public void showMessageDialogById(int resId) {
		new AlertDialog.Builder(this).setMessage(resId)
				.setPositiveButton(R.string.yes, null).show();
	}

	public void showLoading(boolean cancellable) {
		loading = true;
		// Closes the tracked dialog before the reference is replaced, so the old one is not left
		// showing with nothing pointing at it.
		dismissProgressDialog();
		dialog = new LoadingDialog(this, cancellable);
		dialog.show();
	}

	protected void showLowMemoryWarning() {
		showMessageDialog("内存不足", "您的手机内存不足，请清理内存后再运行App。");
	}

	public boolean requiresLogin() {
		return true;
	}

	protected void setupActionBar() {
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setIcon(android.R.color.transparent);
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
					.getColor(R.color.toolbar_bg_color)));
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.icon_goback);
		}

	}

	public void showProgressDialog() {
		loading = true;
		dismissProgressDialog();
		dialog = new LoadingDialog(this);
		dialog.show();
	}

	public void dismissProgressDialog() {
		loading = false;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Returns <code>true</code> to place the layout inside the content frame
	 * of base_toolbar.xml; otherwise the layout is set directly.
	 */
	public boolean usesCustomLayout() {
		return true;
	}

	public boolean hasHomeButton() {
		return true;
	}

	@Override
	public void onBackPressed() {
		// 按键监听
		if (backPressListener != null) {
			backPressListener.onKeyPressed();
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When offline, both the button and cancelling the dialog finish the activity; the push
		// agent starts only when a network is available.
		if (!ApiRequestHelper.isNetworkAvailable(this)) {
			new AlertDialog.Builder(this)
					.setMessage("当前网络环境很糟糕，页面无法显示")
					.setOnCancelListener(
							new NetworkDialogCancelListener(BaseDialogActivity.this))
					.setPositiveButton(R.string.yes,
							new NetworkDialogOkListener(BaseDialogActivity.this)).show();
		} else {
			// start umeng push
			PushAgent.getInstance(BaseDialogActivity.this).onAppStart();
		}
	}

	@Override
	public void onDestroy() {
		dismissProgressDialog();
		Ion.getDefault(this).cancelAll(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (backPressListener != null) {
			backPressListener.onKeyPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean action;

		// Home closes the screen only when hasHomeButton allows it; every other item goes to the
		// default handling.
		if (hasHomeButton() && (item.getItemId() == android.R.id.home)) {
			finish();
			action = true;
		} else {
			action = super.onOptionsItemSelected(item);
		}

		return action;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Finishing here also skips the analytics resume call for this screen.
		if (requiresLogin() && !UserSession.isLoggedIn()) {
			finish();
		} else {
			MobclickAgent.onResume(this);
		}
	}

	@Override
	public void setContentView(int resId) {
		if (usesCustomLayout()) {
			// The content frame exists only after base_toolbar is set, so the inflate has to come
			// after this call.
			super.setContentView(R.layout.base_toolbar);
			View.inflate(this, resId,
					(ViewGroup) findViewById(R.id.content_frame));
		} else {
			super.setContentView(resId);
		}

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}

		setupActionBar();
	}
}
