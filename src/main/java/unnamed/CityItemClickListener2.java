/*
 * Holds the sortable city list activity for item taps on its list; the handler body is empty, so a
 * tap changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quavario.hongniang.SortableCityListActivity;

public class CityItemClickListener2 implements AdapterView.OnItemClickListener {
	final SortableCityListActivity activity;

	public CityItemClickListener2(SortableCityListActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1, int index,
			long id) {

	}
}
