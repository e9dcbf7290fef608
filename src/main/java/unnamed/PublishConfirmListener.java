package unnamed;

import com.google.gson.JsonObject;
import android.content.DialogInterface;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

/**
 * Runs when the publish dialog is confirmed. It logs analytics events, builds the request
 * parameters from the fragment, shows loading, and posts them as JSON to the publish URL with Ion.
 * The reply is parsed into a Response and handed to PublishCallback.
 */
class PublishConfirmListener implements DialogInterface.OnClickListener {
  final PublishClickListener listener;

  PublishConfirmListener(PublishClickListener listener) {
    this.listener = listener;
  }

  public void onClick(DialogInterface arg0, int arg1) {
    MobclickAgent.onEvent(listener.fragment.getActivity(), "publishDating");
    // The extra event is logged only when the branch id is above 0.
    if (listener.fragment.branchId > 0) {
      MobclickAgent.onEvent(listener.fragment.getActivity(),
          "PublishDatingWithBranch");
    }

    JsonObject requestParams = listener.fragment
        .buildRequestParams();

    // PublishCallback dismisses this loading indicator as its first step.
    listener.fragment.showLoading();
    Ion
        .with(listener.fragment.getActivity())
        .load(listener.fragment.getString(R.string.url_publish_dating))
        .setJsonPojoBody(Request.newInstance(listener.fragment.getActivity(),
            requestParams)).as(Response.class).setCallback(
        new PublishCallback(this));
  }

}
