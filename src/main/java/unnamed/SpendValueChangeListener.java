package unnamed;

import android.widget.NumberPicker;

/**
 * Keeps maxExpense in step with the number picker by parsing the leading number of the newly
 * selected option.
 */
class SpendValueChangeListener implements NumberPicker.OnValueChangeListener {
  final DatingCreateFragment fragment;

  SpendValueChangeListener(DatingCreateFragment datingCreateFragment) {
    this.fragment = datingCreateFragment;
  }

  @Override
  public void onValueChange(NumberPicker arg0, int arg1, int arg2) {
    // Uses the new index, and the first space-separated token must be an integer; an option "100
    // and up" stores 100.
    String[] spendRange = fragment.expenseOptions[arg2].split(" ");
    fragment.maxExpense = Integer.valueOf(spendRange[0]).intValue();
  }
}
