/*
 * Fills one row of the coupon list. A couponType of 0, 1 or 2 picks a matching set of logo, value
 * and description strings, plus one stripe color for both side bars. Any other type blanks the
 * three texts and leaves the stripes as they are. The name, the serial from
 * TextHelper.formatGroups and the expiry date are then set for every coupon, whatever its type.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Coupon;

class CouponItemRenderer implements ItemBinder<Coupon> {
	final CouponListFragment fragment;

	CouponItemRenderer(CouponListFragment f) {
		fragment = f;
	}

	@Override
	public void bind(View view, Coupon value, int position) {
		// Views are looked up on every bind, so the row layout must contain each of these ids; a
		// missing one gives null and the following call throws.
		TextView tvLogo = (TextView) view.findViewById(R.id.cpni_tvLogo);
		TextView tvLeft1 = (TextView) view.findViewById(R.id.cpni_tvLeft1);
		TextView tvLeft2 = (TextView) view.findViewById(R.id.cpni_tvLeft2);

		View leftStriper = view.findViewById(R.id.cpni_barLeftStriper);
		View rightStriper = view.findViewById(R.id.cpni_barRightStriper);
		// Each known type sets all three texts and both stripes, so a row that last showed another
		// type is fully overwritten.
		if (value.couponType == 1) {
			tvLogo.setText(fragment.getString(R.string.cfmt_coupon_type_name_1));
			tvLeft1.setText(fragment.getString(R.string.cfmt_coupon_type_value_1));
			tvLeft2.setText(fragment.getString(R.string.cfmt_coupon_type_desc_1));
			leftStriper.setBackgroundColor(fragment.getResources().getColor(
					R.color.coupon_off_10));
			rightStriper.setBackgroundColor(fragment.getResources().getColor(
					R.color.coupon_off_10));
		} else if (value.couponType == 0) {
			tvLogo.setText(fragment.getString(R.string.cfmt_coupon_type_name_0));
			tvLeft1.setText(fragment.getString(R.string.cfmt_coupon_type_value_0));
			tvLeft2.setText(fragment.getString(R.string.cfmt_coupon_type_desc_0));
			leftStriper.setBackgroundColor(fragment.getResources().getColor(
					R.color.coupon_dj));
			rightStriper.setBackgroundColor(fragment.getResources().getColor(
					R.color.coupon_dj));
		} else if (value.couponType == 2) {
			tvLogo.setText(fragment.getString(R.string.cfmt_coupon_type_name_2));
			tvLeft1.setText(fragment.getString(R.string.cfmt_coupon_type_value_2));
			tvLeft2.setText(fragment.getString(R.string.cfmt_coupon_type_desc_2));
			leftStriper.setBackgroundColor(fragment.getResources().getColor(
					R.color.coupon_g50_100));
			rightStriper.setBackgroundColor(fragment.getResources().getColor(
					R.color.coupon_g50_100));
		} else {
			// Unknown types get empty texts, but the stripes are not touched, so they keep
			// whatever color the view already had.
			tvLogo.setText("");
			tvLeft1.setText("");
			tvLeft2.setText("");
		}
		TextView tvName = (TextView) view.findViewById(R.id.cpni_tvName);
		tvName.setText(value.couponName);
		TextView tvSN = (TextView) view.findViewById(R.id.cpni_tvSN);
		String sn = TextHelper.formatGroups(
				value.couponNumber, 4);
		tvSN.setText(sn);
		TextView tvEndTime = (TextView) view.findViewById(R.id.cpni_tvEndTime);
		// The raw end-time string is first parsed into a Calendar, and that Calendar is then
		// formatted for display.
		String expireDate = DateUtils2
				.formatDateOnly(DateUtils2.parseCalendar(value.couponEndTime));
		tvEndTime.setText(expireDate);
	}

}
