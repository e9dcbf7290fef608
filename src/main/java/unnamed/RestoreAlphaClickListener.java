package unnamed;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class RestoreAlphaClickListener implements View.OnClickListener, PopupWindow.OnDismissListener {

		final TipPopupWindow popup;
		
		RestoreAlphaClickListener(TipPopupWindow popup){
			this.popup=popup;
		}

		@Override
		public void onClick(View v) {
			// The finally block dismisses the popup even if the window attributes cannot be read.
			try {
				WindowManager.LayoutParams lp = this.popup.activity.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				this.popup.activity.getWindow().setAttributes(lp);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				this.popup.dismiss();
			}		}

		// The back key dismisses the popup without a tap; the alpha is restored then too.
		@Override
		public void onDismiss() {
			onClick(null);
		}
	}
