package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingPlaceActiviy1;

/**
 * Opens the place-choosing activity for a result with request code 0. It passes the current place
 * text, the branch id, and the activity type as "branchType", with cooperation type and minimum
 * level fixed at 0.
 */
class PlaceClickListener implements View.OnClickListener {
  final DatingCreateFragment fragment;

  PlaceClickListener(DatingCreateFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View arg0) {
    Intent intent = new Intent(this.fragment.getActivity(),
        DatingPlaceActiviy1.class);

    intent.putExtra("datingPlace", this.fragment.datingPlaceText.getText()
        .toString());
    intent.putExtra("branchId", this.fragment.branchId);

    intent.putExtra("branchType", this.fragment.activityType);

    intent.putExtra("cooperationType", 0);
    intent.putExtra("branchMinimumLevel", 0);
    fragment.startActivityForResult(intent, 0);
  }
}
