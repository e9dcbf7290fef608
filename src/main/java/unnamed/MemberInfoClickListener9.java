/*
 * On an avatar click, starts MemberInfoActivity from the adapter's activity with the sender's
 * memberId under the "member.id" extra. The sender is fixed when GiftSenderAdapter binds the row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.VPGiftSender;

class MemberInfoClickListener9 implements View.OnClickListener {
    final GiftSenderAdapter adapter;
    final VPGiftSender sender;

    MemberInfoClickListener9(GiftSenderAdapter adapter, VPGiftSender vPGiftSender) {
        this.adapter = adapter;
        this.sender = vPGiftSender;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, MemberInfoActivity.class);
        intent.putExtra("member.id", this.sender.memberId);
        this.adapter.activity.startActivity(intent);
    }
}
