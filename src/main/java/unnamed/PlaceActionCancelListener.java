/*
 * Dialog button handler that submits the application with the place given at construction, calling
 * sendApplication on the activity whichever button fired.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.EventApplicationActivity;

public class PlaceActionCancelListener implements DialogInterface.OnClickListener {

	final EventApplicationActivity prec;
	final String place;

	public PlaceActionCancelListener(EventApplicationActivity eventApplicationActivity, String place) {
		prec = eventApplicationActivity;
		this.place = place;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		prec.sendApplication(place);
	}

}
