/*
 * Starts WebviewActivity with the URL, return key and title as extras, plus two boolean share
 * flags. The shorter overloads default each missing flag to true.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.quavario.hongniang.WebviewActivity;

public class WebviewLauncher {

	public static final void openWebview(Context context, String url, String key, String title){
		openWebview(context, url, key, title, true);
	}
	
	public static final void openWebview(Context context, String url, String key, String title, boolean toMoment){
		openWebview(context, url, key, title, toMoment, true);
	}
	
	/**
	 * toMoment is stored under ToSharMoment and toFriends under ToShareSocial, so the extra keys
	 * differ from the parameter names.
	 */
	public static final void openWebview(Context context, String url, String key, String title, boolean toMoment, boolean toFriends){
		Intent intent = new Intent(context, WebviewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("return key", key);
		intent.putExtra("title", title);
		intent.putExtra("ToSharMoment", toMoment);
		intent.putExtra("ToShareSocial", toFriends);
		context.startActivity(intent);
	}
	
}
