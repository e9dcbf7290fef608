/*
 * Menu-item handler for EventDetailActivity that only shows a fixed message dialog. It returns
 * true so the click counts as handled.
 */
package unnamed;

import android.view.MenuItem;

import com.quavario.hongniang.EventDetailActivity;

public class EnrollClosedMenuClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    final EventDetailActivity activity;

    public EnrollClosedMenuClickListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showMessageDialog("\u62A5\u540D\u5DF2\u7ED3\u675F", "\u8BE5\u6D3B\u52A8\u62A5\u540D\u5DF2\u7ED3\u675F\uFF01");
        return true;
    }
}
