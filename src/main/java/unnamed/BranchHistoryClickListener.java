/*
 * Logs an analytics event and opens MerchentDatingListActivity for the current branch with type 0,
 * the counterpart of BranchActiveClickListener's type 1. The branch id is read from the fragment's
 * branchInfo when clicked, and bindBranchInfo attaches this listener only after that field is set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MerchentDatingListActivity;
import com.umeng.analytics.MobclickAgent;

class BranchHistoryClickListener implements View.OnClickListener
{

    final MerchantBranchFragment fragment;

    BranchHistoryClickListener(final MerchantBranchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View arg0)
    {
        MobclickAgent.onEvent(fragment.getActivity(), "viewBranchDatingHistory");
        final Intent i = new Intent(fragment.getActivity(),
                MerchentDatingListActivity.class);
        i.putExtra("branchId", fragment.branchInfo.branchId);
        i.putExtra("type", 0);
        fragment.startActivity(i);
    }
}
