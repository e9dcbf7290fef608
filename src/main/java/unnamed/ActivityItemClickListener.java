/*
 * Handles a tap in the activity-type grid of DatingCreateFragment. It records the chosen type on
 * the fragment, marks the place step as done, and restyles the grid so only the tapped cell looks
 * selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quavario.hongniang.R;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
  final DatingCreateFragment fragment;

  ActivityItemClickListener(DatingCreateFragment fragment) {
    this.fragment = fragment;
  }

  public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    // Grid positions start at 0 while types start at 1, so the first cell stores type 1.
    fragment.activityType = (arg2 + 1);
    fragment.datingPlaceSet = true;
    // Every cell is reset before the tapped one is highlighted. The loop assumes the grid has at
    // least selectedTextIds.length laid-out children and that unselectedTextIds is at least that
    // long.
    for (int i = 0; i < fragment.selectedTextIds.length; i++) {
      arg0.getChildAt(i).findViewById(R.id.dating_gd_item)
          .setBackgroundResource(fragment.unselectedTextIds[i]);
      arg0.getChildAt(i).findViewById(R.id.dating_gv_item_duigou).setVisibility(View.INVISIBLE);
      arg0.getChildAt(i).findViewById(R.id.date_gl_item_iv).setVisibility(View.VISIBLE);
    }

    arg1.findViewById(R.id.dating_gd_item).setBackgroundResource(
        fragment.selectedTextIds[arg2]);
    arg1.findViewById(R.id.dating_gv_item_duigou).setVisibility(View.VISIBLE);
    arg1.findViewById(R.id.date_gl_item_iv).setVisibility(View.INVISIBLE);
  }
}
