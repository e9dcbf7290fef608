/*
 * Shows the evaluation page of one dating and lets the signed-in user submit a score and text for
 * it. onActivityCreated posts the datingId taken from the host intent. DatingInfoCallback2 stores
 * both DatingMemberInfo objects and then calls bindEvaluation, which needs both to be set.
 * bindEvaluation shows the other side's profile, any evaluations already made, and the scoring
 * form when the user has not evaluated yet. The score buttons write evaluationScore, and
 * PublishEvaluationClickListener sends it with datingId.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavario.hongniang.model.DatingMemberInfo;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

public class DatingEvaluationFragment extends BaseFragment {

	/**
	 * Set from the reply's datingStatus by DatingInfoCallback2.
	 */
	int datingStatus;
	/**
	 * Taken from the intent, -1 when the extra is absent, and sent on both the load and the
	 * publish request.
	 */
	int datingId;
	/**
	 * Holds the last label produced by getScoreLabel. A score outside 1 to 3 leaves it unchanged,
	 * so that call returns the previous label, or null before any match.
	 */
	private String scoreLabel;

	/**
	 * -1 means the signed-in user matched neither side, and bindEvaluation then shows an error
	 * dialog instead of a profile.
	 */
	int memberRole = -1;

	/**
	 * Score sent on publish; it stays 3 unless a score button is tapped.
	 */
	int evaluationScore = 3;
	String evaluationText;

	RadioButton scoreThreeButton;
	RadioButton scoreTwoButton;
	RadioButton scoreOneButton;

	/**
	 * Both are filled by DatingInfoCallback2 before bindEvaluation runs. Role 0 matches the user
	 * to memberInfo, and role 1 matches the user to participateMemberInfo.
	 */
	DatingMemberInfo memberInfo;
	DatingMemberInfo participateMemberInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.evaluation_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
	}

	private String getScoreLabel(int score) {

		switch (score) {
		case 1:
			scoreLabel = getString(R.string.dating_eval_poor);
			break;
		case 2:
			scoreLabel = getString(R.string.dating_eval_mid);
			break;
		case 3:
			scoreLabel = getString(R.string.dating_eval_excellent);
			break;
		}
		return scoreLabel;
	}

	/**
	 * Profile views are found in this fragment's view, but the evaluation views are found through
	 * the activity, so both sets must be in the host's view hierarchy.
	 */
	final void bindEvaluation() {

		resolveMemberRole();

		View rootView = getView();
		ImageView avatarThumbnail = (ImageView) rootView
				.findViewById(R.id.dating_member_avatar);
		TextView nickName = (TextView) rootView
				.findViewById(R.id.dating_member_nick_name);
		TextView ages = (TextView) rootView.findViewById(R.id.dating_age);
		TextView idVerfiy = (TextView) rootView.findViewById(R.id.id_verify);
		TextView magazineId = (TextView) rootView.findViewById(R.id.magazine_id);

		View datingDetail = rootView.findViewById(R.id.dating_detail);
		datingDetail.setVisibility(View.GONE);

		// Role 0 means the user is on memberInfo's side, so the header shows
		// participateMemberInfo; role 1 is the reverse. Role -1 shows an error dialog and leaves
		// the header unfilled.
		switch (memberRole) {

		case -1:
			showDialog(null, "服务器获取数据错误，请稍候重试！");
			break;
		case 0:

			bindMemberView(participateMemberInfo, avatarThumbnail, nickName,
					ages, idVerfiy, magazineId);
			break;
		case 1:

			bindMemberView(memberInfo, avatarThumbnail, nickName, ages,
					idVerfiy, magazineId);
			break;
		}

		// A score below 1 means that side has not evaluated. If neither side has, a status text
		// replaces both evaluation blocks. Otherwise each block is hidden or filled separately.
		if (participateMemberInfo.evaluationScore < 1
				&& memberInfo.evaluationScore < 1) {

			((TextView) getActivity().findViewById(R.id.evaluation_status))
					.setText("双方暂无评价");
			getActivity().findViewById(R.id.dating_evaluation).setVisibility(
					View.GONE);
			getActivity().findViewById(R.id.dating_participate_evaluation)
					.setVisibility(View.GONE);
			getActivity().findViewById(R.id.first_evaluation).setVisibility(
					View.VISIBLE);
		} else {

			if (memberInfo.evaluationScore < 1) {

				getActivity().findViewById(R.id.dating_evaluation)
						.setVisibility(View.GONE);
			} else {

				ImageLoader.squareLoader.loadUrl(
						memberInfo.avatarThumbnailLink,
						(ImageView) getActivity().findViewById(
								R.id.dating_eval_avatar), memberInfo.gender, R.dimen.avatar_size_medium,
						getActivity());

				((TextView) getActivity().findViewById(R.id.dating_eval_name))
						.setText(memberInfo.nickName);
				((TextView) getActivity().findViewById(
						R.id.dating_eval_rank_name))
						.setText(getString(R.string.already_evaluation_str)
								+ getScoreLabel(memberInfo.evaluationScore));
				((TextView) getActivity()
						.findViewById(R.id.dating_eval_content))
						.setText(memberInfo.evaluationText);

			}

			if (participateMemberInfo.evaluationScore < 1) {

				getActivity().findViewById(R.id.dating_participate_evaluation)
						.setVisibility(View.GONE);
			} else {

				// The participant avatar is cropped round by Picasso and falls back to the bundled
				// user_silence drawable when the link is empty. An OutOfMemoryError is swallowed
				// so the name and text below are still set.
				final CircleTransformation transformation = new CircleTransformation();

				try {

					if (!TextUtils
							.isEmpty(participateMemberInfo.avatarThumbnailLink)) {

						Picasso.with(getActivity())
								.load(participateMemberInfo.avatarThumbnailLink)
								.transform(transformation)
								.resizeDimen(R.dimen.avatar_size_medium, R.dimen.avatar_size_medium)
								.into((ImageView) getActivity().findViewById(
										R.id.dating_participate_eval_avatar));
					} else {

						Picasso.with(getActivity()).load(R.drawable.user_silence)
								.transform(transformation)
								.resizeDimen(R.dimen.avatar_size_medium, R.dimen.avatar_size_medium)
								.into((ImageView) getActivity().findViewById(
										R.id.dating_participate_eval_avatar));
					}
				} catch (OutOfMemoryError e) {

				}

				((TextView) getActivity().findViewById(
						R.id.dating_participate_eval_name))
						.setText(participateMemberInfo.nickName);
				((TextView) getActivity().findViewById(
						R.id.dating_participate_eval_rank_name))
						.setText(getString(R.string.already_participate_evaluation_str)
								+ getScoreLabel(participateMemberInfo.evaluationScore));
				((TextView) getActivity().findViewById(
						R.id.dating_participate_eval_content))
						.setText(participateMemberInfo.evaluationText);
			}
		}

		// The form shows when the user is on memberInfo's side, has not evaluated, and the
		// participant's memberId exceeds 1. It also shows when the user is the participant and has
		// not evaluated. Example: user 7 equals memberInfo.memberId with score 0 and participant
		// id 42, so the form shows.
		if ((UserSession.getUser().memberId == memberInfo.memberId
				&& memberInfo.evaluationScore < 1 && participateMemberInfo.memberId > 1)
				|| (UserSession.getUser().memberId == participateMemberInfo.memberId && participateMemberInfo.evaluationScore < 1)) {

			getActivity().findViewById(R.id.first_evaluation).setVisibility(
					View.VISIBLE);
			getActivity().findViewById(R.id.evaluation_submit)
					.setVisibility(View.VISIBLE);

			scoreThreeButton = (RadioButton) getActivity().findViewById(
					R.id.evaluation_score_three);
			scoreTwoButton = (RadioButton) getActivity().findViewById(
					R.id.evaluation_score_two);
			scoreOneButton = (RadioButton) getActivity().findViewById(
					R.id.evaluation_score_one);

			// The score buttons only set evaluationScore; the submit view sends it with the typed
			// text.
			scoreThreeButton
					.setOnClickListener(new ScoreThreeClickListener(this));

			scoreTwoButton.setOnClickListener(new ScoreTwoClickListener(this));

			scoreOneButton.setOnClickListener(new ScoreOneClickListener(this));

			((TextView) getActivity().findViewById(R.id.evaluation_submit))
					.setOnClickListener(new PublishEvaluationClickListener(this));
		} else {

			getActivity().findViewById(R.id.first_evaluation).setVisibility(
					View.GONE);
			getActivity().findViewById(R.id.evaluation_submit).setVisibility(
					View.GONE);
		}
	}

	/*
	 * 比较当前用户id与双方的id，确定当前用户的角色
	 */
	private void resolveMemberRole() {

		// The participant match is tested first, so a user matching both ids gets role 1. With no
		// match, memberRole keeps its current value.
		if (UserSession.getUser().info.memberId == participateMemberInfo.memberId) {

			memberRole = 1;
		} else {

			if (UserSession.getUser().info.memberId == memberInfo.memberId) {

				memberRole = 0;
			}
		}
	}

	/*
	 * 获取网络数据
	 */
	private void loadDatingDetail() {

		final Intent intent = getActivity().getIntent();

		datingId = intent.getIntExtra("datingId", -1);

		String url = getString(R.string.url_dating_evaluation_get);

		final JsonObject params = new JsonObject();

		params.addProperty("datingId", Integer.valueOf(datingId));

		// DatingInfoCallback2 handles the reply, fills the member fields and calls bindEvaluation.
		Ion.with(getActivity()).load(url)
				.setJsonPojoBody(Request.newInstance(getActivity(), params))
				.as(Response.class)
				.setCallback(new DatingInfoCallback2(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// The request is asynchronous, so the action bar is set up before the reply arrives and
		// binds the page.
		checkNetworkAvailable();

		loadDatingDetail();

		setupActionBar();

		super.onActivityCreated(savedInstanceState);
	}

	private void bindMemberView(DatingMemberInfo memberInfo,
			ImageView avatarThumbnail, TextView nickName, TextView ages,
			TextView idVerfiy, TextView magazineId) {

		ImageLoader.squareLoader.loadUrl(memberInfo.avatarThumbnailLink,
				avatarThumbnail, memberInfo.gender,
				R.dimen.avatar_size_large, getActivity());

		nickName.setText(memberInfo.nickName);
		avatarThumbnail.setOnClickListener(new MemberInfoClickListener11(this,
				memberInfo));

		// Gender F or M picks a prefix and a badge background. Any other value gives an empty
		// prefix and leaves the background unchanged, so ages shows only the age.
		String sex = "";

		if ("F".equals(memberInfo.gender)) {

			sex = getString(R.string.member_female);
			ages.setBackgroundResource(R.drawable.sex_icon_girl);
		} else {

			if ("M".equals(memberInfo.gender)) {

				sex = getString(R.string.member_male);
				ages.setBackgroundResource(R.drawable.sex_icon_boy);
			}
		}

		ages.setText(sex + memberInfo.age);

		// A magazineId above 0 takes priority over id verification. Otherwise an idVerifyStatus
		// above 2 shows the verification label, and any lower value hides both. Example:
		// magazineId 0 with status 3 shows only the verification label.
		if (memberInfo.magazineId > 0) {
			magazineId.setVisibility(View.VISIBLE);
			magazineId.setText(
					getString(R.string.dating_member_meganize_id));
			idVerfiy.setVisibility(View.GONE);
		} else {

			if (memberInfo.idVerifyStatus > 2) {
				magazineId.setVisibility(View.GONE);
				idVerfiy.setVisibility(View.VISIBLE);
				idVerfiy.setText(
						getString(R.string.dating_member_verification_id));
			} else {

				if (memberInfo.idVerifyStatus < 3) {
					magazineId.setVisibility(View.GONE);
					idVerfiy.setVisibility(View.GONE);
				}
			}
		}
	}

	private void setupActionBar() {

		// The cast requires the host to be an ActionBarActivity; all styling is skipped when it
		// has no support action bar.
		ActionBarActivity activity = (ActionBarActivity) getActivity();

		ActionBar actionBar = activity.getSupportActionBar();

		if (actionBar != null) {
			actionBar.setHomeAsUpIndicator(getResources().getDrawable(
					R.drawable.ic_action_back));
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle("");
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
					.getColor(R.color.ab_bg_color)));
			LayoutInflater inflater = LayoutInflater.from(getActivity());

			// A left-aligned custom view draws the title, while the standard title is set empty.
			View view = inflater.inflate(R.layout.dating_menu_item, null);
			TextView titleView = (TextView) view
					.findViewById(R.id.dating_menu_text);
			titleView.setText("      评  价");

			actionBar.setCustomView(view, new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT));

			setHasOptionsMenu(true);
			actionBar.show();
		}
	}

	@Override
	public String getPageName() {
		return "Dating Evaluation";
	}
}
