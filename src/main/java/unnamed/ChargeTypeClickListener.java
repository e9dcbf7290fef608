/*
 * Handles clicks on the first charge-type radio button of the dating form by recording charge type
 * 1 on the shared fragment and making its two interest rows visible.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;

class ChargeTypeClickListener
    implements android.view.View.OnClickListener
{

    final DatingCreateFragment fragment;

    ChargeTypeClickListener(DatingCreateFragment datingcreatefragment)
    {
        fragment = datingcreatefragment;
    }

    @Override
    public void onClick(View v)
    {
        // This writes straight to the fragment's package-visible field, which isFormValid and
        // buildRequestParams later read.
        fragment.chargeType = 1;
        fragment.getActivity().findViewById(R.id.interested).setVisibility(View.VISIBLE);
        fragment.getActivity().findViewById(R.id.interested_in_max_expense).setVisibility(View.VISIBLE);
    }
}
