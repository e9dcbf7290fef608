/*
 * Click handler that opens the stored URL in WebviewActivity, passing a back label as its title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.CouponDetailActivity;
import com.quavario.hongniang.WebviewActivity;

public class CouponUrlClickListener implements View.OnClickListener {
	final CouponDetailActivity activity;
	final String url;

	public CouponUrlClickListener(CouponDetailActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebviewActivity.class);
		// WebviewActivity has to read these exact key strings, including "return key" with its
		// space.
		intent.putExtra("url", url);
		intent.putExtra("return key", "yes");
		intent.putExtra("title", "返回");
		activity.startActivity(intent);
	}

}
