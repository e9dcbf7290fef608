/*
 * Opens DatingInformationsActivity for a moment's attached item, passing the moment's attachId
 * under dating.id. The adapter sets it on the attachment area when the attachment type is 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingInformationsActivity;
import com.quavario.hongniang.model.Moment;

class DatingClickListener implements View.OnClickListener {
    final MomentListAdapter adapter;
    final Moment moment;

    DatingClickListener(MomentListAdapter adapter, Moment moment) {
        this.adapter = adapter;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(),
                DatingInformationsActivity.class);
        intent.putExtra("dating.id", moment.momentInfo.attachId);
        adapter.fragment.startActivity(intent);
    }
}
