/*
 * Handler that, on any message, rewrites the photo wall activity's action bar title with the text
 * the activity builds; the message content itself is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.quavario.hongniang.PhotoWallActivity;
import com.quavario.hongniang.R;

public class ActionBarTitleHandler extends Handler {

    final PhotoWallActivity activity;

    public ActionBarTitleHandler(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The title view is looked up inside the custom action bar view, so a custom view
        // containing ivActionBarTitle must be set before a message arrives.
        final TextView tv = (TextView) this.activity.getSupportActionBar().getCustomView().findViewById(
                R.id.ivActionBarTitle);
        tv.setText(this.activity.buildTitleText());
    }
}
