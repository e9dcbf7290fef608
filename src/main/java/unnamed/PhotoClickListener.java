/*
 * Forwards grid item clicks to onItemSelected, passing the clicked view's tag rather than its
 * position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class PhotoClickListener implements AdapterView.OnItemClickListener {
    final MemberInfoFragment fragment;
    PhotoClickListener(MemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onItemSelected(view.getTag());
    }
}
