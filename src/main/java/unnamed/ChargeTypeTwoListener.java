package unnamed;

import android.view.View;

import com.quavario.hongniang.R;

/**
 * Sets the fragment's charge type to 2 and reveals the divider and the minimum-charge promise
 * selector in the host activity; nothing here hides them again.
 */
class ChargeTypeTwoListener implements View.OnClickListener {
  final DatingCreateFragment fragment;

  ChargeTypeTwoListener(DatingCreateFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View arg0) {
    this.fragment.chargeType = 2;
    this.fragment.getActivity().findViewById(R.id.divider)
        .setVisibility(View.VISIBLE);
    this.fragment.getActivity().findViewById(R.id.dating_minimum_charge_promise_selector)
        .setVisibility(View.VISIBLE);
  }
}
