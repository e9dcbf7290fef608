/*
 * Handles a dialog button by closing the receiver's payment popup and asking its list fragment to
 * refresh, skipping either one when it is absent. The dialog itself is left to the framework's
 * default dismiss.
 */
package unnamed;

import android.content.DialogInterface;

class RefreshClickListener8  implements DialogInterface.OnClickListener
{
    final PayResultReceiver receiver;

    RefreshClickListener8( PayResultReceiver receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (this.receiver.popup != null)
            this.receiver.popup.dismiss();
        if (this.receiver.refresher != null)
            this.receiver.refresher.onRefresh();
    }
}
