/*
 * Ignores dialog button presses; onClick has an empty body and uses neither argument.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpClickListener3 implements DialogInterface.OnClickListener {
    NoOpClickListener3() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
