package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavario.hongniang.OpenURLActivity;

/**
 * Once a URL is typed, shows the submit or share button the screen's key flag asks for.
 */
public class UrlTextWatcher implements TextWatcher {
    final OpenURLActivity activity;

    public UrlTextWatcher(OpenURLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() > 0 && OpenURLActivity.getKeyFlag(activity) > 0) {
            OpenURLActivity.accessInitYouzanBridge(activity);
        }
    }
}
