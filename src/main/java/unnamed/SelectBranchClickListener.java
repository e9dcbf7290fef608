/*
 * In select mode, hands the chosen branch back to the activity that launched this screen. It sets
 * result code 2 with the branch name as datingPlace plus the branch id, then finishes. The intent
 * names DatingBranchListActivity as its class but is delivered through setResult, not started.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingBranchListActivity;

class SelectBranchClickListener implements View.OnClickListener
{

    final MerchantBranchFragment fragment;

    SelectBranchClickListener(final MerchantBranchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v)
    {
        final Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), DatingBranchListActivity.class);
        intent.putExtra("datingPlace", fragment.branchInfo.branchName);
        intent.putExtra("branchId", fragment.branchInfo.branchId);
        // The caller's onActivityResult sees result code 2; the finish() that follows is what
        // delivers the result.
        fragment.getActivity().setResult(2, intent);
        fragment.getActivity().finish();
    }
}
