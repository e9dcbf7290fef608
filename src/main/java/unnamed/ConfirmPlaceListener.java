/*
 * Handles the confirm button in the place screen's action bar. It returns the chosen or typed
 * place and the branch id to the caller through setResult and closes the activity. Typed text
 * shorter than three characters is rejected with an error dialog instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.CreatingNewDatingActivity;
import com.quavario.hongniang.R;

class ConfirmPlaceListener implements android.view.View.OnClickListener {
	
	ConfirmPlaceListener(DatingPlaceFragment daTime) {
		super();
		frag = daTime;
	}
	DatingPlaceFragment frag;

	@Override
	public void onClick(View v) {
		Intent finishIntent = new Intent();
		if (frag.placeChosen) {
			finishIntent.putExtra("datingPlace", frag.datingPlace);
		} else {
			// The typed text is stored on the fragment before it is validated, so a rejected value
			// stays in datingPlace.
			frag.datingPlace = frag.placeInput.getText().toString();
			if (frag.datingPlace.trim().equals("") || frag.datingPlace == null || frag.datingPlace.length() < 3)
			{
				frag.showDialog(frag.getString(R.string.dialog_error_title_biubiu), frag.getString(R.string.dialog_error_20131222));
				return;
			}
			finishIntent.putExtra("datingPlace", frag.datingPlace);
		}
		finishIntent.setClass(frag.getActivity(), CreatingNewDatingActivity.class);
		finishIntent.putExtra("branchId", frag.branchId);
		
		frag.getActivity().setResult(frag.resultCode, finishIntent);
		frag.getActivity().finish();
	}
	
}
