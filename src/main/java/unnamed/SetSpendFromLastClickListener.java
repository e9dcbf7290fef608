package unnamed;

import android.view.View;

/**
 * Copies the fragment's myGender value into genderType on click and changes nothing else.
 */
class SetSpendFromLastClickListener implements View.OnClickListener {
  final DatingCreateFragment fragment;

  SetSpendFromLastClickListener(DatingCreateFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View arg0) {
    fragment.genderType = fragment.myGender;
  }
}
