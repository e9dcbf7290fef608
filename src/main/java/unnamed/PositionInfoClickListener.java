/*
 * Opens the moment's shared position through LocationUtils.openMap, passing its GPS string, a
 * fixed label and the position title, all read at tap time.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Moment;

class PositionInfoClickListener implements View.OnClickListener {
    final MomentListAdapter adapter;
    final Moment moment;

    PositionInfoClickListener(MomentListAdapter adapter, Moment moment) {
        this.adapter = adapter;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        LocationUtils.openMap(adapter.fragment.getActivity(),
                moment.momentInfo.positionGps, "分享的地点",
                moment.momentInfo.positionTitle);
    }
}
