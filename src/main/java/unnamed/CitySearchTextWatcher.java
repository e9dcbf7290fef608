package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavario.hongniang.SortableCityListActivity;

/**
 * Filters the city list by the typed name or pinyin prefix once the list is shown.
 */
public class CitySearchTextWatcher implements TextWatcher {
    final SortableCityListActivity activity;

    public CitySearchTextWatcher(SortableCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (SortableCityListActivity.getAdapter(activity) != null) {
            SortableCityListActivity.doFilter(activity, s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
