/*
 * Lists the tiers held by RechargeActivity and serves as the click listener of every price button.
 * Each row tags its button with its TierInfo. A click reads the tag back, creates the payment
 * popup and stores it on the activity, swaps the payment result receiver and shows the popup over
 * the list.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.RechargeActivity;
import com.quavario.hongniang.model.TierInfo;

/**
 * Wealth tiers of RechargeActivity; the price button opens the payment popup for its tier.
 */
public class TierListAdapter extends BaseAdapter implements View.OnClickListener {
    final RechargeActivity activity;

    public TierListAdapter(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Tiers are read from the activity on every call, so the list shows no rows while the tier
        // list is still null.
        return RechargeActivity.getTiers(activity) == null ? 0 : RechargeActivity.getTiers(activity).size();
    }

    @Override
    public Object getItem(int position) {
        return RechargeActivity.getTiers(activity).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated. Recycled rows are refilled in full, including a new
        // tag, so a button never keeps an earlier position's tier.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.recharge_list_item, parent, false);
        }
        TierInfo tier = RechargeActivity.getTiers(activity).get(position);
        ((TextView) convertView.findViewById(R.id.tier_title)).setText(tier.title);
        ((TextView) convertView.findViewById(R.id.tier_description)).setText(tier.description);
        TextView priceButton = (TextView) convertView.findViewById(R.id.tier_price);
        // The text is the rmb string resource followed by the float price, so a price of 30 shows
        // as the prefix plus "30.0".
        priceButton.setText(activity.getString(R.string.rmb) + tier.price);
        priceButton.setTag(tier);
        priceButton.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        TierInfo tier = (TierInfo) v.getTag();
        PaymentPopup popup = RechargeActivity.setPayDialog(activity, new PaymentPopup(tier, activity, "财富值充值", tier.price));
        if (activity.paymentReceiver != null) {
            activity.unregisterReceiver(activity.paymentReceiver);
        }
        activity.paymentReceiver = new PayResultReceiver(R.string.product_type_wealth, activity, popup, null);
        popup.showAtLocation(activity.findViewById(R.id.list_view), Gravity.CENTER, 0, 0);
    }
}
