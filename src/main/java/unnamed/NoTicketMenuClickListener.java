/*
 * Menu-item handler for EventDetailActivity that only shows a fixed message dialog and returns
 * true to mark the click as handled. It reads and changes nothing in the event.
 */
package unnamed;

import android.view.MenuItem;

import com.quavario.hongniang.EventDetailActivity;

public class NoTicketMenuClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    final EventDetailActivity activity;

    public NoTicketMenuClickListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showMessageDialog("\u672A\u83B7\u5F97\u95E8\u7968", "\u62B1\u6B49\uFF0C\u60A8\u672A\u80FD\u83B7\u5F97\u672C\u6B21\u6D3B\u52A8\u7684\u95E8\u7968");
        return true;
    }
}
