/*
 * Fragment for picking a dating place, either typed into a length-limited field or chosen from a
 * branch list. It reads branch filters from the starting intent, wires the action-bar confirm
 * button to ConfirmPlaceListener and the choose button to OpenBranchListListener, and opens the
 * keyboard after a Timer delay. A branch picked from the list comes back through onActivityResult,
 * which sets the hosting activity's result and finishes it at once.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quavario.hongniang.CreatingNewDatingActivity;
import com.quavario.hongniang.R;

import java.util.Timer;

public class DatingPlaceFragment extends BaseFragment {

	EditText placeInput;
	/**
	 * This is the place text returned to the caller. It is seeded from the intent, then
	 * overwritten by a chosen branch or by the typed text.
	 */
	String datingPlace;
	int branchType;
	int branchId = 0;
	/**
	 * The result code that ConfirmPlaceListener passes to setResult; it stays 0, the same code
	 * onActivityResult uses.
	 */
	int resultCode = 0;
	
	private int cooperationType;
	int branchMinimumLevel;

	/**
	 * Set true only after a branch has come back from the list, which tells ConfirmPlaceListener
	 * to skip reading and checking the text field.
	 */
	boolean placeChosen;

	private Timer timer;

	private void setupActionBar() {
		ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
		if (actionBar != null) {

			actionBar
					.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_action_navigation_back));
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle("");
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
					R.color.action_bar_color_dark)));
			View customView = null;
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			customView = inflater.inflate(R.layout.dating_place_tag, null);
			customView.findViewById(R.id.add_tag_confirm).setOnClickListener(new ConfirmPlaceListener(this));
			actionBar
					.setCustomView(customView, new ActionBar.LayoutParams(
							android.view.ViewGroup.LayoutParams.MATCH_PARENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
							Gravity.LEFT));

			setHasOptionsMenu(true);
			actionBar.show();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		setupActionBar();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches the one OpenBranchListListener uses, and the list screen must
		// answer with result code 1.
		if (requestCode == 1 && resultCode == 1 && data != null) {
			datingPlace = data.getStringExtra("datingPlace");
			branchId = data.getIntExtra("branchId", 0);
			placeInput.setText(datingPlace);
			placeChosen = true;
			Intent finishIntent = new Intent();
			finishIntent.putExtra("datingPlace", datingPlace);
			finishIntent.setClass(getActivity(), CreatingNewDatingActivity.class);
			finishIntent.putExtra("branchId", branchId);
			getActivity().setResult(0, finishIntent);
			getActivity().finish();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		placeChosen = false;
		datingPlace = getActivity().getIntent().getStringExtra("datingPlace");

		branchType = getActivity().getIntent().getIntExtra("branchType", -1);
		cooperationType = getActivity().getIntent().getIntExtra("cooperationType", -1);
		branchMinimumLevel = getActivity().getIntent().getIntExtra("branchMinimumLevel", -1);

		View rootView = inflater.inflate(R.layout.select_dating_place, container, false);
		placeInput = (EditText) rootView.findViewById(R.id.dating_place_text);
		
		placeInput.setFocusable(true);
		placeInput.setFocusableInTouchMode(true);
		placeInput.requestFocus();
		timer = new Timer();
		// A 500 ms delay lets the field take focus before ShowKeyboardTask asks for the keyboard.
		timer.schedule(new ShowKeyboardTask(this), 500);
		
		// Caps typed input at 15 characters; with the three-character minimum in
		// ConfirmPlaceListener, accepted text is 3 to 15 characters long.
		placeInput.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(15) });
		placeInput.setText("");

			rootView.findViewById(R.id.dating_place_choose_tag).setOnClickListener(new OpenBranchListListener(this));
		
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Cancelling the timer stops a pending keyboard task from touching the view after the view
		// is gone.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroyView();
	}

}
