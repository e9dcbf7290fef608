/*
 * Handles the reply to a gift page request. It closes the progress dialog and shows a session
 * error dialog when the request failed. Otherwise it parses the payload into a
 * ShoppingMallGiftUtils.Page and hands the page's products to showGifts, together with the type,
 * title, view and member given to the constructor.
 */
package unnamed;

import com.google.gson.Gson;
import android.content.Context;
import android.view.View;

import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.ShoppingMallGiftUtils;
import com.koushikdutta.async.future.FutureCallback;

public final class GiftPageCallback implements FutureCallback {
    final BaseDialogActivity activity;
    final MemberSummary member;
    final String title;
    final int type;
    final View view;

    public GiftPageCallback(BaseDialogActivity activity, int type, String title, View view, MemberSummary member) {
        this.activity = activity;
        this.type = type;
        this.title = title;
        this.view = view;
        this.member = member;
    }

    /**
     * A null response, a non-zero errorCode, a payload that will not parse and an empty product
     * list all end with no dialog, because those paths fall through and exceptions are swallowed.
     */
    public void onResult(Exception e, Response resp) {
        this.activity.dismissProgressDialog();
        if (this.activity != null) {
            try {
                this.activity.dismissProgressDialog();
            } catch (Exception ignored) {
            }
            if (e != null) {
                ResponseDialogs.showSessionErrorDialog((Context) this.activity);
            } else {
                try {
                    if (resp != null) {
                        if (resp.errorCode == 0) {
                            // The payload is written back out as a JSON string and then parsed
                            // with a new Gson into a Page.
                            ShoppingMallGiftUtils.Page pg = new Gson().fromJson(resp.payload.toString(), ShoppingMallGiftUtils.Page.class);
                            if (pg == null) {
                                return;
                            }
                            if (pg.productList != null && pg.productList.size() > 0) {
                                ShoppingMallGiftUtils.showGifts(this.type, this.title, this.activity, this.view, pg.productList, this.member);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void onCompleted(Exception e, Object obj) {
        // Casts the async result to Response and forwards it to onResult.
        onResult(e, (Response) obj);
    }
}
