/*
 * Bound to the filter screen's reset button, it shows a confirmation dialog whose positive button
 * resets the fragment through ResetConfirmListener, while the negative button and cancelling go to
 * their own listeners.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class ResetFilterListener implements View.OnClickListener {
    final MemberFilterFragment fragment;

    ResetFilterListener(MemberFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final AlertDialog.Builder singleNumPicker = new AlertDialog.Builder(fragment.getActivity());
        singleNumPicker.setTitle("确定要重置所有过滤条件吗？").setMessage("确定要重置所有过滤条件吗？").
                setPositiveButton("确定", new ResetConfirmListener(this)).setNegativeButton("取消", new ResetNegativeListener(this))
                .setOnCancelListener(new ResetCancelListener(this))
                .show();
    }
}
