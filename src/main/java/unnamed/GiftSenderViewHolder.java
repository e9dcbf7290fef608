/*
 * Holds the child views of one gift sender row so that GiftSenderAdapter can rebind a recycled row
 * without searching its layout again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GiftSenderViewHolder {
    final GiftSenderAdapter adapter;
    ImageView avatar;
    TextView createTime;
    TextView genderAge;
    TextView magazineBadge;
    TextView meiValue;
    TextView message;
    TextView nickname;
    TextView shoppingButton;
    TextView verifiedBadge;
    TextView accRoleBadge;

    GiftSenderViewHolder(GiftSenderAdapter adapter) {
        this.adapter = adapter;
    }
}
