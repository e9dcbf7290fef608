/*
 * Handles the server reply that loads an event into EventDetailActivity. After the progress dialog
 * is dismissed, a request that threw shows a session-error dialog. A missing reply or a non-zero
 * errorCode shows a generic response dialog. An errorCode of 0 parses the payload into an Event
 * and stores it on the activity. It then writes intent extras and refreshes the menu, the optional
 * topic, the telephone item, the web view and the content, in that order. An exception during
 * handling shows an alert.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavario.hongniang.EventDetailActivity;
import com.quavario.hongniang.model.Event;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

 public class EventDetailLoadCallback  implements FutureCallback<Response> {
    final EventDetailActivity activity;

    public EventDetailLoadCallback(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, Response result) {
        handleResponse(e, result);
    }

    public void handleResponse(Exception e, Response result) {
        activity.dismissProgressDialog();
        try
        {
                 if (activity != null)
                 {
                     if (e != null)
                     {
                         ResponseDialogs.showSessionErrorDialog(((Context) (activity)));
                     } else
                         if (result != null && result.errorCode == 0)
                         {
                             // The parsed Event replaces the activity's event. If the converter
                             // yields null, the rest of the setup is skipped.
                             EventDetailActivity.setEvent(activity, Constants.jsonConverter.fromJson(result.payload, Event.class));
                             if (EventDetailActivity.getEvent(activity) != null)
                             {
                                 // The intro HTML, the topic id and a fixed title are written into
                                 // the activity's own intent as extras, not passed as arguments.
                                 activity.getIntent().putExtra("url", EventDetailActivity.getEvent(activity).introHtml);
                                 activity.getIntent().putExtra("topic.id", EventDetailActivity.getEvent(activity).retroTopicId);
                                 activity.getIntent().putExtra("title", "  \u6D3B\u52A8\u8BE6\u60C5");
                                 EventDetailActivity.refreshMenuItemsStatic(activity);
                                 activity.getIntent().putExtra("event.topic.flag", true);
                                 // Only a positive retroTopicId triggers loadTopic. Zero or a
                                 // negative id leaves the topic unloaded.
                                 if (EventDetailActivity.getEvent(activity).retroTopicId > 0)
                                 {
                                     activity.loadTopic(EventDetailActivity.getEvent(activity).retroTopicId);
                                 }

                                 // The telephone item is only ever made visible here, never
                                 // hidden. This happens only when the telephone number is
                                 // non-empty and the item exists.
                                 if (EventDetailActivity.getEvent(activity) != null && !TextUtils.isEmpty(EventDetailActivity.getEvent(activity).eventTelephone) && EventDetailActivity.getTelephoneMenuItem(activity) != null)
                                 {
                                     EventDetailActivity.getTelephoneMenuItem(activity).setVisible(true);
                                 }
                                 activity.setupWebView();
                                 activity.refreshContent();
                             }
                         } else
                         {
                             ResponseDialogs.showResponseDialogWithCallback(activity, result, null, false, false, null);
                         }
                 }
        }catch(Exception ex)
        {
            ResponseDialogs.showAlert(activity);
        }
    }

}
