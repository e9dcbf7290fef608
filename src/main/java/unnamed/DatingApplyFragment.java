/*
 * Screen for applying to a dating event with a wealth deposit. After activity creation it sets up
 * the action bar and requests the event's deposit ranking. DepositRankCallback stores that ranking
 * in depositRanks and calls bindViews, which shows the user's wealth and the rank the typed
 * deposit would reach, and attaches the listeners. The enroll button validates through
 * EnrollClickListener, then enroll posts the request and EnrollCallback handles the result. The
 * loading dialog shown before each request is dismissed by the matching callback.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DatingApplyFragment extends BaseFragment {

	/**
	 * Deposit amounts from the server, kept in server order. Filled by DepositRankCallback and
	 * read by getRankByWealth, so it stays empty until the ranking response arrives.
	 */
	List<Integer> depositRanks = new ArrayList<Integer>();

	private View rootView;

	@Override
	public String getPageName() {
		return "Dating Apply with deposit";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Kept so getDeposit can read the deposit field, including from listeners.
		rootView = inflater.inflate(R.layout.fragment_deposit, container, false);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setupActionBar();

		// The dating id comes from the hosting activity's intent; a missing extra is sent as 0.
		fetchDepositRank(getActivity().getIntent().getIntExtra("datingId", 0));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate. When offline it only shows an alert, and the page still goes
		// on to request the ranking.
		checkNetworkAvailable();

		super.onCreate(savedInstanceState);
	}

	/**
	 * Must run after the view exists; DepositRankCallback calls it on both the success and error
	 * paths. The rank shown is computed from whatever deposit text is present at bind time.
	 */
	final void bindViews(final int datingId) {

		View rootView = getView();

		((TextView) rootView.findViewById(R.id.tv_wealth)).setText(""
				+ UserSession.getUser().info.wealthValue);

		View btn_enroll = rootView.findViewById(R.id.btn_enroll);

		int wealthValue = getDeposit();

		int rank = getRankByWealth(wealthValue);

		((TextView) rootView.findViewById(R.id.tv_deposit_rank)).setText(""
				+ rank);

		rootView.findViewById(R.id.et_deposit);

		View bt_refresh_rank = rootView.findViewById(R.id.bt_refresh_rank);

		bt_refresh_rank.setOnClickListener(new RankRefreshListener(this,
				rootView));

		btn_enroll.setOnClickListener(new EnrollClickListener(this, datingId));

		rootView.findViewById(R.id.tv_link_help).setOnClickListener(
				new HelpClickListener(this));
	}

	/**
	 * Posts datingId, action ENROLL and the deposit as JSON; the loading dialog stays up until
	 * EnrollCallback dismisses it.
	 */
	void enroll(int datingId, int deposit) {

		MobclickAgent.onEvent(getActivity(), "datingEnrollment");

		JsonObject data = new JsonObject();

		data.addProperty("datingId", datingId);
		data.addProperty("action", "ENROLL");
		data.addProperty("deposit", deposit);

		showLoading();

		Ion.with(getActivity())
				.load(getString(R.string.api_link_dating_apply_with_deposit))
				.setJsonPojoBody(Request.newInstance(getActivity(), data))
				.as(Response.class).setCallback(new EnrollCallback(this));

	}

	/**
	 * Reads the deposit field. Empty or non-numeric text gives 0, which EnrollClickListener then
	 * rejects as below the minimum.
	 */
	final int getDeposit() {

		TextView et_deposit = (TextView) rootView
				.findViewById(R.id.et_deposit);

		String depositStr = et_deposit.getText().toString();

		int deposit = 0;

		if (depositStr != null && depositStr.trim().length() > 0) {
			try {
				deposit = Integer.parseInt(depositStr);
			} catch (Exception e) {
			}
		}

		return deposit;
	}

	/**
	 * Returns the 1-based position of the first ranking entry strictly below wealth, or the list
	 * size plus one if there is none. With ranks 100, 50, 10: wealth 60 gives 2, wealth 100 gives
	 * 3, and wealth 5 gives 4. An empty list gives 1.
	 */
	int getRankByWealth(int wealth) {

		int rank = 1;
		int level = 1;

		for (Integer deposit : depositRanks) {
			if (wealth > deposit.intValue()) {
				return level;
			}
			level++;
		}

		if (level == 0) {
			level = rank;
		}

		return level;
	}

	/**
	 * The response goes to DepositRankCallback, which dismisses the loading dialog and binds the
	 * views.
	 */
	private void fetchDepositRank(int datingId) {

		showLoading();

		JsonObject data = new JsonObject();

		data.addProperty("datingId", datingId);

		Ion.with(getActivity())
				.load(getString(R.string.api_link_get_dating_deposit_rank))
				.setJsonPojoBody(Request.newInstance(getActivity(), data))
				.as(Response.class)
				.setCallback(new DepositRankCallback(this, datingId));

	}

	private void setupActionBar() {

		// Requires the host activity to be an ActionBarActivity; any other host fails this cast.
		ActionBarActivity activity = (ActionBarActivity) getActivity();

		ActionBar actionBar = activity.getSupportActionBar();

		if (actionBar != null) {

			actionBar.setHomeAsUpIndicator(getResources().getDrawable(
					R.drawable.btn_back));

			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);

			actionBar.setTitle("担保报名");

			actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
					.getColor(R.color.siumiao_background_red)));

			setHasOptionsMenu(true);

			actionBar.show();

		}

	}

}
