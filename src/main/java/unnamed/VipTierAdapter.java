/*
 * Feeds the tier rows of a RechargeVipActivity to a list view, reading the activity's tiers field
 * on every call instead of keeping its own list. A row view is inflated only when none is offered
 * for reuse, and its TierViewHolder is stored as the view's tag so recycled rows skip the
 * findViewById lookups. The activity's static bindTier fills each row, so this adapter only
 * handles inflation, view reuse and counting.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.RechargeVipActivity;

/**
 * VIP tiers of RechargeVipActivity; each row is bound by the activity.
 */
public class VipTierAdapter extends BaseAdapter {
    final RechargeVipActivity activity;

    public VipTierAdapter(RechargeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null tiers list counts as zero rows, so the list can be attached before any tiers are
        // set.
        return activity.tiers == null ? 0 : activity.tiers.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.tiers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TierViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.recharge_list_item, parent, false);
            holder = new TierViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tier_title);
            holder.description = (TextView) convertView.findViewById(R.id.tier_description);
            holder.priceButton = (Button) convertView.findViewById(R.id.tier_price);
            // The title colour is applied only when a row is first inflated, so a recycled row
            // keeps the colour set at its creation.
            holder.title.setTextColor(activity.getResources().getColor(RechargeVipActivity.getColorRes(activity)));
            convertView.setTag(holder);
        } else {
            holder = (TierViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so all per-position content is set here.
        RechargeVipActivity.bindTier(activity, holder, position);
        return convertView;
    }
}
