/*
 * Click handler for one verification item: if the activity's checkVerifyStatus allows it, the
 * handler logs an analytics event for the item's type and starts the upload activity with the type
 * and the item's label as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavario.hongniang.IdUploaderActivity;
import com.quavario.hongniang.IdentifyActivity;
import com.umeng.analytics.MobclickAgent;

public class IdentifyItemClickListener implements View.OnClickListener {
	final IdentifyActivity activity;
	/**
	 * Both requestCode and requireCheck are only passed to checkVerifyStatus; a false result means
	 * nothing else happens.
	 */
	final int requestCode;
	final boolean requireCheck;
	/**
	 * Selects the analytics event and is sent on as the "type" extra, which the uploader reads.
	 */
	final int type;

	public IdentifyItemClickListener(IdentifyActivity activity, int requestCode, boolean requireCheck, int type) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.requireCheck = requireCheck;
		this.type = type;
	}

	@Override
	public void onClick(View view) {
		if (activity.checkVerifyStatus(requestCode, requireCheck)) {
			// Types 0 to 3 each log their own event; any other type logs nothing but still opens
			// the uploader.
			switch (type) {
			case 0: {
				MobclickAgent.onEvent(activity, "VerificationID");
				break;
			}
			case 1: {
				MobclickAgent.onEvent(activity, "VerificationUni");
				break;
			}
			case 2: {
				MobclickAgent.onEvent(activity, "VerificationApartment");
				break;
			}
			case 3: {
				MobclickAgent.onEvent(activity, "VerificationCar");
				break;
			}
			}

			Intent intent = new Intent(activity, IdUploaderActivity.class);
			intent.putExtra("type", type);
			// The title comes from the clicked view, which must be a ViewGroup whose first child
			// is a TextView, or the casts throw ClassCastException.
			intent.putExtra("title", ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString());
			activity.startActivity(intent);
		}
	}
}
