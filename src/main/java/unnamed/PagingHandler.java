/*
 * Runs delayed tip messages. A what of 0 shows the first-time moment tip, 1 shows the recommend
 * tip, and others are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class PagingHandler extends Handler {
  final HomeFragment owner;

  PagingHandler(HomeFragment owner) {
    this.owner = owner;
  }
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        owner.showFirstTimeMomentTip();
        break;
      case 1:
        owner.showRecommendTip();
        break;
    }
  }
}
