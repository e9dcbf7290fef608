/*
 * Opens WebviewActivity on the page at the spend_help_url resource, titled with the what_is_spend
 * resource, plus two flags. Both strings are resolved through the AddSpendUnitFragment this
 * listener is bound to.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.WebviewActivity;

class OpenWebviewClickListener implements View.OnClickListener
{
    final AddSpendUnitFragment fragment;

    OpenWebviewClickListener(final AddSpendUnitFragment context)
    {
        fragment = context;
    }

    @Override
    public void onClick(final View arg0)
    {
        final Intent i = new Intent(fragment.getActivity(),
                WebviewActivity.class);
        i.putExtra("url", fragment.getString(R.string.spend_help_url));
        i.putExtra("title", fragment.getString(R.string.what_is_spend));
        // Intent extras are looked up by exact key, so "return key" must keep its space here and
        // wherever it is read.
        i.putExtra("return key", "yes");
        i.putExtra("ToShareSocial", false);
        fragment.startActivity(i);

    }
}
