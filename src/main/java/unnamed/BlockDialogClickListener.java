/*
 * Shows a confirmation dialog before a comment reply is deleted, using the activity and strings of
 * the adapter's owner fragment. OK hands this listener to ConfirmDeleteClickListener, which reads
 * the stored position, and Cancel only dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.quavario.hongniang.R;

class BlockDialogClickListener implements View.OnClickListener {
	final CommentAdapter	owner;
	final int				position;

	BlockDialogClickListener(CommentAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(owner.owner.getActivity()).setTitle("确认").setMessage("您确定要删除该回复么？删除以后将无法再次恢复！")
				.setPositiveButton(owner.owner.getString(R.string.ok), new ConfirmDeleteClickListener(this))
				.setNegativeButton(owner.owner.getString(R.string.cancel), new DismissClickListener(this)).create().show();
	}
}
