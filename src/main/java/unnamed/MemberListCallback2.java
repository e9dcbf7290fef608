/*
 * Handles the reply that lists the members attached to a moment in MomentDetailFragment. On
 * success it parses memberList into the fragment's memberSummaries and hides the avatar area when
 * the list is empty. Otherwise it wires click handlers according to whether the current user owns
 * the moment or has official-moment rights for its city. It then fills in the like count and like
 * icon and inflates as many avatar items into footerContainer as fit in the computed width. Any
 * exception during handling shows a generic alert.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.quavario.hongniang.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

import java.util.ArrayList;
import java.util.List;

class MemberListCallback2 implements FutureCallback<Response> {
	final MomentDetailFragment fragment;

	MemberListCallback2(MomentDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMemberListResult(Exception exception,
			Response response) {
		fragment.dismissLoading();
		try {
			// Replies that arrive after the activity is gone or finishing are dropped.
			if (((fragment.getActivity() != null) && (!fragment
					.getActivity().isFinishing()))) {
				if (exception != null) {
					ResponseDialogs
							.showSessionErrorDialog((Context) fragment
									.getActivity());
				} else {
					// A failed reply leaves the header unchanged and shows no dialog.
					if ((response == null)
							|| (response.errorCode != 0)) {
						return;
					}
					fragment.memberSummaries = new ArrayList<MemberSummary>();
					JsonArray memberListElement = response.payload
							.getAsJsonObject().getAsJsonArray("memberList");
					List<MemberSummary> memberList = (List<MemberSummary>) new Gson()
							.fromJson(
									memberListElement,
									new MemberSummaryListType(this)
											.getType());
					fragment.memberSummaries = memberList;
					// Both click listeners below share this one array, built from the parsed list.
					final MemberSummary[] summaries = fragment.memberSummaries
							.toArray(new MemberSummary[fragment.memberSummaries
									.size()]);
					// An empty list hides the avatar area and stops here.
					if (((fragment.memberSummaries == null) || (fragment.memberSummaries
							.size() <= 0))
							&& ((fragment.memberSummaries == null) || (fragment.memberSummaries
									.size() == 0))) {
						fragment.headerView.findViewById(R.id.moment_avatar)
								.setVisibility(View.GONE);
						return;
					}

					// Without a signed-in member nothing more is drawn, not even the like count.
					if (UserSession.getMember() == null) {
						return;
					}

					// The owner of the moment, or a user with official-moment rights for the city
					// of a system moment, gets an avatar area that opens the member list.
					if (UserSession.getMember().memberId == fragment.moment.memberInfo.memberId
							|| fragment.isSystemMoment && MemberPermissions
									.hasOfficialMomentRights(fragment.moment.momentInfo.cityId)) {
						fragment.headerView.findViewById(R.id.moment_avatar)
								.setVisibility(View.VISIBLE);
						fragment.headerView.findViewById(R.id.moment_avatar)
								.setOnClickListener(
										new MemberAvatarClickListener(this,
												summaries));
						// A view keeps only its last click listener, so CommentPanelHideListener
						// is set on moment_members only in the other case below.
						fragment.headerView.findViewById(R.id.moment_members)
								.setOnClickListener(
										new MemberPanelClickListener(this,
												summaries));
					} else {
						((HorizontalScrollView) fragment.headerView
								.findViewById(R.id.moment_members))
								.setOnClickListener(new CommentPanelHideListener(
										this));
					}
					((TextView) fragment.headerContainer
							.findViewById(R.id.liked_member_count))
							.setText(fragment.moment.momentInfo.likeCount
									+ "");
					// like - unlike button
					((ImageView) fragment.headerContainer
							.findViewById(R.id.moment_like_button))
							.setImageDrawable(fragment.liked ? fragment
									.getResources().getDrawable(
											R.drawable.ic_like) : fragment
									.getResources().getDrawable(
											R.drawable.ic_unlike));

					// lastPage is how many 50dp avatars fit in four fifths of the screen width
					// minus 30dp. If dpToPx gives 90 and 150 on a 1080px screen, this is (1080 -
					// 90) / 5 * 4 / 150 = 792 / 150 = 5 with integer division.
					fragment.lastPage = (ScreenUtils
							.getScreenWidth(fragment.getActivity()) - ScreenUtils
							.dpToPx(fragment.getActivity(), 30.0F))
							/ 5
							* 4
							/ ScreenUtils.dpToPx(fragment.getActivity(),
									50.0F);
					int i = 0;
					for (MemberSummary summary : fragment.memberSummaries) {
						// Stops after lastPage avatars, so any further members appear only through
						// the member list.
						if (i == fragment.lastPage) {
							return;
						}
						ViewGroup memberView = (ViewGroup) fragment
								.getActivity().getLayoutInflater()
								.inflate(R.layout.item_listview_memberlist,
										null);
						// The nickname is set on each freshly inflated item but then hidden, so
						// only the avatar shows.
						ImageLoader.squareLoader.loadUrl(
								summary.avatarThumbnailLink,
								(ImageView) ViewFinder.findCachedView(
										memberView, R.id.iconItemImage),
								summary.gender, R.dimen.avatar_size,
								fragment.getActivity());
						((TextView) ViewFinder.findCachedView(memberView,
								R.id.item_listview_memberlist_text))
								.setText(summary.nickName);
						((TextView) ViewFinder.findCachedView(memberView,
								R.id.item_listview_memberlist_text))
								.setVisibility(View.GONE);
						fragment.footerContainer.addView(memberView);
						i++;
					}
					return;
				}
			}
		} catch (Exception e) {
			ResponseDialogs.showAlert(fragment.getActivity());
			return;
		}
	}

	@Override
	public void onCompleted(Exception exception, Response response) {
		handleMemberListResult(exception, response);
	}

}
