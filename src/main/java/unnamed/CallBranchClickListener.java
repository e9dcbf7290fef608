/*
 * Places a call to the current branch's telephone number through PhoneUtils; bindBranchInfo
 * attaches this listener only when that number is non-empty.
 */
package unnamed;

import android.view.View;

class CallBranchClickListener implements View.OnClickListener
{
    final MerchantBranchFragment fragment;

    CallBranchClickListener(final MerchantBranchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v)
    {
        PhoneUtils.call(fragment.branchInfo.branchTelephone,
                fragment.getActivity());

    }
}
