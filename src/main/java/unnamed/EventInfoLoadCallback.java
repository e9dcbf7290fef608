/*
 * Callback for EventInfoFragment's event-info request. It hides the loading indicator first. It
 * shows a session-error dialog if the request threw. Otherwise it passes the reply to
 * showResponseDialogWithCallback with the fragment as the callback and stops the swipe-refresh
 * spinner.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

 class EventInfoLoadCallback implements FutureCallback<Response> {
     final EventInfoFragment fragment;

     EventInfoLoadCallback(EventInfoFragment frag) {
         fragment = frag;
     }

     @Override
     public void onCompleted(Exception e, Response result) {
         handleResult(e, result);
     }

     public void handleResult(Exception e, Response result) {
         fragment.dismissLoading();
         try
         {
                  // Once the fragment is detached and getActivity returns null, nothing is shown.
                  if (fragment.getActivity() != null)
                  {
                      if (e != null)
                      {
                          ResponseDialogs.showSessionErrorDialog((Context)fragment.getActivity());
                          return;
                      } else
                      {
                          ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), result, null, true, false, fragment);
                          fragment.refreshLayout.setRefreshing(false);
                          return;
                      }
                  }
         }catch (Exception ex)
         {
            ResponseDialogs.showAlert(fragment.getActivity());
         }
     }
 }
