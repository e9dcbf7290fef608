/*
 * Handles each page reply for the gift-sender list and also serves as the footer's click listener.
 * A successful reply is parsed into a Page, merged into the activity's sender list and shown. The
 * footer then reads load more or no more and is clickable only while hasMore is set. A click
 * raises the page number and requests the next page, whose reply comes back here.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.ReceivedVPGiftActivity;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

/**
 * Reply of api_receivedgiftsenders: appends the page of senders; while more remain, the footer loads
 * the next page.
 */
public class ReceivedVPGiftCallback implements FutureCallback<Response>, View.OnClickListener {
    final ReceivedVPGiftActivity activity;

    public ReceivedVPGiftCallback(ReceivedVPGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        // Dismissed first so the progress dialog closes on every outcome, including errors and
        // exceptions.
        activity.dismissProgressDialog();
        try {
            if (e != null) {
                ResponseDialogs.showSessionErrorDialog(activity);
            } else if (response != null && response.errorCode == 0 && response.payload != null) {
                ReceivedVPGiftActivity.Page page = Constants.jsonConverter.fromJson(response.payload.toString(), ReceivedVPGiftActivity.Page.class);
                // The first page becomes the list itself, possibly null; later pages are appended,
                // and a null memberList on a later page adds nothing.
                if (ReceivedVPGiftActivity.getSenderList(activity) == null) {
                    ReceivedVPGiftActivity.setSenderList(activity, page.memberList);
                } else if (page.memberList != null) {
                    ReceivedVPGiftActivity.getSenderList(activity).addAll(page.memberList);
                }
                // totalCount is optional; when absent the stored total keeps its previous value.
                if (response.payload.getAsJsonObject().has("totalCount")) {
                    ReceivedVPGiftActivity.setTotalCount(activity, response.payload.getAsJsonObject().get("totalCount").getAsInt());
                }
                if (ReceivedVPGiftActivity.getSenderList(activity) != null) {
                    ReceivedVPGiftActivity.showSenders(activity, ReceivedVPGiftActivity.getSenderList(activity));
                }
                View footer = ReceivedVPGiftActivity.getFooterView(activity);
                ((TextView) footer.findViewById(R.id.gift_footer_txt))
                        .setText(page.hasMore ? activity.getString(R.string.gift_load_more) : activity.getString(R.string.gift_no_more));
                footer.setOnClickListener(page.hasMore ? this : null);
            } else {
                ResponseDialogs.showResponseDialog(activity, response, null, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Detaching first stops a second tap from requesting again before the reply re-arms the
        // footer.
        v.setOnClickListener(null);
        ReceivedVPGiftActivity.incrementPageNum(activity);
        ReceivedVPGiftActivity.requestSenders(activity);
    }
}
