/*
 * Returns the picked members to the activity that started this screen. In mode 1 the adapter's
 * checked ids go back as an int array under "member.id". In any other mode the checked tags go
 * back as a String array, and more than one pick shows a one-recipient-only message instead of
 * finishing. A click does nothing while the adapter is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.SortableMemberListActivity;

import java.util.Iterator;
import java.util.Set;

public class MemberSubmitClickListener implements View.OnClickListener {
	final SortableMemberListActivity activity;

	public MemberSubmitClickListener(SortableMemberListActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		try {
			intent = new Intent();
		} catch (Exception e) {

		}
		if (SortableMemberListActivity.getAdapter(activity) != null) {
			if (SortableMemberListActivity.getMode(activity) == 1) {
				if (intent == null)
					return;
				Set<Integer> keys = SortableMemberListActivity.getAdapter(activity).getCheckedIds()
						.keySet();
				Iterator<Integer> itr = keys.iterator();
				// The array is sized from the key set and filled in that set's iteration order.
				int[] memberIds = new int[keys.size()];
				int i = 0;
				while (itr.hasNext()) {
					// Each Integer key is auto-unboxed, so a null key would throw
					// NullPointerException.
					int memberId = itr.next();
					memberIds[i++] = memberId;
				}
				intent.putExtra("member.id", memberIds);
				// RESULT_OK and this intent reach the starting activity's onActivityResult once
				// finish completes.
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			} else {
				if (intent == null)
					return;
				Set<String> keys = SortableMemberListActivity.getAdapter(
						activity).getCheckedTags().keySet();
				Iterator<String> itr = keys.iterator();
				String[] memberIds = new String[keys.size()];
				int i = 0;
				while (itr.hasNext()) {
					String memberId = itr.next();
					memberIds[i++] = memberId;
				}
				// Zero picks pass this check and finish with an empty array. One pick is returned.
				// Two or more show the message and keep the screen open.
				if (memberIds != null && memberIds.length > 1) {
					activity.showMessageDialog(activity.getString(R.string.title_info),
							"每次只能转发给一个会员。");
					return;
				}
				intent.putExtra("member.id", memberIds);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}

		}
	}
}
