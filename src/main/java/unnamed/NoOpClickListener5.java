/*
 * Click listener with an empty handler, so a view using it does nothing when clicked.
 */
package unnamed;

import android.view.View;

class NoOpClickListener5 implements View.OnClickListener {

	final CommentFragment listener;
	
	
	NoOpClickListener5(CommentFragment commentListener) {
		
		this.listener = commentListener;
	}
	
	@Override
	public void onClick(View v) {
		
		//do nothing
	}

}
