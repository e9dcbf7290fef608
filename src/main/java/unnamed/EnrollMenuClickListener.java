/*
 * Menu-item handler that refuses enrollment while the current time is before the event's
 * enrollTime. Otherwise it asks EventDetailActivity to open the application.
 */
package unnamed;

import android.view.MenuItem;

import com.quavario.hongniang.EventDetailActivity;

import java.util.Date;

 public class EnrollMenuClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    final EventDetailActivity activity;

    public EnrollMenuClickListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Date now = new Date();
        // When getEvent returns null, the time check is skipped and the code goes straight to
        // openApplicationStatic.
        if (EventDetailActivity.getEvent(activity) != null && now.before(DateUtils2.parseDateSafe(EventDetailActivity.getEvent(activity).enrollTime)))
        {
            activity.showMessageDialog("", "\u8BE5\u6D3B\u52A8\u8FD8\u6CA1\u6709\u5F00\u653E\u62A5\u540D");
        } else
        {
            EventDetailActivity.openApplicationStatic(activity);
        }
        return true;
    }
}
