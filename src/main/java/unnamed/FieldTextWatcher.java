/*
 * After each edit, rewrites the watched text with the emoji that TextHelper.replaceEmoji removes
 * taken out.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Drops emoji from the nickname as it is typed, so the field shows what submitInfo sends.
 */
class FieldTextWatcher implements TextWatcher {
    final ProfileEditFragment fragment;
    final TextView field;

    FieldTextWatcher(ProfileEditFragment fragment, TextView field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String clean = TextHelper.replaceEmoji(text, "");
        // This check ends the cycle: replace triggers afterTextChanged again, and on that second
        // pass the text is already clean, so nothing changes.
        if (!clean.equals(text)) {
            editable.replace(0, editable.length(), clean);
        }
    }
}
