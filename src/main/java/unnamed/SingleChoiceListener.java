/*
 * Handles a row checkbox in a single-choice list: checking a row marks it selected in the adapter,
 * then returns its index, the adapter type and the item text to the caller with result code 100
 * and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.widget.CompoundButton;

class SingleChoiceListener implements CompoundButton.OnCheckedChangeListener {
    final SingleChoiceAdapter adapter;
    final int position;

    SingleChoiceListener(SingleChoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Unchecking does nothing, and setChecked(true) on an already checked button does not call
        // this listener again.
        if (checked) {
            button.setChecked(true);
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();

            // 选择的index带出去
            Intent intent = new Intent();
            intent.putExtra("DEFAULT_INDEX", position);
            intent.putExtra("TYPE", adapter.type);
            // The cast needs every item to be a String.
            intent.putExtra("CONTENT", (String) adapter.getItem(position));
            adapter.activity.setResult(100, intent);
            adapter.activity.finish();
        }
    }
}
