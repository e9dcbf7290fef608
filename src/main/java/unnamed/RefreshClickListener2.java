/*
 * Click handler that runs the owning HomeFragment's onRefresh.
 */
package unnamed;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
  final HomeFragment owner;

  RefreshClickListener2(HomeFragment owner) {
    this.owner = owner;
  }
  @Override
  public void onClick(View v) {
    owner.onRefresh();
  }
}
