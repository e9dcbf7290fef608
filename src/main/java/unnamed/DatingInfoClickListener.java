/*
 * Opens the dating information screen for the item a moment is attached to, passing the moment's
 * attachId as the dating.id extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingInformationsActivity;
import com.quavario.hongniang.model.Moment;

class DatingInfoClickListener implements View.OnClickListener {
    final MomentDetailFragment fragment;
    final Moment moment;

    DatingInfoClickListener(MomentDetailFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onClick(View view) {
        Intent it1 = new Intent(fragment.getActivity(), DatingInformationsActivity.class);
        // The same attachId field is read as an event, topic or product id by the other listeners,
        // so its meaning depends on which listener the moment's view uses.
        it1.putExtra("dating.id", moment.momentInfo.attachId);
        fragment.startActivity(it1);
    }
}
