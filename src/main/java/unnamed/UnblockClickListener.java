/*
 * Click handler for a row's unblock button that shows a confirmation dialog. Yes hands this
 * listener to UnblockConfirmListener2 to send the request, and no goes to UnblockCancelListener2,
 * which just closes the dialog.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.R;

class UnblockClickListener implements View.OnClickListener {
	final CommentAdapter2 adapter;
	final int position;

	UnblockClickListener(CommentAdapter2 adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				adapter.fragment.getActivity())
				.setTitle("确认")
				.setMessage("您确定要取消拉黑该会员么？")
				.setPositiveButton(adapter.fragment.getString(R.string.yes),
						new UnblockConfirmListener2(this))
				.setNegativeButton(adapter.fragment.getString(R.string.no),
						new UnblockCancelListener2(this));
		android.app.AlertDialog dialog = builder.create();
		dialog.show();
	}
}
