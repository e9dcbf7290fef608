package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingInformationsActivity;

/**
 * Leaves the success screen for the dating's detail activity, passing the id as "dating.id" with
 * FLAG 0, and finishes the current activity.
 */
class DatingInfoClickListener2 implements View.OnClickListener {
  final DatingSuccessFragment fragment;

  DatingInfoClickListener2(DatingSuccessFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View arg0) {
    Intent intent = new Intent(this.fragment.getActivity(),
        DatingInformationsActivity.class);
    intent.putExtra("dating.id", this.fragment.datingId);
    intent.putExtra("FLAG", 0);

    // Remaining wealth is computed only for the toast and the session value is not changed, e.g.
    // 120 minus 20 shows 100.
    float wealthValue = UserSession.getUser().info.wealthValue
        - this.fragment.spendUnit;
    this.fragment.showToast("剩余" + (int) wealthValue + "个财富！");
    this.fragment.startActivity(intent);
    this.fragment.getActivity().finish();
  }
}
