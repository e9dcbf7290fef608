/*
 * Shows the member's own QR code page by hosting UserBarcodeFragment and reports the page name
 * "User Barcode".
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.UserBarcodeFragment;

/**
 * 二维码
 * 用于显示会员自己的二维码页面
 */
public class QrCodeActivity extends BaseDialogActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user_code);

		// 用户二维码界面
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
				.add(R.id.container, new UserBarcodeFragment()).commit();
		}
	}

	@Override
	protected String getPageName() {
		return "User Barcode";
	}
}
