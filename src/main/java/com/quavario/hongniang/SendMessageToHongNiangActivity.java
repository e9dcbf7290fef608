/*
 * Same compose screen as its parent, but loadAvatar always shows the bundled ic_avatar_hongniang
 * drawable, resized to avatar_size and cropped to a circle, ignoring the intent's avatar and
 * gender.
 */
package com.quavario.hongniang;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import unnamed.CircleTransformation;

public class SendMessageToHongNiangActivity extends SendMessageActivity {

	@Override
	protected void loadAvatar() {
		try {
			Picasso
					.with(this)
					.load(R.drawable.ic_avatar_hongniang)
					.resizeDimen(R.dimen.avatar_size, R.dimen.avatar_size)
					.transform(new CircleTransformation())
					.into((ImageView) findViewById(R.id.avatar));
		} catch (OutOfMemoryError e) {
		}
	}
}
