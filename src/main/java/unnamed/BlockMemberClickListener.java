/*
 * Click handler for a dating member row's option button. It first looks up the member's id in the
 * current user's block list. If the id is there, it shows a notice that the block must be lifted
 * first. Otherwise it logs an analytics event and asks for confirmation, and
 * ParticipateConfirmListener sends the participate confirmation on OK.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.DatingMemberInfo;
import com.umeng.analytics.MobclickAgent;

class BlockMemberClickListener implements android.view.View.OnClickListener {
    final DatingMemberItemBinder binder;
    final DatingMemberInfo member;

    BlockMemberClickListener(DatingMemberItemBinder binder, DatingMemberInfo member) {
        this.binder = binder;
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(binder.fragment.getActivity());
        // The int memberId is turned into its decimal string, the form used for the block-list
        // lookup below.
        String id = String.valueOf(member.memberId);
        if (UserSession.getUser().getBlocks().contains(id)) {
            builder.setTitle("该会员以被您拉黑").setMessage("该会员已经被您拉黑，要和该会员约会请先将该会员从黑名单中移除。").setPositiveButton("确定", new EmptyBlockDialogListener(this)).create().show();
        } else {
            MobclickAgent.onEvent(binder.fragment.getActivity(), "chooseParticipate");
            new AlertDialog.Builder(binder.fragment.getActivity()).setTitle(binder.fragment.getString(R.string.title_confirmation_participate)).setMessage(binder.fragment.getString(R.string.message_confirmation_participate)).setNegativeButton(binder.fragment.getString(R.string.label_cancel), new CancelDialogListener2(this)).setPositiveButton(binder.fragment.getString(R.string.lable_dialog_confirm), new ParticipateConfirmListener(this)).create().show();
        }


    }
}
