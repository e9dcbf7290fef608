package unnamed;

import android.view.View;
import android.view.WindowManager;

class RestoreAlphaClickListener implements View.OnClickListener {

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
	}
