/*
 * Handles the finished request for one page of mall gifts. It first closes the progress dialog,
 * then shows the session error dialog if the request itself failed. On a reply with error code 0
 * and a payload, Gson parses the payload into a page, and the activity shows the page and updates
 * its load-more label on the given text view. Other replies show nothing, and any exception is
 * swallowed.
 */
package unnamed;

import com.google.gson.Gson;
import android.widget.TextView;

import com.quavario.hongniang.VPShoppingMallActivity;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.ShoppingMallGiftUtils;
import com.koushikdutta.async.future.FutureCallback;

public class GiftPageCallback2 implements FutureCallback<Response> {
    final VPShoppingMallActivity activity;
    final TextView view;

    public GiftPageCallback2(VPShoppingMallActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        handleGiftPageResponse(e, response);
    }

    private void handleGiftPageResponse(Exception e, Response response) {
        // The dialog is closed before the try block, so it also goes away when parsing or display
        // throws.
        activity.dismissProgressDialog();
        try {
            if (e != null) {
                ResponseDialogs.showSessionErrorDialog(activity);
            } else {
                if (response.payload != null && response.errorCode == 0) {
                    ShoppingMallGiftUtils.Page page = new ShoppingMallGiftUtils.Page();
                    Gson parser = new Gson();

                    // The Page created on the line above is discarded and replaced by the parsed
                    // one.
                    page = parser.fromJson(response.payload.toString(), ShoppingMallGiftUtils.Page.class);
                    VPShoppingMallActivity.showPage(activity, page, this.view);

                    VPShoppingMallActivity.updateLoadMoreLabel(activity, page, this.view);
                }
            }
        }
        catch (Exception e1) {
        }
    }
}
