/*
 * Shows a centred tip popup with a title, content and VIP recharge and identity buttons, and dims
 * the activity window behind it.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavario.hongniang.R;

public class TipPopupWindow extends PopupWindow {
		BaseActivity activity = null;
		private String title = null;
		private String content = null;


		/**
		 * Shows itself from the constructor and dims the activity window until it is
		 * dismissed.
		 */
		public TipPopupWindow(BaseActivity activity, View anchor, String title, String content,
				int w, int h) {
			// The superclass first receives anchor as its content view; setContentView below
			// replaces it with the inflated layout.
			super(anchor, w, h);
			this.title = title;
			this.content = content;

			this.activity = activity;
			DisplayMetrics display = new DisplayMetrics();
			this.activity.getWindowManager().getDefaultDisplay()
					.getMetrics(display);

			LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View view = inflater.inflate(R.layout.pop_tip_member, null);

			view.setOnClickListener(new DismissClickListener4(this));
			setContentView(view);	
			TextView titleText = (TextView) view.findViewById(R.id.title);
			titleText.setText(this.title);
			TextView contentText = (TextView) view.findViewById(R.id.content_text);
			contentText.setText(this.content);
			setAnimationStyle(R.style.PopupAnimation);
			setFocusable(true);
			setOutsideTouchable(false);

			
			view.findViewById(R.id.recharge_vip).setOnClickListener(new RechargeVipClickListener3(this));		
			// The identity button and its spacer are removed when idVerifyStatus is 3. Any other
			// value makes the button open IdentifyActivity.
			if(UserSession.getMember().idVerifyStatus!=3){
				view.findViewById(R.id.identify_btn).setOnClickListener(new IdentifyClickListener2(this));				
			}else{
				view.findViewById(R.id.identify_btn).setVisibility(View.GONE);
				view.findViewById(R.id.identify_space).setVisibility(View.GONE);
			}

			
			// A window alpha of 0.5 dims the activity while the popup shows.
			// RestoreAlphaClickListener sets it back to 1 on tap or dismiss.
			WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
			lp.alpha = 0.5f;
			this.activity.getWindow().setAttributes(lp);

			// The popup is centred on the screen and shifted up by 10 pixels.
			showAtLocation(anchor, Gravity.CENTER, 0, -10);

			// Tapping the content now restores the alpha before dismissing; so does any other
			// dismiss, such as the back key.
			RestoreAlphaClickListener restoreAlpha = new RestoreAlphaClickListener(this);
			view.setOnClickListener(restoreAlpha);
			setOnDismissListener(restoreAlpha);
		}			
	}
