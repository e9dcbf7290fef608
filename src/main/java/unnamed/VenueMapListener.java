/*
 * Opens a map at the ticket's GPS location when the map button is tapped, passing a fixed title
 * and the ticket's location text.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Ticket;

class VenueMapListener implements View.OnClickListener {
    final TicketDialogFragment fragment;
    final Ticket ticket;

    VenueMapListener(TicketDialogFragment fragment, Ticket ticket) {
        this.fragment = fragment;
        this.ticket = ticket;
    }

    @Override
    public void onClick(View arg0) {
        // If the coordinates are null or empty, the tap does nothing.
        if (ticket.gpsLocation != null && !ticket.gpsLocation.equals("")) {
            LocationUtils.openMap(fragment.getActivity(), ticket.gpsLocation, "活动地点",
                    ticket.location);
        }
    }

}
