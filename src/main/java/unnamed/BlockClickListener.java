/*
 * Click handler for a row's block button that asks for confirmation in a dialog. Yes hands this
 * listener to BlockConfirmListener2, which sends the request, and no goes to DismissListener,
 * which only closes the dialog. The handler keeps the adapter and the row position so the confirm
 * step can look up the comment's member.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.R;

/**
 * block user listener
 */
class BlockClickListener implements View.OnClickListener {
	final CommentAdapter2 adapter;
	final int position;

	BlockClickListener(CommentAdapter2 adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				adapter.fragment.getActivity())
				.setTitle(adapter.fragment.getString(R.string.block_title))
				.setMessage(adapter.fragment.getString(R.string.block_content))
				.setPositiveButton(adapter.fragment.getString(R.string.yes),
						new BlockConfirmListener2(this))
				.setNegativeButton(adapter.fragment.getString(R.string.no),
						new DismissListener(this));
		android.app.AlertDialog dialog = builder.create();
		dialog.show();
	}

}
