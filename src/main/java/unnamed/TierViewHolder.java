package unnamed;

import android.widget.Button;
import android.widget.TextView;

/** Row views of a VIP tier (recharge_list_item). */
public class TierViewHolder {
    public TextView title;
    public TextView description;
    public Button priceButton;
}
