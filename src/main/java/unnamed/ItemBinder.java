/*
 * Fills an inflated row view from one item and its list position.
 */
package unnamed;

import android.view.View;

public interface ItemBinder<T> {
   void bind(View view, T item, int position);
}
