/*
 * Shows the confirmation screen after wealth has been added to a dating. It reads the dating id
 * and the added amount from the host activity's intent, sets a custom action bar title and
 * displays the amount. The view is inflated in onCreateView and filled in onActivityCreated, so
 * bindSpendValue relies on rootView already existing. ViewDatingClickListener later reads the
 * datingId and spendUnit fields when the user opens the dating.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.LayoutParams;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavario.hongniang.R;

public class AddSpendUnitFragment2 extends BaseFragment
{
    View rootView;

    /**
     * Holds -1 until onActivityCreated, then the intent extra, or 0 when that extra is absent.
     */
    int datingId = -1;

    int spendUnit = -1;

    private void bindSpendValue()
    {
        // For example, spendUnit 50 displays "50财富值".
        final String text = spendUnit + "财富值";
        final TextView title = (TextView) rootView
                .findViewById(R.id.spend_value);
        title.setText(text);
        // The listener reads datingId and spendUnit from this fragment at click time, not now.
        rootView.findViewById(R.id.view_dating).setOnClickListener(
                new ViewDatingClickListener(this));

    }

    private void setupActionBar()
    {

        // The cast requires the host activity to be an ActionBarActivity.
        final ActionBarActivity abActivity = (ActionBarActivity) getActivity();

        final ActionBar mActionBar = abActivity.getSupportActionBar();

        if (mActionBar != null)
        {
            mActionBar.setHomeAsUpIndicator(getResources().getDrawable(
                    R.drawable.back_false));
            mActionBar.setDisplayShowTitleEnabled(true);
            mActionBar.setDisplayShowCustomEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            // Title display stays enabled but the built-in title is blanked, so only the custom
            // view's text shows.
            mActionBar.setTitle("");

            final int color = getResources().getColor(R.color.actionbar_color);
            final ColorDrawable cd = new ColorDrawable(color);
            mActionBar.setBackgroundDrawable(cd);

            // The view is inflated with a null parent, so its layout params are passed explicitly
            // to setCustomView below.
            final View v = LayoutInflater.from(getActivity()).inflate(
                    R.layout.actionbar_custom_layout, null);
            final TextView myTitleView = (TextView) v
                    .findViewById(R.id.actionbar_title_tv);
            myTitleView.setText("追加财富");
            final LayoutParams lp2 = new ActionBar.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.LEFT);
            mActionBar.setCustomView(v, lp2);
            // Lets this fragment receive options-menu callbacks, which is where a home-as-up press
            // is delivered.
            setHasOptionsMenu(true);
            mActionBar.show();
        }

    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Extras come from the activity's intent, not from fragment arguments; a missing key
        // defaults to 0.
        final Intent intent = getActivity().getIntent();
        datingId = intent.getIntExtra("datingId", 0);
        spendUnit = intent.getIntExtra("addSpendUnit", 0);
        // bindSpendValue runs after the fields are set, so the amount shown is the one taken from
        // the intent.
        setupActionBar();
        bindSpendValue();

    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_add_spend_unit_success,
                container, false);

        return rootView;
    }
}
