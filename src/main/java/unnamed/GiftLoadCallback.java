/*
 * Takes the gift detail reply requested by GiftClickListener2 and opens the gifting screen with
 * the parsed gift and the member summary built at tap time.
 */
package unnamed;

import android.content.Intent;

import com.quavario.hongniang.GivingVPGiftActivity;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.VPGift;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class GiftLoadCallback implements FutureCallback<com.quavario.hongniang.model.Response> {
    final GiftClickListener2 owner;
    final MemberSummary summary;

    GiftLoadCallback(GiftClickListener2 owner, MemberSummary summary) {
        this.owner = owner;
        this.summary = summary;
    }

    @Override
    public void onCompleted(Exception error,Response response) {
        try {
            if (error != null) {
                ResponseDialogs.showSessionErrorDialog(owner.fragment.getActivity());
            } else {
                // A reply with no payload or a non-zero errorCode stops here without any feedback
                // to the user.
                if ((response.payload == null) || (response.errorCode != 0)) {
                    return;
                }
                // Only the productInfo member of the payload object is parsed into the VPGift.
                VPGift vpgift = Constants.jsonConverter.fromJson(response.payload.getAsJsonObject().get("productInfo"), VPGift.class);
                Intent it1 = new Intent(owner.fragment.getActivity(), GivingVPGiftActivity.class);
                it1.putExtra("membersummery", summary);
                it1.putExtra("vpgift", vpgift);
                owner.fragment.startActivity(it1);
            }
        } catch (Exception e) {
            // Any failure, such as a payload that is not a JSON object, is dropped silently with
            // no dialog.
            return;
        }
    }
}
