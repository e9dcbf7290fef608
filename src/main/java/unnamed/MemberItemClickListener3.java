/*
 * Holds the sortable member list activity for item taps on its list; the handler body is empty, so
 * a tap changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quavario.hongniang.SortableMemberListActivity;

public class MemberItemClickListener3 implements AdapterView.OnItemClickListener {
	final SortableMemberListActivity activity;

	public MemberItemClickListener3(SortableMemberListActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long id) {

	}

}
