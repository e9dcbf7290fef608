/*
 * Retry handler that reruns the recommend request through the owning fragment.
 */
package unnamed;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {
  final HomeFragment owner;

  RetryLoadClickListener(HomeFragment owner) {
    this.owner = owner;
  }
  @Override
  public void onClick(View v) {
    owner.startRecommendApplication();
  }
}
