/*
 * Logs an analytics event and opens MerchentDatingListActivity for the branch shown in
 * MerchantBranchFragment, with type 1, the counterpart of the history listener's type 0. The
 * branch id is read from branchInfo at click time; bindBranchInfo attaches this listener only
 * after that field is set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MerchentDatingListActivity;
import com.umeng.analytics.MobclickAgent;

class BranchActiveClickListener implements View.OnClickListener
{

    final MerchantBranchFragment fragment;

    BranchActiveClickListener(final MerchantBranchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View arg0)
    {
        MobclickAgent.onEvent(fragment.getActivity(), "viewBranchActiveDating");
        final Intent i = new Intent(fragment.getActivity(),
                MerchentDatingListActivity.class);
        i.putExtra("branchId", fragment.branchInfo.branchId);
        // type 1 matches the active-dating entry, and BranchHistoryClickListener sends 0 for the
        // finished entry.
        i.putExtra("type", 1);
        fragment.startActivity(i);
    }
}
