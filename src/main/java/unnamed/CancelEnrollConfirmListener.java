/*
 * Positive-button handler for the cancel-enrollment confirmation dialog built by
 * CancelEnrollMenuClickListener. A click asks EventDetailActivity to cancel for the parent's
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.EventDetailActivity;

class CancelEnrollConfirmListener  implements DialogInterface.OnClickListener
{
    final CancelEnrollMenuClickListener parent;

    CancelEnrollConfirmListener(CancelEnrollMenuClickListener listener)
    {
        parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        EventDetailActivity.cancelEnrollStatic(parent.activity);
    }
}
