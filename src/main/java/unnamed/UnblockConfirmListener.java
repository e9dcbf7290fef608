/*
 * Click handler for a row's unblock button that shows a confirmation dialog with a fixed title and
 * message. Confirming hands off to UnblockConfirmClickListener, which sends the request;
 * cancelling goes to UnblockCancelListener, which only dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.quavario.hongniang.R;

class UnblockConfirmListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    UnblockConfirmListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.owner.getActivity())
                .setTitle("确认").setMessage("您确定要取消拉黑该会员么？")
                .setPositiveButton(adapter.owner.getString(R.string.confirm_button_label),
                        new UnblockConfirmClickListener(this))
                .setNegativeButton(adapter.owner.getString(R.string.cancel_button_label),
                        new UnblockCancelListener(this)).create().show();
    }
}
