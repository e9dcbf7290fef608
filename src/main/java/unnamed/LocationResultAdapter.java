/*
 * List adapter over place results (PoiInfo) for SearchLocationActivity. getView fills each row and
 * attaches a LocationItemClickListener that carries the row's position. That listener calls
 * selectItem, which either shows an alert when the place has no coordinates, or returns name,
 * address, position and coordinates to the caller and finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.quavario.hongniang.R;
import com.quavario.hongniang.SearchLocationActivity;

import java.util.List;

public class LocationResultAdapter extends BaseAdapter {
		final SearchLocationActivity activity;
		private List<PoiInfo>        items;

		/**
		 * The given list is kept by reference, and every method indexes into that same list.
		 */
		public LocationResultAdapter(SearchLocationActivity activity, List infos) {
			this.activity = activity;
			this.items = infos;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = activity.getLayoutInflater().inflate(R.layout.location_item, null);
			}

			TextView title = (TextView) ViewFinder.findCachedView(view, R.id.title);
			title.setText(items.get(position).name);

			// An empty address hides the address view. The else branch makes it visible again
			// because a recycled row may have been hidden earlier.
			if (TextHelper.isEmpty(items.get(position).address)) {
				ViewFinder.findCachedView(view, R.id.address).setVisibility(View.GONE);
			} else {
				TextView address = (TextView) ViewFinder.findCachedView(view, R.id.address);
				address.setVisibility(View.VISIBLE);
				address.setText(items.get(position).address);
			}

			// The mark shows only on the row whose position equals the activity's selected index,
			// and on no row while the use-current-location flag is set.
			ViewFinder.findCachedView(view, R.id.selected).setVisibility(SearchLocationActivity.isUseCurrentLocation(activity) || SearchLocationActivity.getSelectedIndex(activity) != position ? View.GONE : View.VISIBLE);

			view.setOnClickListener(new LocationItemClickListener(this, position));
			return view;
		}
		
		
		
		final void selectItem(int position) {
				// A place without coordinates has nothing to convert, so the user gets an alert
				// and the activity stays open.
				if(items.get(position).location==null) {
					new AlertDialog.Builder(activity)
						.setTitle(activity.getString(R.string.dlg_title))
						.setMessage("\u8be5\u4f4d\u7f6e\u5750\u6807\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5\u3002")
						.setPositiveButton(activity.getString(R.string.btn_ok),
								new LocationAlertOkListener(LocationResultAdapter.this))
						.create().show();
					return;
				}
				// the first entry outside of a search carries no coordinates
				String gps = (SearchLocationActivity.isSearching(activity) || position != 0) ? LocationUtils
						.formatLatLng(LocationUtils.bd09ToGcj02(
								items.get(position).location.latitude,
								items.get(position).location.longitude))
						: null;

				// GPS is the result of LocationUtils.bd09ToGcj02 passed through formatLatLng, or
				// null for row 0 outside a search.
				Intent intent = new Intent();
				intent.putExtra("NAME", items.get(position).name);
				intent.putExtra("ADDRESS", items.get(position).address);
				intent.putExtra("POSITION", position);
				intent.putExtra("GPS", gps);
				// Result code 10001 is set before finish, so the caller receives these extras in
				// its onActivityResult.
				activity.setResult(10001, intent);
				activity.finish();

			}
	}
