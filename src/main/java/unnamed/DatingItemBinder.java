/*
 * Fills one row of a dating list from a Dating item, choosing between two forms by the owning
 * fragment's listType. Types below 3 get the open-dating row: rank, role badge, charge kind,
 * avatar, gender and age, invitation wording, time, description and counters, with
 * DatingResultClickListener on the row and MemberInfoClickListener on the avatar. Type 3 and above
 * get the history row, where nicknames are masked unless the list belongs to the signed-in user
 * and the partner's evaluation is shown or replaced by a not-evaluated panel. Label and status
 * strings come from helper methods on DatingListFragment.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Dating;

/**
 * Holds the fragment so every bind can read its listType, memberId and listener and call its
 * string and label helpers.
 */
class DatingItemBinder implements ItemBinder<Dating> {
	final DatingListFragment	owner;

	DatingItemBinder(DatingListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void bind(View rootView, final Dating item, int position) {
		// list types below 3 show open datings, the history list shows finished ones
		if (owner.listType < 3) {
			// The listener is replaced on every bind, so a recycled row never keeps the previous
			// item's click target.
			rootView.setOnClickListener(new DatingResultClickListener(this, item));

			// listener is only set through setListener and may be null; each bound row dismisses
			// the activity's progress dialog and the fragment's loading dialog, so the first row
			// to appear closes them.
			if (owner.listener != null) {
				owner.listener.dismissProgressDialog();
			}
			// After the loading dialog closes, the rank is written as position + 1 + "", where the
			// ints are added before the string is joined, so position 0 shows "1".
			owner.dismissLoadingDialog();
			((TextView) rootView.findViewById(R.id.number)).setText(position + 1 + "");
			((TextView) rootView.findViewById(R.id.price)).setText(item.datingInfo.spendUnit + "");

			// here bind roles--
			if (MemberPermissions.mapAccRoleToFlag(item.memberInfo.accRole) == 1) {
				// The three badges are exclusive and checked in order: administrator flag 1 wins,
				// then a positive magazineId gives the merchant badge, then idVerifyStatus 3 the
				// identity badge; below 3 all are hidden.
				rootView.findViewById(R.id.role_administrator).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.role_certified_merchant).setVisibility(View.GONE);
				rootView.findViewById(R.id.role_identity_verified).setVisibility(View.GONE);
			} else {
				if (item.memberInfo.magazineId > 0) {
					rootView.findViewById(R.id.role_certified_merchant).setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.role_identity_verified).setVisibility(View.GONE);
					rootView.findViewById(R.id.role_administrator).setVisibility(View.GONE);
				} else {
					if (item.memberInfo.idVerifyStatus == 3) {
						rootView.findViewById(R.id.role_identity_verified).setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.role_certified_merchant).setVisibility(View.GONE);
						rootView.findViewById(R.id.role_administrator).setVisibility(View.GONE);
					} else if (item.memberInfo.idVerifyStatus < 3) {
						rootView.findViewById(R.id.role_identity_verified).setVisibility(View.GONE);
						rootView.findViewById(R.id.role_certified_merchant).setVisibility(View.GONE);
						rootView.findViewById(R.id.role_administrator).setVisibility(View.GONE);
					}
				}
			}

			// Charge types 1 to 3 differ only in the income_kind label; all three show the price
			// prefix followed by maxExpense, and other values leave both views as they were.
			TextView tvSpendUnit = (TextView) rootView.findViewById(R.id.expense);
			if (item.datingInfo.chargeType == 1) {
				((TextView) rootView.findViewById(R.id.income_kind)).setText("AA");
				tvSpendUnit.setText(owner.getString(R.string.price) + item.datingInfo.maxExpense);
				tvSpendUnit.setVisibility(View.VISIBLE);
			} else if (item.datingInfo.chargeType == 2) {
				((TextView) rootView.findViewById(R.id.income_kind)).setText(owner.getString(R.string.he_pay));
				tvSpendUnit.setText(owner.getString(R.string.price) + item.datingInfo.maxExpense);
				tvSpendUnit.setVisibility(View.VISIBLE);
			} else if (item.datingInfo.chargeType == 3) {
				((TextView) rootView.findViewById(R.id.income_kind)).setText(owner.getString(R.string.i_pay));
				tvSpendUnit.setText(owner.getString(R.string.price) + item.datingInfo.maxExpense);
				tvSpendUnit.setVisibility(View.VISIBLE);
			}

			// The location marker appears only for a positive branchId.
			if (item.datingInfo.branchId > 0) {
				rootView.findViewById(R.id.location).setVisibility(View.VISIBLE);
			} else {
				rootView.findViewById(R.id.location).setVisibility(View.GONE);
			}

			ImageLoader.squareLoader.loadUrl(item.memberInfo.avatarThumbnailLink, (ImageView) rootView.findViewById(R.id.akasha_avatar),
					item.memberInfo.gender, R.dimen.avatar_size_medium, owner.getActivity());
			// Tapping the avatar is handled apart from the row's own listener, with this item
			// passed along.
			rootView.findViewById(R.id.akasha_avatar).setOnClickListener(new MemberInfoClickListener(this, item));

