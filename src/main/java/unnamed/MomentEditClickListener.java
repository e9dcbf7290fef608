/*
 * Forwards a tap to the fragment's showReportDialog with the moment this listener was built with.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Moment;

class MomentEditClickListener implements View.OnClickListener {
    final MomentDetailFragment fragment;
    final Moment moment;

    MomentEditClickListener(MomentDetailFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onClick(View view) {
        fragment.showReportDialog(moment);
    }
}
