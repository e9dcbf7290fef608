/*
 * Turns a tap on a list item into a call to ShoppingMallGiftUtils.startShoppingMall, passing on
 * the stored activity, flag, index and member unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.util.ShoppingMallGiftUtils;

public final class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final BaseDialogActivity activity;
    final boolean flag;
    final int index;
    final MemberSummary member;

    public GiftItemClickListener(BaseDialogActivity activity, boolean flag, int index, MemberSummary member) {
        this.activity = activity;
        this.flag = flag;
        this.index = index;
        this.member = member;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only position 0 selects mode 1; every other position, such as 1 or 3, selects mode 2, so
        // the list acts as one first entry followed by entries that all behave alike.
        if (position == 0) {
            ShoppingMallGiftUtils.startShoppingMall(1, this.activity, this.flag, this.index, this.member);
        } else {
            ShoppingMallGiftUtils.startShoppingMall(2, this.activity, this.flag, this.index, this.member);
        }
    }
}
