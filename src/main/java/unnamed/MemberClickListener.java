/*
 * Row click handler that opens the member detail screen. It passes only the member's memberId
 * under "member.id" and starts the screen from the adapter's owning fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.MemberSummary;

public class MemberClickListener implements View.OnClickListener {
  final MemberListAdapter adapter;
  final MemberSummary     member;

  public MemberClickListener(MemberListAdapter adapter, MemberSummary member) {
    this.adapter = adapter;
    this.member = member;
  }

  @Override
  public void onClick(View v) {
    Intent detailIntent = new Intent(adapter.owner.getActivity(), MemberInfoActivity.class);
    detailIntent.putExtra("member.id", member.memberId);
    adapter.owner.startActivity(detailIntent);
  }
}
