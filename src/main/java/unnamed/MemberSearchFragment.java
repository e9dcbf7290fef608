/*
 * Base for screens that look up a member by serial number: searchMember screens out blank input,
 * the user's own number and numbers starting with "0", then posts the query. The reply goes to
 * MemberSearchCallback, which calls openMemberInfo to open the profile or show the server's error.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.Intent;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

public abstract class MemberSearchFragment extends BaseFragment {

    protected void openMemberInfo(Response response) {
        // Only errorCode 0 counts as success; a null response also goes to the dialog helper.
        if (response != null && response.errorCode == 0) {
            Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
            // Passes the payload re-serialized as JSON under "member.json" for MemberInfoActivity
            // to read.
            intent.putExtra("member.json", Constants.jsonConverter.toJson(response.payload));
            startActivity(intent);
        } else {
            ResponseDialogs.showResponseDialogWithCallback(getActivity(), response, null, false, false, null);
        }
    }

    protected void searchMember(String result) {
        if (result == null || result.trim().length() == 0) {
            return;
        }
        // The checks use the trimmed input, while the request below sends the untrimmed string.
        if (result.trim().equals(UserSession.getMember().serialNum)) {
            showDialog(null, getString(R.string.self_searched));
        } else if (result.trim().startsWith("0")) {
            showDialog(null, getString(R.string.non_existent_member_serial_num));
        } else {
            MobclickAgent.onEvent(getActivity(), "MemberIDSearch");
            showLoading();

            JsonObject params = new JsonObject();
            params.addProperty("targetId", 0);
            params.addProperty("serialNum", result);

            Ion.with(getActivity())
                    .load(getString(R.string.APIUrlSearchMember))
                    .setJsonPojoBody(Request.newInstance(getActivity(), params))
                    .as(Response.class)
                    .setCallback(new MemberSearchCallback(this));
        }
    }


}
