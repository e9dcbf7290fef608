/*
 * List screen for managing sign-ups to one dating event, built on BaseListFragment. The dating id
 * comes from the hosting activity's intent and is sent with the page number in each request. The
 * response's datingStatus is stored before the base class handles the data. DatingMemberItemBinder
 * fills each row and writes participateStatus, selectedMemberId and that row's button views back
 * into fields here, which setActionButtonsVisible then uses.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.DatingMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class DatingParticipateFragment extends BaseListFragment<DatingMemberInfo> implements SwipeRefreshLayout.OnRefreshListener {
    CircleTransformation avatarTransform = new CircleTransformation();
    /**
     * Set by DatingMemberItemBinder on each bind and -1 until then. MemberInfoClickListener2 opens
     * a profile only while it is positive.
     */
    int selectedMemberId = -1;

    @Override
    protected String getPageName() {
        return "Dating Participate Management";
    }

    @Override
    protected String getRequestUrl(int currentPage) {
        // Every page uses the same URL; the page number travels in the body from
        // buildRequestParams.
        return getString(R.string.manage_dating_participate_url);
    }

    /**
     * -1 means not yet read: datingId comes from the intent, datingStatus from the response, and
     * participateStatus from the last bound row.
     */
    int datingId = -1;
    int datingStatus = -1;
    int participateStatus = -1;
    private List<DatingMemberInfo> members = new ArrayList<>();

    @Override
    protected void onDataLoaded(JsonObject params) {
        dismissLoadingDialog();
        // Stored before super.onDataLoaded so it is in place for any row binding that follows. If
        // the key is missing, get returns null and getAsInt throws.
        datingStatus = params.get("datingStatus").getAsInt();
        super.onDataLoaded(params);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.manage_participate_fragment;
    }

    @Override
    protected Object buildRequestParams(int currentPage) {
        JsonObject params = new JsonObject();
        params.addProperty("datingId", datingId);
        params.addProperty("pageNum", currentPage);

        return params;
    }

    @Override
    protected ItemBinder<DatingMemberInfo> getItemBinder() {
        return new DatingMemberItemBinder(DatingParticipateFragment.this);
    }

    @Override
    protected CharSequence getEmptyHint() {
        return getString(R.string.message_empty_dating_participate);
    }

    @Override
    protected int getEmptyDrawableRes() {
        return 0;
    }

    @Override
    protected Class<DatingMemberInfo> getItemClass() {
        return DatingMemberInfo.class;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        // Read before super.onActivityCreated so the id is set before the base class runs; it is
        // -1 when the extra is missing.
        datingId = intent.getIntExtra("datingId", -1);
        updateFooterVisibility();
        super.onActivityCreated(savedInstanceState);

    }



    /**
     * Views of the most recently bound row, assigned by DatingMemberItemBinder. They are null
     * until a row is bound, so setActionButtonsVisible must not run earlier.
     */
    TextView actionButton;
    TextView firstButton;
    TextView secondButton;
    TextView thirdButton;
    TextView blockButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }


    /**
     * The hosting activity must be an ActionBarActivity or the cast throws. With an action bar
     * present, it sets the back icon, blanks the built-in title and stretches an inflated title
     * view across the bar; without one, only the base call runs.
     */
    void updateFooterVisibility() {
        super.updateFooterVisibility();
        final ActionBarActivity actionBarActivity = (ActionBarActivity) getActivity();
        ActionBar actionBar = actionBarActivity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_icon));
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.active_title, null);
            TextView titleBar = (TextView) view.findViewById(R.id.title);
            titleBar.setText("  报名管理");
            actionBar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT));
            setHasOptionsMenu(true);
            actionBar.show();

        }

    }

    /**
     * Each flag maps one button to VISIBLE or GONE. The parameter order is action, block, second,
     * third, first, not the field order.
     */
    final void setActionButtonsVisible(boolean actionVisible, boolean blockVisible, boolean secondVisible, boolean thirdVisible, boolean firstVisible) {

        if (actionVisible) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }


        if (blockVisible) {
            blockButton.setVisibility(View.VISIBLE);
        } else {
            blockButton.setVisibility(View.GONE);
        }

        if (secondVisible) {
            secondButton.setVisibility(View.VISIBLE);
        } else {
            secondButton.setVisibility(View.GONE);
        }

        if (thirdVisible) {
            thirdButton.setVisibility(View.VISIBLE);
        } else {
            thirdButton.setVisibility(View.GONE);
        }

        if (firstVisible) {
            firstButton.setVisibility(View.VISIBLE);
        } else {
            firstButton.setVisibility(View.GONE);
        }

    }
}
