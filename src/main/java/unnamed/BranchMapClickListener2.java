/*
 * Opens a map at the current branch's GPS value, labelled with a fixed place title and the branch
 * address; nothing happens when the GPS value is null or empty.
 */
package unnamed;

import android.view.View;

class BranchMapClickListener2 implements View.OnClickListener
{

    final MerchantBranchFragment fragment;

    BranchMapClickListener2(final MerchantBranchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v)
    {
        if (fragment.branchInfo.branchGps != null
                && !fragment.branchInfo.branchGps.equals(""))
            LocationUtils.openMap(fragment.getActivity(),
                    fragment.branchInfo.branchGps, "商家地点",
                    fragment.branchInfo.branchAddress);

    }
}
