/*
 * Applies a result for a single moment to the fragment's list, or reloads the list. A refresh flag
 * triggers loadMoments; otherwise the broadcast must name this fragment's list type and a
 * position, and its moment replaces the entry at that position before the adapter is told to
 * redraw.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavario.hongniang.model.Moment;

public class MomentUpdateReceiver extends BroadcastReceiver {

    final MomentListFragment fragment;

    public MomentUpdateReceiver(MomentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isRefresh = intent.getBooleanExtra("ISFRESHDATE", false);

        if (!isRefresh) {
            int typeId = intent.getIntExtra(Moment.MOMENT_LIST_TYPE, -1);
            if (fragment.listType != typeId) {
                return;
            }

            int position = intent.getIntExtra("POSITION", -1);
            if (position == -1) {
                return;
            }

            Moment moment = intent.getParcelableExtra("moment");
            if (moment != null) {
                // A position past the end, e.g. 5 in a list of 3, falls back to a full reload.
                if (position < fragment.momentData.momentList.size()) {
                    fragment.momentData.momentList.remove(position);

                    fragment.momentData.momentList.add(position, moment);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.loadMoments(true, false);
                }
            }
        } else {
            fragment.loadMoments(isRefresh, false);
        }
    }
}
