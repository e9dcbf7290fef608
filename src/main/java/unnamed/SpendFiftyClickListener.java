package unnamed;

import android.view.View;

/**
 * Presets maxExpense to 50, then opens the fragment's expense picker.
 */
class SpendFiftyClickListener implements View.OnClickListener {
  final DatingCreateFragment fragment;

  SpendFiftyClickListener(DatingCreateFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View arg0) {
    fragment.maxExpense = 50;
    fragment.showExpensePicker();
  }
}
