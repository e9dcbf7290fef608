/*
 * Click handler that gates the creation of a new dating. It reads the member's full verify code,
 * then either opens the creation screen or shows a one-button tip dialog naming the profile field
 * that is still missing.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.CreatingNewDatingActivity;

class DatingStatusDialogListener implements View.OnClickListener {
  final HomeFragment owner;

  DatingStatusDialogListener(HomeFragment owner) {
    this.owner = owner;
  }

  public void onClick(View view) {
    // Code 0 passes the check. Codes 1 to 5 each pick one message resource, named for photo,
    // location, nickname, age and height. Any other value does nothing.
    int verifyCode = MemberPermissions.getFullVerifyCode();
    // The builder is created once before the switch so every tip branch can share it; when code 0
    // starts the activity, it goes unused.
    AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.getActivity());
    Intent intent;
    switch (verifyCode) {
      default:
        return;
      case 0:
        intent = new Intent(this.owner.getActivity(), CreatingNewDatingActivity.class);
        this.owner.startActivity(intent);
        return;
      case 1:
        // A null positive listener lets the OK button simply dismiss the dialog.
        builder.setTitle(this.owner.getString(R.string.tips))
                .setMessage(this.owner.getString(R.string.null_pull_live_trailers_photo))
                .setPositiveButton(this.owner.getString(R.string.ok), null).create()
                .show();
        return;
      case 2:
        builder.setTitle(this.owner.getString(R.string.tips))
                .setMessage(this.owner.getString(R.string.null_pull_live_trailers_location))
                .setPositiveButton(this.owner.getString(R.string.ok), null).create()
                .show();
        return;
      case 3:
        builder.setTitle(this.owner.getString(R.string.tips))
                .setMessage(this.owner.getString(R.string.null_pull_live_trailers_nickname))
                .setPositiveButton(this.owner.getString(R.string.ok), null).create()
                .show();
        return;
      case 4:
        builder.setTitle(this.owner.getString(R.string.tips))
                .setMessage(this.owner.getString(R.string.null_pull_live_trailers_age))
                .setPositiveButton(this.owner.getString(R.string.ok), null).create()
                .show();
        return;
      // Case 5 has no body and falls out of the switch to the height message below. Only code 5
      // gets there, because every other case returns.
      case 5:
    }
    builder.setTitle(this.owner.getString(R.string.tips))
            .setMessage(this.owner.getString(R.string.null_pull_live_trailers_height))
            .setPositiveButton(this.owner.getString(R.string.ok), null).create()
            .show();
  }
}
