/*
 * When its dialog button is pressed, it forwards the stored place to the activity's
 * sendApplication; the same place is sent on every click.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.EventApplicationActivity;

public class PlaceActionListener implements DialogInterface.OnClickListener {

	final EventApplicationActivity prec;
	final String place;

	public PlaceActionListener(EventApplicationActivity eventApplicationActivity, String place) {
		prec = eventApplicationActivity;
		this.place = place;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		prec.sendApplication(place);
	}

}
