/*
 * Click handler for the empty view that restarts the recommend request through the owning
 * fragment.
 */
package unnamed;

import android.view.View;

class EmptyViewClickListener implements View.OnClickListener {
  final HomeFragment owner;

  EmptyViewClickListener(HomeFragment owner) {
    this.owner = owner;
  }
  @Override
  public void onClick(View v) {
    owner.startRecommendApplication();
  }
}
