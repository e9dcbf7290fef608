package unnamed;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavario.hongniang.R;

/**
 * Screen for adding wealth to an existing dating. onCreate checks the network, onCreateView
 * inflates the layout, and onActivityCreated styles the action bar and fills the view from the
 * host activity's intent. The amount and dating id come from the extras "datingSpendUnit" and
 * "datingId", each defaulting to 0, and the id is handed to the submit button's
 * AddSpendClickListener.
 */
public class AddSpendUnitFragment extends BaseFragment {
  private View rootView;

  /**
   * Runs from onActivityCreated, after onCreateView, so getView() returns the inflated layout. The
   * shown wealth is the session user's value truncated to an int, e.g. 37.8 shows as 37.
   */
  private void setupSpendView(int aspendUnit, int datingId) {
    View v = getView();

    ((TextView) v.findViewById(R.id.spendUnitText)).setText(aspendUnit + "");
    ((TextView) v.findViewById(R.id.remainWealthText)).setText((int) UserSession.getUser().info.wealthValue
        + "");
    v.findViewById(R.id.submitAddSpendUnit).setOnClickListener(new AddSpendClickListener(this,v,datingId));
    v.findViewById(R.id.toearnWealthButton)
        .setOnClickListener(new OpenWebviewClickListener(this));
  }

  private void setupActionBar() {
    ActionBarActivity activity = (ActionBarActivity) getActivity();
    android.support.v7.app.ActionBar bar = activity.getSupportActionBar();
    // Without a support action bar nothing is styled and no options menu is requested.
    if (bar != null) {
      Drawable upArrow = getResources().getDrawable(R.drawable.ic_up_arrow_white);
      bar.setHomeAsUpIndicator(upArrow);
      bar.setDisplayShowTitleEnabled(true);
      bar.setDisplayShowCustomEnabled(true);
      bar.setDisplayHomeAsUpEnabled(true);
      bar.setTitle("追加财富");
      bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
          R.color.actionbar_bg_color)));

      // Lets the fragment receive options-menu callbacks, such as the up button enabled above.
      setHasOptionsMenu(true);

      bar.show();
    }
  }

  @Override
  public String getPageName() {
    return "Dating Add Spend Unit";
  }

  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.setupActionBar();
    Intent intent = getActivity().getIntent();
    setupSpendView(intent.getIntExtra("datingSpendUnit", 0), intent.getIntExtra("datingId", 0));
  }

  public void onCreate(Bundle savedInstanceState) {
    // The network check runs before the superclass onCreate.
    checkNetworkAvailable();
    super.onCreate(savedInstanceState);
  }

  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_dating_add_spend_unit, container, false);
    return rootView;
  }

}
