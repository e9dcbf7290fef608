/*
 * Opens the shopping mall through ShoppingMallGiftUtils.startShoppingMall with mode 2 on every
 * click, passing the stored activity, flag, index and member. This matches what
 * GiftItemClickListener does for any item other than the first.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.util.ShoppingMallGiftUtils;

public final class GiftShoppingClickListener implements View.OnClickListener {
    final BaseDialogActivity activity;
    final boolean flag;
    final int index;
    final MemberSummary member;

    public GiftShoppingClickListener(BaseDialogActivity activity, boolean flag, int index, MemberSummary member) {
        this.activity = activity;
        this.flag = flag;
        this.index = index;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        ShoppingMallGiftUtils.startShoppingMall(2, this.activity, this.flag, this.index, this.member);
    }
}
