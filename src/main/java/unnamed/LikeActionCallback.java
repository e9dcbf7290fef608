/*
 * Applies the result of a like or unlike request sent by MomentListFragment.likeMoment. Action 1
 * means like and 0 means unlike, matching the fragment's likeAction and unlikeAction. On success
 * it updates the fragment's liked-id set and sendMessageOnLike flag. It then writes or deletes a
 * local MemberCache row for the moment and adjusts the like count, icon and icon tag on the row's
 * view holder.
 */
package unnamed;

import com.quavario.hongniang.model.MemberCache;
import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

class LikeActionCallback implements FutureCallback<Response> {
	
	private final MomentListFragment fragment;
	private final int action;
	private final Moment moment;
	private final MomentViewHolder holder;
	
	LikeActionCallback(MomentListFragment fragment,int action,final Moment moment, 	final MomentViewHolder holder){
		this.fragment = fragment;
		this.action = action;
		this.moment = moment;
		this.holder = holder;
	}

	@Override
	public void onCompleted(Exception e, Response result) {
		fragment.dismissLoading();
		try {
			if(fragment.getActivity() ==null){
				return ;
			}
			
			// Stops if the activity is finishing, so no dialog or view change is attempted on a
			// closing screen.
			if ((fragment.getActivity() != null)) {
				if (fragment.getActivity().isFinishing()) {
					return;
				}
			}
			
			if (e != null) {

				ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
			} else {
				if (1 != action && action != 0) {
					fragment.dismissLoading();
				}
				if ( result == null || result.errorCode != 0) {
					ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(),
							result, null, false,
							false, null);
				}
				if (result != null && result.errorCode == 0) {
					// A moment already in the liked set turns messaging off for the next like. An
					// unseen moment turns it on and becomes the only id in a new set.
					if (fragment.likedMomentIds != null
							&& fragment.likedMomentIds.contains(String
									.valueOf(moment.momentInfo.momentId))) {
						fragment.sendMessageOnLike = false;
					} else if (fragment.likedMomentIds == null
							|| !fragment.likedMomentIds.contains(String
									.valueOf(moment.momentInfo.momentId))) {
						fragment.sendMessageOnLike = true;
						fragment.likedMomentIds = new HashSet<String>();
						fragment.likedMomentIds.add(String
								.valueOf(moment.momentInfo.momentId));
					}
				
					/*
					 * 插入数据
					 */
					MemberCache cache = new MemberCache();
					Date date = new Date();
					SimpleDateFormat f = new SimpleDateFormat(
							"yyyy-MM-dd'T'HH:mm:ss");
					// The current time is formatted without milliseconds and handed to
					// DateUtils2.parseIsoTimestamp to set the cache row's create time.
					String time = f.format(date);
					try {
						cache.setCreate_time(DateUtils2.parseIsoTimestamp(time));
						cache.setAttach_id(moment.momentInfo.momentId);
						// With no logged-in member the whole method returns here, so neither the
						// cache nor the like count changes.
						if (UserSession.getMember() == null) {
							return;
						}
						cache.setMember_id(UserSession.getMember().memberId);
						cache.setType(6);// 动态类型
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					if (action == 1) {
						MemberCacheDao2.getInstance(fragment.getActivity())
								.saveCache(cache);
						moment.momentInfo.likeCount++;
						fragment.updateLikeView(holder.likeCountView,
								holder.likeIcon, moment.momentInfo.likeCount, 1);
						holder.likeIcon.setTag(true);

					} else if (action == 0) {
						MemberCacheDao2.getInstance(fragment.getActivity())
								.deleteCache(cache);
						// The count stops at zero: unliking at 0 leaves it 0.
						if (moment.momentInfo.likeCount >= 1)
							moment.momentInfo.likeCount--;
						holder.likeIcon.setTag(false);
						fragment.updateLikeView(holder.likeCountView,
								holder.likeIcon, moment.momentInfo.likeCount, 0);
					}
					// Every successful result resets the fragment to the first page.
					fragment.pageNum = 0;
					if (1 != action && action != 0) {
						fragment.loadMoments(false, true);
					}
				}
			}
		} catch (Exception e1) {
			ResponseDialogs.showAlert(fragment.getActivity());

		}

	}

}
