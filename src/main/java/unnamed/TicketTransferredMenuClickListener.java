/*
 * Menu-item handler for EventDetailActivity that shows one fixed message dialog and returns true.
 * It reads no event data and starts nothing, so it behaves the same for every event.
 */
package unnamed;

import android.view.MenuItem;

import com.quavario.hongniang.EventDetailActivity;

public class TicketTransferredMenuClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    final EventDetailActivity activity;

    public TicketTransferredMenuClickListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showMessageDialog("\u95E8\u7968\u5DF2\u88AB\u8F6C\u8BA9", "\u4f60\u7533\u8bf7\u7684\u8f6c\u8ba9\u672c\u6b21\u6d3b\u52a8\u95e8\u7968\u5df2\u7ecf\u901a\u8fc7\uff0c\u95e8\u7968\u5df2\u7ecf\u8f6c\u8ba9\u7ed9\u5176\u4ed6\u7528\u6237\u3002\u65e0\u6cd5\u91cd\u65b0\u62a5\u540d\u3002");
        return true;
    }
}
