/*
 * Handles one member-list page response for HomeFragment. On success it parses memberList into
 * MemberSummary objects, clears the old list on a refresh and appends the page. It then shows or
 * hides the loading footer according to hasMore.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quavario.hongniang.R;

import android.view.View;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

import java.util.List;

class MemberListCallback implements FutureCallback<Response> {
  final HomeFragment owner;
  final boolean        refresh;

  MemberListCallback(HomeFragment owner, boolean refresh) {
    this.owner = owner;
    this.refresh = refresh;
  }

  @Override
  public void onCompleted(Exception e, Response resp) {
    handleResult(e, resp);
  }

  public void handleResult(Exception error, Response resp) {
    owner.dismissLoading();
    try {
      if (resp != null && resp.errorCode == 0) {
        JsonElement dto = resp.payload.getAsJsonObject().get("memberList");
        boolean hasMore = resp.payload.getAsJsonObject().get("hasMore").getAsBoolean();
        // The TypeToken subclass carries the generic List<MemberSummary> type that Gson needs.
        List members = (List) new Gson().fromJson(dto.toString(), new MemberListTypeToken(this).getType());

        if (refresh) {
          if (owner.memberList != null)
            owner.memberList.clear();
        }

        owner.appendMembers(members);
        owner.footerText.setText(owner.getText(R.string.loading));
        if (hasMore) {
          owner.footerView.setVisibility(View.VISIBLE);
        } else {
          // pageNum -1 marks that there is no further page; an error response sets it as well.
          owner.pageNum = -1;
          owner.footerView.setVisibility(View.GONE);
        }
      } else {
        ResponseDialogs.showResponseDialogWithCallback(owner.getActivity(), resp, null, false, false, null);
        owner.pageNum = -1;
      }
      // Reached after both success and error responses, but skipped when parsing throws.
      owner.momentRefreshLayout.setRefreshing(false);
    } catch (Exception e) {
      ResponseDialogs.showAlert(owner.getActivity());
    }
  }
}
