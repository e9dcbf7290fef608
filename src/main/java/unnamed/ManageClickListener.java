/*
 * Click handler that opens the fragment's member actions through showMemberActions.
 */
package unnamed;

import android.view.View;

class ManageClickListener implements View.OnClickListener {

	final CommentFragment listener;
	
	
	ManageClickListener(CommentFragment commentListener) {
		
		this.listener = commentListener;
	}
	
	@Override
	public void onClick(View v) {
		
		listener.showMemberActions();
	}

}
