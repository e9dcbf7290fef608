/*
 * Receives the member detail reply that WebviewUrlClient requests for a virtual shop link. On
 * success it copies chosen account fields and the requested member id into a MemberSummary. It
 * then opens VPShoppingMallActivity with list type 1 and passes the id and the summary as extras.
 * A failed request shows the session error dialog. Any exception thrown while the reply is handled
 * shows a generic alert.
 */
package unnamed;

import android.content.Intent;

import com.quavario.hongniang.VPShoppingMallActivity;
import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class MemberInfoCallback  implements FutureCallback<Response>
{
    final WebviewUrlClient client;
    /**
     * This is the id that was requested. The summary takes its id from this field, not from the
     * reply.
     */
    final int memberId;
    MemberInfoCallback(WebviewUrlClient client, int memberId)
    {
        this.client = client;
        this.memberId = memberId;
    }
    @Override
    public void onCompleted(Exception e, Response response) {
        handleMemberInfoResponse(e,response);
    }
    private void handleMemberInfoResponse(Exception e, Response response)
    {
        this.client.activity.dismissProgressDialog();
        try
        {
            if( this.client.activity != null) {
                try {
                    // This second close has its own try block, so a failure here does not reach
                    // the outer catch and its alert.
                    this.client.activity.dismissProgressDialog();
                } catch (Exception ee) {
                }

                if (e != null) {
                    ResponseDialogs.showSessionErrorDialog(this.client.activity);
                } else {
                    if (response.errorCode == 0 && response.payload != null) {
                        AccountInfo info = Constants.jsonConverter.fromJson(response.payload.toString(), AccountInfo.class);
                        MemberSummary summary= new MemberSummary();
                        summary.gotyeAccount = info.gotyeAccount;
                        summary.memberId = this.memberId;
                        summary.avatarThumbnailLink = info.avatarThumbnailLink;
                        summary.gender = info.gender;
                        summary.nickName = info.nickName;
                        summary.idVerifyStatus = info.idVerifyStatus;

                        Intent i = new Intent(this.client.activity, VPShoppingMallActivity.class);
                        i.putExtra("LIST_TYPE", 1);
                        i.putExtra("member.id", summary.memberId);
                        i.putExtra("membersummery", summary);

                        this.client.activity.startActivity(i);
                    }
                    // This runs for every reply that arrives without a transport error, successful
                    // or not, after any activity has been started.
                    ResponseDialogs.showResponseDialogWithCallback(this.client.activity, response, null, false, false, null);
                }
            }
        }catch(Exception ex)
        {
            ResponseDialogs.showAlert(this.client.activity);
        }
    }
}
