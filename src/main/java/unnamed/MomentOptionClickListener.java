/*
 * Forwards a tap to the fragment's showSharePopup with the moment this listener was built with.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Moment;

class MomentOptionClickListener implements View.OnClickListener {
    final MomentDetailFragment fragment;
    final Moment moment;

    MomentOptionClickListener(MomentDetailFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onClick(View view) {
        fragment.showSharePopup(moment);
    }
}
