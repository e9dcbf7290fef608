/*
 * Keeps a shared map of selected string tags in step with a clicked checkbox: unchecking removes
 * the tag and checking adds it. In mode 2 only one tag may be held; when one is already there, a
 * limit dialog is shown and the box is unchecked instead of adding.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.quavario.hongniang.R;

import java.util.Map;

class CheckTagListener implements View.OnClickListener {
    final ItemListAdapter adapter;
    final Map selection;
    final CheckBox checkBox;

    CheckTagListener(ItemListAdapter adapter, Map selection, CheckBox checkBox) {
        this.adapter = adapter;
        this.selection = selection;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        String id = (String) v.getTag();
        if (!((CheckBox) v).isChecked()) {    // 从已选 -> 未选
            selection.remove(id);
        } else {            // 从未选 -> 已选
            if (adapter.mode == 2) {
                // The size check runs before the put, so with an empty map the first tag is
                // accepted and with one tag held a second is refused.
                if (selection.size() == 1) {
                    new AlertDialog.Builder(adapter.context)
                            .setTitle(adapter.context.getString(R.string.tag_limit_title))
                            .setMessage(adapter.context.getString(R.string.tag_limit_message))
                            .setPositiveButton(adapter.context.getString(R.string.btn_ok), null)
                            .create()
                            .show();
                    // The click has already checked the box, so it is set back to unchecked to
                    // match the unchanged map.
                    checkBox.setChecked(false);
                    return;
                }
                selection.put(id, id);
            } else {
                selection.put(id, id);
            }
        }
    }
}
