/*
 * From the add-spend success screen, opens the dating's detail screen and shows a toast with the
 * user's remaining wealth, then finishes the success activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingInformationsActivity;

class ViewDatingClickListener implements View.OnClickListener
{
    final AddSpendUnitFragment2 fragment;

    ViewDatingClickListener(final AddSpendUnitFragment2 context)
    {
        fragment = context;
    }

    @Override
    public void onClick(final View arg0)
    {
        final Intent i = new Intent(fragment.getActivity(),
                DatingInformationsActivity.class);
        // This flow uses the key "dating.id" here, unlike the "datingId" key used by the earlier
        // add-spend screens.
        i.putExtra("dating.id", fragment.datingId);
        i.putExtra("FLAG", 0);
        // Remaining wealth is the session user's wealthValue minus the amount just added,
        // truncated to int for the toast; for example, 120 - 50 gives 70. The value is computed
        // locally, not fetched from the server.
        final float wealthUnit = UserSession.getUser().info.wealthValue
                - fragment.spendUnit;
        fragment.showToast("剩余" + (int) wealthUnit + "个财富！");
        fragment.startActivity(i);
        fragment.getActivity().finish();
    }
}
