/*
 * Closes the daily award popup. It sets the activity window's alpha back to 1.0, undoing the
 * dimming from showDimmedPopup, and dismisses the popup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class DismissClickListener5 implements View.OnClickListener {
	final Context context;
	final PopupWindow window;

	DismissClickListener5(Context context, PopupWindow window) {
		this.context = context;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		try {
			
			Window window = ((Activity) context).getWindow();
		    WindowManager.LayoutParams lp = window.getAttributes();
		    lp.alpha = 1.0f;
		    ((Activity) context).getWindow().setAttributes(lp);
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Dismissing in finally closes the popup even if the Activity cast or the attribute
			// update throws.
			window.dismiss();
		}
	}
}
