package unnamed;

import android.view.View;

class ChargeTypeThreeListener implements View.OnClickListener {
  final DatingCreateFragment fragment;

  ChargeTypeThreeListener(DatingCreateFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View arg0) {
    // This matches type two apart from the stored value. Neither listener hides the two views
    // again.
    this.fragment.chargeType = 3;
    this.fragment.getActivity().findViewById(2131624066)
        .setVisibility(View.VISIBLE);
    this.fragment.getActivity().findViewById(2131625265)
        .setVisibility(View.VISIBLE);
  }
}
