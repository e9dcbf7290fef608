/*
 * Opens the screen that matches a tapped home advertisement. It reads the ad at its fixed position
 * from the adapter's array, picks a target activity from the ad's numeric type, and starts that
 * activity from the adapter's context. Every intent it starts also carries the ad's HTML link
 * under "url". The adapter's array and context are read only when the tap happens, so both must be
 * set by then.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingInformationsActivity;
import com.quavario.hongniang.EventDetailActivity;
import com.quavario.hongniang.MagazineActivity;
import com.quavario.hongniang.TopicDetailActivity;
import com.quavario.hongniang.TwoPartMomentCategoryActivity;
import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.model.HomeInfo;
import com.umeng.analytics.MobclickAgent;

class AdClickListener implements View.OnClickListener {
	final AdvertisementPagerAdapter adapter;

	final int position;

	AdClickListener(AdvertisementPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The analytics event is logged for every tap, before the switch and whatever the ad type.
		MobclickAgent.onEvent(adapter.context, "HomeAdvClick");
		Intent intent;
		// The ad is looked up when the tap happens, not when the listener is built. If the
		// adapter's array is swapped, the tap uses whatever ad now sits at this index, and a
		// shorter array throws.
		HomeInfo.Advertisement ad = adapter.ads[position];
		switch (ad.type) {

		case 1:
			intent = new Intent(adapter.context, EventDetailActivity.class);
			intent.putExtra("event.id", ad.attachId);
			intent.putExtra("event.status", 1);
			intent.putExtra("title", "活动详情");
			intent.putExtra("ToShareSocial", true);
			break;
		case 2:
			intent = new Intent(adapter.context, MagazineActivity.class);
			intent.putExtra("magazine.id", ad.attachId);
			break;
		case 3:
			intent = new Intent(adapter.context, TopicDetailActivity.class);
			intent.putExtra("topic.id", ad.attachId);
			intent.putExtra("ToShareSocial", true);
			break;
		case 11:
			intent = new Intent(adapter.context,
					TwoPartMomentCategoryActivity.class);
			intent.putExtra("category_id", ad.attachId);
			intent.putExtra("ToShareSocial", true);
			break;
		case 12:
			intent = new Intent(adapter.context, DatingInformationsActivity.class);
			intent.putExtra("dating.id", ad.attachId);
			break;
		// Any type not listed above, including 0, opens the web view with a back-labelled title.
		default:
			intent = new Intent(adapter.context, WebviewActivity.class);
			intent.putExtra("title", "返回");
			intent.putExtra("return key", "yes");
			intent.putExtra("ToShareSocial", true);
			break;
		}
		// The link is added after the switch so that every branch, not only the web view, receives
		// it.
		intent.putExtra("url", ad.htmlLink);
		adapter.context.startActivity(intent);
	}
}
