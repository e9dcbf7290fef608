package com.quavario.hongniang;

import android.widget.ImageView;
import android.widget.TextView;

public class PhotoWallActivity$ViewHolder {
	public ImageView avatar;
	public TextView tv_lastonline_time;
	public ImageView iconFocuse;
	public ImageView ivDel;
	final PhotoWallActivity activity;

	public PhotoWallActivity$ViewHolder(PhotoWallActivity outer) {
		activity = outer;
	}
}
