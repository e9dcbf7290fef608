/*
 * Toggles an integer id in a shared selection map to match the clicked checkbox's new state; the
 * map holds each selected id as both key and value.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import java.util.Map;

class CheckIdListener implements View.OnClickListener {
    final ItemListAdapter adapter;
    final Map selection;

    CheckIdListener(ItemListAdapter adapter, Map selection) {
        this.adapter = adapter;
        this.selection = selection;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be an Integer id, or the cast throws.
        int id = (Integer) v.getTag();
        if (!((CheckBox) v).isChecked()) {    // 从已选 -> 未选
            selection.remove(id);
        } else {            // 从未选 -> 已选
            selection.put(id, id);
        }
    }
}
