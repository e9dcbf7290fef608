/*
 * Opens the member detail screen for the Integer id in the clicked view's tag. It starts from the
 * owner when the home fragment is visible, otherwise from HomeFragment.getInstance().
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;

class MemberOpenClickListener implements View.OnClickListener {
  final HomeFragment owner;

  MemberOpenClickListener(HomeFragment owner) {
    this.owner = owner;
  }
  @Override
  public void onClick(View view) {
    HomeFragment fragment;

    if (HomeFragment.isFragmentVisible()) {
      fragment = this.owner;
    } else {
      fragment = HomeFragment.getInstance();
    }
    Intent intent = new Intent(fragment.getActivity(), MemberInfoActivity.class);
    intent.putExtra("member.id", ((Integer) view.getTag()).intValue());
    fragment.startActivity(intent);
  }
}
