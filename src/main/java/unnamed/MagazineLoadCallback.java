/*
 * Completion handler for the magazine list fragment's Ion request. A transport error shows the
 * session error dialog. Otherwise the Response goes to ResponseDialogs with the fragment as
 * callback, and the fragment's loading flag is cleared. An exception thrown on either path falls
 * back to a generic alert.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.MagazineListActivity.MagazineListFragment;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class MagazineLoadCallback implements FutureCallback<Response> {

  final MagazineListFragment fragment;

  public MagazineLoadCallback(MagazineListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCompleted(Exception ex, Response result) {

    // A result that arrives after the fragment was detached is dropped, because every branch below
    // needs the fragment's activity.
    if (!fragment.isAdded())
      return;
    try {
      if (fragment.getActivity() == null) {
        return;
      }

      if (ex != null) {
        ResponseDialogs.showSessionErrorDialog((Context) fragment.getActivity());
      } else {
        ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), result, null, false, true,
            fragment);
        MagazineListFragment.setLoading(fragment, false);
      }
    } catch (Exception e) {
      ResponseDialogs.showAlert(fragment.getActivity());
    }
  }

}
