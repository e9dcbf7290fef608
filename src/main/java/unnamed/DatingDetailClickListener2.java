/*
 * Click handler that opens the dating detail screen for one Dating. It puts that Dating into the
 * intent under the key "Dating" and starts the activity from the owning HomeFragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingInformationsActivity;
import com.quavario.hongniang.model.Dating;

class DatingDetailClickListener2 implements View.OnClickListener {
  final HomeFragment owner;
  final Dating dating;

  DatingDetailClickListener2(HomeFragment owner, Dating dating) {
    this.owner = owner;
    this.dating = dating;
  }
  @Override
  public void onClick(View v) {
    Intent intent = new Intent(owner.getActivity(), DatingInformationsActivity.class);
    intent.putExtra("Dating", dating);
    owner.startActivity(intent);
  }
}
