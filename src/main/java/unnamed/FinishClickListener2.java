/*
 * Closes the given ReleaseMomentActivity when the view is tapped, with no confirmation and no
 * state saved first.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.ReleaseMomentActivity;

public class FinishClickListener2 implements View.OnClickListener {
    final ReleaseMomentActivity activity;

    public FinishClickListener2(ReleaseMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
