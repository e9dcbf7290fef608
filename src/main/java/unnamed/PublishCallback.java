package unnamed;

import android.content.Intent;

import com.quavario.hongniang.CreatingNewDatingSuccessActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

/**
 * Handles the server's answer to the publish request sent by PublishConfirmListener, reaching the
 * fragment through the listener chain. It first hides the loading indicator shown before the
 * request, then acts only if the fragment still has an activity.
 */
class PublishCallback implements FutureCallback {
  final PublishConfirmListener listener;

  PublishCallback(PublishConfirmListener listener) {
    this.listener = listener;
  }

  public void handleResponse(Exception arg0, Response arg1) {
    try {
      listener.listener.fragment.dismissLoading();
      if (listener.listener.fragment.getActivity() != null)
        if (arg0 != null) {
          ResponseDialogs.showSessionErrorDialog(listener.listener.fragment
              .getActivity());
          return;
        } else if ((arg1 != null) && (arg1.errorCode == 0)) {
          // On errorCode 0 the payload must carry an integer datingId. If it does not, the
          // exception lands in the catch and the generic alert is shown.
          int datingId = arg1.payload.getAsJsonObject().get("datingId").getAsInt();

          Intent intent = new Intent(
              listener.listener.fragment.getActivity(),
              CreatingNewDatingSuccessActivity.class);
          // DatingSuccessFragment reads extras under these same two keys.
          intent.putExtra("datingId", datingId);
          intent.putExtra("spendUnit", listener.listener.fragment.spendUnit);
          listener.listener.fragment.startActivity(intent);
          listener.listener.fragment.getActivity().finish();
        } else {
          ResponseDialogs.showResponseDialogWithCallback(
              listener.listener.fragment.getActivity(), arg1, null, false, false, null);
        }
    } catch (Exception e) {
      ResponseDialogs.showAlert(listener.listener.fragment.getActivity());
    }
  }

  @Override
  public void onCompleted(Exception arg0, Object arg1) {
    // The callback is raw-typed, so the result is cast to Response here.
    handleResponse(arg0, (Response) arg1);
  }
}
