/*
 * Opens the spend-unit screen for the fragment's current dating on click, passing the dating's id
 * and its current spend unit as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingAddSpendUnitActivity;

class AddSpendUnitClickListener implements View.OnClickListener {

	final CommentFragment listener;
	
	
	AddSpendUnitClickListener(CommentFragment commentListener) {
		
		this.listener = commentListener;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(listener.getActivity(),DatingAddSpendUnitActivity.class);
		
		// Both values come from the fragment's datingInfo, so it must be set before a click.
		intent.putExtra("datingId", listener.datingInfo.datingId);
		intent.putExtra("datingSpendUnit", listener.datingInfo.spendUnit);
		
		listener.startActivity(intent);
	}
}
