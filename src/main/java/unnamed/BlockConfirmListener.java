/*
 * Click handler for a comment row's block button that asks for confirmation before any request is
 * sent. The positive button hands off to BlockConfirmClickListener, which issues the request; the
 * negative button only dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.quavario.hongniang.R;

class BlockConfirmListener implements View.OnClickListener {
    final CommentAdapter adapter;
    /**
     * Row index into adapter.comments, fixed when the row was bound; the confirm step reads the
     * comment at this index.
     */
    final int position;

    BlockConfirmListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.owner.getActivity())
                .setTitle(adapter.owner.getString(R.string.alert_confirm))
                .setMessage(adapter.owner.getString(R.string.confirm_member_block_label))
                .setPositiveButton(adapter.owner.getString(R.string.confirm_button_label),
                        new BlockConfirmClickListener(this))
                .setNegativeButton(adapter.owner.getString(R.string.cancel_button_label),
                        new CancelDialogListener(this)).create().show();
    }
}
