/*
 * Opens a web view screen showing the refund description for event tickets. The URL and title are
 * taken from string resources.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.EventApplicationActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.WebviewActivity;

public class OpenWebviewListener implements android.view.View.OnClickListener {

	final EventApplicationActivity prec;

	public OpenWebviewListener(EventApplicationActivity eventApplicationActivity) {
		prec = eventApplicationActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(prec, WebviewActivity.class);
		intent.putExtra("url", prec.getString(R.string.url_refund_event_tickets_description));
		intent.putExtra("title", prec.getString(R.string.title_activity_refund_ticket));
		// These extras pass a return key value and turn off social sharing; their key names must
		// match what the web view screen reads.
		intent.putExtra("return key", "yes");
		intent.putExtra("ToShareSocial", false);
		prec.startActivity(intent);
	}

}
