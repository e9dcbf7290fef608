/*
 * Refresh button handler that restarts the recommend request through the owning fragment.
 */
package unnamed;

import android.view.View;

class RefreshButtonClickListener implements View.OnClickListener {
  final HomeFragment owner;

  RefreshButtonClickListener(HomeFragment owner) {
    this.owner = owner;
  }
  @Override
  public void onClick(View v) {
    owner.startRecommendApplication();
  }
}
