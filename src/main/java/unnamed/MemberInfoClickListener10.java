/*
 * Click handler for the shake result panel. It opens MemberInfoActivity for the matched member id,
 * hides the panel, and clears the fragment's shaking flag so the next shake is accepted.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;

class MemberInfoClickListener10 implements View.OnClickListener {

  MemberInfoClickListener10(ShakeFragment fragment, int targetId, View v) {
    this.fragment = fragment;
    this.memberId = targetId;
    this.resultView = v;
  }

  final ShakeFragment fragment;
  final int memberId;
  final View resultView;

  @Override
  public void onClick(View v) {
    Intent i = new Intent(fragment.getActivity(), MemberInfoActivity.class);
    i.putExtra("member.id", memberId);
    fragment.startActivity(i);
    resultView.setVisibility(View.GONE);
    fragment.shaking = false;
  }

}
