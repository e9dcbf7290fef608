/*
 * Stores the index of each guide page the user lands on in SharedPreferences, under "feature"
 * followed by the given key, so only the latest index is kept. apply() writes asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

import com.quavario.hongniang.SplashActivity;

public class GuidePageChangeListener extends SimpleOnPageChangeListener {

	final SharedPreferences preferences;
	final String key;
	final SplashActivity activity;

	public GuidePageChangeListener(SplashActivity a,
			SharedPreferences prefs, String k) {
		activity = a;
		preferences = prefs;
		key = k;
	}

	@Override
	public void onPageSelected(int arg0) {
		super.onPageSelected(arg0);
		preferences.edit().putInt("feature" + key, arg0).apply();
	}
}
