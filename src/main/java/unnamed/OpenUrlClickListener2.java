/*
 * Opens OpenURLActivity with flag 2 and the activity's current attachment link under "url", and
 * asks for a result so the returned data reaches the activity's onActivityResult under code 111.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.OpenURLActivity;
import com.quavario.hongniang.ReleaseMomentActivity;

public class OpenUrlClickListener2 implements View.OnClickListener {
    final ReleaseMomentActivity activity;
    public OpenUrlClickListener2(ReleaseMomentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OpenURLActivity.class).putExtra("key flag", 2);
        intent.putExtra("url", ReleaseMomentActivity.getAttachLink(activity));
        activity.startActivityForResult(intent,111);
    }
}
