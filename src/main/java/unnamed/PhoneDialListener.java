/*
 * Dials the ticket's event telephone number from the fragment's activity when the phone button is
 * tapped.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.quavario.hongniang.model.Ticket;

class PhoneDialListener implements View.OnClickListener {
    final TicketDialogFragment fragment;
    final Ticket ticket;

    PhoneDialListener(TicketDialogFragment fragment, Ticket ticket) {
        this.fragment = fragment;
        this.ticket = ticket;
    }

    @Override
    public void onClick(View arg0) {
        // A null or empty number is ignored, and the fragment does not attach this listener in
        // that case anyway.
        if (!TextUtils.isEmpty(ticket.eventTelephone)) {
            PhoneUtils.dial(ticket.eventTelephone, fragment.getActivity());
        }
    }

}
