package unnamed;

import android.app.Dialog;
import android.view.View;

class ConfirmSpendClickListener implements View.OnClickListener {
  final DatingCreateFragment fragment;
  final Dialog dialog;

  ConfirmSpendClickListener(DatingCreateFragment datingCreateFragment,
      Dialog dialog) {
    this.fragment = datingCreateFragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View arg0) {
    // Shows whatever value the picker or the preset stored last, then closes the dialog.
    fragment.maxExpenseText
        .setText((new StringBuilder()).append(fragment.maxExpense).append("  ")
            .append("元").toString());
    fragment.maxExpenseText.setVisibility(View.VISIBLE);
    dialog.dismiss();
  }
}
