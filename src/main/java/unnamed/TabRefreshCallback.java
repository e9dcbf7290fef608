/*
 * Double-tap callback that refreshes the moment list. It acts only when the home pager shows page
 * 1 and the moment helper exists.
 */
package unnamed;

class TabRefreshCallback implements DoubleTapCallback {

  final HomeFragment owner;

  TabRefreshCallback(HomeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onDoubleTap() {
    if (owner.viewPager.getCurrentItem() == 1 && owner.momentHelper != null) {
      owner.momentHelper.refresh();
    }
  }
}
