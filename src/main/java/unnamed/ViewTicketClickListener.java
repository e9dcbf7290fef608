/*
 * Positive-button handler of the dialog built by HasTicketMenuClickListener. It reaches the
 * activity through the parent listener and starts TicketsActivity with an explicit intent that
 * carries no extras.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.quavario.hongniang.TicketsActivity;

 class ViewTicketClickListener implements android.content.DialogInterface.OnClickListener {
    final HasTicketMenuClickListener parent;

    ViewTicketClickListener(HasTicketMenuClickListener listener)
    {
        parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        parent.activity.startActivity(new Intent(parent.activity, TicketsActivity.class));
    }
}
