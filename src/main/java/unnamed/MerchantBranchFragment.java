/*
 * Shows one merchant branch's details: name, address, distance from the device, active and
 * finished dating counts, description, logo, and call and map buttons. The host intent selects the
 * mode. With a nonzero branchId extra, the fragment fetches the branch from the server, and
 * BranchInfoCallback fills branchInfo and calls bindBranchInfo. With no id, it takes a parcelable
 * BranchInfo from the intent and enters select mode, where a button returns the branch to the
 * caller. Every listener created in bindBranchInfo reads branchInfo at click time, so that field
 * must stay set while the screen is shown.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.LayoutParams;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.BranchInfo;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

public class MerchantBranchFragment extends BaseFragment
{
    /**
     * A single transformation instance is shared by both logo-loading paths.
     */
    private RoundedCornerTransformation placeholder = new RoundedCornerTransformation();

    private View rootView;

    /**
     * 0 means no id was passed, which switches the fragment to select mode.
     */
    private int branchId = 0;

    /**
     * True only when the branch came from the intent parcel; it controls whether the select button
     * is shown.
     */
    private boolean selectMode;

    /**
     * Package-visible so BranchInfoCallback can set it and the click listeners can read it.
     */
    BranchInfo branchInfo;

    /**
     * Views are looked up through the activity rather than rootView, so this must run after the
     * fragment's view is attached to the activity.
     */
    final void bindBranchInfo()
    {
        ((TextView) getActivity().findViewById(R.id.branch_name))
                .setText(branchInfo.branchName);
        ((TextView) getActivity().findViewById(R.id.branch_address))
                .setText(branchInfo.branchAddress);

        // LocationUtils computes the distance text from the device's current location and the
        // branch's GPS string.
        final String distance = LocationUtils.getDistanceText(
                LocationUtils.getCurrentLocation(getActivity()),
                branchInfo.branchGps);

        ((TextView) getActivity().findViewById(R.id.branch_distance))
                .setText(distance);

        ((TextView) getActivity().findViewById(R.id.branch_active_num))
                .setText("正在进行的活动（" + branchInfo.activeDatingCount + "）");

        ((TextView) getActivity().findViewById(R.id.branch_history_num))
                .setText("已经完成的的活动（" + branchInfo.closedDatingCount + "）");

        // A null or whitespace-only description leaves the layout's default text in place.
        if (branchInfo.branchDescription != null
                && branchInfo.branchDescription.trim().length() != 0)
            ((TextView) getActivity().findViewById(R.id.branch_description))
                    .setText(branchInfo.branchDescription);

        // Both entries open the same list activity; their listeners differ only in the type extra
        // (0 for history, 1 for active).
        final View historyDatingEntry = getActivity()
                .findViewById(R.id.layout_pass_activity);
        historyDatingEntry
                .setOnClickListener(new BranchHistoryClickListener(this));
        final View activeDatingEntry = getActivity()
                .findViewById(R.id.layout_ongoing_activity);
        activeDatingEntry
                .setOnClickListener(new BranchActiveClickListener(this));

        // If loading the logo raises OutOfMemoryError, the error is swallowed and the logo view
        // keeps its prior state while the rest of the screen is still bound.
        try
        {
            // A null or empty link falls back to a bundled drawable, which still passes through
            // the rounded-corner transformation.
            if (!TextUtils.isEmpty(branchInfo.branchLogoImageLink))
            {
                Picasso.with(getActivity()).load(branchInfo.branchLogoImageLink)
                        .transform(placeholder)
                        .into((ImageView) getActivity().findViewById(R.id.logo));
            }
            else
            {
                Picasso.with(getActivity())
                        .load(R.drawable.test)
                        .transform(placeholder)
                        .into((ImageView) getActivity().findViewById(R.id.logo));
            }
        }
        catch (final OutOfMemoryError e)
        {

        }

        final Button btn_select = (Button) getActivity().findViewById(
                R.id.btn_select_branch);
        // The select button appears only in select mode, where clicking it returns this branch to
        // the calling activity.
        if (selectMode)
        {
            btn_select.setVisibility(View.VISIBLE);
            btn_select.setOnClickListener(new SelectBranchClickListener(this));
        }
        else
        {
            btn_select.findViewById(R.id.btn_select_branch).setVisibility(
                    View.GONE);
        }

        final ImageView iv_call = (ImageView) getActivity().findViewById(
                R.id.phone_icon);
        // Without a phone number the icon is swapped for a disabled image and gets no listener, so
        // taps do nothing.
        if (branchInfo.branchTelephone != null
                && !branchInfo.branchTelephone.equals(""))
            iv_call.setOnClickListener(new CallBranchClickListener(this));
        else
            iv_call.setImageResource(R.drawable.call_false);
        final ImageView iv_map = (ImageView) getActivity().findViewById(
                R.id.map_icon);
        // Same rule for the map icon, matching the null-or-empty check inside
        // BranchMapClickListener2.
        if (branchInfo.branchGps != null && !branchInfo.branchGps.equals(""))
            iv_map.setOnClickListener(new BranchMapClickListener2(this));
        else
            iv_map.setImageResource(R.drawable.map_false);
    }

    /**
     * Same action bar setup as the add-spend success fragment, differing only in the title text.
     */
    private void setupActionBar()
    {

        final ActionBarActivity abActivity = (ActionBarActivity) getActivity();

        final ActionBar mActionBar = abActivity.getSupportActionBar();

        if (mActionBar != null)
        {
            mActionBar.setHomeAsUpIndicator(getResources().getDrawable(
                    R.drawable.back_false));
            mActionBar.setDisplayShowTitleEnabled(true);
            mActionBar.setDisplayShowCustomEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setTitle("");

            final int color = getResources().getColor(R.color.actionbar_color);
            final ColorDrawable cd = new ColorDrawable(color);
            mActionBar.setBackgroundDrawable(cd);

            final View v = LayoutInflater.from(getActivity()).inflate(
                    R.layout.actionbar_custom_layout, null);
            final TextView myTitleView = (TextView) v
                    .findViewById(R.id.actionbar_title_tv);
            myTitleView.setText("  商户信息");
            final LayoutParams lp2 = new ActionBar.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.LEFT);
            mActionBar.setCustomView(v, lp2);
            setHasOptionsMenu(true);
            mActionBar.show();
        }

    }

    /**
     * Builds the branch-info request payload; for example, branchId 42 gives {"branchId":42}.
     */
    public JsonObject buildBranchRequest()
    {
        final JsonObject payload = new JsonObject();
        payload.addProperty("branchId", branchId);
        return payload;
    }

    @Override
    public String getPageName()
    {
        return "Merchant Branch Info";
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The action bar is configured before the mode branch, so both modes get it.
        setupActionBar();
        final Intent intent = getActivity().getIntent();
        branchId = intent.getIntExtra("branchId", 0);
        // A nonzero id means the branch is fetched from the server; 0, including a missing extra,
        // means it was passed as a parcel.
        if (branchId != 0)
        {
            // The select button stays hidden for fetched branches.
            selectMode = false;
            final JsonObject payload = buildBranchRequest();
            // BranchInfoCallback dismisses this indicator when the reply arrives.
            showLoading();
            Ion.with(getActivity())
                    .load(getString(R.string.merchantBranchInfo))
                    .setJsonPojoBody(
                            Request.newInstance(getActivity(), payload))
                    .as(Response.class)
                    .setCallback(new BranchInfoCallback(this));
        }
        else
        {
            // Bound immediately because no request is made; bindBranchInfo dereferences
            // branchInfo, so this parcel must be present.
            branchInfo = intent.getParcelableExtra("BranchInfo");
            selectMode = true;
            bindBranchInfo();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        checkNetworkAvailable();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState)
    {
        // Inflated without attaching; once the container attaches it, bindBranchInfo can find its
        // views through the activity.
        rootView = inflater.inflate(R.layout.merchant_branch_information,
                container, false);

        return rootView;
    }
}
