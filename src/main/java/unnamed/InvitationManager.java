/*
 * Sends event or dating invitations to a batch of members and keeps a local pipe-separated list of
 * members already invited, per user and item. inviteMembers checks that list against a cap of five
 * and then posts one message request per target; InvitationCallback writes each successful target
 * back through recordInvitation. Stored keys join a type prefix, the session user's member id, and
 * either the item id or an alert-flag suffix, so they need a signed-in UserSession.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

public class InvitationManager {
    private InvitationManager(BaseDialogActivity dialogActivity) {
        activity = dialogActivity;
    }

    public static InvitationManager create(BaseDialogActivity activity) {
        return new InvitationManager(activity);
    }

    /**
     * Example: with two members stored and three new targets the total is five, so all three are
     * sent; a fourth target makes six, which shows the limit tip and sends none.
     */
    public void inviteMembers(int[] targetMemberIds, String invitationMsg, int itemId, int dataType) {
        if (exceedsInviteLimit(targetMemberIds, itemId, dataType)) {
            showInviteLimitTip(dataType);
            return;
        }

        if (targetMemberIds != null) {
            // count reaches the array length only on the last iteration, so only that send asks
            // for a success dialog.
            int count = 0;
            for (int targetId : targetMemberIds) {
                count++;
                sendInvitation(dataType, targetId, invitationMsg, itemId, count == targetMemberIds.length);
            }
        }
    }

    public void showInviteLimitTip(int dataType) {
        activity.showMessageDialog("超过邀请次数", String.format("每个%s最多可以发送5次邀请！", getTypeName(dataType)));
    }

    /**
     * Adds the stored and requested members, with an empty or missing record counting as zero
     * stored, and returns true only when the sum is above five.
     */
    public boolean exceedsInviteLimit(int[] targetMemberIds, int itemId, int dataType) {
        String recordData = getInvitedMembersRecord(itemId, dataType);
        if (recordData == null)
            recordData = "";
        boolean res = false;
        String[] originalMembers = null;
        if (!recordData.equals(""))
            originalMembers = recordData.split("\\|");

        int newCount = originalMembers == null ? targetMemberIds.length : originalMembers.length + targetMemberIds.length;
        if (newCount > 5)
            res = true;
        return res;
    }

    /**
     * Stores a per-user, per-type flag under the prefix, the member id and alert.flag;
     * isAlertShown reads the same key.
     */
    public void setAlertShown(int dataType, boolean show) {
        PrefsCache.saveBoolean(activity, getMembersKeyPrefix(dataType) + UserSession.getUser().memberId +
                "alert.flag", show);
    }

    private void sendInvitation(int dataType, int targetId, String invitationMsg, int itemId,
                                boolean showSuccessToast) {
        MobclickAgent.onEvent(activity, "SendInvitation");

        // Each send opens the progress dialog and its callback closes it, so a batch of N targets
        // makes N show and dismiss pairs.
        activity.showProgressDialog();
        JsonObject params = new JsonObject();
        params.addProperty("sendMessage", true);
        params.addProperty("targetId", targetId);
        params.addProperty("targetGotyeAccount", "");
        params.addProperty("message", getInvitationMessage(invitationMsg, dataType));
        // The item's type and id go with the message as extra data.
        JsonObject extraData = new JsonObject();
        extraData.addProperty("dataType", dataType);
        extraData.addProperty("attachId", itemId);
        params.add("messageExtraData", extraData);
        Ion.with(activity)
                .load(activity.getString(R.string.url_send_message))
                .setJsonPojoBody(Request.newInstance(activity, params))
                .as(Response.class)
                .setCallback(new InvitationCallback(this, targetId, itemId, dataType, showSuccessToast));
    }

    /**
     * Type 6 maps to the dating prefix; type 1 and every other value share the event prefix, so
     * unknown types read and write event records.
     */
    private String getMembersKeyPrefix(int dataType) {
        String keyPrefix = null;
        switch (dataType) {
            case 1:
                keyPrefix = "event.invitation.members";
                break;
            case 6:
                keyPrefix = "dating.invitation.members";
                break;
            default:
                keyPrefix = "event.invitation.members";
                break;
        }
        return keyPrefix;
    }

    /**
     * Fills the invitation text into a per-type template for types 1 and 6.
     */
    private String getInvitationMessage(String invitationMsg, int dataType) {
        String res = null;
        switch (dataType) {
            case 1:
                res = "邀请你一起报名参加活动%s";
                break;
            case 6:
                res = "邀请你参加我的约会,地点:%s";
                break;
        }
        res = String.format(res, invitationMsg);
        return res;
    }

    public boolean isAlertShown(int dataType) {
        return PrefsCache.getBoolean2(activity, getMembersKeyPrefix(dataType) + UserSession.getUser().memberId + "alert.flag");
    }

    /**
     * Returns null when nothing is stored; otherwise returns the stored ids as strings, in the
     * order they were recorded.
     */
    public String[] getInvitedMembers(int itemId, int dataType) {
        String invitedMembersData = getInvitedMembersRecord(itemId, dataType);
        if (invitedMembersData != null) {
            return invitedMembersData.split("\\|");
        }
        return null;
    }

    public int getInvitedCount(int itemId, int dataType) {
        String[] data = getInvitedMembers(itemId, dataType);
        if (data != null)
            return data.length;

        return 0;
    }

    /**
     * Appends the id to the stored list or starts a new one; for example, record 12|34 plus 56
     * becomes 12|34|56. Duplicates are not filtered.
     */
    void recordInvitation(int targetId, int itemId, int dataType) {
        String recordData = getInvitedMembersRecord(itemId, dataType);
        String value = null;
        if (recordData != null && recordData.length() > 0) {
            value = recordData + "|" + targetId;
        } else {
            value = "" + targetId;
        }
        PrefsCache.saveString(activity,
                getMembersKeyPrefix(dataType) + UserSession.getUser().memberId + String.valueOf(itemId), value);
    }

    private String getInvitedMembersRecord(int itemId, int dataType) {
        return PrefsCache.getString2(activity,
                getMembersKeyPrefix(dataType) + UserSession.getUser().memberId + String.valueOf(itemId));
    }

    /**
     * Gives the type word used in the limit tip: 6 selects the dating word and any other value the
     * event word.
     */
    private String getTypeName(int dataType) {
        String typeName = "活动";
        switch (dataType) {
            case 1:
                typeName = "活动";
                break;
            case 6:
                typeName = "约会";
                break;
            default:
                typeName = "活动";
                break;
        }
        return typeName;
    }

    /**
     * Set only by the private constructor, which create calls; every preference, dialog and
     * request in this class goes through it.
     */
    BaseDialogActivity activity = null;
}
