/*
 * Click handler for a row's delete button that asks for confirmation. Yes passes this listener,
 * with its adapter and position, to DeleteCommentConfirmListener. No has no listener, so the
 * dialog simply closes.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.R;

class DeleteCommentClickListener implements View.OnClickListener {
	final CommentAdapter2 adapter;
	final int position;

	DeleteCommentClickListener(CommentAdapter2 adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				adapter.fragment.getActivity())
				.setTitle("确定删除")
				.setMessage("确定要删除该评论么？")
				.setPositiveButton(adapter.fragment.getString(R.string.yes),
						new DeleteCommentConfirmListener(this))
				.setNegativeButton(adapter.fragment.getString(R.string.no), null);
		android.app.AlertDialog dialog = builder.create();
		dialog.show();
	}
}
