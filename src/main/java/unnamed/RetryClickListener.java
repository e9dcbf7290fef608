/*
 * Click handler that asks the owning HomeFragment to show its error dialog.
 */
package unnamed;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
  final HomeFragment owner;

  RetryClickListener(HomeFragment owner) {
    this.owner = owner;
  }
  @Override
  public void onClick(View v) {
    owner.showErrorDialog();
  }
}
