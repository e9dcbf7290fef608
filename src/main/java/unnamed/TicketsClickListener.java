/*
 * Opens TicketsActivity from the fragment on click, with no extras and no result requested.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.TicketsActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class TicketsClickListener implements android.view.View.OnClickListener {

    final UserInformationSummaryFragment fragment;

    public TicketsClickListener(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Needs the fragment attached, since its activity supplies the intent's context.
        fragment.startActivity(new Intent(fragment.getActivity(), TicketsActivity.class));
    }

}
