/*
 * Requests the daily award at most once per calendar day per member and shows the award popup.
 * checkDailyAward reads the last award time saved for the current member and stops if it falls on
 * today. Otherwise it posts a request with Ion, and the callback saves the new time and calls
 * showDimmedPopup. The popup dims the activity window to half opacity until its confirm button
 * restores it.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

import java.util.Date;

public class DailyAwardHelper {

	public static void checkDailyAward(Context context, View view) {

		// This key must match the one DailyAwardCallback writes.
		String localTime = PrefsCache.getString2(context,
				UserSession.getUser().memberId + "daily award");

		Date localDate = null;
		// A missing or unparsable stored time either gives null or throws and is ignored; both
		// fall through to the request.
		try {
			localDate = DateUtils2.parseDate(localTime,
					"yyyy-MM-dd'T'HH:mm:ss");
			if (localDate != null && DateUtils2.isSameDay(localDate, new Date())) {
				// 上次领取时间与当前时间在同一天
				return;
			}
		} catch (Exception e) {
		}
		// The request body is an empty JSON object wrapped by Request.newInstance.
		JsonObject request = new JsonObject();
		Ion.with(context).load(context.getString(R.string.daily_award))
				.setJsonPojoBody(Request.newInstance(context, request))
				.as(Response.class)
				.setCallback(new DailyAwardCallback(context, view));
	}

	static void showDimmedPopup(final Context context, View view) {
		// The popup is shown only when the given view contains the daily_award anchor, so passing
		// null or a view without it skips the popup.
		if (view != null && view.findViewById(R.id.daily_award) != null) {
			final PopupWindow window = new PopupWindow(view,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setAnimationStyle(R.style.BottomDialogStyle);
			// The popup is focusable and outside touches do not close it, which leaves the confirm
			// button as the way to dismiss it and undim the window.
			window.setFocusable(true);
			window.setOutsideTouchable(false);

			View popupView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.popup_daily_award, null);
			window.setContentView(popupView);
			WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
			// This dims the whole activity window; DismissClickListener5 sets alpha back to 1.0.
			lp.alpha = 0.5f;
			((Activity) context).getWindow().setAttributes(lp);
			// The anchor view supplies the window token. The popup is placed horizontally centred
			// with a y offset of -10 px.
			window.showAtLocation((View) view.findViewById(R.id.daily_award),
					Gravity.CENTER_HORIZONTAL, 0, -10);
			popupView.findViewById(R.id.dailyaward_btn_confirm)
					.setOnClickListener(
							new DismissClickListener5(context, window));
		}
	}

}
