/*
 * Completion callback for a follow or unfollow request. On success it maps the current tab to a
 * message type, builds an AccountInfo for the member, syncs an ADD or REMOVE action through
 * MemberSyncManager and runs the caller's success Runnable. On failure it shows a session dialog
 * for an exception, or otherwise the server's response dialog. Any exception thrown while handling
 * the result shows a generic alert.
 */
package unnamed;

import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.HomeInfo;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class FollowCallback implements FutureCallback<Response> {
  final HomeFragment owner;
  final int                 index;
  final int                 follow;
  final HomeInfo.Member      member;
  final int                 type;
  final Runnable            onSuccess;
  final HomeFragment sourceOwner;

  FollowCallback(HomeFragment owner, int index, int follow, HomeInfo.Member member, int type, Runnable onSuccess,
      HomeFragment followAction) {
    this.owner = owner;
    this.index = index;
    this.follow = follow;
    this.member = member;
    this.type = type;
    this.onSuccess = onSuccess;
    this.sourceOwner = followAction;
  }

  @Override
  public void onCompleted(Exception e, Response resp) {
    handleResult(e, resp);
  }

  public void handleResult(Exception error, Response resp) {
    // Called first, before the detach check, so loading is dismissed on every outcome.
    owner.dismissLoading();
    try {
      // A null activity means the fragment is detached, so the result is dropped without dialogs
      // or sync.
      if (owner.getActivity() == null) {
        return;
      }

      if (error == null && resp != null && resp.errorCode == 0) {

        int msgType = owner.mapTabToType(index);
        // A result of -1 means the tab has no message type. Then nothing is synced and onSuccess
        // does not run, so the row stays unchanged.
        if (msgType != -1) {

          AccountInfo user = new MessageAccountStore(owner.getActivity()).buildAccountInfo(msgType, follow,
                  member, type, owner.getActivity());
          String action;

          // Only 1 counts as ADD; every other value is sent as REMOVE.
          if (follow == 1) {
            action = "ADD";
          } else {
            action = "REMOVE";
          }

          MemberSyncManager.syncMemberAction(msgType, type, resp, owner.getActivity(), member.gotyeAccount, action, user);
          onSuccess.run();
        }
      } else {
        if (error != null) {
          ResponseDialogs.showSessionErrorDialog(owner.getActivity());
        } else {
          ResponseDialogs.showResponseDialogWithCallback(sourceOwner.getActivity(), resp, null, false, false, null);
        }
      }
    } catch (Exception e) {
      ResponseDialogs.showAlert(owner.getActivity());
    }
  }
}
