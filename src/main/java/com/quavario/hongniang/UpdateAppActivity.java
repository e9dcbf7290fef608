/*
 * Opens straight into a new-version dialog. The update button, the later button and cancelling the
 * dialog each go to a separate listener built with this activity.
 */
package com.quavario.hongniang;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import unnamed.UpdateAppCancelListener;
import unnamed.UpdateAppDismissListener;
import unnamed.UpdateAppDownloadListener;

/**
 * 提供应用版本更新的相关操作的入口类。
 */
public class UpdateAppActivity extends Activity
{
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		new AlertDialog.Builder(this).setTitle("发现新版本")
						.setMessage("我们有新的版本升级, 建议您尽快下载更新!")
						.setPositiveButton("立即更新", new UpdateAppDownloadListener(this))
						.setNegativeButton("稍后再说", new UpdateAppDismissListener(this))
						.setOnCancelListener(new UpdateAppCancelListener(this)).show();
	}

}
