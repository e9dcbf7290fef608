/*
 * Starts VPShoppingMallActivity for the sender captured when GiftSenderAdapter bound the row,
 * passing LIST_TYPE 1, the sender's memberId as "member.id" and the whole sender under
 * "membersummery".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.VPShoppingMallActivity;
import com.quavario.hongniang.model.VPGiftSender;

class ShoppingMallClickListener implements View.OnClickListener {
    final GiftSenderAdapter adapter;
    final VPGiftSender sender;

    ShoppingMallClickListener(GiftSenderAdapter adapter, VPGiftSender vPGiftSender) {
        this.adapter = adapter;
        this.sender = vPGiftSender;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, VPShoppingMallActivity.class);
        intent.putExtra("LIST_TYPE", 1);
        intent.putExtra("member.id", this.sender.memberId);
        // The sender object itself travels as an extra, so for this putExtra call to compile
        // VPGiftSender must be Serializable or Parcelable.
        intent.putExtra("membersummery", this.sender);
        this.adapter.activity.startActivity(intent);
    }
}
