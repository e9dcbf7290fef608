/*
 * Asks for confirmation before deleting a moment. The dialog warns that all the moment's messages
 * are destroyed with it. Cancel has no handler, and confirm goes to DeleteConfirmListener, which
 * calls the fragment's deleteMoment with this listener's moment.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Moment;

class MomentDeleteClickListener implements View.OnClickListener {
    final MomentDetailFragment fragment;
    final Moment moment;

    MomentDeleteClickListener(MomentDetailFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onClick(View view) {
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setMessage("您确定要删除该动态么？删除该动态后所有留言都会被一同销毁。").setTitle("删除")
                .setNegativeButton(fragment.getString(R.string.cancel), null)
                .setPositiveButton(fragment.getString(R.string.cf), new DeleteConfirmListener(this)).create();
        dialog.show();
    }
}
