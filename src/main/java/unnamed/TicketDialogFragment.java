/*
 * Displays one ticket in a dialog: newInstance stores the ticket in the arguments, and
 * onCreateDialog reads it back to fill in the title, start time, address, QR code, and the
 * logged-in member's serial number and name. The address, map and phone controls each get a
 * listener holding the same ticket. Page analytics start in onActivityCreated and end in onDestroy
 * under the same page name. onStart tints the content's ancestors with the same half-transparent
 * white used for the window background.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Ticket;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows the user's ticket details and executes follow-up actions like calling or map navigation.
 */
public class TicketDialogFragment extends DialogFragment {
    /** Create the dialog fragment with the selected ticket. */
    public static TicketDialogFragment newInstance(Ticket ticket) {
        Bundle args = new Bundle();
        // The key must match the one onCreateDialog reads, and fragment arguments are kept by the
        // framework when the fragment is recreated.
        args.putParcelable("ticket", ticket);
        TicketDialogFragment fragment = new TicketDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Subclasses may return null to skip analytics; onActivityCreated and onDestroy both check it,
     * so start and end calls stay paired.
     */
    protected String getPageName() {
        return "Ticket";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getPageName() != null) {
            MobclickAgent.onPageStart(getPageName());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View content = getActivity().getLayoutInflater().inflate(R.layout.layout_ticket_dialog, null);
        // This id lets onStart find the content view inside the dialog's decor view and walk up
        // its parents.
        content.setId(R.id.ticket_image);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width in pixels sets the QR code size below.
        int width = metrics.widthPixels;
        final Ticket ticket = getArguments().getParcelable("ticket");
        ((TextView) content.findViewById(R.id.title)).setText(ticket.eventTitle);
        String formattedDateTime = DateUtils2.formatFullDateTime(DateUtils2.parseCalendar(ticket.startTime));
        ((TextView) content.findViewById(R.id.date)).setText(formattedDateTime);
        TextView locationView = (TextView) content.findViewById(R.id.address);
        locationView.setText(ticket.location);
        locationView.setOnClickListener(new LocationMapListener(this, ticket));
        View mapBtn = content.findViewById(R.id.btn_map);
        mapBtn.setOnClickListener(new VenueMapListener(this, ticket));
        final ImageView telBtn = (ImageView) content.findViewById(R.id.btn_phone);
        // With no number, the phone icon shows a disabled image and gets no listener, so taps do
        // nothing.
        if (TextUtils.isEmpty(ticket.eventTelephone)) {
            telBtn.setImageResource(R.drawable.ic_call_disable);
        } else {
            telBtn.setOnClickListener(new PhoneDialListener(this, ticket));
        }
        // The QR side is the screen width divided by 1.8, truncated by the cast: a 1080-pixel-wide
        // screen gives 600, a 720-pixel one gives 400.
        QrCodeEncoder qrcodeCreator = new QrCodeEncoder(ticket.qrcodeNumber,
                BarcodeFormat.QR_CODE.toString(), (int) (width / 1.8));
        try {
            Bitmap bitmap = qrcodeCreator.encode();
            ((ImageView) content.findViewById(R.id.ticket_image_img)).setImageBitmap(bitmap);
        } catch (WriterException e) {
        }
        // The bracketed serial number and the real name identify the ticket holder under the code.
        Member member = UserSession.getMember();
        ((TextView) content.findViewById(R.id.ticket_image_txt)).setText(String.format("[%s]", member.serialNum));
        ((TextView) content.findViewById(R.id.user_name)).setText(member.realName);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
                .setView(content);
        Dialog dialog = builder.create();
        // Touching outside the dialog or pressing back dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The window background and the ancestor tint in onStart use the same colour, so the whole
        // dialog looks uniform.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.white_half_transparent)));
        return dialog;
    }

    @Override
    public void onDestroy() {
        if (getPageName() != null) {
            // Ends page tracking before the superclass teardown, matching the start call made in
            // onActivityCreated.
            MobclickAgent.onPageEnd(getPageName());
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tint every ancestor view of the content up to the window root.
        ViewParent parent = getDialog().getWindow().getDecorView().findViewById(R.id.ticket_image).getParent();
        // The loop stops at the first parent that is not a View, such as the window's view root,
        // or at a null parent.
        while (parent instanceof View) {
            ((View) parent).setBackgroundColor(getResources().getColor(R.color.white_half_transparent));
            parent = parent.getParent();
        }
    }


}
