/*
 * Timer task that asks the input method manager to show the soft keyboard for the fragment's place
 * field, using that field's own context.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	ShowKeyboardTask (DatingPlaceFragment daTime) {
		super();
		frag = daTime;
	}
	DatingPlaceFragment frag;
	
	@Override
	public void run() {
			Context context = frag.placeInput.getContext();
			frag.getActivity();
			InputMethodManager inputManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(frag.placeInput, 0);
	}
}
