/*
 * Tab button handler that selects tab 0 of the home activity; any exception thrown by selectTab is
 * caught and ignored, so the click never propagates it.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.HomeActivity;

public class HomeChoice0ClickListener implements View.OnClickListener {
	final HomeActivity activity;

	public HomeChoice0ClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			HomeActivity.selectTab(activity, 0);
		} catch (Exception e) {
		}
	}

}
