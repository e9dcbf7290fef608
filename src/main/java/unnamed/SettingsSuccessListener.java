/*
 * Runs when the success dialog from ToggleSettingsCallback is confirmed. It applies the requested
 * disableReply value to the moment again and shows or hides the send_layout reply bar to match.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.quavario.hongniang.R;

class SettingsSuccessListener implements DialogInterface.OnClickListener {
    final ToggleSettingsCallback owner;

    SettingsSuccessListener(ToggleSettingsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // ToggleSettingsCallback already made this assignment on success, so the value is the same
        // one the server accepted.
        owner.fragment.moment.momentInfo.disableReply = owner.disableReply;

        // Hides the reply input when replies were turned off; enabling them shows it
        // again.
        if (owner.disableReply) {
            // The bar is looked up through the activity, so the fragment must still be attached
            // when the button is pressed.
            owner.fragment.getActivity().findViewById(R.id.send_layout)
                    .setVisibility(View.GONE);
        } else {
            owner.fragment.getActivity().findViewById(R.id.send_layout)
                    .setVisibility(View.VISIBLE);
        }
    }
}
