/*
 * Does nothing on click, so a dialog button that uses it just closes the dialog through the
 * platform's default button handling.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.BookmarkActivity;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final BookmarkActivity activity;
	
	public EmptyDialogClickListener(BookmarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
