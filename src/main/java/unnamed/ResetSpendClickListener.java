package unnamed;

import android.view.View;

/**
 * Resets the fragment's genderType to 0 on click and changes nothing else.
 */
class ResetSpendClickListener implements View.OnClickListener {
  final DatingCreateFragment fragment;

  ResetSpendClickListener(DatingCreateFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View arg0) {
    fragment.genderType = 0;
  }
}
