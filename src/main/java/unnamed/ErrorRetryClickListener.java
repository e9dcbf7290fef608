/*
 * Retry click handler that asks the owning HomeFragment to load the next page again.
 */
package unnamed;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {
  final HomeFragment owner;

  ErrorRetryClickListener(HomeFragment owner) {
    this.owner = owner;
  }
  @Override
  public void onClick(View v) {
    owner.loadNextPage();
  }
}
