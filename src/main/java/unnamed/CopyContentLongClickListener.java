/*
 * Copies a moment's description to the system clipboard on long press and confirms with a toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class CopyContentLongClickListener implements View.OnLongClickListener {
    final MomentListAdapter adapter;
    final MomentViewHolder holder;

    CopyContentLongClickListener(MomentListAdapter adapter, MomentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        ToastHelper.showToast("内容已经复制到粘贴板中", adapter.fragment.getActivity());
        ClipboardManager clipboardManager = (ClipboardManager) adapter.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the description from the holder at press time and builds the clip with no label.
        ClipData clip = ClipData.newPlainText(null, holder.descriptionView.getText());
        clipboardManager.setPrimaryClip(clip);
        // Consuming the long press stops a normal click from also firing.
        return true;
    }
}
