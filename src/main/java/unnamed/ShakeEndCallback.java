/*
 * Runs when the shake animation ends and settles a race with ShakeResponseCallback through the
 * shared vals array. If a response is already parked in vals[1], it is handled now. Otherwise
 * vals[0] is set and a loading state is shown while the request is still pending.
 */
package unnamed;

import com.quavario.hongniang.model.Response;

class ShakeEndCallback implements AnimationEndListener {

  ShakeEndCallback(ShakeFragment fragment, Object[] vals) {
    this.fragment = fragment;
    this.vals = vals;
  }

  final ShakeFragment fragment;
  final Object[] vals;

  @Override
  public void onAnimationEnd() {
    if (fragment.isAdded()) {
      if (vals[1] == null) {
        if (!fragment.shaking) {
          return; // the request already failed and ShakeResponseCallback reported it
        }
        vals[0] = true;
        fragment.showLoading();
      } else {
        fragment.handleShakeResponse((Response) vals[1]);
      }
    }
  }

}
