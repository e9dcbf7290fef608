/*
 * Holds a gift cell's five child views, stored as the cell's tag by GiftGridAdapter.getView so
 * that recycled cells skip the lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GiftViewHolder {
    final VPGiftCategoryAdapter owner;
    ImageView cover;
    TextView nameView;
    TextView priceView;
    ImageView coinIcon;
    ImageView labelView;

    GiftViewHolder(VPGiftCategoryAdapter owner) {
        this.owner = owner;
    }
}
