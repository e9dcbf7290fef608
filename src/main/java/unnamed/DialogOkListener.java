/*
 * OK handler for the GPS dialog raised by HomePageChangeListener. It reaches the fragment through
 * that listener and calls LocationUtils.ensureGpsEnabled.
 */
package unnamed;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
  final HomePageChangeListener owner;

  DialogOkListener(HomePageChangeListener owner) {
    this.owner = owner;
  }

  public void onClick(DialogInterface di, int which) {
    LocationUtils.ensureGpsEnabled(owner.owner.getActivity());
  }
}
