/*
 * Opens WebviewActivity on the store page string resource, titled with the recharge centre string,
 * with the extra return key set to the text yes and ToShareSocial set to false.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class WebviewClickListener implements android.view.View.OnClickListener
{
  final UserInformationSummaryFragment fragment;

  private WebviewClickListener(UserInformationSummaryFragment fragment)
  {
    this.fragment=fragment;
  }

  /**
   * Takes a SyncUserInfoCallback as well, but only the fragment is kept, through the private
   * constructor.
   */
  public WebviewClickListener(UserInformationSummaryFragment userInformationSummaryFragment, SyncUserInfoCallback syncUserInfoCallback)
  {
    this(userInformationSummaryFragment);
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.fragment.getActivity(), WebviewActivity.class);
    // Strings are resolved at click time, so they follow the current locale.
    intent.putExtra("url", this.fragment.getString(R.string.store));
    intent.putExtra("title", this.fragment.getString(R.string.recharge_center));
    intent.putExtra("return key", "yes");
    intent.putExtra("ToShareSocial", false);
    this.fragment.startActivity(intent);
  }
}
