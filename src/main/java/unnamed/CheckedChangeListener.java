package unnamed;

import android.widget.CompoundButton;

/**
 * Mirrors the compound button's checked state into the fragment's takeFriend flag each time it
 * changes.
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final DatingCreateFragment fragment;

  CheckedChangeListener(DatingCreateFragment fragment) {
    this.fragment = fragment;
  }

  public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
    this.fragment.takeFriend = arg1;
  }
}
