/*
 * Menu-item handler that shows a two-button dialog. The positive button opens TicketsActivity
 * through ViewTicketClickListener. The negative button has no listener, so it only closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import com.quavario.hongniang.EventDetailActivity;

 public class HasTicketMenuClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    final EventDetailActivity activity;

    public HasTicketMenuClickListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        (new AlertDialog.Builder(activity))
                .setTitle("\u5DF2\u83B7\u5F97\u95E8\u7968")
                .setMessage("\u4F60\u5DF2\u7ECF\u83B7\u5F97\u672C\u6B21\u6D3B\u52A8\u95E8\u7968\uFF0C\u662F\u5426\u8981\u67E5\u770B\u7535\u5B50\u95E8\u7968\u3002")
                .setPositiveButton("\u53BB\u770B\u770B", new ViewTicketClickListener(this))
                .setNegativeButton("\u4E0D\u7528\u4E86", null).create().show();
        // Returns true so the click counts as handled.
        return true;
    }

}
