/*
 * Dialog button handler with an empty onClick, so the button runs no code here. The activity
 * passed in is only stored.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.EventApplicationActivity;

public class EmptyClickListener implements DialogInterface.OnClickListener {

	final EventApplicationActivity prec;

	public EmptyClickListener(EventApplicationActivity eventApplicationActivity) {
		prec = eventApplicationActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
