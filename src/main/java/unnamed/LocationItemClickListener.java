/*
 * Row click handler created by LocationResultAdapter.getView for a single row; it stores that
 * row's position and passes it to the adapter's selectItem.
 */
package unnamed;

import android.view.View;

class LocationItemClickListener implements View.OnClickListener {
			final LocationResultAdapter adapter;
			final int position;

			LocationItemClickListener(LocationResultAdapter adapter, int position) {
				this.adapter = adapter;
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				adapter.selectItem(position);
			}
		}
