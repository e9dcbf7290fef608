/*
 * Opens BDMapActivity for a moment's shared position, passing the GPS string as GPS and the
 * position title as NAME. The adapter attaches it only when both title and GPS are non-empty, so
 * both extras carry values.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.BDMapActivity;
import com.quavario.hongniang.model.Moment;

class PositionMapClickListener implements View.OnClickListener {
    final MomentListAdapter adapter;
    final Moment moment;

    PositionMapClickListener(MomentListAdapter adapter, Moment moment) {
        this.adapter = adapter;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), BDMapActivity.class);
        intent.putExtra("GPS", moment.momentInfo.positionGps);
        intent.putExtra("NAME", moment.momentInfo.positionTitle);
        adapter.fragment.startActivity(intent);
    }
}
