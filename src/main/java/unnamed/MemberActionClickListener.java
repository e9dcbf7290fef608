/*
 * Click handler for a dating member row's action button. It asks MemberPermissions for a reason
 * code from the current user's info and the member's chat account. Code 0 logs an analytics event
 * and opens the message list screen for that account. Codes 1 to 4 show a notice dialog whose
 * confirm button only dismisses it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.GotyeMessageListActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.DatingMemberInfo;
import com.umeng.analytics.MobclickAgent;

class MemberActionClickListener implements android.view.View.OnClickListener {
    final DatingMemberItemBinder binder;
    final DatingMemberInfo member;

    MemberActionClickListener(DatingMemberItemBinder binder, DatingMemberInfo member) {
        this.binder = binder;
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        int code = MemberPermissions.getBlockReason(UserSession.getUser().info, member.gotyeAccount);
        // The builder is created up front but used only by codes 1 to 4.
        AlertDialog.Builder builder = new AlertDialog.Builder(binder.fragment.getActivity());

        // Any code outside 0 to 4 matches no case, so the click does nothing.
        switch (code) {
            case 0: {
                MobclickAgent.onEvent(binder.fragment.getActivity(), "SendMessage");
                Intent intent = new Intent(binder.fragment.getActivity(), GotyeMessageListActivity.class);
                // The chat target account and the display name are passed as extras under these
                // exact keys.
                intent.putExtra("GOTYE TARGET NAME", member.gotyeAccount);
                intent.putExtra("GOTYE NICK NAME", member.nickName);
                binder.fragment.startActivity(intent);
            }
            break;
            case 1: {
                builder.setTitle(binder.fragment.getString(R.string.dialog_title_talkperm)).setMessage(binder.fragment.getString(R.string.myself)).setPositiveButton(binder.fragment.getResources().getString(R.string.lable_dialog_confirm), new ActionDialogDismissListenerA(this)).create().show();
            }
            break;
            case 2: {
                builder.setTitle(binder.fragment.getString(R.string.dialog_title_talkperm)).setMessage(binder.fragment.getString(R.string.notLogin)).setPositiveButton(binder.fragment.getString(R.string.lable_dialog_confirm), new ActionDialogDismissListenerB(this)).create().show();
            }
            break;
            case 3: {
                builder.setTitle(binder.fragment.getString(R.string.dialog_title_talkperm)).setMessage(binder.fragment.getString(R.string.badAri)).setPositiveButton(binder.fragment.getString(R.string.lable_dialog_confirm), new ActionDialogDismissListenerC(this)).create().show();
            }
            break;
            // Code 4 uses a different title resource from codes 1 to 3.
            case 4: {
                builder.setTitle(binder.fragment.getString(R.string.dialog_title_talkperm0)).setMessage(binder.fragment.getString(R.string.samROle)).setPositiveButton(binder.fragment.getString(R.string.lable_dialog_confirm), new ActionDialogDismissListenerD(this)).create().show();
            }
        }
    }
}
