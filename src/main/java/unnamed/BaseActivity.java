package unnamed;

import android.app.AlertDialog;
import android.support.v7.app.ActionBarActivity;

import com.quavario.hongniang.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Root of the app's activities: page analytics under the name a screen gives in getPageName, and a
 * plain alert.
 */
public abstract class BaseActivity extends ActionBarActivity {

    /** The page name sent to analytics; null sends none. */
    protected String getPageName() {
        return null;
    }

    public void showAlertDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.btn_ok, null).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getPageName() != null) {
            MobclickAgent.onPageStart(getPageName());
        }
    }

    @Override
    protected void onPause() {
        if (getPageName() != null) {
            MobclickAgent.onPageEnd(getPageName());
        }
        super.onPause();
    }
}
