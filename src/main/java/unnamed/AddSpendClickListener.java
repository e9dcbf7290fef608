/*
 * Reads the amount typed into the spend field and rejects anything that is not a positive integer.
 * Otherwise it posts datingId and spendUnit to the spend_plus_url endpoint through Ion. The reply
 * goes to an AddSpendCallback that holds this listener, so the fragment and datingId fields are
 * read again when the response arrives.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

class AddSpendClickListener implements View.OnClickListener
{
    final AddSpendUnitFragment fragment;

    final View rootView;

    final int datingId;

    AddSpendClickListener(final AddSpendUnitFragment context,
            final View rootView, final int id)
    {
        fragment = context;
        this.rootView = rootView;
        datingId = id;
    }

    @Override
    public void onClick(final View v)
    {
        final String WealthUnit = ((TextView) rootView
                .findViewById(R.id.et_spend_value)).getText().toString();
        // Empty, blank or unparsable text leaves spendUnit at 0. For example "abc", "12.5" or " 5"
        // all make parseInt throw (trim is used only in the check), so each becomes 0 and is
        // rejected below.
        int spendUnit = 0;
        if (WealthUnit != null && WealthUnit.trim().length() > 0)
            try
            {
                spendUnit = Integer.parseInt(WealthUnit);
            }
            catch (final Exception e)
            {
                spendUnit = 0;
            }

        // Zero, negative and unparsable amounts show a warning dialog and send nothing.
        if (spendUnit <= 0)
        {
            fragment.showDialog("追加财富过少", "追加的财富必须大于0！");
        }
        else
        {
            final JsonObject payload = new JsonObject();
            payload.addProperty("datingId", datingId);
            payload.addProperty("spendUnit", spendUnit);
            // AddSpendCallback dismisses the indicator once a reply arrives while the fragment is
            // still attached.
            fragment.showLoading();
            final FutureCallback<Response> respCb = new AddSpendCallback(this,
                    spendUnit);
            // Request.newInstance wraps the payload as the body, and the reply is deserialized
            // into Response before the callback runs.
            Ion.with(fragment.getActivity())
                    .load(fragment.getString(R.string.spend_plus_url))
                    .setJsonPojoBody(
                            Request.newInstance(fragment.getActivity(), payload))
                    .as(Response.class).setCallback(respCb);
        }

    }
}
