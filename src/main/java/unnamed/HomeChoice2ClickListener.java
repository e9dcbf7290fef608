/*
 * Tab button handler that selects tab 2 of the home activity; an exception thrown by selectTab is
 * caught and only its stack trace is printed.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.HomeActivity;

public class HomeChoice2ClickListener implements View.OnClickListener {
	final HomeActivity activity;

	public HomeChoice2ClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			HomeActivity.selectTab(activity, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
