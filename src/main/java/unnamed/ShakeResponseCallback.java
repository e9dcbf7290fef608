/*
 * Completion handler for the shake request. It shares vals with ShakeEndCallback. A transport
 * error ends the shake with the session error dialog. A result that arrives after the animation
 * ended is handed straight to ResponseDialogs with the fragment as callback. One that arrives
 * earlier is parked in vals[1] for ShakeEndCallback. Results arriving after the fragment was
 * detached are dropped.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class ShakeResponseCallback implements FutureCallback<Response> {

  final ShakeFragment fragment;
  final Object[] vals;

  ShakeResponseCallback(ShakeFragment fragment, Object[] vals) {
    this.fragment = fragment;
    this.vals = vals;
  }

  @Override
  public void onCompleted(Exception ex, Response result) {

    if (!fragment.isAdded()) {
      return;
    }

    try {
      if (fragment.getActivity() == null) {
        return;
      }

      if (ex != null) {
        fragment.dismissLoading();
        fragment.shaking = false;
        ResponseDialogs.showSessionErrorDialog((Context) fragment.getActivity());
      } else {
        // vals[0] true means ShakeEndCallback already ran and showed the loading state, so that
        // state is dismissed here before handling.
        if ((Boolean) vals[0]) {
          fragment.dismissLoading();
          fragment.shaking = false;
          ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), result, null, false,
              false, fragment);
        } else {
          // ShakeEndCallback picks this up and calls handleShakeResponse when the animation ends.
          vals[1] = result;
        }
      }
    } catch (Exception e) {
      ResponseDialogs.showAlert(fragment.getActivity());
    }
  }
}
