package unnamed;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavario.hongniang.R;

/**
 * Confirmation screen shown after a dating is published. onCreateView inflates the layout, then
 * onActivityCreated reads the dating id and spent amount from the host intent, styles the action
 * bar with a custom title view and binds the amount. Its button hands both stored values on
 * through DatingInfoClickListener2.
 */
public class DatingSuccessFragment extends BaseFragment {
  View rootView;
  /**
   * Both fields stay -1 until onActivityCreated. The extras read there default to 0 when missing
   * and use the same keys PublishCallback puts.
   */
  int datingId = -1;
  int spendUnit = -1;

  /**
   * Needs rootView from onCreateView, so it must run after inflation.
   */
  private void bindSpendValue() {
    String wealthStr = spendUnit + "财富值";

    ((TextView) rootView.findViewById(R.id.number_of_spend)).setText(wealthStr);
    rootView.findViewById(R.id.btn_goto_dating_list).setOnClickListener(
        new DatingInfoClickListener2(this));
  }

  private void setupActionBar() {
    ActionBarActivity activity = (ActionBarActivity) getActivity();
    android.support.v7.app.ActionBar bar = activity.getSupportActionBar();
    if (bar != null) {
      Drawable upArrow = getResources().getDrawable(R.drawable.ic_up_arrow_white);
      bar.setHomeAsUpIndicator(upArrow);
      bar.setDisplayShowTitleEnabled(true);
      bar.setDisplayShowCustomEnabled(true);
      bar.setDisplayHomeAsUpEnabled(true);
      bar.setTitle("");
      bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
          R.color.actionbar_bg_color)));

      // Inflated without a parent because setCustomView attaches it to the action bar.
      View customView = LayoutInflater.from(this.getActivity()).inflate(R.layout.actionbar_dating_fragment, null);

      ((TextView) customView.findViewById(R.id.dating_list_title)).setText("发布新约会成功");

      bar.setCustomView(customView, new ActionBar.LayoutParams(
          ActionBar.LayoutParams.MATCH_PARENT,
          ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT));
      setHasOptionsMenu(true);

      bar.show();
    }
  }

  public void onActivityCreated(Bundle arg0) {
    super.onActivityCreated(arg0);
    Intent intent = getActivity().getIntent();
    this.datingId = intent.getIntExtra("datingId", 0);
    this.spendUnit = intent.getIntExtra("spendUnit", 0);
    setupActionBar();
    bindSpendValue();
  }

  public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
    rootView = arg0.inflate(R.layout.fragment_creating_new_dating_success, arg1, false);
    return rootView;
  }

}
