/*
 * Holds one category row's views, stored as the row's tag by VPGiftCategoryAdapter.getView so that
 * recycled rows skip findViewById.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavario.hongniang.ui.NoScrollLineGridView;

class CategoryViewHolder {
    final VPGiftCategoryAdapter owner;
    RelativeLayout headerLayout;
    RelativeLayout contentLayout;
    TextView titleView;
    TextView countView;
    NoScrollLineGridView gridView;

    CategoryViewHolder(VPGiftCategoryAdapter owner) {
        this.owner = owner;
    }
}
