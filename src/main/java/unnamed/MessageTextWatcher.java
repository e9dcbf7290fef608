/*
 * Passes the input's total length to the activity's static updateCount after every change, so the
 * counter reflects the whole text, including pasted or deleted spans, rather than the size of the
 * single edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavario.hongniang.SendMessageActivity;

/**
 * Keeps the letter's character counter in step with the input.
 */
public class MessageTextWatcher implements TextWatcher {
    final SendMessageActivity activity;

    public MessageTextWatcher(SendMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SendMessageActivity.updateCount(activity, s.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
