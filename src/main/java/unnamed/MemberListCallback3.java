/*
 * Finishes the member-list request for the sortable member screen. It first dismisses the progress
 * dialog. On an error it shows a session error dialog. On errorCode 0 it turns each memberList
 * entry into a ListItem (nickname as title, gender, id, avatar thumbnail, and gotyeAccount as
 * tag), appends it to activity.members, and refreshes the list once at the end.
 */
package unnamed;

import com.google.gson.JsonElement;
import android.content.Context;

import com.quavario.hongniang.SortableMemberListActivity;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

import java.util.Iterator;

public class MemberListCallback3 implements FutureCallback<Response> {
	final SortableMemberListActivity activity;

	public MemberListCallback3(SortableMemberListActivity a) {
		activity = a;
	}

	@Override
	public void onCompleted(Exception e, Response r) {
		handleResult(e, r);

	}

	public void handleResult(Exception e, Response r) {
		activity.dismissProgressDialog();
		try {
			if (activity == null) {
				return;
			}
			// A null response or a non-zero errorCode falls through with no message and no
			// refresh.
			if (e != null) {

				ResponseDialogs.showSessionErrorDialog((Context) activity);
			} else if (r != null && r.errorCode == 0) {

				// A missing payload or memberList, or a value that is not an array, throws inside
				// the try and ends in the generic alert; items already appended stay in members.
				JsonElement memberListElement = r.payload.getAsJsonObject()
						.get("memberList");
				Iterator<JsonElement> itr = memberListElement
						.getAsJsonArray().iterator();
				while (itr.hasNext()) {
					JsonElement element = itr.next();
					MemberSummary bm = Constants.jsonConverter
							.fromJson(element, MemberSummary.class);
					ListItem li = new ListItem();
					li.setTitle(bm.nickName);
					li.setGender(bm.gender);
					li.setId(bm.memberId);
					li.setImageUrl(bm.avatarThumbnailLink);
					li.setTag(bm.gotyeAccount);
					// Items are appended, not replaced, so handling a second response adds its
					// members on top of the current ones.
					SortableMemberListActivity.prepareItem(activity, li);
					activity.members.add(li);
				}
				SortableMemberListActivity.refreshList(activity);
			}
		} catch (Exception e1) {
			ResponseDialogs.showAlert(activity);
		}

	}

}
