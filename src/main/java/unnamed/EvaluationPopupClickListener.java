/*
 * Popup counterpart of the evaluation link: opens the evaluation screen for the fragment's
 * datingId, then closes the popup.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.quavario.hongniang.DatingEvaluationActivity;

class EvaluationPopupClickListener implements View.OnClickListener {

	final CommentFragment listener;
	final PopupWindow popup;
	
	EvaluationPopupClickListener(CommentFragment commentOnPopup, PopupWindow popupWindow) {
		
		this.listener = commentOnPopup;
		this.popup = popupWindow;
		
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(listener.getActivity(),DatingEvaluationActivity.class);
		
		intent.putExtra("datingId", listener.datingId);
		
		listener.startActivity(intent);
		
		// Dismissal comes after the launch request, so the popup closes as the new screen opens.
		popup.dismiss();
		
	}

}
