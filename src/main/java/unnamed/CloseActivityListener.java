/*
 * Dialog button handler that dismisses the dialog and then finishes the activity hosting the
 * magazine list fragment, which closes that whole screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.MagazineListActivity.MagazineListFragment;

public class CloseActivityListener implements DialogInterface.OnClickListener {
  final MagazineListFragment fragment;

  public CloseActivityListener(MagazineListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    fragment.getActivity().finish();
  }

}
