/*
 * Shows a paged list of datings whose content and screen chrome depend on listType, with 0 the
 * home list and 3 the history list. Each page request posts pageNum, memberId and type to one URL,
 * and DatingItemBinder draws the rows, calling back here for status badges and evaluation strings.
 * memberId and listType are taken from the launching intent in onActivityCreated unless set
 * earlier, and they then choose the row layout, empty hint, page tag, action bar title and, on the
 * home list, the menu for creating a dating. pendingRefresh links that menu to a reload in
 * onResume.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavario.hongniang.CreatingNewDatingActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Dating;
import com.quavario.hongniang.model.DatingMemberInfo;

public class DatingListFragment extends PagedListFragment<Dating> implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Optional activity callback whose progress dialog DatingItemBinder dismisses on each
	 * open-dating row; null unless setListener was called.
	 */
	BaseDialogActivity	listener;
	private CircleTransformation	filter	= new CircleTransformation();

	/**
	 * -1 means not chosen yet: onActivityCreated then reads LIST_TYPE from the intent, so
	 * setListType must be called before that to take effect.
	 */
	int					listType		= -1;
	/**
	 * Member whose datings are listed; from the member.id extra, or the signed-in user when the
	 * extra is absent.
	 */
	int					memberId;
	/**
	 * -1 means no refresh is owed; the home menu sets it to 1, and the next onResume reloads once
	 * and clears it.
	 */
	int					pendingRefresh	= -1;
	int					selectedPosition	= -1;

	public void setListener(BaseDialogActivity listener) {
		this.listener = listener;
	}

	@Override
	protected Object buildRequestParams(int pageIndex) {
		// Page index, member and list type travel in one JSON body; the URL is the same for every
		// page, so paging rests on pageNum alone.
		JsonObject params = new JsonObject();
		params.addProperty("pageNum", pageIndex);
		params.addProperty("memberId", memberId);
		params.addProperty("type", listType);
		return params;
	}

	@Override
	protected Class<Dating> getItemClass() {
		return Dating.class;
	}

	@Override
	protected String getRequestUrl(int pageIndex) {
		return getString(R.string.api_get_dating_results);
	}

	@Override
	protected CharSequence getEmptyHint() {
		String emptyHint;
		// Unknown types, including -1, fall back to the home hint.
		switch (listType) {
		case 0:
			emptyHint = getString(R.string.dating_home_empty);
			break;
		case 1:
			emptyHint = getString(R.string.dating_others_empty);
			break;
		case 2:
			emptyHint = getString(R.string.dating_follow_list_empty);
			break;
		case 3:
			emptyHint = getString(R.string.dating_timeline_empty);
			break;
		default:
			emptyHint = getString(R.string.dating_home_empty);
			break;
		}
		return emptyHint;
	}

	@Override
	protected int getEmptyDrawableRes() {
		// Returns 0, which is never a valid Android resource id.
		return 0;
	}

	@Override
	protected ItemBinder<Dating> getItemBinder() {
		// A fresh binder is built on each call, tied to this fragment.
		return new DatingItemBinder(this);
	}

	@Override
	public void onResume() {
		// pendingRefresh is cleared before the reload so it fires once per set, and the reload
		// runs before super.onResume.
		if (pendingRefresh != -1) {
			pendingRefresh = -1;
			reload();
		}
		super.onResume();
	}

	@Override
	protected int getLayoutResId() {
		// History rows use the layout with the evaluation panels that DatingItemBinder's history
		// branch looks up; every other type uses the open-dating layout.
		return listType == 3 ? R.layout.listview_item_dating_bottom_with_eval_dating_history : R.layout.listview_item_dating_bottom_with_eval;
	}

	@Override
	protected String getPageTag() {
		// Types 1 and 2 and unknown types have no page tag.
		if (listType == 0) {
			return "Dating Home List";
		} else {
			if (listType == 3) {
				return "Dating History";
			} else {
				return null;
			}
		}
	}

	public String getNickname(DatingMemberInfo info) {
		return info.nickName;
	}

	public String getMaskedNickname(DatingMemberInfo info) {
		String text = TextHelper.maskAllButFirst(info.nickName);
		return text;
	}

	public String getEvaluationText(DatingMemberInfo info) {
		// Yields evaluationText as it is, null included.
		return info.evaluationText != null ? info.evaluationText : null;
	}

	public String getEvaluationLabel(DatingMemberInfo info) {
		String text = null;
		// Scores 1 to 3 map to bad, normal and good; anything else, such as 0, yields null, which
		// the binder reads as no evaluation.
		switch (info.evaluationScore) {
		case 1:
			text = getString(R.string.evaluation_bad);
			break;
		case 2:
			text = getString(R.string.evaluation_normal);
			break;
		case 3:
			text = getString(R.string.evaluation_good);
			break;
		default:
			break;
		}
		return text;
	}

	// Sets up the action bar with a custom title view that depends on the list type.
	void setupActionBar() {
		// The hosting activity must be an ActionBarActivity, or the cast throws.
		final ActionBar bar = ((ActionBarActivity) getActivity()).getSupportActionBar();

		// Without a support action bar nothing here runs, options menu setup included.
		if (bar != null) {
			bar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.list_icon));
			bar.setDisplayShowTitleEnabled(true);
			bar.setDisplayShowCustomEnabled(true);
			bar.setDisplayHomeAsUpEnabled(true);
			bar.setTitle("");
			bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.dating_main_color)));
			// Inflated without a parent, so layout parameters are given when it is set as the
			// custom view, filling the width and aligned left.
			View actionBarTitle = LayoutInflater.from(getActivity()).inflate(R.layout.action_bar_title_dating, null);
			TextView actionBarTitleText = (TextView) actionBarTitle.findViewById(R.id.action_bar_title_text);
			bar.setCustomView(actionBarTitle, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.LEFT));
			switch (listType) {
			case 0:
				actionBarTitleText.setText(getString(R.string.dating_home_title));
				break;
			case 1:
				// Types 1 and 3 pick other or own wording by comparing memberId with the signed-in
				// user.
				if (memberId != UserSession.getUser().memberId) {
					actionBarTitleText.setText(getString(R.string.others_datings_recorded));
				} else {
					actionBarTitleText.setText(getString(R.string.my_datings_recorded));
				}
				break;
			case 2:
				actionBarTitleText.setText(getString(R.string.my_followed_datings));
				break;
			case 3:
				if (memberId != UserSession.getUser().memberId) {
					actionBarTitleText.setText(getString(R.string.dating_others_timeline_empty));
				} else {
					actionBarTitleText.setText(getString(R.string.my_dating_history));
				}
				break;
			default:
				break;
			}
			// Turns on the fragment's options menu together with the custom bar.
			setHasOptionsMenu(true);
			bar.show();
		}
	}

	public void setListType(int listType) {
		this.listType = listType;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// -1 is the default when member.id is missing and is then replaced by the signed-in user's
		// id.
		memberId = getActivity().getIntent().getIntExtra("member.id", -1);

		if (memberId == -1) {
			memberId = UserSession.getUser().memberId;
		}

		if (listType == -1) {
			listType = getActivity().getIntent().getIntExtra("LIST_TYPE", -1);
		}
		// enabled is inherited from PagedListFragment; the action bar is set up only while it is
		// false.
		if (!enabled) {
			setupActionBar();
		}

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The create-dating menu is inflated only for the home list, under the same enabled check
		// as the action bar.
		if (!enabled) {
			if (listType == 0) {
				inflater.inflate(R.menu.dating_list, menu);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// On the home list any item marks a refresh, even one that returns false, so returning
		// from the creation screen reloads in onResume.
		if (listType == 0) {
			pendingRefresh = 1;
			int itemid = item.getItemId();
			if (itemid != R.id.dating_list_new_proposal) {
				return false;
			}
			// 验证-----
			int type = MemberPermissions.getFullVerifyCode();
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			switch (type) {
			case 0:

				startActivity(new Intent(getActivity(), CreatingNewDatingActivity.class));

				break;
			case 1:
				builder.setTitle(getString(R.string.verify_dialog_title)).setMessage(getString(R.string.please_bind_mobile_phone_description))
						.setPositiveButton(getString(R.string.ok), null).create().show();
				break;
			case 2:
				builder.setTitle(getString(R.string.verify_dialog_title)).setMessage(getString(R.string.please_upload_avoid_first_description))
						.setPositiveButton(getString(R.string.ok), null).create().show();
				break;
			case 3:
				builder.setTitle(getString(R.string.verify_dialog_title)).setMessage(getString(R.string.please_enroll_first_description))
						.setPositiveButton(getString(R.string.ok), null).create().show();
				break;
			case 4:
				builder.setTitle(getString(R.string.verify_dialog_title)).setMessage(getString(R.string.please_verify_cc_first_description))
						.setPositiveButton(getString(R.string.ok), null).create().show();
				break;
			case 5:
				builder.setTitle(getString(R.string.verify_dialog_title)).setMessage(getString(R.string.please_upgrade_first_description))
						.setPositiveButton(getString(R.string.ok), null).create().show();
				break;

			default:
				break;
			}

		}
		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only for request code 10 with a non-null data intent and RESULT_OK.
		if (requestCode == 10 && data != null) {
			if (resultCode == Activity.RESULT_OK) {
				reload();
			}
		}
	}

	/**
	 * activityType 1 to 8 each set a background and label on the status view; other values leave
	 * the view as it was.
	 */
	final void bindStatusView(View rootView, int activityType) {
		switch (activityType) {
		case 1:
			((LinearLayout) rootView.findViewById(R.id.status)).setBackgroundResource(R.drawable.dating_list_status_bg);
			((TextView) rootView.findViewById(R.id.status_text)).setText(getString(R.string.status_nearby));
			break;
		case 2:
			((LinearLayout) rootView.findViewById(R.id.status)).setBackgroundResource(R.drawable.status_appointed_bg);
			((TextView) rootView.findViewById(R.id.status_text)).setText(getString(R.string.appointed));
			break;
		case 3:
			((LinearLayout) rootView.findViewById(R.id.status)).setBackgroundResource(R.drawable.status_in_process_bg);
			((TextView) rootView.findViewById(R.id.status_text)).setText(getString(R.string.status_in_process));
			break;

		case 4:
			((LinearLayout) rootView.findViewById(R.id.status)).setBackgroundResource(R.drawable.status_completed_bg);
			((TextView) rootView.findViewById(R.id.status_text)).setText(getString(R.string.completed));
			break;
		case 5:
			((LinearLayout) rootView.findViewById(R.id.status)).setBackgroundResource(R.drawable.status_canceled_bg);
			((TextView) rootView.findViewById(R.id.status_text)).setText(getString(R.string.cancelled));
			break;
		case 6:
			((LinearLayout) rootView.findViewById(R.id.status)).setBackgroundResource(R.drawable.staus_closed_bg);
			((TextView) rootView.findViewById(R.id.status_text)).setText(getString(R.string.status_closed));
			break;
		case 7:
			((LinearLayout) rootView.findViewById(R.id.status)).setBackgroundResource(R.drawable.status_appoint_timeout_bg);
			((TextView) rootView.findViewById(R.id.status_text)).setText(getString(R.string.status_appoint_timeout));
			break;
		case 8:
			((LinearLayout) rootView.findViewById(R.id.status)).setBackgroundResource(R.drawable.status_confirm_timeout_bg);
			((TextView) rootView.findViewById(R.id.status_text)).setText(getString(R.string.status_confirm_timeout));
			break;

		default:
			break;
		}
	}

	/**
	 * This and the following lifecycle and menu overrides only delegate to the superclass.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