			((TextView) rootView.findViewById(R.id.branch_mall_item_title)).setText(item.memberInfo.nickName);
			// age is built as gender symbol plus age, finished at the append further down: a
			// female member aged 25 shows the female symbol then 25, and a gender other than F or
			// M gets no symbol and keeps the previous background.
			String age = "";
			if ("F".equals(item.memberInfo.gender)) {
				age = owner.getString(R.string.female_symbol);
				((TextView) rootView.findViewById(R.id.gender_age)).setBackgroundResource(R.drawable.gender_background_female);
			} else if ("M".equals(item.memberInfo.gender)) {
				age = owner.getString(R.string.male_symbol);
				((TextView) rootView.findViewById(R.id.gender_age)).setBackgroundResource(R.drawable.gender_background_male);
			}

			// genderType picks the invitation wording. For 0 with takeFriend the companion named
			// is opposite to the poster: "M" gets girlfriend, any other gender boyfriend; type 1
			// pairs need with girlfriend and type 2 ask_for with boyfriend, and other values leave
			// condition untouched.
			if (item.datingInfo.genderType == 0) {
				if (item.datingInfo.takeFriend) {
					if ("M".equals(item.memberInfo.gender)) {
						((TextView) rootView.findViewById(R.id.condition)).setText(owner.getString(R.string.invite) + owner.getString(R.string.girlfriend));
					} else {
						((TextView) rootView.findViewById(R.id.condition)).setText(owner.getString(R.string.invite) + owner.getString(R.string.boyfriend));
					}
				} else {
					((TextView) rootView.findViewById(R.id.condition)).setText(owner.getString(R.string.invite));
				}
			} else if (item.datingInfo.genderType == 1) {
				if (item.datingInfo.takeFriend) {
					((TextView) rootView.findViewById(R.id.condition)).setText(owner.getString(R.string.need) + owner.getString(R.string.girlfriend));
				} else {
					((TextView) rootView.findViewById(R.id.condition)).setText(owner.getString(R.string.need));
				}

			} else if (item.datingInfo.genderType == 2) {
				if (item.datingInfo.takeFriend) {
					((TextView) rootView.findViewById(R.id.condition)).setText(owner.getString(R.string.ask_for) + owner.getString(R.string.boyfriend));
				} else {
					((TextView) rootView.findViewById(R.id.condition)).setText(owner.getString(R.string.ask_for));
				}

			}
			// The int age is joined by string concatenation, so with no gender symbol only the
			// number is shown.
			age += item.memberInfo.age;
			((TextView) rootView.findViewById(R.id.gender_age)).setText(age);

			((TextView) rootView.findViewById(R.id.dating_location)).setText(item.datingInfo.datingLocation);
			// The server time is reparsed into a shorter form with a space instead of the T and no
			// seconds; if parsing fails the raw string is shown and the exception is ignored.
			String datetime = item.datingInfo.datingTime;
			try {
				datetime = DateUtils2.formatDate(DateUtils2.parseDate(datetime, "yyyy-MM-dd'T'HH:mm:ss"), "yyyy-MM'-'dd' 'HH':'mm");
			} catch (Exception e) {
			}
			((TextView) rootView.findViewById(R.id.date_time)).setText(datetime);
			((TextView) rootView.findViewById(R.id.describe)).setText("说明：" + item.datingInfo.datingComment);
			// The status badge is drawn by the fragment, which handles activityType 1 to 8.
			owner.bindStatusView(rootView, item.datingInfo.activityType);

