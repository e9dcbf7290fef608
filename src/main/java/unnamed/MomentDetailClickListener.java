/*
 * Forwards a tap to the adapter's openMomentDetail with the moment, guest flag, row position and
 * holder fixed at bind time. The list type is read from the fragment when the tap happens, not
 * stored.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Moment;

class MomentDetailClickListener implements View.OnClickListener {
    final MomentListAdapter adapter;
    final Moment moment;
    final boolean isGuest;
    final int position;
    final MomentViewHolder holder;

    MomentDetailClickListener(MomentListAdapter adapter, Moment moment,
                              boolean isGuest, int position, MomentViewHolder holder) {
        this.adapter = adapter;
        this.moment = moment;
        this.isGuest = isGuest;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.openMomentDetail(moment, isGuest, position, holder, adapter.fragment.listType);
    }
}
