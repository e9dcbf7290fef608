/*
 * Back-button handler for the shake screen that finishes the activity hosting the ShakeFragment.
 */
package unnamed;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

  FinishClickListener(ShakeFragment fragment) {
    this.shakeFragment = fragment;
  }

  final ShakeFragment shakeFragment;

  @Override
  public void onClick(View v) {
    shakeFragment.getActivity().finish();
  }

}
