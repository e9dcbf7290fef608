/*
 * Reacts to the cancel-enrollment menu item of EventDetailActivity. Only an event status of 1
 * leads to a confirmation dialog. Its positive button cancels through CancelEnrollConfirmListener
 * and its negative button does nothing. Any other status shows a message dialog instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import com.quavario.hongniang.EventDetailActivity;
import com.quavario.hongniang.R;

 public class CancelEnrollMenuClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    final EventDetailActivity activity;

    public CancelEnrollMenuClickListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The confirmation message is a fixed prefix plus one of two suffixes. A price of 0 or
        // below picks the first suffix and any positive price picks the second.
        if (EventDetailActivity.getEvent(activity).status == 1)
        {
            (new AlertDialog.Builder(activity)).setTitle("\u53D6\u6D88\u62A5\u540D").setMessage((new StringBuilder()).append("\u786E\u5B9A\u8981\u53D6\u6D88\u672C\u6B21\u6D3B\u52A8\u7684\u62A5\u540D\u5417\uFF1F\u82b1\u8d39\u7684\u8d22\u5bcc\u503c\u5c06\u8fd4\u8fd8\uFF0C").append(EventDetailActivity.getEvent(activity).price <= 0.0F ? "\u4F46\u662F\u60A8\u5C06\u4E0D\u80FD\u518D\u6b21\u62a5\u540d\u672c\u6b21\u6d3b\u52a8\u3002" : "\u5982\u9700\u8981\u60A8\u53EF\u4EE5\u518D\u6B21\u62A5\u540D\u3002 ").toString()).setNegativeButton(R.string.btn_cancel, new CancelEnrollDismissListener(this))
.setPositiveButton(R.string.btn_ok, new CancelEnrollConfirmListener(this))
.show();
        } else
        {
            activity.showMessageDialog("\u65e0\u6cd5\u53d6\u6d88\u62a5\u540d", "\u8be5\u6d3b\u52a8\u62a5\u540d\u5df2\u7ed3\u675f\uff0c\u65e0\u6cd5\u53d6\u6d88\u62a5\u540d\uff01");
        }
        // Returns true in both branches, so the click always counts as handled.
        return true;
    }

}
