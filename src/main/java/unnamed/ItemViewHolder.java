/*
 * Holds the text and checkbox views of one list row, tied to its SingleChoiceAdapter.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

class ItemViewHolder {
    TextView text;
    CheckBox checkBox;
    final SingleChoiceAdapter adapter;

    ItemViewHolder(SingleChoiceAdapter adapter) {
        this.adapter = adapter;
    }
}
