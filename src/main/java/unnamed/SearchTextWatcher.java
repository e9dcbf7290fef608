/*
 * Watches the search box and, after each edit, hands the trimmed text to the activity as its
 * keyword; the two earlier callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavario.hongniang.SearchLocationActivity;

/**
 * Keeps the search keyword in step with the search box.
 */
public class SearchTextWatcher implements TextWatcher {
    final SearchLocationActivity activity;

    public SearchTextWatcher(SearchLocationActivity activity) {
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
        // Because of the trim, input of only whitespace becomes an empty keyword.
        SearchLocationActivity.setKeyword(activity, s.toString().trim());
    }
}