			((TextView) rootView.findViewById(R.id.up_number)).setVisibility(View.GONE);
			// Likes and circle are hidden for every open-dating row; only apply, comment and read
			// counts are filled.
			rootView.findViewById(R.id.likes).setVisibility(View.GONE);
			rootView.findViewById(R.id.circle).setVisibility(View.GONE);
			((TextView) rootView.findViewById(R.id.peas_and_pods_number)).setText("" + item.datingInfo.applyCount);
			((TextView) rootView.findViewById(R.id.comment_number)).setText("" + item.datingInfo.commentCount);
			((TextView) rootView.findViewById(R.id.browse_number)).setText("" + item.datingInfo.readCount);

		} else {

			// History branch: the row holds both the creator's and the participant's nicknames.
			TextView memberNick = (TextView) rootView.findViewById(R.id.member_nick);
			TextView participateMemberNick = (TextView) rootView.findViewById(R.id.member_participator_nick);
			// Only the signed-in user's own list opens the detail screen on tap; on other members'
			// lists no listener is set here.
			if (owner.memberId == UserSession.getUser().memberId) {
				rootView.setOnClickListener(new DatingDetailClickListener(this, item));
			}
			// other members' names are masked unless the list belongs to the current user
			if (UserSession.getUser().memberId == owner.memberId) {
				memberNick.setText(item.memberInfo.nickName);
				if (item.participateMemberInfo != null) {
					participateMemberNick.setText(item.participateMemberInfo.nickName);
				}
			} else {
				// On another member's list only that member's own name is shown in full; every
				// other party goes through TextHelper.maskAllButFirst.
				if (item.memberInfo.memberId != owner.memberId) {
					memberNick.setText(TextHelper.maskAllButFirst(item.memberInfo.nickName));
				} else {
					memberNick.setText(item.memberInfo.nickName);
				}

				// participateMemberInfo can be null, in which case the participant view is left
				// unchanged.
				if (item.participateMemberInfo != null) {
					if (item.participateMemberInfo.memberId != owner.memberId) {
						participateMemberNick.setText(TextHelper.maskAllButFirst(item.participateMemberInfo.nickName));
					} else {
						participateMemberNick.setText(item.participateMemberInfo.nickName);
					}
				}

			}

			TextView timeView = (TextView) rootView.findViewById(R.id.pod_timeview);

			// Same reparsing as the open row but with a fully quoted pattern; on failure the stack
			// trace is printed and the raw value is logged and shown.
			String datetime = item.datingInfo.datingTime;
			try {
				datetime = DateUtils2.formatDate(DateUtils2.parseDate(datetime, "yyyy-MM-dd'T'HH:mm:ss"), "yyyy'-'MM'-'dd' 'HH':'mm");
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.debug("TAG", "datingTime:" + datetime);
			timeView.setText(datetime);
			// These stay null unless there is a participant and the list's member is one of the
			// two parties, which leads to the not-evaluated panel below.
			String nickname = null;
			String evalLabel = null;
			String evalText = null;

			// the evaluation shown is the one given by the partner of the list's member
			if (UserSession.getUser().memberId == owner.memberId) {
				if (item.participateMemberInfo != null) {
					// Whether the list's member is creator or participant decides which side's
					// DatingMemberInfo feeds the name, label and text.
					if (owner.memberId == item.memberInfo.memberId) {
						nickname = owner.getNickname(item.participateMemberInfo);
						evalLabel = owner.getEvaluationLabel(item.participateMemberInfo);
						evalText = owner.getEvaluationText(item.participateMemberInfo);
					} else if (owner.memberId == item.participateMemberInfo.memberId) {
						nickname = owner.getNickname(item.memberInfo);
						evalLabel = owner.getEvaluationLabel(item.memberInfo);
						evalText = owner.getEvaluationText(item.memberInfo);
					}

				}
			} else {
				// Same choice for other members' lists, but with the nickname masked.
				if (item.participateMemberInfo != null) {
					if (owner.memberId == item.memberInfo.memberId) {
						nickname = owner.getMaskedNickname(item.participateMemberInfo);
						evalLabel = owner.getEvaluationLabel(item.participateMemberInfo);
						evalText = owner.getEvaluationText(item.participateMemberInfo);
					} else if (owner.memberId == item.participateMemberInfo.memberId) {
						nickname = owner.getMaskedNickname(item.memberInfo);
						evalLabel = owner.getEvaluationLabel(item.memberInfo);
						evalText = owner.getEvaluationText(item.memberInfo);
					}
				}

			}
			// On the history layout the go-evaluate entry is hidden first, then shown only when
			// the signed-in user is the creator or the participant and that side's evaluationScore
			// is still 0.
			if (owner.listType == 3) {
				rootView.findViewById(R.id.dating_list_item_goto_evaluate).setVisibility(View.GONE);
				if (item.memberInfo != null && UserSession.getUser().memberId == item.memberInfo.memberId) {
					if (item.memberInfo.evaluationScore == 0) {
						rootView.findViewById(R.id.dating_list_item_goto_evaluate).setVisibility(View.VISIBLE);
					}

				} else {
					if (item.participateMemberInfo != null && UserSession.getUser().memberId == item.participateMemberInfo.memberId) {
						if (item.participateMemberInfo.evaluationScore == 0) {
							rootView.findViewById(R.id.dating_list_item_goto_evaluate).setVisibility(View.VISIBLE);
						}
					}
				}
			}
			// Both label and text are needed; getEvaluationLabel returns null for scores outside 1
			// to 3, so a score of 0 shows the not-evaluated panel.
			if (evalLabel != null && evalText != null) {
				rootView.findViewById(R.id.evaluated_panel).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.not_evaluated_panel).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.evaluator_nick)).setText(nickname + " 给的评价：");
				((TextView) rootView.findViewById(R.id.evaluator_label)).setText(evalLabel);
				((TextView) rootView.findViewById(R.id.evaluator_text)).setText(evalText);
			} else {
				rootView.findViewById(R.id.evaluated_panel).setVisibility(View.GONE);
				rootView.findViewById(R.id.not_evaluated_panel).setVisibility(View.VISIBLE);
			}

		}

	}

}
