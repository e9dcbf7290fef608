/*
 * Adapts an ItemAdapter to the BaseListAdapter API by forwarding count, item, id, clear and
 * addItems to it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavario.hongniang.R;

import java.util.List;

public class ItemAdapterWrapper extends BaseListAdapter {
   ItemAdapter adapter = null;
   private Context context = null;

   public ItemAdapterWrapper(ItemAdapter itemAdapter, Context context) {
      this.adapter = itemAdapter;
      this.context = context;
   }

   public int getCount() {
      return this.adapter.getCount();
   }

   public Object getItem(int position) {
      return this.adapter.getItem(position);
   }

   public long getItemId(int position) {
      return this.adapter.getItemId(position);
   }

   public int getViewType(int position) {
      return R.id.swipe;
   }

   public View createView(int position, ViewGroup parent) {
      // Rows are inflated with no parent, so the layout params on the layout's root are not
      // applied.
      return LayoutInflater.from(this.context).inflate(this.adapter.getLayoutId(), (ViewGroup)null);
   }

   public void clear() {
      this.adapter.clear();
   }

   /**
    * Binding does nothing, so rows keep their inflated content, and this class never calls the
    * wrapped adapter's binder.
    */
   public void bindView(int position, View view) {
   }

   public void addItems(List items) {
      this.adapter.addItems(items);
   }
}
