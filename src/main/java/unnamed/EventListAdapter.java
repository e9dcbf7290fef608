/*
 * Binds one Event into a list row, choosing between two layouts inside the same view. Items with
 * dataType 1 show only an image in the flat layout and open their htmlLink when tapped. Every
 * other item fills the normal layout with a title, a time range, a location, planned counts, a
 * status label and icon, and an optional enter button. Each clickable part gets a new listener
 * holding this adapter and the item, and those listeners call back into the owning
 * EventListFragment, whose rounded-corner transformation is applied to every image.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.model.Event;
import com.squareup.picasso.Picasso;

import java.util.Date;

/**
 * Holds only the owning fragment, which the listeners reach through this field to launch screens
 * and which supplies the image transformation.
 */
class EventListAdapter implements ItemBinder<Event> {

    final EventListFragment fragment;

    EventListAdapter(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bind(View view, final Event item, final int position) {
        // Both layouts get their visibility set on every bind, so a view that was bound earlier to
        // the other kind of item still shows the right one.
        if (item.dataType == 1) {
            View normal = view.findViewById(R.id.event_layout_normal);
            normal.setVisibility(View.GONE);
            View flat = view.findViewById(R.id.event_layout_flat);
            flat.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) view.findViewById(R.id.event_image_from_url);
            // An empty imageLink falls back to the loading drawable. An OutOfMemoryError while
            // loading is caught and ignored, so the rest of the row is still bound.
            try {
                if (!TextUtils.isEmpty(item.imageLink)) {
                    Picasso.with(fragment.getActivity()).load(item.imageLink)
                            .transform(fragment.imageTransformation)
                            .into(imageView);
                } else {
                    Picasso.with(fragment.getActivity()).load(R.drawable.ic_loading_image)
                            .transform(fragment.imageTransformation)
                            .into(imageView);
                }
            } catch (OutOfMemoryError e) {

            }
            // In this layout only the flat block is clickable, and the status icon, which both
            // layouts find by the same id, is hidden.
            flat.setOnClickListener(new EventLinkClickListener(this, item));
            ImageView mask = (ImageView) view.findViewById(R.id.event_status_icon);
            mask.setVisibility(View.GONE);
        } else {
            View flat = view.findViewById(R.id.event_layout_normal);
            flat.setVisibility(View.VISIBLE);
            View normal = view.findViewById(R.id.event_layout_flat);
            normal.setVisibility(View.GONE);
            try {
                if (!TextUtils.isEmpty(item.advImageLink)) {
                    Picasso.with(fragment.getActivity()).load(item.advImageLink)
                            .transform(fragment.imageTransformation)
                            .into((ImageView) view.findViewById(R.id.event_image));
                } else {
                    Picasso.with(fragment.getActivity()).load(R.drawable.ic_loading_image)
                            .transform(fragment.imageTransformation)
                            .into((ImageView) view.findViewById(R.id.event_image));
                }
            } catch (OutOfMemoryError e) {

            }
            // A tap anywhere on the row opens the event detail screen. The location text gets its
            // own listener below, so taps on that text go to the map handler instead.
            view.setOnClickListener(new EventItemClickListener(this, item));
            TextView eventName = (TextView) view.findViewById(R.id.event_name);
            eventName.setText(item.eventTitle);
            TextView eventTime = (TextView) view.findViewById(R.id.event_time);
            eventTime.setText(DateUtils2.formatTimeRangeOf(item.startTime, item.duration));
            TextView eventLocation = (TextView) view.findViewById(R.id.event_location);
            eventLocation.setText(item.location);
            eventLocation.setOnClickListener(new EventLocationClickListener(this, item));
            TextView eventEnlistedMale = (TextView) view.findViewById(R.id.event_enlisted_male);
            eventEnlistedMale.setText(String.valueOf(item.plannedMaleNum));
            TextView eventEnlistedFemale = (TextView) view
                    .findViewById(R.id.event_enlisted_female);
            eventEnlistedFemale.setText(String.valueOf(item.plannedFemaleNum));
            // The label and icon are reset to hidden and empty before the switch, so a status
            // outside 1 to 4 shows neither of them.
            ImageView statusImage = (ImageView) view.findViewById(R.id.event_status_icon);
            statusImage.setVisibility(View.GONE);
            TextView statusLabel = (TextView) view.findViewById(R.id.event_status_label);
            statusLabel.setVisibility(View.GONE);
            statusLabel.setText("");
            switch (item.status) {
                case 1:
                    Date now = new Date();
                    // When enrollTime is null, or the current time is past the enrollTime parsed
                    // by DateUtils2.parseDateSafe, status 1 shows the enlisting label and icon.
                    // Before that time it shows the other label with the ic_event_status_prevent
                    // icon. bringToFront raises the icon above its sibling views.
                    if (item.enrollTime == null || now.after(DateUtils2
                            .parseDateSafe(item.enrollTime))) {
                        statusLabel.setText("开始报名");
                        statusLabel.setVisibility(View.VISIBLE);
                        statusImage.bringToFront();
                        statusImage.setImageResource(R.drawable.ic_event_status_enlisting);
                        statusImage.setVisibility(View.VISIBLE);
                    } else {
                        statusLabel.setText("活动预告");
                        statusLabel.setVisibility(View.VISIBLE);
                        statusImage.bringToFront();
                        statusImage.setImageResource(R.drawable.ic_event_status_prevent);
                        statusImage.setVisibility(View.VISIBLE);
                    }
                    break;
                // Statuses 2 and 3 show only the text label. Status 4 sets its text but leaves the
                // label hidden.
                case 2:
                    statusLabel.setText("报名结束");
                    statusLabel.setVisibility(View.VISIBLE);
                    statusImage.setVisibility(View.GONE);
                    break;
                case 3:
                    statusLabel.setText("活动进行中");
                    statusLabel.setVisibility(View.VISIBLE);
                    statusImage.setVisibility(View.GONE);
                    break;
                case 4:
                    statusLabel.setText("活动结束");
                    statusLabel.setVisibility(View.GONE);
                    statusImage.setVisibility(View.GONE);
                    break;
            }

            TextView eventInfoBtn = (TextView) view.findViewById(R.id.event_btn_enter);
            eventInfoBtn.setVisibility(View.GONE);
            // The button appears only for status 3 or 4, each with its own text and background,
            // and both open the live event screen through EventEnterClickListener. Every other
            // status keeps the button hidden.
            if (item.status == 4 || item.status == 3) {
                if (item.status == 3) {
                    eventInfoBtn.setText("进入会场");
                    eventInfoBtn.setBackgroundResource(R.drawable.bg_event_button_enter);
                } else {
                    eventInfoBtn.setText("现场回顾");
                    eventInfoBtn.setBackgroundResource(R.drawable.bg_event_button_preview);
                }
                eventInfoBtn.setVisibility(View.VISIBLE);
                eventInfoBtn.setOnClickListener(new EventEnterClickListener(this, item));
            } else {
                eventInfoBtn.setVisibility(View.GONE);
            }

        }
    }
}
